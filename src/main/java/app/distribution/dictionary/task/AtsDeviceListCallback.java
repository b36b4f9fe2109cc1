/*
 * Handles the reply to the tele-control device query on an MDDATSActivity and fills the device
 * section's title, content and footer adapters from the bean's list. It returns early when the
 * activity is finishing or the reply is null. It resets the section on a non-zero result or an
 * empty list. In every path it ends by hiding the loading indicator. All UI work goes through
 * static helpers on MDDATSActivity that take the activity as their argument.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class AtsDeviceListCallback extends BaseObserver<ModuleTeleControlBean> {

    public final MDDATSActivity activity;
    public final Context context;

    public AtsDeviceListCallback(MDDATSActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean rst) {
        // A finishing activity gets no UI updates; only the loading indicator is hidden.
        if (activity.isFinishing()) {
            MDDATSActivity.hideLoading(activity);
            return;
        }
        if (rst == null) {
            activity.showToast(
                    context.getString(R.string.error_occurred),
                    "");
            MDDATSActivity.hideLoading(activity);
            return;
        }

        // Any non-zero result counts as failure; the toast appends rst.desc to the localized
        // prefix, so a null desc is shown as the text "null".
        if (rst.result != 0) {
            activity.showToast(
                    context.getString(R.string.err_query_result_code)
                            + rst.desc, "");
            MDDATSActivity.resetTeleControlSection(activity);
        } else {
            List<ModuleTeleControlBean> deviceList = rst.getmList();
            // A null list counts as zero, so both null and empty lists reset the section instead
            // of filling adapters; a list of 3 beans gives count 3 and fills them.
            int count = deviceList == null ? 0 : deviceList.size();
            if (count < 1) {
                MDDATSActivity.resetTeleControlSection(activity);
            } else {
                // 更新标题布局
                if (MDDATSActivity.getDeviceTitleAdapter(activity) != null) {
                    List<MainFragmentBean> titles = new ArrayList<>();
                    // The title list holds a single entry built from the fixed id 202 and the
                    // device_ats string.
                    MainFragmentBean tit = new MainFragmentBean(
                            202,
                            context.getString(R.string.device_ats));
                    titles.add(tit);
                    MDDATSActivity.getDeviceTitleAdapter(activity).setData(titles);
                }

                // 更新内容
                if (MDDATSActivity.getDeviceContentAdapter(activity) != null) {
                    MDDATSActivity.getDeviceContentAdapter(activity).setData(deviceList);
                }
                // 更新底部色彩
                if (MDDATSActivity.getDeviceFooterAdapter(activity) != null) {
                    // The footer receives a one-element colour list.
                    List<String> colors = new ArrayList<>();
                    colors.add("f4f4f4");
                    MDDATSActivity.getDeviceFooterAdapter(activity).setColors(colors);
                }
            }
        }

        // Reached after both the failure and the success branch, but not after the early returns
        // above.
        MDDATSActivity.hideLoading(activity);
    }
}
