/*
 * Starts loading the provision page. It shows the activity's progress bar at 5 when that bar
 * exists, then loads the activity's URL into its web view.
 */
package app.ui.callback;

import android.view.View;

import com.nortavo.eva.ui.ProvisionActivity;

public class ProvisionLoadTask implements Runnable {

    public final ProvisionActivity.ScriptToastBridge bridge;

    public ProvisionLoadTask(ProvisionActivity.ScriptToastBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // The progress bar may be null and is checked, but the web view is not, so it must already
        // exist when this runs.
        if(null != ProvisionActivity.peekProgressBar(bridge.getActivity())) {
            ProvisionActivity.peekProgressBar(bridge.getActivity()).setVisibility(View.VISIBLE);
            ProvisionActivity.peekProgressBar(bridge.getActivity()).setProgress(5);
        }
        ProvisionActivity.peekWebView(bridge.getActivity()).loadUrl(ProvisionActivity.peekUrl(bridge.getActivity()));
    }
}
