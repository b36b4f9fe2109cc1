/*
 * Orders yc table entries by ascending dispSeq for DictionaryObserver. For example, dispSeq 3
 * against 5 returns -1, so 3 comes first; equal values return 0 and keep their order, because
 * Collections.sort is stable.
 */
package app.dcpower.list;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

public class DispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final DictionaryObserver owner;

    public DispSeqComparator(DictionaryObserver owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        // Logs the display fields of both entries on every comparison.
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        int firstDispSeq;
        int secondDispSeq;
        firstDispSeq = o1.dispSeq;
        secondDispSeq = o2.dispSeq;
        if(firstDispSeq>secondDispSeq){
            return 1;
        }else if(firstDispSeq==secondDispSeq){
            return 0;
        }else{
            return -1;
        }
    }
}
