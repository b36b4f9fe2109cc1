/*
 * Orders dictionary table beans by ascending dispSeq and logs the display values of each pair it
 * compares. Beans with equal dispSeq compare as 0, so Collections.sort, which is stable, keeps
 * their original relative order.
 */
package app.safety.request;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

/**
 * @DESC:遥信遥测按显示顺序排序
 */
public class TableBeanDispSeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final DictionaryCallback presenter;

    public TableBeanDispSeqComparator(DictionaryCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {

        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------" + "o1.display=" + o1.display + "--->" + "o2.display=" + o2.display);
        int td1 = o1.dispSeq;
        int td2 = o2.dispSeq;
        // Comparing explicitly, rather than subtracting, avoids the int overflow that td1 - td2
        // could cause for values far apart.
        if (td1 > td2) return 1;
        if (td1 == td2) return 0;
        return -1;
    }
}
