/*
 * Starts the group-list status check on subscription. The emitter and the current user name from
 * the UserInfo singleton are passed to DialogRequestHandler under code 1011.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeGroupListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.config.UserInfo;
import app.device.rx.DialogRequestHandler;

/**
 * 响应群列表请求的调用类定义
 *
 */
public class GroupListSubscriber implements ObservableOnSubscribe<Integer> {
    public final HomeGroupListActivity activity;
    public GroupListSubscriber(HomeGroupListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            DialogRequestHandler dialogRequestHandler = new DialogRequestHandler();
            dialogRequestHandler.checkStatus(HomeGroupListActivity.getAppContext(activity),emitter, 1011,UserInfo.getInstance().getUserName());
        } catch (Exception e) {
            // Any exception becomes the value -1 followed by completion, so subscribers see a
            // failure code rather than an error.
            e.printStackTrace();
            emitter.onNext(-1);
            emitter.onComplete();
        }
    }
}
