/*
 * Orders dictionary table entries by ascending dispSeq for TelecomDictionaryCallback, which sorts
 * with it only when the list holds more than one entry. Ties return 0, so entries with the same
 * dispSeq keep their received order. Every comparison also writes a debug log.
 */
package app.dcpower.list;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

public class TableBeanDispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final TelecomDictionaryCallback callback;

    public TableBeanDispSeqComparator(TelecomDictionaryCallback telecomDictionaryCallback) {
        this.callback = telecomDictionaryCallback;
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
