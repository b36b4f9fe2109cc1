/*
 * Orders dictionary table beans by dispSeq, lowest first, and logs both beans' display values on
 * every comparison.
 */
package app.distribution.callback;

import app.util.LogUtil;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

/**
 * 按 dispSeq 升序排列列表
 */
public class DisplaySeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final ParallelPowerDictObserver owner;

    public DisplaySeqComparator(ParallelPowerDictObserver owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(),"---排序---display--------o1.display="+o1.display
                +"--->o2.display="+o2.display);
        // For example, dispSeq 3 against 5 gives -1, so 3 sorts first. Equal values give 0, and
        // Collections.sort, being stable, keeps them in their prior order.
        if (o1.dispSeq > o2.dispSeq) return 1;
        if (o1.dispSeq == o2.dispSeq) return 0;
        return -1;
    }
}
