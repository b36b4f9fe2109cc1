/*
 * Plain holder type shared by the tree and expandable adapters; adds nothing to
 * RecyclerView.ViewHolder.
 */
package app.base.list.tree;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能: 列表/树/分组适配器共用的 ViewHolder 基类
 */

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

}
