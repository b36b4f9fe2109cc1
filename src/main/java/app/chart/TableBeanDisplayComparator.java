/*
 * Sorts dictionary table entries by their public display field in ascending order; equal values
 * compare as 0.
 */
package app.chart;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

public final class TableBeanDisplayComparator implements Comparator<DictionaryBean.TableBean> {
    @Override
    public int compare(DictionaryBean.TableBean first, DictionaryBean.TableBean second) {
        // One error-level log line is written per comparison, before the order is decided.
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + first.display + "--->o2.display=" + second.display);
        int firstDisplay = first.display;
        int secondDisplay = second.display;
        if (firstDisplay > secondDisplay) {
            return 1;
        }
        return firstDisplay == secondDisplay ? 0 : -1;
    }
}
