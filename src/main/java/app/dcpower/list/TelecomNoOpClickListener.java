/*
 * Item listener for the telecom detail screen whose onItemAction does nothing, so taps routed to
 * it change no state and start no request.
 */
package app.dcpower.list;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

public class TelecomNoOpClickListener implements ItemActionListener {
    public final TelecomPowerDetailActivity activity;

    public TelecomNoOpClickListener(TelecomPowerDetailActivity telecomPowerDetailActivity) {
        this.activity = telecomPowerDetailActivity;
    }

    @Override
    public <T> void onItemAction(int position1, View view, int position, T data) {

    }

}
