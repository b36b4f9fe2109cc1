/*
 * Handles a tap on a dictionary row as the start of a control command. It sets command type 5,
 * stores a valid ModuleTeleControlBean as the current control, and stops the screen's refresh. If
 * the network is available, it then opens the security-code dialog with code 101. Invalid data
 * only shows the data-exception toast, and no network shows a network toast and dismisses
 * progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.adapter.ItemActionListener;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class DictionaryClickListener implements ItemActionListener {

    public final MDDictionaryActivity activity;

    public DictionaryClickListener(MDDictionaryActivity activity) {
        this.activity = activity;
    }

    @Override public <T> void onItemAction(int action, View view, int position, T objData) {
        Context context = activity.getApplicationContext();

        // Set before validation, so the command type is 5 even when the tap is rejected below.
        MDDictionaryActivity.setCommandType(activity, 5);

        if (objData == null) {
            activity.showToast(context.getString(R.string.tip_data_exception), "");
            return;
        }
        if (!(objData instanceof ModuleTeleControlBean)) {
            activity.showToast(context.getString(R.string.tip_data_exception), "");
            return;
        }
        ModuleTeleControlBean moduleTeleControlBean = (ModuleTeleControlBean) objData;

        MDDictionaryActivity.setCurrentControlBean(activity, moduleTeleControlBean);

        LogUtil.logInfo(LogUtil.callerTag(), "-->mCurrentClickModuleTeleControlBean=" + MDDictionaryActivity.getCurrentControlBean(activity).toString());
        LogUtil.logInfo(LogUtil.callerTag(), "-->mCurrentClickModuleTeleControlBean=" + moduleTeleControlBean.toString());

        // Refresh is stopped before the network check, so it stays stopped when the method returns
        // for lack of network.
        MDDictionaryActivity.stopRefreshStatic(activity);

        if (!ValueFormatter.isNetworkAvailable(context)) {
            activity.showToast(context.getString(R.string.net_not_work), "");
            MDDictionaryActivity.dismissProgressStatic(activity);
            return;
        }
        // The activity itself is passed as the context here, while the other listeners pass the
        // application context.
        MDDictionaryActivity.showSecurityCodeDialog(activity, activity, 101, moduleTeleControlBean);
    }
}
