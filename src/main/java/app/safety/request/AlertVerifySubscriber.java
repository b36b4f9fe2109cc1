/*
 * Marks the fragment's selected alert as verified. It finds every list entry with the same
 * warn-note id and sets verify status 1, the current time and the logged-in user name on each one.
 * The shared alert list is changed in place, and the method always emits 0 and then completes,
 * which leaves redrawing the list to the observer.
 */
package app.safety.request;

import android.text.TextUtils;

import com.nortavo.eva.entity.AlertMessageBean;

import app.config.UserInfo;
import app.util.DateUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AlertVerifySubscriber implements ObservableOnSubscribe<Integer> {

    public final ElectricDetailFragment presenter;

    public AlertVerifySubscriber(ElectricDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // With no selection or no list, nothing changes, but 0 is still emitted.
        if (presenter.getSelectedAlert() != null && presenter.getAlertMessages() != null) {
            int size = presenter.getAlertMessages().size();
            for (int i = 0; i < size; i++) {
                AlertMessageBean bean = presenter.getAlertMessages().get(i);
                if (bean == null) {
                    continue;
                }
                String noteId = bean.getWarnNoteID();
                String selectedNoteId = presenter.getSelectedAlert().getWarnNoteID();
                // Entries or selections with an empty id are skipped, so two blank ids never count
                // as a match.
                if (TextUtils.isEmpty(noteId) || TextUtils.isEmpty(selectedNoteId)) {
                    continue;
                }
                if (noteId.equals(selectedNoteId)) {
                    //当前验证操作成功
                    bean.setVerifyStatus(1);
                    //保存当前时间作为验证时间
                    bean.setVerifyTime(DateUtils.currentDateTime());
                    //获取当前登录人员英文字符串
                    bean.setVerifyUser(UserInfo.getInstance().getUserName());
                }
            }
        }
        emitter.onNext(0);
        emitter.onComplete();
    }
}
