package app.ui.callback;

import com.nortavo.eva.ui.HomeNewsActivity;

/**
 * Task that passes a position and its data to the host's HomeNewsActivity.
 */
public class HomeNewsUpdateTask implements Runnable {
    public final HomeNewsListener host;
    public final int position;
    public final Object data;
    public HomeNewsUpdateTask(HomeNewsListener host, int position, Object data) {
        this.host = host;
        this.position = position;
        this.data = data;
    }

    /**
     * host.activity is read when the task runs, not when it is built. Position and data are fixed
     * at construction.
     */
    @Override
    public void run() {
        HomeNewsActivity.addItemFor(host.activity,position,data);
    }
}
