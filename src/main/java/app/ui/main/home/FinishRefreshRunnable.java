/*
 * Posted by PullRefreshListener2 after its one-second refresh delay; it reloads the MainFragment
 * held by that listener.
 */
package app.ui.main.home;

public class FinishRefreshRunnable implements Runnable {
    public final PullRefreshListener2 listener;
    public FinishRefreshRunnable(PullRefreshListener2 listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        MainFragment.reload(listener.fragment);
    }
}
