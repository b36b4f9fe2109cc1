/*
 * Compares DataRowBean rows by display value in ascending order, with the same logic as the
 * display comparator in this package.
 */
package app.chart;

import com.nortavo.eva.entity.DataRowBean;

import app.util.LogUtil;

import java.util.Comparator;

public final class DataRowDisplayOrderComparator implements Comparator<DataRowBean> {
    @Override
    public int compare(DataRowBean first, DataRowBean second) {
        // The log line is written on every comparison, before the values are compared.
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + first.getDisplay() + "--->o2.display=" + second.getDisplay());
        int firstDisplay = first.getDisplay();
        int secondDisplay = second.getDisplay();
        if (firstDisplay > secondDisplay) {
            return 1;
        }
        return firstDisplay == secondDisplay ? 0 : -1;
    }
}
