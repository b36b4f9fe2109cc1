/*
 * Handles the login reply registered by connectAndLogin. It records the outcome in the caller's
 * shared one-element array, and on full success it parses the reply with UserResultParser only to
 * log it.
 */
package app.command;

import android.content.Context;

import app.data.parse.UserResultParser;
import app.service.support.DataHandler;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.LoginBean;

public class LoginCallback extends DataHandler {
    public final HeartbeatManager manager;
    public final boolean[] success;
    public final Context context;

    public LoginCallback(HeartbeatManager manager, boolean[] success, Context context) {
        this.manager = manager;
        this.success = success;
        this.context = context;
    }

    @Override
    public void handleData(int command, int result, int contentType, byte[] data, String json) {
        // Replies for any other command are ignored and leave success unchanged.
        if (command != 1200) {
            return;
        }
        LogUtil.logError(LogUtil.callerTag(), "---打印调式--->line number行号=-->result=" + result);
        // Results 0 and -3 both count as success. Any other code sets false, including -1100 and
        // -1101, which login reports for local failures. Only result 0 goes on to parse the
        // payload.
        if (result != -3
                && result != 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "reConnectAndLogin-login failure");
            LogUtil.logError(LogUtil.callerTag(), "---打印调式--->line number行号=-->result=" + result);
            success[0] = false;
            return;
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "reConnectAndLogin-login success");
            success[0] = true;
        }
        if (result == 0) {//登录成功
            UserResultParser parser = UserResultParser.getInstance();
            Object response = parser.parseResponse(context, command, data, json);

            if(response != null && response instanceof LoginBean) {
                LoginBean bean = (LoginBean) response;
                LogUtil.logInfo(LogUtil.callerTag(), "--重连登录返回解析打印-->bean=" + (bean == null ? null : bean.toString()));
            }
            LogUtil.logInfo(LogUtil.callerTag(), "--重连登录返回解析打印-->obj=" + response);
        }
    }
}
