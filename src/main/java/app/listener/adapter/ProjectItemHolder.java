/*
 * Caches the views of a second-level project row; the adapter indents it and sets its background
 * once, when the holder is created.
 */
package app.listener.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

import mivania.libdialog.R;

public class ProjectItemHolder extends BaseViewHolder2 {

    public View itemView;

    public ImageView iconView;

    public ImageView arrowView;

    public TextView titleView;

    /**
     * Target of the ProjectClickListener and the selection highlight, and also passed to the item
     * action listener.
     */
    public RelativeLayout container;

    public ProjectItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        iconView = itemView.findViewById(R.id.icon);
        arrowView = itemView.findViewById(R.id.image);
        titleView = itemView.findViewById(R.id.text);
        container = itemView.findViewById(R.id.container);
    }
}
