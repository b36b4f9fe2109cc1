/*
 * Carries a push code and payload and, when run, hands both to the owner's fragment through
 * handlePushMessage.
 */
package app.ui.main.home;

public class FirstCallbackTask implements Runnable {
    public final MainPageDelayedCallback owner;
    public final int code;
    public final Object payload;

    public FirstCallbackTask(MainPageDelayedCallback o, int code, Object payload) {
        this.owner = o;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.fragment.handlePushMessage(code, payload);
    }
}
