/*
 * Orders DictionaryBean.TableBean entries by ascending display value and logs both values each
 * time it compares. For example, display 2 against 5 returns -1, and equal values return 0. The
 * owner field is stored but never read.
 */
package app.telecom.power.loader;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

import java.util.Comparator;

public class TableBeanDisplayComparator implements Comparator<DictionaryBean.TableBean> {
    public final TelecomGridCallback owner;
    public TableBeanDisplayComparator(TelecomGridCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display="
                + o1.display + "--->o2.display=" + o2.display);
        if (o1.display > o2.display)
            return 1;
        else if (o1.display == o2.display)
            return 0;
        else
            return -1;
    }
}
