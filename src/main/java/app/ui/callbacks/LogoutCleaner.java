/*
 * Observable source that performs a local logout. It stops the command sender's heartbeat, waits
 * for the sender to close and then closes the connection. It then clears the in-memory user name
 * and password, blanks the stored password and clears the user data cache, and finally emits 0 and
 * completes.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.util.PreferenceUtil;

public class LogoutCleaner implements ObservableOnSubscribe<Integer> {
    public final UserInfoActivity activity;
    public final Context context;

    public LogoutCleaner(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        CommandSender sender = CommandSender.getInstance();
        sender.stopHeartbeat();
        sender.awaitClosed();
        sender.closeConnection();
        UserInfo.getInstance().setUserName(null);
        UserInfo.getInstance().setPassword(null);
        // The user name stays for the login screen; the stored password does not.
        PreferenceUtil.put(this.context, "nortavo_userPassword", "", "");
        UserDataManager.getInstance(this.context).clearInstance();
        // A null emitter is tolerated, and all the cleanup above has already run either way.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
