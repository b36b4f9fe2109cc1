/*
 * Stores a work-order count result in the home fragment's MainXBean, then reloads the energy
 * section. A null result shows a generic failure toast, hides loading and stops. A non-zero result
 * code shows its description and sets all three counts to 0 before the result is stored.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.R;

import app.base.observer.BaseObserver;

public class WorkOrderAmountCallback extends BaseObserver<WorkOrderAmountBean> {

    public final MainHomeFragment fragment;
    public final MainPageActivity activity;
    public final Context context;

    public WorkOrderAmountCallback(MainHomeFragment fragment, MainPageActivity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderAmountBean mWorkOrderAmountBean) {
        // A detached fragment stores nothing; only the loading indicator is hidden.
        if (this.fragment.isDetached()) {
            MainHomeFragment.hideLoading(fragment);
            return;
        }
        if (mWorkOrderAmountBean == null) {
            String errStr = context.getString(R.string.operating_failed);
            activity.showToast(errStr, "");
            MainHomeFragment.hideLoading(fragment);
            return;
        } else {
            if (mWorkOrderAmountBean.result != 0) {
                // For example, a result with code -1 and desc "x" shows fail_description followed
                // by "x".
                String errStr = context.getString(R.string.fail_description) +
                        mWorkOrderAmountBean.desc;
                activity.showToast(errStr, "");
                mWorkOrderAmountBean.xjNum = 0;
                mWorkOrderAmountBean.gzNum = 0;
                mWorkOrderAmountBean.alarmNum = 0;
            }
            // The holder is created on first use, so the assignment below cannot hit a null
            // MainXBean.
            if (MainHomeFragment.getMainXBean(fragment) == null) {
                MainHomeFragment.setMainXBean(fragment,  new MainXBean());
            }
            MainHomeFragment.getMainXBean(fragment).mWorkOrderAmountBean = mWorkOrderAmountBean;
        }
        MainHomeFragment.reloadMainEnergy(fragment);
    }
}
