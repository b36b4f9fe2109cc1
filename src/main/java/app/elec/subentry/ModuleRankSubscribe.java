/*
 * Ranks the modules in a SubItemRankBean when subscribed and emits the result once. The last
 * entry's allPowerTotal is read as the shared total, then ModulePowerComparator sorts the list
 * from largest to smallest. Each entry then gets its 1-based rank, with that total set as both
 * allPowerTotal and percentMax. A null bean or null list emits a new empty list, and onComplete
 * follows in every case.
 */
package app.elec.subentry;

import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.SubItemRankBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DateUtils;
import app.util.LogUtil;

public class ModuleRankSubscribe implements ObservableOnSubscribe<List<ModuleAnalysisBean>> {

    public final SubItemRankBean rankBean;
    public final LoadAnalysisFragment2 fragment;

    public ModuleRankSubscribe(LoadAnalysisFragment2 fragment, SubItemRankBean rankBean) {
        this.fragment = fragment;
        this.rankBean = rankBean;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ModuleAnalysisBean>> emitter) {
        List<ModuleAnalysisBean> mList = this.rankBean == null ? null : this.rankBean.getmList();
        int mlist = mList == null ? 0 : mList.size();
        double havePowerTotal = 1.0d;
        if (mlist > 0) {
            // The total is read before sorting, because the sort can move the last entry. A null
            // last entry leaves the total at 1.0.
            ModuleAnalysisBean lastModuleBean = mList.get(mlist - 1);
            double allPowerTotal = 1.0d;
            if (lastModuleBean != null) {
                allPowerTotal = lastModuleBean.getAllPowerTotal();
            }
            havePowerTotal = allPowerTotal;
            Collections.sort(mList, new ModulePowerComparator(this));
        }
        for (int i = 0; i < mlist; i++) {
            ModuleAnalysisBean moduleBean = mList.get(i);
            if (moduleBean != null) {
                // For example, after sorting three modules, the largest gets rank 1 and the
                // smallest rank 3, and all share the same total.
                moduleBean.setEnergyRank(i + 1);
                moduleBean.setAllPowerTotal(havePowerTotal);
                moduleBean.setPercentMax(havePowerTotal);
                LogUtil.logInfo(LogUtil.callerTag(), "---打印请求时间--排序结束--->time=" + DateUtils.currentDateTimeMillis() + "-->name=" + moduleBean.getModuleName() + "-->rank=" + moduleBean.getEnergyRank() + "-->PowerTotalAll=" + moduleBean.getPowerTotalAll() + "-->AllPowerTotal=" + moduleBean.getAllPowerTotal() + "-->all=" + havePowerTotal);
            }
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        emitter.onNext(mList);
        emitter.onComplete();
    }
}
