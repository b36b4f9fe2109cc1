/*
 * Sends the MD5 digest of the given content together with the station ID, using code 2121. The
 * digest is computed by MD5Util over content.getBytes(), which uses the platform default charset.
 * The body is serialised with Gson and handed to RequestSender with the emitter, and userData is
 * fixed at 0. There is no try/catch, so a failure while building the body reaches the stream as an
 * error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

public class Md5RequestTask implements ObservableOnSubscribe<ResultJsonBean> {
    public final MDDCapacitorActivity activity;
    public final String content;
    public final Context context;

    public Md5RequestTask(MDDCapacitorActivity activity, String content, Context context) {
        this.activity = activity;
        this.content = content;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        // The station ID is not passed through TextUtils.isEmpty here, unlike in the other request
        // tasks.
        String stationID = stationBean == null ? "" : stationBean.getStationID();

        byte[] bytes = content.getBytes();
        String md5 = MD5Util.getMessageDigest(bytes);
        // The digest is computed even for empty content, and is then replaced with "". An empty
        // digest is also sent as "".
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(md5)){
            md5 = "";
        }
        Map<String,Object> bodyMap = new HashMap<>();
        bodyMap.put("stationId",stationID);
        bodyMap.put("md5",md5);
        bodyMap.put("userData",0);
        String string = new com.google.gson.Gson().toJson(bodyMap);

        LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+string);
        RequestSender requestSender = new RequestSender();
        requestSender.send(context,emitter,2121,1,string,0);

    }
}
