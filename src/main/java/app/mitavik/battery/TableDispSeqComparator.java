/*
 * Orders point-table entries ascending by dispSeq, for TableListCallback's sort. Equal dispSeq
 * values compare as 0, and since Collections.sort is stable, such entries keep their original
 * order. The display field is read only for logging.
 */
package app.mitavik.battery;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

/** 指标按显示顺序排序 */
public class TableDispSeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final TableListCallback owner;

    public TableDispSeqComparator(TableListCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {

        int display1 = o1.display;
        int display2 = o2.display;

        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + display1 + "--->o2.display=" + display2);

        int dispSeq1 = o1.dispSeq;
        int dispSeq2 = o2.dispSeq;
        // An explicit three-way comparison. For example, dispSeq 3 against 5 returns -1, so the
        // entry with 3 is placed first.
        if (dispSeq1 > dispSeq2) {
            return 1;
        } else if (dispSeq1 == dispSeq2) {
            return 0;
        }
        return -1;
    }

}
