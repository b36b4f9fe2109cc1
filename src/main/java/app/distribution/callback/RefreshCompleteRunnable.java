/*
 * Tells MDTransformerActivity's refresh view that its refresh is complete, and does nothing when
 * that view is null.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

public class RefreshCompleteRunnable implements Runnable {
    public final MDTransformerActivity activity;

    public RefreshCompleteRunnable(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MDTransformerActivity.getRefreshView(this.activity) != null) {
            MDTransformerActivity.getRefreshView(this.activity).onRefreshComplete();
        }
    }
}
