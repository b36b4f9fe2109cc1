/*
 * Fills in a chart marker's text when a point is highlighted. The x position selects an item from
 * the stored list, and the item's status and time are read. The marker then shows the time, cut
 * down according to the view mode, together with the localized status, or "--" when the status is
 * missing. The constructor only stores the count, the list, the context, the mode and the marker,
 * and onRefresh does all the work each time the marker refreshes.
 */
package app.chart.format;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import app.util.LogUtil;
import app.util.ValueFormatter;

import java.util.List;

public final class EnergyStorageMarkerCallback implements NewMarkerView.Callback {
    /**
     * This is the number of usable entries, and an index at or above it is ignored. If it is
     * larger than items.size(), get() throws for the indexes in between.
     */
    public final int count;
    public final List items;
    public final Context context;
    /**
     * Selects which part of the timestamp is kept: 1 keeps characters 11 to 15, and 2 to 4 keep
     * characters 5 to 15; any other value leaves the time whole.
     */
    public final int mode;
    public final NewMarkerView marker;

    public EnergyStorageMarkerCallback(int count, List items, Context context, int mode, NewMarkerView marker) {
        this.count = count;
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.marker = marker;
    }

    @Override
    public void onRefresh(float x, String valueText) {
        // The cast truncates toward zero, so x = 2.7 reads item 2, and x = -0.5 becomes 0 and
        // reads the first item rather than being rejected.
        int index = (int) x;
        if (index < 0) {
            return;
        }
        if (index < count) {
            int length = count;
            if (length == 0) return;

            EnergyStorageEfficiencyBean.CommonDataItemBean itemBean = (EnergyStorageEfficiencyBean.CommonDataItemBean) items.get(index);
            // -99 marks a missing value
            int i = (itemBean == null) ? -99 : itemBean.status;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印光伏发电分析的Y轴坐标-->yValue=" + i);
            // Status is an int, so it is shown in float form: status 3 becomes "3.0" before it is
            // localized.
            float y = (i != -99.0f) ? i : -99.0f;
            ValueFormatter formatter = ValueFormatter.from(context);

            String spannable = formatter.localize((y == -99.0f) ? "--" : String.valueOf(y));
            String string = "";
            String time;
            if (itemBean != null) time = itemBean.time;
            else time = string;
            // day view shows only the clock time, the other views month, day and time
            switch (mode) {
                case 4:
                    // The cut applies only to strings longer than 16 characters; shorter, empty or
                    // null times reach the message unchanged, and a null item shows an empty time.
                    if (!TextUtils.isEmpty(time) && time.length() > 16) {
                        time = time.substring(5, 16);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(time) && time.length() > 16) {
                        time = time.substring(5, 16);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(time) && time.length() > 16) {
                        time = time.substring(5, 16);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(time) && time.length() > 16) {
                        time = time.substring(11, 16);
                    }
                    break;
            }
            String msg = "time : " + time +
                    "\nData:" + spannable;
            // The text is replaced on each refresh, and nothing is written when the index is at or
            // past count.
            marker.getTvContent().setText(msg);
        }
    }
}
