/*
 * When subscribed, sends the station id and an MD5 digest of the given content through
 * RequestSender with code 2121. The reply arrives on the emitter as a ResultJsonBean. A missing
 * station gives an empty station id, and the digest is replaced by "" when the content or the
 * digest is empty.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

public class Md5Subscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final String content;
    public final Context context;

    public Md5Subscriber(MDDBatteryPackActivity activity, String content, Context context) {
        this.activity = activity;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = "";
        if (stationBean == null) {
            stationId = "";
        } else {
            stationId = stationBean.getStationID();
        }
        String md5 = "";
        // String.getBytes() without an argument uses the platform default charset, and it runs
        // before the empty check, so content must be non-null.
        md5 = MD5Util.getMessageDigest(content.getBytes());

        // For example, empty content sends md5 "" whatever digest was computed for it.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(md5)) {
            md5 = "";
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stationId", stationId);
        params.put("md5", md5);
        params.put("userData", 0);
        Gson json = new Gson();
        String string = json.toJson(params);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        RequestSender sender = new RequestSender();
        // The request goes out with a fixed 0 as the last argument, and nothing is emitted
        // directly here.
        sender.send(context, emitter, 2121, 1, string, 0);
    }
}
