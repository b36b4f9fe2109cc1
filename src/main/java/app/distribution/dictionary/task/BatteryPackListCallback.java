/*
 * Fills the device title, content and footer adapters of an MDDBatteryPackActivity from the reply
 * list. It clears the second section when the result is non-zero or the list is empty. The
 * finishing-activity and null-reply paths hide the loading indicator and return early, so they
 * never reach the reload step. All UI changes go through static helpers that take the activity as
 * their argument.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the battery pack list reply. When reload is positive it then loads the point value of
 * the current module; otherwise it finishes loading.
 */
public class BatteryPackListCallback extends BaseObserver<ModuleTeleControlBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;
    /**
     * Any value above zero triggers the follow-up point value load; zero and negative values end
     * loading instead.
     */
    public final int reload;

    public BatteryPackListCallback(MDDBatteryPackActivity activity,
                                   Context context,
                                   int reload) {
        super();
        this.activity = activity;
        this.context = context;
        this.reload = reload;
    }

    @Override
    public void onResult(ModuleTeleControlBean rst) {
        // A finishing activity gets no UI updates.
        if (activity.isFinishing()) {
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }
        if (rst == null) {
            activity.showToast(
                    context.getString(R.string.error_occurred),
                    "");
            MDDBatteryPackActivity.hideLoading(activity);
            return;
        }

        // A non-zero result and an empty list take the same clearing path, and both still go on to
        // the reload check below.
        if (rst.result != 0) {
            MDDBatteryPackActivity.clearSecondSectionStatic(activity);
        } else {
            List<ModuleTeleControlBean> deviceList = rst.getmList();
            // A null list counts as zero, the same as an empty one.
            int count = deviceList == null ? 0 : deviceList.size();
            if (count < 1) {
                MDDBatteryPackActivity.clearSecondSectionStatic(activity);
            } else {
                // 更新标题布局
                if (MDDBatteryPackActivity.getDeviceTitleAdapter(activity) != null) {
                    List<MainFragmentBean> titles = new ArrayList<>();
                    // The title uses the fixed id 202 with the device_ats label.
                    MainFragmentBean tit = new MainFragmentBean(
                            202,
                            context.getString(R.string.device_ats));
                    titles.add(tit);
                    MDDBatteryPackActivity.getDeviceTitleAdapter(activity).setData(titles);
                }

                // 更新内容
                if (MDDBatteryPackActivity.getDeviceContentAdapter(activity) != null) {
                    MDDBatteryPackActivity.getDeviceContentAdapter(activity).setData(deviceList);
                }
                // 更新底部色彩
                if (MDDBatteryPackActivity.getDeviceFooterAdapter(activity) != null) {
                    // The footer receives a single colour string.
                    List<String> colors = new ArrayList<>();
                    colors.add("f4f4f4");
                    MDDBatteryPackActivity.getDeviceFooterAdapter(activity).setColors(colors);
                }
            }
        }

        if (reload > 0) {
            // The current module is read and passed for both parameters. With reload 1 the point
            // values load next; with reload 0 the finishLoading branch runs instead.
            MDDBatteryPackActivity.loadPointValueStatic(activity, MDDBatteryPackActivity
                    .getCurrentModule(activity), MDDBatteryPackActivity.getCurrentModule(activity));
        } else {
            MDDBatteryPackActivity.finishLoading(activity);
        }
    }
}
