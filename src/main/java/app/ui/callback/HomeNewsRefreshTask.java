package app.ui.callback;

import com.nortavo.eva.ui.HomeNewsActivity;

/**
 * Task that passes a position and its data to the host's HomeNewsActivity.
 *
 */
public class HomeNewsRefreshTask implements Runnable {
    public final HomeNewsListener host;
    public final int position;
    public final Object data;
    public HomeNewsRefreshTask(HomeNewsListener host, int position, Object data) {
        this.host = host;
        this.position = position;
        this.data = data;
    }
    /**
     * This behaves the same as HomeNewsUpdateTask. host.activity is looked up when run, while
     * position and data are fixed at construction.
     */
    @Override
    public void run() {
        HomeNewsActivity.addItemFor(host.activity,position,data);
    }
}
