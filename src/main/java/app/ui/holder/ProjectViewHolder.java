/*
 * Looks up a project row's icon, five text fields, three row containers and two side bars by id
 * once in the constructor, and exposes them as public fields for whatever code fills the row with
 * data.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.list.tree.BaseViewHolder2;

import com.nortavo.eva.R;

public class ProjectViewHolder extends BaseViewHolder2 {
    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView priceText;
    public TextView nameText;
    public TextView infoText;
    public RelativeLayout rowOne;
    public RelativeLayout rowTwo;
    public RelativeLayout rowThree;
    public LinearLayout leftBar;
    public LinearLayout rightBar;
    public View itemView;

    public ProjectViewHolder(View itemView) {
        super(itemView);
        // Keeps the root view reachable from this class; the superclass is given the same view.
        this.itemView = itemView;
        // The generic findViewById lets these assignments skip casts; an id absent from the
        // inflated layout leaves its field null, so binders must check before use.
        this.icon = itemView.findViewById(R.id.icon);
        this.titleText = itemView.findViewById(R.id.title_text);
        this.subtitleText = itemView.findViewById(R.id.subtitle_text);
        this.timeText = itemView.findViewById(R.id.time_text);
        this.priceText = itemView.findViewById(R.id.price_text);
        this.nameText = itemView.findViewById(R.id.name_text);
        this.infoText = itemView.findViewById(R.id.info_text);
        this.rowOne = itemView.findViewById(R.id.row_one);
        this.rowTwo = itemView.findViewById(R.id.row_two);
        this.rowThree = itemView.findViewById(R.id.row_three);
        this.leftBar = itemView.findViewById(R.id.left_bar);
        this.rightBar = itemView.findViewById(R.id.right_bar);
    }
}
