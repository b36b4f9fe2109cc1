/*
 * Only passes the row view up to BaseViewHolder2's constructor.
 */
package app.widget.holder;

import android.view.View;

import app.base.list.tree.BaseViewHolder2;

/**
 * 功能: 分组列表的组标题 ViewHolder 基类
 */

public class BaseSummaryHolder extends BaseViewHolder2 {

    public BaseSummaryHolder(View itemView) {
        super(itemView);
    }

}
