/*
 * Sends the message-setting query each time an Observable built on it is subscribed. It reads the
 * current station id from StationManager and the user name from UserInfo, turning a missing
 * station or an empty value into an empty string. It adds a userData of 0, serialises the map to
 * JSON with Gson, and passes the JSON and the emitter to RequestSender under code 2115. It differs
 * from MaskedMessageSettingRequest only in sending no mask and using a different code. If anything
 * throws, the emitter receives one ResultJsonBean with result -1112 and the no-network text, then
 * completes.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.MessageSettingActivity;

import app.config.StationManager;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class MessageSettingRequest implements ObservableOnSubscribe<ResultJsonBean> {

    public final Context context;
    public final MessageSettingActivity activity;


    public MessageSettingRequest(MessageSettingActivity messageSettingActivity, Context context) {
        this.activity = messageSettingActivity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationID = stationBean==null?"":stationBean.getStationID();
            if (TextUtils.isEmpty(stationID)) stationID = "";
            String userID = UserInfo.getInstance().getUserName();
            if (TextUtils.isEmpty(userID)) userID = "";

            Map<String, Object> map = new HashMap<>();
            map.put("stationId", stationID);
            map.put("userId", userID);

            map.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string="+json);
            new RequestSender().sendRequest(context, emitter, 2115, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean jsonBean = new ResultJsonBean();
            jsonBean.result = -1112;
            jsonBean.desc = context.getString(R.string.no_network);
            emitter.onNext(jsonBean);
            emitter.onComplete();
        }
    }

}
