/*
 * Orders ModuleAnalysisBean values by getPowerTotalAll from largest to smallest and logs each pair
 * it compares. For example, 30 against 50 returns 1, so 50 sorts first. Equal totals return 0, and
 * Collections.sort keeps their order.
 */
package app.elec.subentry;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.util.Comparator;

import app.util.LogUtil;

public class ModulePowerComparator implements Comparator<ModuleAnalysisBean> {

    public final ModuleRankSubscribe subscriber;

    public ModulePowerComparator(ModuleRankSubscribe subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public int compare(ModuleAnalysisBean o1, ModuleAnalysisBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---powerTotalAll--------o1.getPowerTotalAll()=" + o1.getPowerTotalAll() + "--->o2.getPowerTotalAll()=" + o2.getPowerTotalAll());
        if (o1.getPowerTotalAll() < o2.getPowerTotalAll()) {
            return 1;
        }
        return o1.getPowerTotalAll() == o2.getPowerTotalAll() ? 0 : -1;
    }
}
