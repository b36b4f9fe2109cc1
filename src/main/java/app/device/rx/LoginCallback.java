/*
 * Turns a login reply into a LoginBean, emits it once and completes. When a bean is parsed, its
 * sign is stored as the password in the UserInfo singleton. A reply that yields no bean is
 * replaced by one with result -22 and the network-abnormality message, so the subscriber always
 * gets a non-null LoginBean.
 */
package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.LoginBean;

import io.reactivex.ObservableEmitter;

import app.command.HeartbeatManager;
import app.config.UserInfo;
import app.data.parse.UserResultParser;
import app.service.support.DataHandler;
import app.util.LogUtil;

public class LoginCallback extends DataHandler {
    
    public final DeviceConnectHandler owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public LoginCallback(DeviceConnectHandler owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String body) {
        LoginBean loginBean = null;
        // With mt 0 the body is parsed only when it is non-empty. An empty body leaves loginBean
        // null, so the -22 fallback is emitted.
        if (mt == 0) {
            if (!TextUtils.isEmpty(body)) {
                // Both branches parse the reply and store the sign the same way;
                // HeartbeatManager.state 5 only changes the log text.
                if (HeartbeatManager.state != 5) {
                    loginBean = (LoginBean) UserResultParser.getInstance().parseResponse(context, id, bodyBytes, body);
                    if (loginBean != null) {
                        UserInfo.getInstance().setPassword(loginBean.getSign());
                    }
                    LogUtil.logInfo(LogUtil.callerTag(), "--------->LoginBean=" + loginBean);
                } else {
                    loginBean = (LoginBean) UserResultParser.getInstance().parseResponse(context, id, bodyBytes, body);
                    if (loginBean != null) {
                        UserInfo.getInstance().setPassword(loginBean.getSign());
                    }
                    LogUtil.logInfo(LogUtil.callerTag(), "--tourist--------->LoginBean=" + loginBean);
                }
            }
        } else {
            // For a non-zero mt the reply is still parsed, but the sign is not stored.
            loginBean = (LoginBean) UserResultParser.getInstance().parseResponse(context, id, bodyBytes, body);
        }
        
        if (loginBean == null) {
            loginBean = new LoginBean();
            loginBean.result = -22;
            loginBean.desc = context.getString(R.string.network_abnormality);
        }
        
        emitter.onNext(loginBean);
        emitter.onComplete();
    }
    
}
