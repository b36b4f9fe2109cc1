/*
 * Builds the JSON body that describes one video device and sends it through RequestSender with
 * request code 1311. The emitter is passed along so the response can enter the Rx stream. String
 * fields from the bean and the current station are normalized so that null or empty becomes an
 * empty string. A null bean gives empty strings, -1 for port, channel and control, and 0 for type.
 * An exception thrown in this method emits one ResultJsonBean with -1112 and the network-invalid
 * text, then completes.
 */
package app.safety.video.ui;

import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import com.google.gson.Gson;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class VideoParamsSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    private final IDHVideoActivity activity;
    private final VideoMonitorBean bean;

    public VideoParamsSubscriber(IDHVideoActivity activity, VideoMonitorBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> temp = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or an empty station id is sent as an empty string.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            String name = bean == null ? "" : bean.getDeviceName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            String domain = bean == null ? "" : bean.getConnectUrl();
            if (TextUtils.isEmpty(domain)) {
                domain = "";
            }

            // Numeric fields have no normalization; only a null bean changes them, to -1.
            int port = bean == null ? -1 : bean.getPort();
            String userId = bean == null ? "" : bean.getUserName();
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }

            String md5 = bean == null ? "" : bean.getPassword();
            if (TextUtils.isEmpty(md5)) {
                md5 = "";
            }

            int type = bean == null ? 0 : bean.getConnectType();
            int channel = bean == null ? -1 : bean.getChannel();
            String comment = bean == null ? "" : bean.getComment();
            if (TextUtils.isEmpty(comment)) {
                comment = "";
            }

            int control = bean == null ? -1 : bean.getControl();
            String videoId = bean == null ? "" : bean.getVideoId();
            if (TextUtils.isEmpty(videoId)) {
                videoId = "";
            }

            // The map keys are the request's field names. The bean's password value goes under
            // md5.
            temp.put("stationId", stationId);
            temp.put("name", name);
            temp.put("domain", domain);
            temp.put("port", port);
            temp.put("userId", userId);
            temp.put("md5", md5);
            temp.put("type", type);
            temp.put("channel", channel);
            temp.put("comment", comment);
            temp.put("control", control);
            temp.put("videoId", videoId);
            // userData is always sent as 0.
            temp.put("userData", 0);

            Gson serializer = new Gson();
            String json = serializer.toJson(temp);

            // 日志中不输出密码
            Map<String, Object> logged = new HashMap<>(temp);
            logged.put("md5", "***");
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + serializer.toJson(logged));

            RequestSender sender = new RequestSender();
            // On the normal path this method emits nothing itself; emitting is left to the sender,
            // which holds the emitter.
            sender.send(activity.context, emitter, 1311, 1, json,
                    0);
        } catch (Exception ex) {
            // The fallback keeps subscribers on onNext and onComplete instead of onError.
            ex.printStackTrace();
            ResultJsonBean result = new ResultJsonBean();
            result.result = -1112;
            result.desc = activity.context.getString(R.string.do_req_by_net_invalid);
            emitter.onNext(result);
            emitter.onComplete();
        }

    }
}
