/*
 * Fills the overview list of ElecOverviewActivity from the station overview reply and then starts
 * the line data load. A failed reply swaps in the station abstracts that StationAbstractParser
 * loads locally and shows the fault text with desc. A successful reply replaces the adapter's data
 * only when its list has items.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;

import app.data.parse.StationAbstractParser;
import app.base.observer.BaseObserver;

import java.util.List;

/**
 * Description: 请求能耗总览
 */
public class StationListCallback extends BaseObserver<StationAbstractBean> {

    public final ElecOverviewActivity activity;
    public final Context context;

    public StationListCallback(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(StationAbstractBean stationAbstractBean) {
        // A finishing activity still gets dismissProgressOf so the refresh state ends, but no toast
        // or list update happens.
        if (activity.isFinishing()) {
            ElecOverviewActivity.dismissProgressOf(activity);
            return;
        }

        if (stationAbstractBean == null) {
            activity.showToast(context.getString(R.string.string_http_timeout), "");
            ElecOverviewActivity.dismissProgressOf(activity);
            return;
        }

        //返回失败时加载本地数据
        if (stationAbstractBean.result != 0) {
            if (ElecOverviewActivity.getAdapter(activity) != null) {
                ElecOverviewActivity.getAdapter(activity).replaceItems(StationAbstractParser.getInstance().loadStationAbstracts(activity.getContext()));
            }
            activity.showToast(activity.getContext().getString(R.string.string_fault_text) + stationAbstractBean.desc, "");
        } else {
            List<StationAbstractBean> list = stationAbstractBean.getmList();
            // A null or empty list on success leaves the rows already on screen untouched.
            if (list != null && list.size() > 0) {
                ElecOverviewActivity.getAdapter(activity).setDataList(list);
            }
        }

        // Unlike the early returns, these paths do not dismiss progress here; success and failure
        // both continue to loadLineDataOf.
        ElecOverviewActivity.loadLineDataOf(activity);
    }
}
