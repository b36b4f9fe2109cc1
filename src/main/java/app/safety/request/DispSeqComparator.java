/*
 * Orders point tables by ascending dispSeq for the sort in DictionaryCallback2, logging the
 * display values of each compared pair. Equal dispSeq returns 0, and Collections.sort is stable,
 * so ties keep the order of the reply.
 */
package app.safety.request;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

public class DispSeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final DictionaryCallback2 callback;

    public DispSeqComparator(DictionaryCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        if (o1.dispSeq > o2.dispSeq) {
            return 1;
        } else if (o1.dispSeq == o2.dispSeq) {
            return 0;
        } else {
            return -1;
        }
    }
}
