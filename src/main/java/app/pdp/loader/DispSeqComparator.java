/*
 * Orders dictionary table entries by ascending dispSeq, logging each pair's display values as it
 * compares them.
 */
package app.pdp.loader;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

public class DispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final PointTableObserver table;

    public DispSeqComparator(PointTableObserver table) {
        this.table = table;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        // For example, dispSeq 3 against 5 returns -1, so the entry with 3 sorts first; equal
        // values return 0.
        if (o1.dispSeq > o2.dispSeq) {
            return 1;
        } else if (o1.dispSeq == o2.dispSeq) {
            return 0;
        } else {
            return -1;
        }
    }
}
