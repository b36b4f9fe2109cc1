/*
 * Consumes curve responses for the DC power detail screen and feeds the activity's curve adapter.
 * Each path ends in finishRefresh, whether the screen is closing, the bean is null, the result is
 * an error or data arrived.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DCPowerCurveCallback extends BaseObserver<CurveBean> {
    public final DCPowerDetailActivity dcPowerActivity;
    public final Context appContext;

    public DCPowerCurveCallback(DCPowerDetailActivity activity, Context context) {
        this.dcPowerActivity = activity;
        this.appContext = context;
    }

    @Override
    public void onResult(CurveBean curveBean) {
        // A closing activity gets no adapter or message updates, only the finishRefresh call.
        if (dcPowerActivity.isFinishing()) {
            DCPowerDetailActivity.finishRefresh(dcPowerActivity);
            return;
        }
        if (curveBean == null) {
            dcPowerActivity.showMessage(appContext.getString(R.string.text_request_data_failure), "");
            DCPowerDetailActivity.finishRefresh(dcPowerActivity);
            return;
        }
        int mResult = curveBean.result;
        if (mResult != 0) {
            // A non-zero result empties the chart before the message shows the failure prefix
            // followed by the description SystemTools gives for that code.
            DCPowerDetailActivity.getCurveAdapter(dcPowerActivity).setEnergyList((List<StationEnergyBean>) null);
            DCPowerDetailActivity.getCurveAdapter(dcPowerActivity).notifyDataSetChanged();
            dcPowerActivity.showMessage(appContext.getString(R.string.text_request_data_failure_3)
                    + SystemTools.getInstance(appContext).getResultDesc(appContext, mResult), "");
        } else {
            List<StationEnergyBean> mList = curveBean.getmList();
            // Copying into a fresh list keeps the adapter off the bean's own list and turns a null
            // list into an empty one.
            List<StationEnergyBean> tmpEnergyList = new ArrayList<>();
            if (mList != null) {
                tmpEnergyList.addAll(mList);
            }
            DCPowerDetailActivity.getCurveAdapter(dcPowerActivity).setData(tmpEnergyList);
            DCPowerDetailActivity.getCurveAdapter(dcPowerActivity).notifyDataSetChanged();
        }
        DCPowerDetailActivity.finishRefresh(dcPowerActivity);
    }
}
