package app.safety.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.adapter.ItemActionListener;

/**
 * Click handler for an alert-list row. It checks that the item is an AlertMessageBean, builds a
 * title and a message, and asks the fragment to show the alert dialog.
 */
public class AlertItemClickListener
        implements ItemActionListener {

    /**
     * 依赖的界面
     */
    public final ElectricDetailFragment fragment;

    public AlertItemClickListener(final ElectricDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(final int identify,
                                 final View view,
                                 final int position,
                                 final T data) {
        // The fragment must be attached to a SafetyActivity. With no activity the call fails on
        // null, and any other activity type fails the cast.
        final Context context = ((SafetyActivity) fragment.getActivity()).getApplicationContext();

        // A null item shows the data-error toast and no dialog.
        if (data == null) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_result_error), "");
            return;
        }

        //数据错误
        if (!(data instanceof AlertMessageBean)) {
            ((SafetyActivity) fragment.getActivity()).showToast(context.getString(R.string.data_result_error), "");
            return;
        }

        final AlertMessageBean alertMessage = (AlertMessageBean) data;
        String message = context.getString(R.string.alert_warning_level);
        // Removes every colon from the warning-level label, so a label such as "Level:" becomes
        // "Level" before it is used as the title.
        if (!TextUtils.isEmpty(message) && message.contains(":")) {
            message = message.replace(":", "");
        }
        // The message is quote + loop name + quote + the colon-free label + the warning suffix.
        final String msg = context.getString(R.string.quota) +
                alertMessage.getLoopName() +
                context.getString(R.string.quota) + message +
                context.getString(R.string.alert_warning);
        //展示告警信息弹框
        ElectricDetailFragment.invokeShowAlertDialog(fragment,
                alertMessage,
                message,
                msg);
    }
}
