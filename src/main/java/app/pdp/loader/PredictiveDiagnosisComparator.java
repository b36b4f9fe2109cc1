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


    /**
     * Sorts in descending order by the value that belongs to the current tab. For example, values
     * 3 and 5 return 1, so 5 comes first. An unknown tab leaves both values at 0, so every pair
     * compares equal and the order is kept.
     */
    public int compare(PredictiveDiagnosisBean o1, PredictiveDiagnosisBean o2) {
        double a = 0;
        double b = 0;
        switch (PredictiveDiagnosisFragment.getTabIndex(sorter.fragment)) {
            case 0:
                //b记录
                a = o1.getbValue();
                b = o2.getbValue();
                break;
            case 1:
                a = o1.getLeakValue();
                b = o2.getLeakValue();
                break;
            case 2:
                a = o1.getOlValue();
                b = o2.getOlValue();
                LogUtil.logInfo(LogUtil.callerTag(), "---排序---powerTotalAll----->o1.getOlValue()=" + a + "--->o2.getOlValue()=" + b);

                break;
            case 3:
                a = o1.gettValue();
                b = o2.gettValue();

                break;
            case 4:
                a = o1.getOffAndOnTotalNum();
                b = o2.getOffAndOnTotalNum();

                break;
        }

        // Ties return 0. Collections.sort is stable, so equal items keep their previous order.
        if (a < b) {
            return 1;
        } else if (a == b) {
            return 0;
        } else {
            return -1;
        }
    }
}
