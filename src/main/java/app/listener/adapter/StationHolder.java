/*
 * Caches the icon, title, arrow and container views of a station row; the adapter sets its
 * indentation once at creation and its icon from station state and alarm on each bind.
 */
package app.listener.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

import mivania.libdialog.R;

public class StationHolder extends BaseViewHolder2 {
    public ImageView iconView;

    public View itemView;

    public TextView titleView;

    public ImageView arrowView;

    public RelativeLayout container;

    public StationHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

        iconView = itemView.findViewById(R.id.icon);
        arrowView = itemView.findViewById(R.id.image);
        titleView = itemView.findViewById(R.id.text);
        container = itemView.findViewById(R.id.container);
    }
}
