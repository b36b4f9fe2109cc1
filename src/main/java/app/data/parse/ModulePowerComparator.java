/*
 * Orders ModuleAnalysisBean values by total power, largest first, for use in a list sort; every
 * call logs both totals at error level before comparing.
 */
package app.data.parse;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.util.Comparator;

import app.util.LogUtil;

/**
 * @ClassName: ModulePowerComparator
 * @Description: 模块总有功功率---降序排序
 */
public class ModulePowerComparator implements Comparator<ModuleAnalysisBean>{

    public final ResponseParser parser;

    public ModulePowerComparator(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public int compare(ModuleAnalysisBean o1, ModuleAnalysisBean o2) {
        LogUtil.logError(LogUtil.callerTag(), "---排序---display--------o1.display="+o1.getPowerTotalAll()+"--->o2.display="+o2.getPowerTotalAll());
        double power1 = o1.getPowerTotalAll();
        double power2 = o2.getPowerTotalAll();;
        // The reversed sign gives descending order: totals 2.5 and 7.0 return 1, so 7.0 comes
        // first, and equal totals return 0.
        if (power1 > power2) {
            return -1;
        }else if (power1 == power2) {
            return 0;
        }else {
            return 1;
        }
    }


}
