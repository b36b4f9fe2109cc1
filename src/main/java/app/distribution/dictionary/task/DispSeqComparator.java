/*
 * Orders point-table entries ascending by dispSeq. BatteryPackDictionaryCallback uses it to sort
 * the table entries it stores on the activity, and each comparison is logged.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

/**
 * 按 dispSeq 对时间表项进行排序
 */

public class DispSeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final   BatteryPackDictionaryCallback          owner;

    public DispSeqComparator(BatteryPackDictionaryCallback aOwner) {
        this.owner = aOwner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        // Compares directly instead of subtracting: dispSeq 5 against 2 gives 1, and 2 against 5
        // gives -1. Equal values give 0, and because Collections.sort is stable, such entries keep
        // their received order.
        return (o1.dispSeq > o2.dispSeq) ? 1 : ((o1.dispSeq == o2.dispSeq) ? 0 : -1);
    }
}
