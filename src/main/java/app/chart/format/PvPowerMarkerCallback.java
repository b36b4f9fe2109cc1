/*
 * Shows the photovoltaic power and time of the highlighted item in a marker. The x position picks
 * a data item, its power is printed as a float or "--" when missing, the text is localized, and
 * the time is shortened by SystemTools.truncateDate according to timeType.
 */
package app.chart.format;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import java.util.List;

public final class PvPowerMarkerCallback implements NewMarkerView.Callback {
    public final int count;
    public final List items;
    public final Context context;
    /**
     * This is passed unchanged to truncateDate to choose how much of the timestamp remains.
     */
    public final int timeType;
    public final NewMarkerView marker;

    public PvPowerMarkerCallback(int count, List items, Context context, int timeType, NewMarkerView marker) {
        this.count = count;
        this.items = items;
        this.context = context;
        this.timeType = timeType;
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
            EnergyStorageEfficiencyBean.PvItemBean.DataItemBean itemBean = (EnergyStorageEfficiencyBean.PvItemBean.DataItemBean) items.get(index);
            // -99 marks a missing value
            double item = (itemBean == null) ? -99.0f : itemBean.power;
            LogUtil.logInfo(LogUtil.callerTag(), "--打印光伏发电分析的Y轴坐标-->yValue=" + item);
            // Narrowing to float loses precision for large numbers: a power of 123456789.0 is
            // displayed as "1.23456792E8".
            float y = (item != -99.0f) ? (float) item : -99.0f;
            String cost = ((y == -99.0f) ? "--" : String.valueOf(y)) + "";
            // The cost string is either "--" or a number and is never empty, so it is localized on
            // every refresh that gets this far.
            if (!TextUtils.isEmpty(cost)) {
                ValueFormatter formatter = ValueFormatter.from(context);
                cost = formatter.localize(String.valueOf(cost));
            }
            String string = "";
            String time;
            if (itemBean != null) time = itemBean.time;
            else time = string;
            // An empty or null time skips truncateDate, and a null item leaves the time as "".
            if (!TextUtils.isEmpty(time)) {
                SystemTools systemTools = SystemTools.getInstance(context);
                time = systemTools.truncateDate(context, time, timeType);
            }
            String msg = "time : " + time +
                    "\nData:" + cost;
            marker.getTvContent().setText(msg);
        }
    }
}
