package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the parallel-power control list. While retry is positive, it then starts the power curve
 * load.
 */
public class ParallelPowerCallback extends BaseObserver<ModuleTeleControlBean> {
    public final MDParallePowerActivity activity;
    public final Context context;
    public final int retry;

    public ParallelPowerCallback(MDParallePowerActivity activity, Context context, int retry) {
        this.activity = activity;
        this.context = context;
        this.retry = retry;
    }

    @Override
    public void onResult(ModuleTeleControlBean result) {
        // The early returns dismiss loading and skip the curve load, whatever the retry value.
        if (activity.isFinishing()) {
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.data_null), "");
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        // A failed result resets the second control section and calls the context callback, but
        // still moves on to the retry step below.
        if (result.result != 0) {
            MDParallePowerActivity.invokeResetSecondControlSection(activity);
            MDParallePowerActivity.invokeHandleContextCallback(activity, context);
        } else {
            List<ModuleTeleControlBean> beanList = result.getmList();
            // A null list and an empty list are treated alike: the second control section is reset and no
            // adapter is filled.
            if ((beanList == null ? 0 : beanList.size()) < 1) {
                MDParallePowerActivity.invokeResetSecondControlSection(activity);
            } else {
                if (MDParallePowerActivity.getSectionAdapter2(activity) != null) {
                    List<MainFragmentBean> beans = new ArrayList<>();
                    // A single section entry, with id 202 and the equipment-status title.
                    beans.add(new MainFragmentBean(202, context.getString(R.string.equ_status)));
                    MDParallePowerActivity.getSectionAdapter2(activity).setData(beans);
                }
                if (MDParallePowerActivity.getControlAdapter2(activity) != null) {
                    MDParallePowerActivity.getControlAdapter2(activity).setData(beanList);
                }
                if (MDParallePowerActivity.getBottomDividerAdapter(activity) != null) {
                    List<String> strings = new ArrayList<>();
                    // One divider colour given as a hex string without a leading '#'.
                    strings.add("f4f4f4");
                    MDParallePowerActivity.getBottomDividerAdapter(activity).setDividerColors(strings);
                }
            }
            // The context callback runs after every non-null result, whether or not the list was
            // empty.
            MDParallePowerActivity.invokeHandleContextCallback(activity, context);
        }
        // retry is passed as both arguments. Loading stays up for the curve load and is dismissed
        // only when retry is 0 or less.
        if (retry > 0) {
            MDParallePowerActivity.invokeLoadPowerCurve(activity, retry, retry);
        } else {
            MDParallePowerActivity.invokeDismissLoading(activity);
        }
    }
}
