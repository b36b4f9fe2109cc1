/*
 * Orders point-table entries by ascending dispSeq. Equal values return 0, so Collections.sort
 * keeps their existing order. Every comparison also logs both display values at error level.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * 作用: 配置表信息DispSeq从小到大排序
 */

public class TableBeanDispSeqComparator implements Comparator<DictionaryBean.TableBean> {
    public final DictionaryResultCallback2 callback;
    public TableBeanDispSeqComparator(DictionaryResultCallback2 callback){
        this.callback = callback;
    }
    @Override
    public int compare(DictionaryBean.TableBean table1, DictionaryBean.TableBean table2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display=" + table1.display + "--->o2.display=" + table2.display);
        // Example: dispSeq 3 against 1 returns 1, so the entry with 1 sorts first.
        if (table1.dispSeq > table2.dispSeq) {
            return 1;
        } else if (table1.dispSeq == table2.dispSeq) {
            return 0;
        } else {
            return -1;
        }
    }
}
