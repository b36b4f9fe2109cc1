/*
 * Orders DictionaryBean.TableBean entries ascending by dispSeq for ModuleDetailLoader's sort, and
 * logs both entries' display values at error level on each comparison.
 */
package app.telecom.power.loader;

import app.util.LogUtil;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

/**
 * 按dispSeq排序
 */
public class TableBeanDispSeqComparator implements Comparator<DictionaryBean.TableBean> {

    public final ModuleDetailLoader owner;

    public TableBeanDispSeqComparator(ModuleDetailLoader owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        // A three-way comparison: dispSeq 2 against 5 returns -1, 5 against 2 returns 1, and equal
        // values return 0.
        return o1.dispSeq > o2.dispSeq ? 1 : (o1.dispSeq == o2.dispSeq ? 0 : -1);
    }
}
