/*
 * Handles taps on the operation menu grid. After checking the position, the item and its name, it
 * chooses a screen by the item's numeric code and starts it from the application context with
 * NEW_TASK and CLEAR_TOP. The two alert-message codes also clear the badge of an item counted from
 * the end of the list, then refresh the adapter. Code 20020400 and any code matching no branch do
 * nothing.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.acmenxd.recyclerview.listener.ItemCallback;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.operation.AlertMessageActivity;
import com.nortavo.eva.ui.operation.DCPowerActivity;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

/**
 * Item点击事件回调
 */
public class ItemClickCallback extends ItemCallback {

    public final OperationFragment owner;

    public ItemClickCallback(final OperationFragment owner) {
        this.owner = owner;
    }

    /**
     * list数据项单击事件
     *
     * @param holder 视图持有者
     * @param pos    表示数据位置
     */
    @Override
    public void onClick(@NonNull RecyclerView.ViewHolder holder, @IntRange(from = 0) int pos) {
        // Null or empty lists and out-of-range positions show the loading-failed toast instead of
        // throwing. For example, pos 5 in a 5-item list is rejected because valid indices are 0 to
        // 4.
        if (null == OperationFragment.getMenuItems(owner) || OperationFragment.getMenuItems(owner).size() < 1
                || pos < 0 || pos >= OperationFragment.getMenuItems(owner).size()) {
            ((MainActivity) owner.getActivity()).showToast(owner.appContext.getString(R.string.data_loading_failed), "");
            return;
        }
        // 获取数据
        MainFragmentBean data = OperationFragment.getMenuItems(owner).get(pos);
        if (null == data) {
            ((MainActivity) owner.getActivity()).showToast(owner.appContext.getString(R.string.data_loading_failed), "");
            return;
        }
        // 获取名称
        String itemDataName = data.getName();
        long itemDataCode = data.getCode();
        // An empty name blocks navigation even for a valid code, although the name is used only as
        // the Title extra for the DCPower and AlroTro screens.
        if (TextUtils.isEmpty(itemDataName)) {
            ((MainActivity) owner.getActivity()).showToast(owner.appContext.getString(R.string.data_loading_failed), "");
            return;
        }
        // 切换到别的界面
        if (itemDataCode == 20020100) {
            // 智能诊断
            ((MainActivity) owner.getActivity()).startTargetActivity(PredictiveDiagnosisActivity.class);
        } else if (itemDataCode == 20020200) {
            // 配网情况信息
            Intent intent = new Intent(owner.appContext, DistributionPlantActivity.class);
            // Unlike the other branches, this passes the fragment's whole MenuBean rather than the
            // tapped item.
            intent.putExtra("MenuBean", OperationFragment.getMenuBean(owner));
            // NEW_TASK is required here because the intent is started from the application
            // context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.appContext.startActivity(intent);
        } else if (itemDataCode == 20020300) {
            Intent intent = new Intent(owner.appContext, AlertMessageActivity.class);
            // Apart from the order in which the extras are put, Category 3 here and 2 in the
            // 20020900 branch is the only difference between the two alert launches.
            intent.putExtra("PushMessageBean", OperationFragment.getPushMessage(owner));
            intent.putExtra("MainFragmentBean", data);
            intent.putExtra("Category", 3);
            // 设置Action常量
            intent.setAction("android.ontech.schemeurl.message.alert.activity");
            // An explicit class is set on the intent, so Android opens AlertMessageActivity
            // directly. The action and data URI travel with it as extra information.
            intent.setData(Uri.parse("ontech://angtai.uri.message.alert.activity?action=1"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.appContext.startActivity(intent);
            if (null != OperationFragment.getMenuItems(owner) && OperationFragment.getMenuItems(owner).size() > 0) {
                int _size = OperationFragment.getMenuItems(owner).size();
                // The badge cleared is the third item from the end, not necessarily the tapped
                // item. With 5 items that is index 2. A list shorter than 3 clears no badge but is
                // still refreshed.
                MainFragmentBean bean = _size >= 3 ? OperationFragment.getMenuItems(owner).get(_size - 3) : null;
                if (null != bean) {
                    bean.setMessageCount(0);
                }
                // 通知所有Item刷新自己
                owner.refreshAdapter();
            }
        } else if (itemDataCode == 20020900) {
            Intent intent = new Intent(owner.appContext, AlertMessageActivity.class);
            intent.putExtra("PushMessageBean", OperationFragment.getPushMessage(owner));
            intent.putExtra("Category", 2);
            intent.putExtra("MainFragmentBean", data);
            // 设置Action常量
            intent.setAction("android.ontech.schemeurl.message.alert.activity");
            intent.setData(Uri.parse("ontech://angtai.uri.message.alert.activity?action=1"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.appContext.startActivity(intent);
            if (null != OperationFragment.getMenuItems(owner) && OperationFragment.getMenuItems(owner).size() > 0) {
                int _size = OperationFragment.getMenuItems(owner).size();
                // Same badge rule as the 20020300 branch: with 3 items the first item, index 0, is
                // reset.
                MainFragmentBean bean = _size >= 3 ? OperationFragment.getMenuItems(owner).get(_size - 3) : null;
                if (null != bean) {
                    bean.setMessageCount(0);
                }
                // 通知所有Item刷新自己
                owner.refreshAdapter();
            }
        } else if (itemDataCode == 20020400) {
            // 系统运行情况，不做跳转
        } else if (itemDataCode == 20020600) {
            // 远程查询
            Intent intent = new Intent(owner.appContext, DCPowerActivity.class);
            // PagerType 0 here and 1 in the 20020700 branch is the only difference between the two
            // DCPowerActivity launches. Both pass the tapped name as Title.
            intent.putExtra("PagerType", 0);
            intent.putExtra("Title", itemDataName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.appContext.startActivity(intent);
        } else if (itemDataCode == 20020700) {
            // 自动对表
            Intent intent = new Intent(owner.appContext, DCPowerActivity.class);
            intent.putExtra("PagerType", 1);
            intent.putExtra("Title", itemDataName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.appContext.startActivity(intent);
        } else if (itemDataCode == 20020800) {
            // 并列电池
            Context context = EApplication.getInstance().getApplicationContext();
            // The intent is built with appContext but started from the EApplication context a line
            // above.
            Intent intent = new Intent(owner.appContext, AlroTroActivity.class);
            intent.putExtra("PagerType", 1);
            intent.putExtra("Title", itemDataName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

}
