/*
 * When subscribed, builds a JSON request with the current station id and an MD5 digest of the
 * given content, and sends it as command 0x849 through RequestSender. The emitter is handed to the
 * sender to deliver the reply, and nothing is emitted here. There is no catch, so an exception
 * thrown while building goes to the subscriber as an error, as RxJava does for exceptions thrown
 * from subscribe.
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

public class AlertDigestRequest implements ObservableOnSubscribe<ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final String content;
    public final Context context;

    public AlertDigestRequest(TeleControlFragment fragment, String content, Context context) {
        this.fragment = fragment;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {

        StationBean stationBean = StationManager.getInstance().getStation();
        // A missing station gives an empty id, so stationId is always a string and never null.
        String stationId = (null == stationBean) ? "" : stationBean.getStationID();

        String md5 = MD5Util.getMessageDigest(content.getBytes());
        // The digest is blanked when either the content or the computed digest is empty, so an
        // empty body sends md5 "".
        md5 = (TextUtils.isEmpty(content) || TextUtils.isEmpty(md5)) ? "" : md5;
        Map<String, Object> data = new HashMap<>();
        data.put("stationId", stationId);
        data.put("md5", md5);

        data.put("userData", 0);
        // userData is fixed at 0, and a new Gson turns the map into JSON on each call.
        final String array_json = new com.google.gson.Gson().toJson(data);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + array_json);
        //发送并获取结果
        new RequestSender().send(
                context,
                emitter,
                0x849,
                1,
                array_json,
                0
        );
    }
}
