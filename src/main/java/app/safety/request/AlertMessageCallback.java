/*
 * Merges a page of alert messages into the fragment's shared list, redraws the alert adapter and
 * moves the page counter forward. Page 1 replaces the list contents, later pages append, and an
 * empty or null first page shows the default alerts from AlertMessageCache instead. Toasts go
 * through SafetyActivity, so the fragment's activity must be of that type. Every path, the early
 * returns included, ends by dismissing the progress indicator.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.data.parse.AlertMessageCache;

import java.util.List;

public class AlertMessageCallback extends BaseObserver<AlertMessageBeanJson> {

    public final EnergyChartFragment presenter;
    public final Context context;

    public AlertMessageCallback(EnergyChartFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(AlertMessageBeanJson bean) {
        // A detached or finishing activity gets no UI update, only the progress dismissal.
        if (null == presenter.getActivity() || presenter.getActivity().isFinishing()) {
            presenter.callDismissProgress();
            return;
        }
        if (bean == null) {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.interface_response_null_str), "");
            presenter.callDismissProgress();
            return;
        }
        int result = bean.result;
        if (result == 0) {
            List<AlertMessageBean> alertMessageBeans = bean.data;
            // Page 1 clears the list before adding, so a refresh from the first page does not
            // duplicate rows.
            if (presenter.getPageNumber() == 1) {
                if (presenter.getAlertMessages() != null && presenter.getAlertMessages().size() > 0) {
                    presenter.getAlertMessages().clear();
                }
                if (alertMessageBeans != null && presenter.getAlertMessages() != null) {
                    presenter.getAlertMessages().addAll(alertMessageBeans);
                }
            } else {
                if (alertMessageBeans != null && presenter.getAlertMessages() != null) {
                    presenter.getAlertMessages().addAll(alertMessageBeans);
                }
            }
            if (alertMessageBeans != null && alertMessageBeans.size() > 0) {
                presenter.getAlertAdapter().setItems(presenter.getAlertMessages());
                // The page counter only advances when rows arrived, so after an empty reply the
                // next request asks for the same page again.
                presenter.nextPageNumber();
            } else {
                if (presenter.getPageNumber() == 1) {
                    presenter.getAlertAdapter().setItems(AlertMessageCache.getInstance().createDefaultAlerts());
                }
            }
            // An empty list on page 3 shows the last-page toast. A null list shows the
            // no-more-info toast on any page. An empty list on page 1 shows no toast, only the
            // default alerts.
            if (alertMessageBeans != null && alertMessageBeans.size() == 0) {
                if (presenter.getPageNumber() > 1) {
                    ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.last_page_str), "");
                }
            } else if (alertMessageBeans == null || alertMessageBeans.size() <= 0) {
                ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.no_more_info_str), "");
            }
        } else {
            ((SafetyActivity) presenter.getActivity()).showToast(context.getString(R.string.failed_to_acquire_str) + bean.desc, "");
        }
        presenter.callDismissProgress();
    }
}
