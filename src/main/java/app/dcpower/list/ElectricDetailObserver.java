/*
 * Handles the electric detail reply for DCPowerDetailActivity. When the result is 0, it fills the
 * activity's power adapter from ElectricGridBuilder.buildElectricItems with the reply's nested
 * status bean; for any other result it passes null instead. It then requests curve data. A
 * finishing activity or a null reply only hides loading.
 */
package app.dcpower.list;

import app.base.observer.BaseObserver;
import app.chart.format2.ElectricGridBuilder;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import mivania.libdialog.R;

public class ElectricDetailObserver extends BaseObserver<ElectricBean> {
    public final DCPowerDetailActivity activity;
    public final ElectricBean bean;

    public ElectricDetailObserver(DCPowerDetailActivity activity, ElectricBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(ElectricBean electricBean) {
        if (activity.isFinishing()) {
            DCPowerDetailActivity.hideLoadingFor(activity);
            return;
        }

        if (electricBean == null) {
            activity.showToast(activity.getContext().getString(R.string.string_dccom), "");
            DCPowerDetailActivity.hideLoadingFor(activity);
            return;
        }

        if (electricBean.result == 0) {
            ElectricBean statusBean = electricBean.getmElectricBean();
            if (bean != null) {
                // The held bean takes the activity's protocol type before the grid items are built
                // from it.
                bean.setElectricProtocolType(DCPowerDetailActivity.getProtocolType(activity));
            }
            if (DCPowerDetailActivity.getPowerAdapter(activity) != null) {
                DCPowerDetailActivity.getPowerAdapter(activity).setItems(ElectricGridBuilder.buildElectricItems(activity.getContext(), bean, statusBean));
            }
        } else {
            if (DCPowerDetailActivity.getPowerAdapter(activity) != null) {
                DCPowerDetailActivity.getPowerAdapter(activity).setItems(ElectricGridBuilder.buildElectricItems(activity.getContext(), bean, null));
            }
        }

        // Runs after both the success and the failure branch, so the curve request always follows
        // a non-null detail reply.
        DCPowerDetailActivity.requestCurveData(activity);
    }
}
