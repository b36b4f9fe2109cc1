/*
 * Binds the title text, two icons and outer layout of a summary row once, at construction, so
 * later binding code can use the public fields without repeated lookups.
 */
package app.table.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widget.holder.BaseSummaryHolder;
import mivania.libdialog.R;

public class SummaryHolder extends BaseSummaryHolder {
    public View rootView;
    public TextView titleText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public RelativeLayout container;

    public SummaryHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.tv_status_name);
        leftIcon = rootView.findViewById(R.id.iv_right_arrow);
        rightIcon = rootView.findViewById(R.id.iv_refresh);
        // The right icon is made visible on every new holder, whatever the layout declares.
        rightIcon.setVisibility(View.VISIBLE);
        container = rootView.findViewById(R.id.layout_title_outer);
    }
}
