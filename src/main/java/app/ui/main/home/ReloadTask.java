/*
 * Posted by PullRefreshListener after a pull; when it runs, it calls refreshData on the
 * OperationFragment held by that listener.
 */
package app.ui.main.home;

public class ReloadTask implements Runnable {
    public final PullRefreshListener listener;
    public ReloadTask(PullRefreshListener listener) { super(); this.listener = listener; }

    @Override
    public void run() {
        listener.fragment.refreshData();
    }
}
