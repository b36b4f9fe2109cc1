/*
 * Carries an action and its Bundle, both fixed at construction. getName and getKey return the
 * action, and getBundle and getData return the Bundle.
 */
package app.service.support.message;

import android.os.Bundle;

/**
 * 功能: 事件总线消息, action + 附带数据
 */

public class Message2 {

    private final String action;
    private final Bundle extras;

    public Message2(String action, Bundle extras) {
        this.action = action;
        this.extras = extras;
    }

    public String getAction() {
        return action;
    }
    public String getName() { return getAction(); }
    public String getKey() { return getAction(); }

    public Bundle getExtras() {
        return extras;
    }
    public Bundle getBundle() { return getExtras(); }
    public Bundle getData() { return getExtras(); }

}
