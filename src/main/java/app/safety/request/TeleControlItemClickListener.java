/*
 * Routes taps on remote-control list items to the fragment's command dialog. A null item, an item
 * that is not a ModuleTeleControlBean, or any item type other than 3 shows the parameter-is-null
 * message. For type 3 it records the bean as selected, sets command type 3, and opens the dialog
 * with code 103 at adapter position 0 or 102 at any other position.
 */
package app.safety.request;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.adapter.ItemActionListener;

public class TeleControlItemClickListener implements ItemActionListener {
    public final TeleControlFragment fragment;

    public TeleControlItemClickListener(TeleControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int itemType, View view, int adapterRealPos, T object) {
        Context context = fragment.getApplicationContext();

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
        switch (itemType) {
            case 3:
                ModuleTeleControlBean bean = (ModuleTeleControlBean) object;
                TeleControlFragment.setSelectedBean(fragment, bean);
                // Only position 0 maps to 103; position 2, for example, gives 102. The command
                // type is 3 either way.
                if (0 != adapterRealPos) {
                    TeleControlFragment.setCommandType(fragment, 3);
                    // The dialog gets the application context here, while
                    // TeleControlClickListener2 passes the activity.
                    TeleControlFragment.showCommandDialog(fragment, context, 102, bean);
                } else {
                    TeleControlFragment.setCommandType(fragment, 3);
                    TeleControlFragment.showCommandDialog(fragment, context, 103, bean);
                }
                break;
            // Any item type other than 3 is treated like a missing parameter, and nothing is
            // selected.
            default:
                ((SafetyActivity) fragment.getActivity()).showMessage(
                        context.getString(R.string.toast_parameter_is_null),
                        ""
                );
                break;
        }
    }
}
