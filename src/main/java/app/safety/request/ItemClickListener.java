/*
 * Handles a click on a tele-control item in SafetyFragment. It checks the item, records it as the
 * selected module, and, when the network is available, passes it with 101 to
 * invokeSendCommandWithContext. Otherwise it shows a message.
 */
package app.safety.request;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

public class ItemClickListener implements ItemActionListener {
    public final SafetyFragment fragment;

    public ItemClickListener(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        Context appContext = this.fragment.getApplicationContext();
        // The mode is set to 5 before any check, so it changes even when the item is rejected.
        SafetyFragment.setMode(this.fragment, 5);
        if (item == null) {
            ((SafetyActivity) this.fragment.getActivity()).showMessage(appContext.getString(R.string.read_data_fail), "");
        } else if (!(item instanceof ModuleTeleControlBean)) {
            ((SafetyActivity) this.fragment.getActivity()).showMessage(appContext.getString(R.string.read_data_fail), "");
        } else {
            ModuleTeleControlBean module = (ModuleTeleControlBean) item;
            SafetyFragment.setSelectedModule(this.fragment, module);
            // Progress is shown before the network check, so the no-network branch must hide it
            // again.
            SafetyFragment.invokeShowProgress(this.fragment);
            if (!ValueFormatter.isNetworkAvailable(appContext)) {
                ((SafetyActivity) this.fragment.getActivity()).showMessage(appContext.getString(R.string.network_invailable), "");
                SafetyFragment.invokeHideProgress(this.fragment);
            } else {
                SafetyFragment safetyFragment = this.fragment;
                // The module stored as selected above is the same instance passed here.
                SafetyFragment.invokeSendCommandWithContext(safetyFragment, safetyFragment.getActivity(), 101, module);
            }

        }
    }
}
