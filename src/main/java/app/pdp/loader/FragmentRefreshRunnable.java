/*
 * When run, ends the refresh state of the AlertMessageFragment's list view, and does nothing if
 * the fragment returns a null list view.
 */
package app.pdp.loader;

public class FragmentRefreshRunnable implements Runnable {

    public FragmentRefreshRunnable(final AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (AlertMessageFragment.getListView(fragment) != null) {
            AlertMessageFragment.getListView(fragment).onRefreshComplete();
        }
    }

    public final AlertMessageFragment fragment;
}
