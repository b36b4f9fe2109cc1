/*
 * Handles an ElectricBean reply on SafetyActivity. A finishing activity only hides progress, and a
 * null bean shows the null-response toast and hides progress. Any other bean, whatever its result
 * code, refreshes the pages and then hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;

/**
 * @Description:电器
 */
public class ElectricCallback extends BaseObserver<ElectricBean> {

    public final SafetyActivity activity;
    public final Context context;

    public ElectricCallback(SafetyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean bean) {
        if (activity.isFinishing()) {
            activity.hideProgress();
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.interface_response_null_str), "");
            activity.hideProgress();
            return;
        }
        int result = bean.result;
        // A local-error bean with result -1112 also reaches this refresh, because the result is
        // not checked.
        activity.refreshPages();
        activity.hideProgress();
    }
}
