/*
 * Builds and sends a password change request when subscribed. It reads the current user's id and
 * stored password hash, hashes the new password with MD5, and packs these into a JSON map. The
 * JSON and the emitter are handed to RequestSender under command 2003, so the reply is delivered
 * on this emitter. Anything thrown while building is passed to the subscriber as an error.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import app.command.HeartbeatManager;
import app.device.rx.RequestSender;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

/**
 * Observable source that sends a password change request.
 */
public class PasswordChangeSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final UserInfoActivity activity;
    public final String newPassword;
    public final Context context;

    public PasswordChangeSubscriber(UserInfoActivity activity, String newPassword, Context context) {
        this.activity = activity;
        this.newPassword = newPassword;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            // A missing user or empty id becomes an empty string rather than null; the old hash
            // below is treated the same way.
            String userId = UserInfoActivity.getCurrentUser(activity) == null || TextUtils.isEmpty(UserInfoActivity.getCurrentUser(activity).getUserID()) ?
                    "" : UserInfoActivity.getCurrentUser(activity).getUserID();
            String oldMd5 = UserInfoActivity.getCurrentUser(activity) == null || TextUtils.isEmpty(UserInfoActivity.getCurrentUser(activity).getPasswordMD5()) ?
                    "" : UserInfoActivity.getCurrentUser(activity).getPasswordMD5();

            // getBytes() without a charset uses the platform default, so the hash of non-ASCII
            // passwords depends on it.
            byte[] newBytes = newPassword.getBytes();
            String newMd5 = MD5Util.getMessageDigest(newBytes);

            Map<String, Object> dataParamsMap = new HashMap<>();
            dataParamsMap.put("userId", userId);
            // type carries whatever static HeartbeatManager.state holds at the moment of
            // subscription.
            dataParamsMap.put("type", HeartbeatManager.state);
            dataParamsMap.put("oldMd5", oldMd5);
            dataParamsMap.put("newMd5", TextUtils.isEmpty(newMd5) ? "" : newMd5);
            dataParamsMap.put("userData", 0);

            // Gson serialises the HashMap, so the key order in the JSON is not fixed.
            String json = new com.google.gson.Gson().toJson(dataParamsMap);

            new RequestSender().send(context, emitter, 2003, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // After onError the emitter is already terminated, so the following onComplete has no
            // effect in RxJava.
            emitter.onError(e);
            emitter.onComplete();
        }
    }

}
