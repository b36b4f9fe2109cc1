/*
 * Orders point-table entries by dispSeq in ascending order and logs both entries' display fields
 * on each comparison; PointTableCallback uses it to sort the activity's table list.
 */
package app.elec.request;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

public class DispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final PointTableCallback owner;

    public DispSeqComparator(PointTableCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display +
            "--->o2.display=" + o2.display);
        int num1 = o1.dispSeq;
        int num2 = o2.dispSeq;
        // Equal dispSeq values return 0, and because Collections.sort is stable, such entries keep
        // the order in which they were received.
        if (num1 > num2) {
            return 1;
        } else if (num1 == num2) {
            return 0;
        } else {
            return -1;
        }
    }
}
