/*
 * Orders point-table entries by ascending dispSeq; DictionaryCallback4 uses it to sort the
 * fragment's point list. Entries with equal dispSeq compare as 0, and because Collections.sort is
 * stable they keep their original order.
 */
package app.safety.request;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * 用于排序点表数据的比较器。实现 Comparator 接口。
 * 
 * 用来对点位按 dispSeq（排序号）进行升序排序。
 */
public class DisplaySeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final DictionaryCallback4 callback;

    public DisplaySeqComparator(DictionaryCallback4 callback) {
        this.callback = callback;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        // Logs every comparison at error level with the display fields, while the order depends
        // only on dispSeq.
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        // Explicit comparisons avoid the int overflow that subtracting could cause; for example, 3
        // against 7 returns -1.
        int value0 = o1.dispSeq;
        int value1 = o2.dispSeq;
        if (value0 > value1) {
            return 1;
        } else if (value0 == value1) {
            return 0;
        } else {
            return -1;
        }
    }
}
