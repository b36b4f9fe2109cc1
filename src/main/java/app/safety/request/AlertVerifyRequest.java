/*
 * Marks alerts as verified in memory only: every alert in the fragment's list whose warn note id
 * equals the selected alert's id gets status 1, the current date-time and the logged-in user name.
 * No request is sent, and the stream always emits 0 and completes.
 */
package app.safety.request;

import android.text.TextUtils;

import com.nortavo.eva.entity.AlertMessageBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.util.DateUtils;
import app.config.UserInfo;

public class AlertVerifyRequest implements ObservableOnSubscribe<Integer> {
    public final EnergyChartFragment fragment;

    public AlertVerifyRequest(EnergyChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // The selected alert and the list must both be present; otherwise nothing changes, but 0
        // is still emitted.
        if (null != EnergyChartFragment.getSelectedAlert(fragment)
                && null != EnergyChartFragment.getAlertMessages(fragment)) {
            //遍历更新告警实体确认信息
            for (int i = 0; i < EnergyChartFragment.getAlertMessages(fragment).size(); i++) {
                // The list is read through a raw accessor, so each element is cast. Null elements
                // are skipped.
                AlertMessageBean bean = (AlertMessageBean) EnergyChartFragment.getAlertMessages(fragment).get(i);
                if (null != bean) {
                    String warnNoteID = bean.getWarnNoteID();
                    String noteID = EnergyChartFragment.getSelectedAlert(fragment).getWarnNoteID();
                    // Entries with an empty id are skipped, and an empty selected id skips every
                    // entry, so two blank ids never count as a match.
                    if (TextUtils.isEmpty(warnNoteID) || TextUtils.isEmpty(noteID)) {
                        continue;
                    }
                    if (warnNoteID.equals(noteID)) {
                        bean.setVerifyStatus(1);
                        bean.setVerifyTime(DateUtils.currentDateTime());
                        bean.setVerifyUser(UserInfo.getInstance().getUserName());
                    }
                }
            }
        }

        emitter.onNext(0);
        emitter.onComplete();
    }
}
