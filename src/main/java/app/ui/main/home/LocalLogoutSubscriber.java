/*
 * Logs out on the device side only. It stops the heartbeat, waits for the command connection and
 * closes it, clears the in-memory credentials, blanks the saved password and clears the cached
 * user data. It then emits 0 and completes.
 */
package app.ui.main.home;

import android.content.Context;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.util.PreferenceUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LocalLogoutSubscriber implements ObservableOnSubscribe<Integer> {
    public final UserFragment fragment;
    public final Context context;

    public LocalLogoutSubscriber(UserFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        CommandSender commandSender = CommandSender.getInstance();
        commandSender.stopHeartbeat();
        // awaitClosed sits between stopping the heartbeat and closing, so the connection is closed
        // only after that wait returns.
        commandSender.awaitClosed();
        commandSender.closeConnection();
        UserInfo.getInstance().setUserName(null);
        UserInfo.getInstance().setPassword(null);
        // The user name stays for the login screen; the stored password does not.
        PreferenceUtil.put(context, "nortavo_userPassword", "", "");
        UserDataManager.getInstance(context).clearInstance();
        // 发送结果
        if(e != null) {
            e.onNext(0);
            e.onComplete();
        }
    }
}
