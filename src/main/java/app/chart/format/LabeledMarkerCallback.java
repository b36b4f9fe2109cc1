/*
 * Builds a marker's two-line text for the highlighted point. The x position indexes a list of
 * Double values and a parallel list of labels. The text shows the label as the time, then the
 * suffix and the localized value, or "--" for the -99 marker.
 */
package app.chart.format;

import android.content.Context;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;

import app.util.ValueFormatter;

import java.util.List;

public final class LabeledMarkerCallback implements NewMarkerView.Callback {
    public final int count;
    public final List values;
    public final Context context;
    public final List labels;
    public final String suffix;
    public final NewMarkerView marker;

    public LabeledMarkerCallback(int count, List values, Context context, List labels, String suffix, NewMarkerView marker) {
        this.count = count;
        this.values = values;
        this.context = context;
        this.labels = labels;
        this.suffix = suffix;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        int index = (int) x;
        if (index < 0) {
            return;
        }
        if (index < count) {
            if (count == 0) return;
            // Unboxing throws if the entry is null or not a Double, and get() throws if count is
            // larger than values.size().
            double item = (Double) values.get(index);
            // -99 marks a missing value
            float y = (float) ((item != -99.0) ? item : -99.0);
            ValueFormatter formatter = ValueFormatter.from(context);
            String floatText = formatter.localize((y == -99.0f) ? "--" : String.valueOf(y));
            String str = "";
            // The labels may be fewer than the values, and a point past the end of the labels
            // shows an empty time instead of throwing.
            int dataSize = (labels == null || labels.size() == 0) ? 0 : labels.size();
            if (index < dataSize) {
                str = (String) labels.get(index);
            }
            // With the suffix "Power" and the value 3.5, the text reads "time : <label>" followed
            // by a line "Power:3.5", localized.
            String msg = "time : " + str +
                    "\n" + suffix + ":" + floatText;
            marker.getTvContent().setText(msg);
        }
    }
}
