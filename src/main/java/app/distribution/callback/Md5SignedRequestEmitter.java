/*
 * Sends request 2121, which carries the current station ID and an MD5 digest of the payload
 * string. The digest comes from MD5Util and is placed in a JSON object with a zero userData, then
 * sent through RequestSender with the emitter attached.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import mivania.libdialog.dialog.util.MD5Util;

public class Md5SignedRequestEmitter implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDParallePowerActivity activity;
    public final String                 payload;
    public final Context                context;

    public Md5SignedRequestEmitter(MDParallePowerActivity activity, String payload, Context context) {
        this.activity = activity;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // 发送请求进行查询
        StationBean stationBean = StationManager.getInstance().getStation();
        // A missing station gives an empty stationId rather than null.
        String stationID = stationBean == null ? "" : stationBean.getStationID();
        String md5 = MD5Util.getMessageDigest(payload.getBytes());
        // An empty payload or an empty digest both send md5 as "". This keeps the field present
        // but blank instead of holding a digest of nothing.
        if (TextUtils.isEmpty(payload) || TextUtils.isEmpty(md5)) {
            md5 = "";
        }
        Map<String, Object> values = new HashMap<>();
        values.put("stationId", stationID);
        values.put("md5", md5);
        values.put("userData", 0);
        com.google.gson.Gson serializer = new com.google.gson.Gson();
        String json = serializer.toJson(values);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // The reply reaches subscribers through the emitter passed to RequestSender; nothing is
        // emitted here directly.
        new RequestSender().send(context, emitter, 2121, 1, json, 0);
    }
}
