/*
 * Handles an action on a battery pack tele-control item. It records pending operation 5, checks
 * that the item is a ModuleTeleControlBean, and stores it as the selected control. After a network
 * check it opens input dialog 101 for that control; the progress shown beforehand stays up.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

public class BatteryPackItemClickListener implements ItemActionListener {

    public final MDDBatteryPackActivity activity;

    public BatteryPackItemClickListener(MDDBatteryPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int position2, View v1, int position1, T data) {
        Context appContext = activity.getApplicationContext();
        // The pending operation is set before any checks, so it is recorded even when the item is
        // then rejected.
        MDDBatteryPackActivity.setPendingOperation(activity, 5);
        if (data == null) {
            activity.showMessageDialog(appContext.getString(R.string.str_no_available_opeator), "");
            return;
        }
        // A null item and an item that is not a ModuleTeleControlBean both get the same
        // no-operator dialog, with no progress shown.
        if (!(data instanceof ModuleTeleControlBean)) {
            activity.showMessageDialog(appContext.getString(R.string.str_no_available_opeator), "");
            return;
        }
        ModuleTeleControlBean controlBean = (ModuleTeleControlBean) data;
        MDDBatteryPackActivity.setSelectedControl(activity, controlBean);
        // 显示加载进度条
        MDDBatteryPackActivity.showProgressStatic(activity);
        // 发送指令前先判断网络连接
        boolean flagNetwork1 = ValueFormatter.isNetworkAvailable(appContext);
        // When the network is down, the progress shown just above is hidden and no input dialog
        // opens. On the online path nothing here hides it.
        if (!flagNetwork1) {
            activity.showMessageDialog(appContext.getString(R.string.str_network_disconnect), "");
            MDDBatteryPackActivity.hideProgressStatic(activity);
            return;
        }
        // 显示输入对话框
        MDDBatteryPackActivity.showInputDialogStatic(activity, activity, 101, controlBean);
    }
}
