/*
 * Runnable that, when run, calls onRefreshComplete on the fragment's refresh list, if it has one,
 * to end its refresh state.
 */
package app.pdp.loader;

public class RefreshRunnable implements Runnable {

    public final PowerQualityFragment fragment;

    public RefreshRunnable(final PowerQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PowerQualityFragment.refreshListOf(fragment) != null) {
            PowerQualityFragment.refreshListOf(fragment).onRefreshComplete();
        }
    }
}
