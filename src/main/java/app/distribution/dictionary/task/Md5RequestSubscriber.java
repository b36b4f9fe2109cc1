/*
 * On subscription, builds a JSON request with the station id, the MD5 of the content, and userData
 * 0. It sends the request through RequestSender with code 2121, handing over the emitter; this
 * class emits nothing itself. A missing station gives an empty station id.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

public class Md5RequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDATSActivity datsActivity;
    public final Context context;
    public final String                                  content;

    public Md5RequestSubscriber(MDDATSActivity activity, String aContent, Context ctx) {
        this.datsActivity = activity;
        this.content = aContent;
        this.context = ctx;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        String stationId = (station == null) ? "" : station.getStationID();

        // 计算内容的 MD5
        String md5 = MD5Util.getMessageDigest(content.getBytes());
        // Empty content or an empty digest both send an empty md5 string.
        if (TextUtils.isEmpty(this.content) || TextUtils.isEmpty(md5)) {
            md5 = "";
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("stationId", stationId);
        paramMap.put("md5", md5);
        paramMap.put("userData", 0);

        // map 转换成json string
        Gson serializer = new Gson();
        // Gson serializes the HashMap, so key order in the JSON follows HashMap iteration, not
        // insertion order.
        String string = serializer.toJson(paramMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

        // Passing the emitter leaves all emission for this subscription to RequestSender.
        new RequestSender().send(context, emitter, 2121, 1, string, 0);
    }
}
