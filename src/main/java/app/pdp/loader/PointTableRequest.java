/*
 * Builds the request for a device's point-table dictionary from the current station, the
 * activity's module serial number and the module address. It sends the request with command 1294
 * through sendDeviceRequest, which delivers the reply to the emitter. A missing station, module or
 * id falls back to "" or 0 instead of failing.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getModuleAnalysisBean;

public class PointTableRequest implements ObservableOnSubscribe<DictionaryBean> {
    public final PDPQLoaderDetailActivity activity;

    public final Context context;

    public PointTableRequest(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<String, Object>();
            StationBean station = StationManager.getInstance().getStation();
            // With no station, the id falls back to ""; a null or empty id is also normalized to
            // "" on the next line.
            String stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            String serialNum = getModuleAnalysisBean(activity) == null ? "" : getModuleAnalysisBean(activity).getSerialNum();
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            // Without a module bean, the address defaults to 0, and the serial number above
            // defaults to "".
            int address = getModuleAnalysisBean(activity) == null ? 0 : getModuleAnalysisBean(activity).getAddress();
            jsonMap.put("stationId", stationId);
            jsonMap.put("devId", serialNum);
            jsonMap.put("addr", address);
            // type is fixed at 0 and userData at 0 for this command.
            jsonMap.put("type", 0);
            jsonMap.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(jsonMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendDeviceRequest(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean dictionary = new DictionaryBean();
            dictionary.result = -1112; //请求失败，改变Reslut的返回值
            dictionary.desc = context.getString(R.string.errinternet);
            emitter.onNext(dictionary);
            emitter.onComplete();
        }
    }
}
