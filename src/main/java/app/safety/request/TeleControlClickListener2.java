/*
 * Handles a tap on a remote-control item. It sets command type 5, rejects a null item or one that
 * is not a ModuleTeleControlBean with the parameter-is-null message, then records the bean as
 * selected and shows progress. With no network it shows a message and hides progress; otherwise it
 * opens the fragment's command dialog with code 101.
 */
package app.safety.request;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

//遥控指令点击监听
public class TeleControlClickListener2 implements ItemActionListener {
    public final TeleControlFragment fragment;

    public TeleControlClickListener2(TeleControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int itemType, View view, int adapterRealPos, T object) {
        Context context = fragment.getApplicationContext();
        // The command type is set before any check, so it is already 5 when a tap is rejected.
        TeleControlFragment.setCommandType(fragment, 5);

        if (null == object) {
            ((SafetyActivity) fragment.getActivity()).showMessage(
                    context.getString(R.string.toast_parameter_is_null),
                    ""
            );
            return;
        } else if (!(object instanceof ModuleTeleControlBean)) {
            ((SafetyActivity) fragment.getActivity()).showMessage(
                    context.getString(R.string.toast_parameter_is_null),
                    ""
            );
            return;
        }

        ModuleTeleControlBean bean = (ModuleTeleControlBean) object;
        TeleControlFragment.setSelectedBean(fragment, bean);
        TeleControlFragment.showProgress(fragment);
        // Progress is shown before the connectivity check, so this branch must hide it again
        // before returning.
        if (!ValueFormatter.isConnected(context)) {
            ((SafetyActivity) fragment.getActivity()).showMessage(
                    context.getString(R.string.network_invailable),
                    ""
            );
            TeleControlFragment.hideProgress(fragment);
            return;
        }
        // The dialog gets the activity as its context, while TeleControlItemClickListener passes
        // the application context.
        TeleControlFragment.showCommandDialog(fragment, fragment.getActivity(),
                101, bean);
    }
}
