/*
 * Orders dictionary table entries by ascending dispSeq and logs the display values of each pair it
 * compares.
 */
package app.safety.request;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * description 按 dispSeq 升序排序<br/>
 */
public class DispSeqComparator2 implements Comparator<DictionaryBean.TableBean> {

    public final DictionaryObserver owner;

    public DispSeqComparator2(DictionaryObserver owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display="
                + o2.display);
        int left = o1.dispSeq;
        int right = o2.dispSeq;
        if (left > right) {
            return 1;
        } else if (left == right) {
            return 0;
        } else {
            return -1;
        }
    }
}
