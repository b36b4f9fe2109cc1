/*
 * Sends the current station id and the MD5 digest of a text to the server under request code 2121,
 * through RequestSender and the subscribing emitter, with userData fixed at 0. The digest is
 * computed by MD5Util over the text's bytes in the platform default charset. There is no
 * try/catch, so any exception thrown here reaches subscribers as onError through
 * Observable.create.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

/**
 * 以lambda表达式方式，发送站点ID与文本MD5的请求
 */
public class DictionaryChecksumSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDictionaryActivity activity;
    public final String text;
    public final Context context;

    public DictionaryChecksumSubscriber(MDDictionaryActivity activity, String text, Context context) {
        this.activity = activity;
        this.text = text;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = (stationBean == null ? "" : stationBean.getStationID());
        // text must be non-null, because getBytes runs before the emptiness check below.
        String md5msg = MD5Util.getMessageDigest(text.getBytes());
        // An empty text or an empty digest sends md5 as ""; for example, text "" always yields ""
        // even though a digest was computed.
        String md5 = !TextUtils.isEmpty(text) && !TextUtils.isEmpty(md5msg) ? md5msg : "";

        Map<String, Object> commandChanged = new HashMap<>();
        commandChanged.put("stationId", stationId);
        commandChanged.put("md5", md5);
        commandChanged.put("userData", 0);// 封装设值，方便在接收方获取
        // The map holds three keys: stationId, md5 and userData.
        String string = new Gson().toJson(commandChanged);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        // 发送指令请求
        new RequestSender().send(context, emitter, 2121, 1, string, 0);
    }
}
