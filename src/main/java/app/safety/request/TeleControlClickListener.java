/*
 * Handles item actions for a SafetyFragment. A ModuleTeleControlBean item is stored as the
 * selected module and the fragment's mode is set to 3. A command is then sent with code 103 for
 * action 0, or 102 for any other action. A null item, or one of another type, only shows the
 * read-failure message.
 */
package app.safety.request;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

public class TeleControlClickListener implements ItemActionListener {
    public final SafetyFragment fragment;

    public TeleControlClickListener(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int position, View view, int action, T dataModel) {
        Context context = fragment.getApplicationContext();
        if (dataModel == null) {
            ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.read_data_fail), "");
        } else {
            if (dataModel instanceof ModuleTeleControlBean) {
                ModuleTeleControlBean item = (ModuleTeleControlBean) dataModel;
                SafetyFragment.setSelectedModule(fragment, item);
                // Action 1 and any unrecognized action share the 102 branch.
                switch (action) {
                    case 0:
                        SafetyFragment.setMode(fragment, 3);
                        SafetyFragment.sendCommand(fragment, context, 103, item);
                        break;
                    case 1:
                    default:
                        SafetyFragment.setMode(fragment, 3);
                        SafetyFragment.sendCommand(fragment, context, 102, item);
                        break;
                }
            } else {
                ((SafetyActivity) fragment.getActivity()).showMessage(context.getString(R.string.read_data_fail), "");
            }
        }
    }

}
