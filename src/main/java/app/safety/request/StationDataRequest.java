/*
 * Builds and sends the station data request for a SafetyFragment on subscribe. It sends the
 * current station id and an MD5 digest of the given content as JSON through RequestSender.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;
import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

/**
 * description 站点数据请求<br/>
 */
public class StationDataRequest implements ObservableOnSubscribe<ResultJsonBean> {

    public final SafetyFragment fragment;

    public final String content;

    public final Context context;

    public StationDataRequest(SafetyFragment fragment, String content, Context context) {
        this.fragment = fragment;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();

        // A missing station is sent as an empty id.
        String stationID = stationBean == null ? "" : stationBean.getStationID();
        String md5 = MD5Util.getMessageDigest(content.getBytes());
        // When the content or its digest is empty, the md5 field is sent as an empty string.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(md5)) {
            md5 = "";
        }
        // userData is always 0 in this request.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stationId", stationID);
        params.put("md5", md5);
        params.put("userData", 0);

        String json = new Gson().toJson(params);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // Unlike the curve request, this method has no catch block, so exceptions from building
        // the JSON or sending reach the stream.
        new RequestSender().send(context, emitter, 2121, 1, json, 0);
    }
}
