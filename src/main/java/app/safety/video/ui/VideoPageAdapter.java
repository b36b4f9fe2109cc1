/*
 * Supplies indicator tabs from the activity's tab titles. The count is the list size, or 0 when
 * the list is null. Each view inflates tab_top unless a recycled view is given, and shows its
 * title with colons removed and trimmed, in fake bold.
 */
package app.safety.video.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class VideoPageAdapter extends Indicator.IndicatorAdapter {
    private final DHVideoActivity activity;

    public VideoPageAdapter(DHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return DHVideoActivity.getTabTitles(activity) == null ? 0 : DHVideoActivity.getTabTitles(activity).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.tab_top, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.ta_status);
        // The modulo keeps the position inside the list; for example, position 4 with 3 titles
        // shows title 1.
        String title = DHVideoActivity.getTabTitles(activity).get(position % DHVideoActivity.getTabTitles(activity).size());
        // Every colon is removed, then the title is trimmed; for example, "Live:" becomes "Live".
        if (!TextUtils.isEmpty(title) && title.contains(":")) {
            title = title.replace(":", "").trim();
        }

        textView.setText(title);
        // Fake bold draws a bold look through the paint, without a bold typeface.
        textView.getPaint().setFakeBoldText(true);

        return convertView;
    }


}
