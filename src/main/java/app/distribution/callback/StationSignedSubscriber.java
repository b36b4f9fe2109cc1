/*
 * Sends a station signing request. It takes the current station ID and an MD5 digest of signText,
 * puts them with userData 0 into a JSON map, and sends that through RequestSender under command
 * code 2121. The reply reaches the subscriber through the emitter.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

public class StationSignedSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final String signText;
    public final Context context;

    public StationSignedSubscriber(MDTransformerActivity activity, String signText, Context context) {
        this.activity = activity;
        this.signText = signText;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // Resolve station ID
        StationBean station = StationManager.getInstance().getStation();
        // With no station, stationId is empty and the request is still sent.
        String stationId = (station == null) ? "" : station.getStationID();

        // Compute MD5 over the bytes of signText
        String messageDigest = MD5Util.getMessageDigest(signText.getBytes());
        // md5 is left empty when signText is empty or the digest comes back empty. signText must
        // be non-null, since getBytes above is called on it without a check.
        String md5 = !TextUtils.isEmpty(signText) && !TextUtils.isEmpty(messageDigest) ? messageDigest : "";

        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("md5", md5);
        map.put("userData", 0);

        // Serialize
        Gson serializer = new Gson();
        // Plain Gson keeps its default HTML escaping here, unlike the builder in
        // ModuleControlSubscriber.
        String json = serializer.toJson(map);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        new RequestSender().send(context, emitter, 2121, 1, json, 0);
    }
}
