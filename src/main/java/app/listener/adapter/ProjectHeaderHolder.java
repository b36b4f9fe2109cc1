/*
 * Caches the icon, arrow, title and container views of a project header row, so binding can set
 * them without repeated lookups.
 */
package app.listener.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

import mivania.libdialog.R;

public class ProjectHeaderHolder extends BaseViewHolder2 {
    public View itemView;

    public ImageView iconView;

    public ImageView arrowView;

    public TextView titleView;

    /**
     * Receives the background and a GroupClickListener on each bind; findViewById yields null if
     * the layout lacks this id.
     */
    public RelativeLayout container;

    public ProjectHeaderHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        iconView = itemView.findViewById(R.id.icon);
        arrowView = itemView.findViewById(R.id.image);
        titleView = itemView.findViewById(R.id.text);
        container = itemView.findViewById(R.id.container);
    }
}
