/*
 * Orders dictionary table entries by ascending dispSeq, returning 1, 0 or -1, and writes a debug
 * log of both display values on every comparison. Equal dispSeq values compare as 0, so a stable
 * sort such as Collections.sort keeps their existing relative order.
 */
package app.dcpower.list;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import java.util.Comparator;

public class DictionaryDispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final ChargeRecordActivity activity;

    public DictionaryDispSeqComparator(ChargeRecordActivity chargeRecordActivity) {
        this.activity = chargeRecordActivity;
    }


    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logDebug(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);

        if (o1.dispSeq > o2.dispSeq) {
            return 1;

        } else if (o1.dispSeq == o2.dispSeq) {
            return 0;

        } else {
            return -1;
        }
    }
}
