/*
 * Sends a request with code 2121 through RequestSender that carries the station ID and an MD5
 * digest of the content string; the ResultJsonBean reply arrives through the emitter. Exceptions
 * thrown here are not caught, so they reach the stream as an error event.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import mivania.libdialog.dialog.util.MD5Util;

public class DigestRequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final CabinetListFragment fragment;
    public final String content;
    public final Context context;

    public DigestRequestSubscriber(CabinetListFragment fragment, String content, Context context) {
        this.fragment = fragment;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        String stationId = "";
        String md5 = "";
        String json = null;
        Map param = new HashMap<>();

        StationBean station = StationManager.getInstance().getStation();
        // Only a missing station is turned into ""; an empty ID from the station is sent as it is.
        stationId = station == null ? "" : station.getStationID();
        // The digest is computed before the emptiness check, so content must be non-null; empty
        // content or an empty digest makes the request send md5 as "".
        md5 = MD5Util.getMessageDigest(content.getBytes());
        md5 = TextUtils.isEmpty(content) || TextUtils.isEmpty(md5) ? "" : md5;
        param.put("stationId", stationId);
        param.put("md5", md5);
        param.put("userData",0);

        json = new com.google.gson.Gson().toJson(param);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        new RequestSender().send(context, emitter, 2121, 1, json, 0);
    }
}
