/*
 * Caches an item view's title text, icon and container, found by id once when the holder is built,
 * so binding code reaches them through public fields.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widget.holder.BaseSummaryHolder;

import com.nortavo.eva.R;

public class ImageItemHolder extends BaseSummaryHolder {

    public RelativeLayout container;
    public ImageView icon;
    public TextView titleText;
    public View view;

    public ImageItemHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        this.titleText = ((TextView) itemView.findViewById(R.id.item_title_text));
        this.icon = ((ImageView) itemView.findViewById(R.id.item_icon));
        // An id missing from the layout leaves its field null rather than failing here.
        this.container = ((RelativeLayout) itemView.findViewById(R.id.container));
    }
}
