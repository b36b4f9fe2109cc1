/*
 * Sorts DataRowBean rows by ascending display value, and equal values compare as 0.
 */
package app.chart;

import com.nortavo.eva.entity.DataRowBean;

import app.util.LogUtil;

import java.util.Comparator;

public final class DataRowDisplayComparator implements Comparator<DataRowBean> {
    @Override
    public int compare(DataRowBean first, DataRowBean second) {
        // Each call writes one error-level log line with both display values, so a sort logs once
        // per comparison it makes.
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + first.getDisplay() + "--->o2.display=" + second.getDisplay());
        int firstDisplay = first.getDisplay();
        int secondDisplay = second.getDisplay();
        if (firstDisplay > secondDisplay) {
            return 1;
        }
        return firstDisplay == secondDisplay ? 0 : -1;
    }
}
