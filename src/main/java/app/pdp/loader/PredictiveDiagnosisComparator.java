/*
 * Orders predictive diagnosis rows from largest to smallest. The value compared is the one for the
 * fragment's current tab, read through the SortedListSource that created this comparator.
 */
package app.pdp.loader;

import com.nortavo.eva.entity.PredictiveDiagnosisBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * Description:按当前标签对应的数值降序排列<br/>
 */
public class PredictiveDiagnosisComparator implements Comparator<PredictiveDiagnosisBean> {

    public final SortedListSource sorter;

    public PredictiveDiagnosisComparator(SortedListSource sorter) {
        this.sorter = sorter;
    }


    public int compare(PredictiveDiagnosisBean o1, PredictiveDiagnosisBean o2) {
        double value1 = 0;
        double value2 = 0;
        // Tabs 0 to 4 pick the b, leak, ol, t and on/off total values. Any other index leaves both
        // values at 0, so all rows compare equal and the stable sort keeps their order.
        switch (PredictiveDiagnosisFragment.getTabIndex(sorter.fragment)) {
            case 0:
                //b记录
                value1 = o1.getbValue();
                value2 = o2.getbValue();
                break;
            case 1:
                value1 = o1.getLeakValue();
                value2 = o2.getLeakValue();
                break;
            case 2:
                value1 = o1.getOlValue();
                value2 = o2.getOlValue();
                LogUtil.logInfo(LogUtil.callerTag(), "---排序---powerTotalAll----->o1.getOlValue()=" + value1 + "--->o2.getOlValue()=" + value2);

                break;
            case 3:
                value1 = o1.gettValue();
                value2 = o2.gettValue();

                break;
            case 4:
                value1 = o1.getOffAndOnTotalNum();
                value2 = o2.getOffAndOnTotalNum();

                break;
        }

        // The result is reversed to give descending order. For 3.0 and 5.0 this returns 1, so the
        // 5.0 row goes first.
        if (value1 < value2) {
            return 1;
        } else if (value1 == value2) {
            return 0;
        } else {
            return -1;
        }
    }
}
