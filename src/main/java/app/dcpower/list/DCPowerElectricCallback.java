/*
 * Handles the electric-device result for the DC power detail screen and decides what to load next.
 * A failure shows an error. On success the inner bean goes to handleElectricResult, and then one
 * of three things happens: the curve is requested; electric data is loaded; or module status is
 * carried over from the activity's current bean and the module grid is rebuilt before the curve is
 * requested.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.format2.ElectricGridBuilder;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

public class DCPowerElectricCallback extends BaseObserver<ElectricBean> {
    public final DCPowerDetailActivity dcPowerActivity;
    public final Context appContext;

    public DCPowerElectricCallback(DCPowerDetailActivity activity, Context context) {
        this.dcPowerActivity = activity;
        this.appContext = context;
    }

    @Override
    public void onResult(ElectricBean electricBean) {
        // A closing activity only gets finishRefresh; no message is shown and no further request
        // is made.
        if (dcPowerActivity.isFinishing()) {
            DCPowerDetailActivity.finishRefresh(dcPowerActivity);
            return;
        }

        if (electricBean == null) {
            dcPowerActivity.showMessage(appContext.getString(R.string.text_request_data_failure), "");
            DCPowerDetailActivity.finishRefresh(dcPowerActivity);

            return;
        }

        int mResult = electricBean.result;
        if (mResult != 0) {
            // Non-zero results, including the -1112 that the error mapper builds, go to
            // showResultError and request nothing further.
            DCPowerDetailActivity.showResultError(dcPowerActivity, Integer.valueOf(mResult));
        } else {
            DCPowerDetailActivity.handleElectricResult(dcPowerActivity, Integer.valueOf(mResult), electricBean.getmElectricBean());
            ElectricBean tmpElectricBean = electricBean.getmElectricBean();
            int electricDeviceType = DCPowerDetailActivity.getElectricDeviceType(dcPowerActivity);
            // Types other than 19 go straight to the curve request. Type 19 with a display style
            // other than 2 loads the electric data first, whose observer then requests the curve.
            if (electricDeviceType != 19) {
                DCPowerDetailActivity.requestCurveData(dcPowerActivity);
            } else if (DCPowerDetailActivity.getDisplayStyle(dcPowerActivity) != 2) {
                DCPowerDetailActivity.loadElectricDataFor(dcPowerActivity, tmpElectricBean);
            } else {
                // Both status beans are taken from the activity's current electric bean, or set to
                // null when it is absent, replacing whatever the new bean held.
                tmpElectricBean.setModuleStatusBean(DCPowerDetailActivity.getElectricBean(dcPowerActivity) == null ? null :
                        DCPowerDetailActivity.getElectricBean(dcPowerActivity).getModuleStatusBean());
                tmpElectricBean.setModuleHaveStatusBean(DCPowerDetailActivity.getElectricBean(dcPowerActivity) == null ? null :
                        DCPowerDetailActivity.getElectricBean(dcPowerActivity).getModuleHaveStatusBean());
                // The module grid is rebuilt from the merged bean only when a module adapter
                // exists. The curve is requested either way.
                if (DCPowerDetailActivity.getModuleAdapter(dcPowerActivity) != null) {
                    DCPowerDetailActivity.getModuleAdapter(dcPowerActivity).setData(ElectricGridBuilder.buildItems(appContext, tmpElectricBean));
                }
                DCPowerDetailActivity.requestCurveData(dcPowerActivity);
            }
        }
        // Runs after the error, electric-data and curve-request branches alike.
        DCPowerDetailActivity.finishRefresh(dcPowerActivity);
    }

}
