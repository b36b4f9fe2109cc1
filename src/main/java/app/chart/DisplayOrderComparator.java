/*
 * Orders point-table rows ascending by their display number, logging each pair it compares.
 */
package app.chart;

import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * 显示序号比较器
 * 介绍：点表的显示序号比较器。
 */

public final class DisplayOrderComparator implements Comparator<DictionaryBean.TableBean> {

    @Override
    public int compare(DictionaryBean.TableBean o1, DictionaryBean.TableBean o2) {
        LogUtil.logDebug(LogUtil.callerTag(), "---排序---display--------o1.display=" + o1.display + "--->o2.display=" + o2.display);
        // A larger display sorts later, and equal display numbers compare as 0.
        if (o1.display > o2.display) {
            return 1;
        } else if (o1.display == o2.display) {
            return 0;
        }
        return -1;
    }
}
