/*
 * Maps a numeric date mode to a localized chart unit label: modes 0 to 3 each pick their own
 * string resource, a null context gives an empty string, and any other mode gives the no-data
 * text.
 */
package app.chart;

import android.content.Context;

import com.nortavo.eva.R;

public class ChartLabelResolver {
    public static String getLabel(Context context, int dateMode) {
        if (context == null) {
            return "";
        }
        // Fallback for negative modes and for modes above 3.
        String label = context.getString(R.string.txt_no_data);
        if (dateMode < 0) {
            return label;
        }
        switch (dateMode) {
            case 3:
                return context.getString(R.string.day);
            case 2:
                return context.getString(R.string.main_tab_weather_name);
            case 1:
                return context.getString(R.string.hour);
            case 0:
                return context.getString(R.string.minute);
        }
        return label;
    }
}
