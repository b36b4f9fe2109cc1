/*
 * Orders point table rows by ascending dispSeq for the battery pack point list sort.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * 比较
 */
public class DisplaySeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final BatteryPackDetailObserver owner;

    public DisplaySeqComparator(BatteryPackDetailObserver owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {

        //---display---//
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);

        int paramInt1 = o1.dispSeq;     //按 dispSeq 的值进行排序
        int paramInt2 = o2.dispSeq;
        // Explicit comparisons instead of subtraction avoid int overflow; for example, 3 against 5
        // gives -1, so 3 comes first, and equal values give 0, which Collections.sort keeps in
        // their existing order.
        if (paramInt1 > paramInt2) {
            //大于
            return 1;
        } else {
            if (paramInt1 == paramInt2) {
                //等于
                return 0;
            } else {
                return -1;
            }
        }
    }
}
