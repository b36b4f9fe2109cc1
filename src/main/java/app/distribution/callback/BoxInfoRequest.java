/*
 * Builds the JSON request for one box number and hands it, with the Rx emitter, to RequestSender,
 * which is left to emit the ElectricBean reply. If building or sending throws, the method emits a
 * failure bean itself and completes, so the subscriber gets a result object rather than an error.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

public class BoxInfoRequest implements ObservableOnSubscribe<ElectricBean> {

    public final CabinetListFragment fragment;
    public final String boxNo;
    public final Context context;

    public BoxInfoRequest(CabinetListFragment fragment , String boxNo, Context context){
        this.fragment = fragment;
        this.boxNo = boxNo;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {

            Map<String, Object> mapJSON = new HashMap<>();

            // A null or empty box number is sent as an empty string rather than JSON null, so null
            // becomes "boxNo":"".
            String boxNum = TextUtils.isEmpty(boxNo) ? "" : boxNo;
            mapJSON.put("boxNo", boxNum);
            mapJSON.put("userData", 0);

            String json = new Gson().toJson(mapJSON);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 7037, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean electricBean = new ElectricBean();
            electricBean.result = -1112;
            electricBean.desc = context.getString(R.string.prompt_net_error);
            emitter.onNext(electricBean);
            emitter.onComplete();
        }
    }
}
