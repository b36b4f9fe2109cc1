/*
 * Runnable that ends the pull-to-refresh state of the fragment's list view.
 */
package app.safety.request;

public class RefreshCompleteTask2 implements Runnable {

    public final SafetyFragment fragment;

    public RefreshCompleteTask2(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The refresh view may not exist when this runs, so the call is skipped when it is null.
        if (SafetyFragment.getRefreshListView(fragment) != null) {
            SafetyFragment.getRefreshListView(fragment).onRefreshComplete();
        }
    }
}
