/*
 * In-app event bus that keeps its receivers per action string. post copies the action's receivers
 * at call time and delivers the message to each one later on the main thread. register, unregister
 * and that copy share one lock, and delivery runs outside it.
 */
package app.service.support.bus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能: 应用内事件总线, 按 action 注册接收者, post 的消息在主线程派发
 */

public class EventBus {

    private static final EventBus instance = new EventBus();

    /**
     * An action's list is created on its first register and stays in the map after unregister,
     * even when empty.
     */
    private final Map<String, List<BaseBroadcastReceiver>> receivers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(String action, BaseBroadcastReceiver receiver) {
        List<BaseBroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        // A null receiver or one already in the list is not added, so each receiver gets one call
        // per post.
        if (receiver != null && !list.contains(receiver)) {
            list.add(receiver);
        }
    }

    public synchronized void unregister(String action, BaseBroadcastReceiver receiver) {
        List<BaseBroadcastReceiver> list = receivers.get(action);
        if (list != null) {
            list.remove(receiver);
        }
    }

    public void post(final String action, Bundle extras) {
        final Message2 message = new Message2(action, extras);
        final List<BaseBroadcastReceiver> targets;
        synchronized (this) {
            List<BaseBroadcastReceiver> list = receivers.get(action);
            // Delivery uses this copy, so a receiver unregistered after post still gets the
            // message, and one registered later does not. An action with no receivers still posts
            // a run that does nothing.
            targets = list == null ? new ArrayList<BaseBroadcastReceiver>() : new ArrayList<>(list);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseBroadcastReceiver receiver : targets) {
                    receiver.onMessage(message);
                }
            }
        });
    }

}
