/*
 * Keeps one process-wide list of ItemActionListener objects; adding and removing lock the single
 * instance, and each listener is stored at most once.
 */
package app.chart;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;

/**
 * 遥控操作结果的监听者登记处（进程内单例）。
 */
public class ControlManager {

    private static final ControlManager instance = new ControlManager();

    public final List<ItemActionListener> listeners = new ArrayList<>();

    public static ControlManager getInstance() {
        return instance;
    }

    public synchronized void addListener(ItemActionListener listener) {
        // Null is ignored, and contains compares with equals, so a listener equal to one already
        // stored is skipped.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ItemActionListener listener) {
        // An absent listener leaves the list unchanged.
        listeners.remove(listener);
    }
}
