/*
 * Handles the reply to the ATS list query. It stores the reply's list on the MDDATSActivity, then
 * fills the ATS title, content and footer adapters from that stored list. It shows the empty state
 * instead on a non-zero result or an empty list. The finishing and null paths hide the loading
 * indicator and return. The normal path ends by calling onAtsListLoaded, which lets the activity
 * decide what follows.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AtsListCallback extends BaseObserver<ModuleTeleControlBean> {

    public final MDDATSActivity activity;
    public final Context context;

    public AtsListCallback(MDDATSActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean rst) {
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

        if (rst.result != 0) {
            MDDATSActivity.showAtsEmpty(activity);
        } else {

            // The list is stored on the activity before counting, and both the count and the
            // content adapter read it back through getTeleControlList, so the adapter shows the
            // same list the activity keeps.
            MDDATSActivity.setTeleControlList(activity, rst.getmList());
            // A null stored list counts as zero and leads to showAtsEmpty; a list of 4 beans gives
            // count 4 and the adapters are filled.
            int count = MDDATSActivity.getTeleControlList(activity) == null ? 0 : MDDATSActivity.getTeleControlList(activity)
                    .size();
            // Logs the count on every successful reply, including zero.
            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印JSON_json字符串--YK-->count=" + count);
            if (count < 1) {
                MDDATSActivity.showAtsEmpty(activity);
            } else {

                // 更新标题布局
                if (MDDATSActivity.getAtsTitleAdapter(activity) != null) {
                    List<MainFragmentBean> titles = new ArrayList<>();
                    // The title entry uses the fixed id 201 with the component_ats label.
                    MainFragmentBean tit = new MainFragmentBean(
                            201,
                            context.getString(R.string.component_ats));
                    titles.add(tit);
                    MDDATSActivity.getAtsTitleAdapter(activity).setData(titles);
                }

                // 更新内容
                if (MDDATSActivity.getAtsContentAdapter(activity) != null) {
                    MDDATSActivity.getAtsContentAdapter(activity).setData(MDDATSActivity.getTeleControlList(activity));
                }
                // 更新底部色彩
                if (MDDATSActivity.getAtsFooterAdapter(activity) != null) {
                    List<String> colors = new ArrayList<>();
                    colors.add("f4f4f4");
                    MDDATSActivity.getAtsFooterAdapter(activity).setColors(colors);
                }
            }
        }

        // Called after both the failure and the success branch, but not on the early returns
        // above.
        MDDATSActivity.onAtsListLoaded(activity);
    }
}
