/*
 * Handles one page of alert history and merges it into the fragment's alert list. On page 1 the
 * list is cleared and refilled; on later pages the new items are appended. The result then goes to
 * the alert adapter, and the shared page index advances only when the page held items.
 * AlertMessageSource reads that same page index for its next request, so the increment here
 * decides which page is fetched next. Every path ends by hiding the fragment's progress indicator.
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

public class AlertMessageCallback2 extends BaseObserver<AlertMessageBeanJson> {

    public final SafetyFragment fragment;
    public final Context context;

    public AlertMessageCallback2(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(AlertMessageBeanJson note) {
        // With the activity gone or finishing, nothing on screen is touched; only the progress is
        // hidden.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            SafetyFragment.hideProgress(fragment);
            return;
        }
        if (note == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_note_2), "");
            SafetyFragment.hideProgress(fragment);
            return;
        }
        // A non-zero result skips the list handling and toasts note_4 followed by desc. This
        // includes the -1112 that AlertMessageErrorMapper2 and AlertMessageSource produce on
        // failure.
        if (note.result == 0) {
            final List<AlertMessageBean> beans = note.data;
            if (SafetyFragment.getPageIndex(fragment) == 1) {
                if (SafetyFragment.getAlertMessages(fragment) != null && SafetyFragment.getAlertMessages(fragment).size() > 0) {
                    SafetyFragment.getAlertMessages(fragment).clear();
                }
                if (beans != null) {
                    if (SafetyFragment.getAlertMessages(fragment) != null) {
                        SafetyFragment.getAlertMessages(fragment).addAll(beans);
                    }
                }
            } else {
                if (beans != null) {
                    if (SafetyFragment.getAlertMessages(fragment) != null) {
                        SafetyFragment.getAlertMessages(fragment).addAll(beans);
                    }
                }
            }
            if (beans != null && beans.size() > 0) {
                // 更新历史报警信息
                SafetyFragment.getAlertAdapter(fragment).replaceItems(SafetyFragment.getAlertMessages(fragment));

                // The index advances only after a non-empty page, so an empty or null reply leaves
                // the next request on the same page.
                SafetyFragment.incrementPageIndex(fragment);
            } else {
                if (SafetyFragment.getPageIndex(fragment) == 1) {
                    final List<AlertMessageBean> temp = AlertMessageCache.getInstance().createDefaultAlerts();
                    // 第一页没有报警消息时显示默认的报警信息
                    SafetyFragment.getAlertAdapter(fragment).replaceItems(temp);
                }
            }

            // Example: an empty list on page 3 toasts note_3, and an empty list on page 1 shows no
            // toast. Only a null list reaches the no-data toast, because a non-empty list fails
            // size() <= 0.
            if (beans != null && beans.size() == 0) {
                if (SafetyFragment.getPageIndex(fragment) > 1) {
                    ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_note_3), "");
                }
            } else if (beans == null || beans.size() <= 0) {
                ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_no_data), "");
            }
        } else {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.string_alert_note_4) + note.desc, "");
        }
        SafetyFragment.hideProgress(fragment);
    }
}
