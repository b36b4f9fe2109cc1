/*
 * Ends the telecom detail screen's pull-to-refresh by calling refreshComplete on the frame the
 * activity returns, and running it has no other effect.
 */
package app.dcpower.list;

import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

public class TelecomRefreshRunnable implements Runnable {
    public final TelecomPowerDetailActivity activity;

    public TelecomRefreshRunnable(TelecomPowerDetailActivity telecomPowerDetailActivity) {
        this.activity = telecomPowerDetailActivity;
    }


    @Override
    public void run() {
        TelecomPowerDetailActivity.getPtrFrame(activity).refreshComplete();
    }
}
