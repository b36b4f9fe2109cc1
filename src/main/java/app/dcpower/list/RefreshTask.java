package app.dcpower.list;

/**
 * Runs on the UI thread after the pull delay and rebuilds the fragment's list, which also reloads
 * the dictionary.
 */
public class RefreshTask implements Runnable {
    public final PullRefreshHandler handler;

    public RefreshTask(PullRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DCPowerFragment.refreshList(handler.fragment);
    }
}
