/*
 * Sends the register form to the device handler with code 1007. It reads account, password,
 * visibility flag, message, ID card and invite code from the activity's views at subscribe time.
 * These are combined with the type, the MD5 digest of the given password, and the two extra
 * strings.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import app.device.rx.DeviceConnectHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import mivania.libdialog.dialog.util.MD5Util;

public class RegisterConnectTask implements ObservableOnSubscribe<Integer> {

    public final RegisterActivity activity;
    public final int type;
    public final String password;
    public final String extraInfo;
    public final String extraNote;

    public RegisterConnectTask(RegisterActivity activity, int type, String password, String extraInfo, String extraNote){
        this.activity = activity;
        this.type = type;
        this.password = password;
        this.extraInfo = extraInfo;
        this.extraNote = extraNote;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        String tele = RegisterActivity.getEtAccount(activity).getText().toString();
        // getBytes uses the platform default charset before hashing. The visibility flag must be a
        // decimal integer string, or parseInt throws NumberFormatException.
        new DeviceConnectHandler().writeConfig(RegisterActivity.getAppContext(activity), emitter, 1007, type, tele,
                MD5Util.getMessageDigest(password.getBytes()),  RegisterActivity.getEtPassword(activity).getText().toString(), Integer.parseInt(RegisterActivity.getVisibilityFlag(activity)),
                RegisterActivity.getTvMessage(activity).getText().toString(), RegisterActivity.getEtIdCard(activity).getText().toString(), extraInfo, extraNote, RegisterActivity.getEtInviteCode(activity).getText().toString());


    }
}
