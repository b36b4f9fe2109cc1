/*
 * Applies the control list result to the MDParallePowerActivity screen and then starts its status
 * data request. A failed result or an empty list resets the first control section. A non-empty
 * list fills the section adapter with one titled entry, the control adapter with the list, and the
 * top divider adapter with one colour. The list is stored in the activity first and then read back
 * through getControlBeans, so the adapters get whatever the activity holds after setControlBeans.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * Shows the control list, then chains the status data request. Finishing or null results stop the
 * chain.
 */
public class ParallelPowerDataObserver extends BaseObserver<ModuleTeleControlBean> {
    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerDataObserver(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean bean) {
        // Only the progress is dismissed here; no adapter is touched.
        if (activity.isFinishing()) {
            MDParallePowerActivity.dismissProgressStatic(activity);
            return;
        }
        // A null result shows the timeout toast and ends here, without the status data request.
        if (bean == null) {
            activity.showToast(context.getString(R.string.error_timeout_summary), "");
            MDParallePowerActivity.dismissProgressStatic(activity);
            return;
        }
        // Any nonzero result, such as the -1112 that ParallelPowerErrorMapper3 builds, resets the
        // first control section and still goes on to the status request below.
        if(bean.result!=0){
            MDParallePowerActivity.invokeResetFirstControlSection(activity);
        }else {
            MDParallePowerActivity.setControlBeans( activity,bean.getmList());
            // A null list counts as 0, so a successful reply without a list is handled like an
            // empty one: null gives count 0, which resets the section.
            int count = MDParallePowerActivity.getControlBeans(activity) == null ? 0 : MDParallePowerActivity.getControlBeans(activity).size();
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串--YK-->count=" + count);
            if (count<1){
                MDParallePowerActivity.invokeResetFirstControlSection(activity);
            }else {
                if (MDParallePowerActivity.getSectionAdapter1(activity) != null) {
                    List<MainFragmentBean> beans = new ArrayList<>();
                    // The section adapter gets exactly one entry, titled with the parameter
                    // setting string.
                    beans.add(new MainFragmentBean(201, context.getString(R.string.point_drag_parameter_setting_title)));
                    MDParallePowerActivity.getSectionAdapter1(activity).setItems(beans);
                }
                if (MDParallePowerActivity.getControlAdapter1(activity) != null) {
                    MDParallePowerActivity.getControlAdapter1(activity).setItems(MDParallePowerActivity.getControlBeans(activity));
                }
                if(MDParallePowerActivity.getTopDividerAdapter(activity)!=null){
                    List<String> colors = new ArrayList<>();
                    colors.add("f4f4f4");
                    MDParallePowerActivity.getTopDividerAdapter(activity).setColors( colors);
                }
            }

        }
        // Reached after both failed and successful results, so every non-null reply to a live
        // activity starts the status request.
        MDParallePowerActivity.invokeRequestStatusData(activity);
    }
}
