/*
 * On subscription, asks DialogRequestHandler.checkStatus for command 1011 with the current user
 * name from UserInfo and passes the emitter along. If building or sending the request throws, the
 * stack trace is printed and the emitter receives -1100 and then completes. That way the observer
 * sees a failure code rather than an error event.
 */
package app.action.xa;

import app.config.UserInfo;
import app.device.rx.DialogRequestHandler;
import com.nortavo.eva.ui.projectconfig.ProjectManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProjectQuerySubscriber implements ObservableOnSubscribe<Integer> {

    public final ProjectManagerActivity activity;

    public ProjectQuerySubscriber(ProjectManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> subscriber) {
        // 网络连接
        try {
            DialogRequestHandler sender = new DialogRequestHandler();
            // 发送消息获取回响
            sender.checkStatus(ProjectManagerActivity.getContext(this.activity), subscriber,
                    1011,
                    UserInfo.getInstance().getUserName());
        } catch (final Exception e) {
            e.printStackTrace();
            // -1100 is the same code the error functions return, so downstream handling treats
            // both paths alike.
            subscriber.onNext(-1100);
            subscriber.onComplete();
        }
    }

}
