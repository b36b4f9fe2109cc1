/*
 * Shows the DC power cabinet reply in DCPowerActivity. On failure it toasts the server's
 * description and shows the tip view; on success it hides the tip and hands the combined cabinet
 * list to the activity. The progress dialog is hidden on every path, including when the activity
 * is finishing.
 */
package app.pdp.loader;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

/**
 * Description: 直流电源柜数据处理  <br/>
 */
public class CabinetObserver extends BaseObserver<CabinetBean> {

    public final DCPowerActivity activity;

    public final Context context;

    public CabinetObserver(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CabinetBean bean) {

        if (activity.isFinishing()) {
            DCPowerActivity.hideProgressDialog(activity);
            return;
        }
        // A null reply toasts the timeout text without touching the tip view.
        if (bean == null) {
            activity.showToast(context
                    .getString(R.string.value_request_timeout), "");
            DCPowerActivity.hideProgressDialog(activity);
            return;
        }
        if (bean.result != 0) {
            activity.showToast(context.getString(R.string.value_request_failed)
                    + bean.desc, "");
            DCPowerActivity.setTipVisibilityFor(activity, View.VISIBLE);
            DCPowerActivity.hideProgressDialog(activity);
        } else {
            DCPowerActivity.setTipVisibilityFor(activity, View.GONE);
            // List 6 comes before list 7 in the merged list. With 2 and 3 entries, the activity
            // gets 5, and the first two come from list 6.
            List<CabinetBean> merged = new ArrayList<>(), list6 = bean.getmList6(), list7 = bean.getmList7();
            merged.addAll(list6);
            merged.addAll(list7);
            DCPowerActivity.setCabinetList(activity, merged);
        }
        DCPowerActivity.hideProgressDialog(activity);
    }
}
