package app.pdp.loader;

/**
 * Ends the list's refresh indicator; does nothing before the list view exists.
 */
public class FragmentRefreshRunnable implements Runnable {

    public FragmentRefreshRunnable(final AlertMessageFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        if (AlertMessageFragment.getListView(fragment) != null) {
            AlertMessageFragment.getListView(fragment).onRefreshComplete();
        }
    }

    public final AlertMessageFragment fragment;
}
