/*
 * Posted by PullRefreshHandler after a pull; calls loadData(true) on the handler's SafetyFragment.
 */
package app.ui.main.home;

public class PullRefreshTask implements Runnable{

    public final PullRefreshHandler handler;

    public PullRefreshTask(PullRefreshHandler handler){
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadData(true);
    }
}
