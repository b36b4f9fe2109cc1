/*
 * Takes the alert reply and merges it into the housekeeper activity's shared alert list and
 * adapter. A finishing activity, a null reply or a non-zero result code ends early with at most a
 * toast. Otherwise page 1 replaces the list and later pages append to it. The activity's page
 * counter moves forward only after a non-empty page, so the loader's next request asks for the
 * following page. The progress dialog is dismissed on every path.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;

import app.base.observer.BaseObserver;

import java.util.List;

public class ElecHousekeeperAlertObserver extends BaseObserver<AlertMessageBeanJson> {
    public final ElecHousekeeperActivity activity;
    public final Context context;

    public ElecHousekeeperAlertObserver(ElecHousekeeperActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(AlertMessageBeanJson housekeeperResult) {
        // When the activity is closing, no UI is touched except dismissing the dialog.
        if (activity.isFinishing()) {
            ElecHousekeeperActivity.dismissProgressDialog(activity);
            return;
        }
        if (housekeeperResult == null) {
            activity.showToast(context.getString(R.string.connect_net_error),"");
            ElecHousekeeperActivity.dismissProgressDialog(activity);
            return;
        }
        // A non-zero result, including the -1112 that the loader and the error handler build on
        // failure, shows the request-exception text followed by the reply's desc.
        if (housekeeperResult.result != 0) {
            // 出现异常
            String errMsg = ElecHousekeeperActivity.getContext(activity).getString(R.string.ids_request_exception);
            activity.showToast(errMsg + housekeeperResult.desc,"");
            ElecHousekeeperActivity.dismissProgressDialog(activity);
        } else {
            List<AlertMessageBean> temp_housekeeper_AlertMessages = housekeeperResult.getmListHouseKeeper();
            if (ElecHousekeeperActivity.getNoteType(activity) == 6) {
                temp_housekeeper_AlertMessages = housekeeperResult.getmListHouseKeeper();
            }
            // Page 1 means a fresh load: the list is emptied before the new alerts are added, and
            // the adapter gets the list even if it stayed empty, so stale rows disappear. For
            // example, a refresh returning 4 alerts leaves exactly those 4.
            if (ElecHousekeeperActivity.getPage(activity) == 1) {
                if (ElecHousekeeperActivity.getAlertMessages(activity) != null && ElecHousekeeperActivity.getAlertMessages(activity).size() > 0)
                    ElecHousekeeperActivity.getAlertMessages(activity).clear();
                if (temp_housekeeper_AlertMessages != null && ElecHousekeeperActivity.getAlertMessages(activity) != null)
                    ElecHousekeeperActivity.getAlertMessages(activity).addAll(temp_housekeeper_AlertMessages);
                ElecHousekeeperActivity.getAdapter(activity).setData(ElecHousekeeperActivity.getAlertMessages(activity));

            } else {
                // Later pages add to what is already shown; the adapter is refreshed further down
                // only if this page held alerts.
                if (temp_housekeeper_AlertMessages != null && ElecHousekeeperActivity.getAlertMessages(activity) != null)
                    ElecHousekeeperActivity.getAlertMessages(activity).addAll(temp_housekeeper_AlertMessages);
            }

            // The page is advanced, and beyond page 1 the adapter refreshed, only when the response
            // held alerts. An empty response leaves the page number unchanged.
            if (temp_housekeeper_AlertMessages != null && temp_housekeeper_AlertMessages.size() > 0) {
                ElecHousekeeperActivity.getAdapter(activity).setData(ElecHousekeeperActivity.getAlertMessages(activity));
                ElecHousekeeperActivity.nextPage(activity);
            }

            // An empty list gives the no-data toast and a null list gives the load-error toast; a
            // non-empty page shows neither.
            if (temp_housekeeper_AlertMessages != null && temp_housekeeper_AlertMessages.size() == 0)
                activity.showToast(ElecHousekeeperActivity.getContext(activity).getString(R.string.no_data_str),"");
            else if ((temp_housekeeper_AlertMessages == null || temp_housekeeper_AlertMessages.size() <= 0)) {
                activity.showToast(ElecHousekeeperActivity.getContext(activity).getString(R.string.data_load_err),"");
            }
            ElecHousekeeperActivity.dismissProgressDialog(activity);
        }
        ElecHousekeeperActivity.dismissProgressDialog(activity);

    }
}
