/*
 * Reacts to the curve-existence reply for MDTransformerAlarmActivity. Timeouts and error codes are
 * reported as toasts. On success it fills the time-select adapter with the curve list and a mode
 * label and chooses the selected tab. A null reply or a finishing activity hides the loading
 * indicator and stops; both other paths end by calling invokeLoadOverview.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * 查询曲线是否存在的观察者
 */
public class CurveExistenceObserver extends BaseObserver<CurveExistenceBean> {

    public final MDTransformerAlarmActivity activity;
    public final Context context;

    public CurveExistenceObserver(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(CurveExistenceBean bean) {
        if (activity.isFinishing()) {
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            return;
        }

        // A null bean is reported as a timeout and ends here, so invokeLoadOverview is not called.
        if (bean == null) {
            activity.showToast(context.getString(R.string.timeout_hints), "");
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            return;
        }
        int code = bean.result;
        if (code != 0) {
            String errorMessage = context.getString(R.string.elec_param_get_error) +
                    SystemTools.getInstance(context).getErrorMessage(context, code);
            activity.showToast(errorMessage, "");
        } else {
            List<String> list = MDTransformerAlarmActivity.invokeBuildCurveList(activity, bean);
            int length = list == null ? 0 : list.size();

            // Default label, kept when the list is null or empty; in that case the selected tab is
            // also left unchanged.
            String times = context.getString(R.string.alarm_mode) + "("
                    + context.getString(R.string.option_default) + ")";
            if (length > 0) {
                String firstEntry = list.get(0);
                if (!TextUtils.isEmpty(firstEntry)) {
                    // Tab 1 and the default label stay only when the first entry is the evc200
                    // curve string and tab 1 is already selected. Every other non-empty case
                    // switches to tab 6 with the overview label. For example, a first entry equal
                    // to evc200_curve with tab 3 selected moves to tab 6.
                    if (firstEntry.equals(context.getString(R.string.evc200_curve))) {
                        int selectedTab = MDTransformerAlarmActivity.getSelectedTab(activity);
                        if (selectedTab == 1) {
                            MDTransformerAlarmActivity.setSelectedTab(activity, 1);
                        } else {
                            MDTransformerAlarmActivity.setSelectedTab(activity, 6);
                            times = context.getString(R.string.alarm_mode) + "("
                                    + context.getString(R.string.option_overview) + ")";
                        }
                    } else {
                        MDTransformerAlarmActivity.setSelectedTab(activity, 6);
                        times = context.getString(R.string.alarm_mode) + "("
                                + context.getString(R.string.option_overview) + ")";
                    }
                } else {
                    MDTransformerAlarmActivity.setSelectedTab(activity, 6);
                    times = context.getString(R.string.alarm_mode) + "("
                            + context.getString(R.string.option_overview) + ")";
                }
            }

            // The list passed here is null whenever invokeBuildCurveList returned null.
            if (MDTransformerAlarmActivity.getTimeSelectAdapter(activity) != null)
                MDTransformerAlarmActivity.getTimeSelectAdapter(activity).setOptions(list, times);
        }
        MDTransformerAlarmActivity.invokeLoadOverview(activity);
    }
}
