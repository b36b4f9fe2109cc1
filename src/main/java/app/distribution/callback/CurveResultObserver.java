/*
 * Applies a CurveBean reply to MDTransformerActivity's chart. A finished activity or a null bean
 * only ends the progress display, and a null bean also shows a network-error toast. A nonzero
 * result passes null to graphHisotry and shows the error description. A success hands the energy
 * list to graphHisotry, first rewriting the list when the activity's combination id is 10001.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import java.util.List;

import app.base.observer.BaseObserver;

public class CurveResultObserver extends BaseObserver<CurveBean> {

    public final MDTransformerActivity activity;
    public final Context context;

    public CurveResultObserver(MDTransformerActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (curveBean == null) {
            activity.showToast(context.getString(R.string.prompt_net_error), "");
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        // refreshChartStatic runs before graphHisotry on both branches; on failure graphHisotry
        // receives null instead of a list.
        if (curveBean.result != 0) {//获取失败
            MDTransformerActivity.refreshChartStatic(activity);
            MDTransformerActivity.graphHisotry(activity, null);
            activity.showToast(context.getString(R.string.prompt_request_error) + curveBean.desc, "");
        } else {
            List<StationEnergyBean> stationEnergyBeanList = curveBean.getmList();
            int stationEnergyBeanListCount = stationEnergyBeanList == null ? 0 : stationEnergyBeanList.size();

            // For combination id 10001, each entry's valley total is overwritten with its flat
            // total, with -99 mapped to 0.0; e.g. flat 12.5 gives valley 12.5 and flat -99 gives
            // valley 0.0. Null entries are skipped, and the list is changed in place before it is
            // graphed.
            if (MDTransformerActivity.getCombId(activity) == 10001 && stationEnergyBeanListCount > 0) {
                //做转化处理
                for (StationEnergyBean stationEnergyBean : stationEnergyBeanList) {
                    if (stationEnergyBean == null) {//为空了不处理
                        continue;
                    }
                    double longFlatPowerAll = stationEnergyBean.getFlatPowerAll();//平
                    longFlatPowerAll = longFlatPowerAll == -99 ? 0.00 : longFlatPowerAll;
                    stationEnergyBean.setValleyPowerAll(longFlatPowerAll);
                }

            }
            MDTransformerActivity.refreshChartStatic(activity);
            MDTransformerActivity.graphHisotry(activity, stationEnergyBeanList);

        }
        // Reached after both result branches, so the progress display ends whether the request
        // succeeded or failed.
        MDTransformerActivity.dismissProgressStatic(activity);
    }
}
