package app.ui.main.home;

/**
 * Runs push handling for the owner's fragment with the code and payload captured at construction.
 */
public class FirstCallbackTask implements Runnable {
    public final UserEventHandler owner;
    public final int code;
    public final Object payload;

    public FirstCallbackTask(UserEventHandler o, int code, Object payload) {
        this.owner = o;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        UserFragment.triggerPushHandling(owner.fragment, code, payload);
    }
}
