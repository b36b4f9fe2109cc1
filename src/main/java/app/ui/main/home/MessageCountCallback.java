/*
 * Handles the result of a message count request for MainFragment. On 0 it reads the parsed message
 * overview. When the list's last bean is the menu entry named by index 3 of main_menu_items, it
 * stores the electricity manager count on that bean and refreshes the adapter. Whenever the
 * activity is live, it then finishes the fragment's refresh.
 */
package app.ui.main.home;

import android.app.Activity;
import android.text.TextUtils;

import app.base.observer.BaseObserver;
import app.data.parse.MessageOverviewParser;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.MessageOverviewBean;

public class MessageCountCallback extends BaseObserver<Integer> {

    public final MainFragment fragment;

    public MessageCountCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onResult(Integer integer) {
        final Activity activity = fragment.getActivity();
        // With no activity, or a finishing one, the method returns before finishRefresh.
        if (activity == null || activity.isFinishing()) return;
        if (integer == 0) {
            MessageOverviewBean messageOverviewBean = MessageOverviewParser.getInstance().getOverview();
            // A null overview is only logged, and the list stays as it was.
            if (messageOverviewBean == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "-->消息数量-->number=消息实体为空!" + "-->mList=" + (MainFragment.getBeans(fragment) == null ? "" : MainFragment.getBeans(fragment).size()));
            } else {
                // 更新主页面
                int defaultCount = messageOverviewBean.getElecManagerCount();
                LogUtil.logInfo(LogUtil.callerTag(), "-->消息数量-->number=" + defaultCount + "-->mList=" + (MainFragment.getBeans(fragment) == null ? "" : MainFragment.getBeans(fragment).size()));
                if (MainFragment.getBeans(fragment) != null && MainFragment.getBeans(fragment).size() > 0) {
                    // Only the last bean is checked; with 5 beans that is position 4.
                    int position = MainFragment.getBeans(fragment).size() - 1;
                    final MainFragmentBean lastBean = (MainFragmentBean) MainFragment.getBeans(fragment).get(position);
                    if (lastBean != null) {
                        String titleName = lastBean.getName();
                        // The bean's name is compared by string equality with the fourth menu-item
                        // string. Both must be non-empty and identical for the count to be
                        // applied.
                        String cmpName = MainFragment.getContext(fragment).getResources().getStringArray(R.array.main_menu_items)[3];
                        LogUtil.logInfo(LogUtil.callerTag(), "-->消息数量-->number=" + defaultCount + "-->mList="
                                + (MainFragment.getBeans(fragment) != null ? MainFragment.getBeans(fragment).size() : "")
                                + "-->titleName=" + titleName + "-->从资源文件获取的name=" + cmpName);
                        if (!TextUtils.isEmpty(titleName) && !TextUtils.isEmpty(cmpName) && titleName.equals(cmpName)) {
                            lastBean.setMessageCount(defaultCount);
                            defaultCount = defaultCount + 1;
                            LogUtil.logInfo(LogUtil.callerTag(), "-->消息数量-->number=" + defaultCount);
                            fragment.refreshAdapter();
                        }
                    }
                }
            }
        }
        // This also runs for a nonzero result, so the refresh ends whether or not any count was
        // updated.
        MainFragment.finishRefresh(fragment);
    }

}
