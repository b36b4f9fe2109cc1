/*
 * On subscription, ends the server session and clears stored login data, then emits 0 once and
 * completes. The heartbeat is stopped and awaitClosed is called before the connection is closed.
 * The user name and password are then set to null and the user data manager is cleared.
 */
package app.home.operation;

import app.command.CommandSender;
import app.config.UserInfo;
import app.data.cache.UserDataManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CacheInitTask implements ObservableOnSubscribe<Integer> {

    private final UserFragment model;

    public CacheInitTask(UserFragment model) {
        this.model = model;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter){
        CommandSender commandSender = CommandSender.getInstance();
        commandSender.stopHeartbeat();
        commandSender.awaitClosed();
        commandSender.closeConnection();
        UserInfo.getInstance().setUserName(null);
        UserInfo.getInstance().setPassword(null);
        UserDataManager dataManager = UserDataManager.getInstance(UserFragment.getContext(model));
        dataManager.clearInstance();
        // The null check lets subscribe be called directly without an emitter.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
