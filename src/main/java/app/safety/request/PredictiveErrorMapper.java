/*
 * Marks every alert message in a SafetyFragment's list whose warn note ID matches the selected
 * alert as verified. It sets status 1, the current time and the logged-in user name on each match.
 * It then emits 0 and completes, whether or not anything matched.
 */
package app.safety.request;

import android.text.TextUtils;

import com.nortavo.eva.entity.AlertMessageBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.config.UserInfo;
import app.util.DateUtils;

/**
 * description 将列表中与选中告警相同的消息标记为已确认<br/>
 */
public class PredictiveErrorMapper implements ObservableOnSubscribe<Integer> {

    public final SafetyFragment fragment;

    public PredictiveErrorMapper(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // If there is no selected alert or no message list, nothing changes, but 0 is still
        // emitted.
        if (SafetyFragment.getSelectedAlert(fragment) != null && SafetyFragment.getAlertMessages(fragment) != null) {
            for (int i = 0; i < SafetyFragment.getAlertMessages(fragment).size(); i++) {
                AlertMessageBean messageBean = (AlertMessageBean) SafetyFragment.getAlertMessages(fragment).get(i);
                if (messageBean != null) {
                    String sourceID = messageBean.getWarnNoteID();
                    String targetID = SafetyFragment.getSelectedAlert(fragment).getWarnNoteID();
                    // Messages or a selected alert with an empty ID never match, so a blank ID
                    // cannot confirm unrelated alerts.
                    if (!TextUtils.isEmpty(sourceID) && !TextUtils.isEmpty(targetID)) {
                        // The loop does not stop at the first match, so every duplicate with the
                        // same ID is marked as well.
                        if (sourceID.equals(targetID)) {
                            messageBean.setVerifyStatus(1);
                            messageBean.setVerifyTime(DateUtils.currentDateTime());
                            messageBean.setVerifyUser(UserInfo.getInstance().getUserName());
                        }
                    }
                }
            }
        }
        emitter.onNext(0);
        emitter.onComplete();
    }
}
