/*
 * On subscription, assembles a command JSON from the current station, the dictionary activity's
 * electric bean, and the given tele-control bean, then sends it through RequestSender with code
 * 7042. Missing inputs become placeholders: an empty station id, a device id of "-1", -1 for
 * numbers, and -1.0 for the value. Any exception while building or sending is caught and emitted
 * as a failure result followed by completion. The subscriber therefore gets a value instead of an
 * error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送遥调命令
 */

public class TeleControlCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final Context                 context;
    public final MDDictionaryActivity dictionaryActivity;
    public final ModuleTeleControlBean teleControlBean;

    public TeleControlCommandSubscriber(MDDictionaryActivity activity,
                                 ModuleTeleControlBean bean,
                                 Context ctx) {
        this.dictionaryActivity = activity;
        this.teleControlBean = bean;
        this.context = ctx;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Map<String, Object> paramMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();

            String stationId = (station == null) ? "" : station.getStationID();
            // A null station and an empty id both end up as "".
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            // A null electric bean gives "-1", but a bean with an empty serial number gives "", so
            // the two cases send different devId values.
            String moduleName = (MDDictionaryActivity.getElectricBean(this.dictionaryActivity) == null) ? "-1" : MDDictionaryActivity.getElectricBean(this.dictionaryActivity).getElectricSerialNum();
            if (TextUtils.isEmpty(moduleName)) {
                moduleName = "";
            }

            // The address falls back to -1 when there is no electric bean.
            int addr = (MDDictionaryActivity.getElectricBean(this.dictionaryActivity) == null) ? -1 : MDDictionaryActivity.getElectricBean(this.dictionaryActivity).getElectricAddress();
            paramMap.put("stationId", stationId);
            paramMap.put("devId", moduleName);
            paramMap.put("addr", addr);
            paramMap.put("type", (teleControlBean == null) ? -1 : teleControlBean.getType());
            paramMap.put("pointSeq", (teleControlBean == null) ? -1 : teleControlBean.getPointSeq());
            paramMap.put("number", (teleControlBean == null) ? -1 : teleControlBean.getCmdFlag());
            // The fallback is the double -1.0, while the other fallbacks are the integer -1.
            paramMap.put("value", (teleControlBean == null) ? -1d : teleControlBean.getValidValues());
            // userData repeats the same type value sent in the "type" key.
            paramMap.put("userData", (teleControlBean == null) ? -1 : teleControlBean.getType());

            // map 转换成json string
            Gson serializer = new Gson();
            String string = serializer.toJson(paramMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

            new RequestSender().send(this.context, emitter, 7042, 1, string, 0);
        } catch (Exception ex) {
            ex.printStackTrace();

            // 发送失败,作为错误结果传递
            ResultJsonBean resultBean = new ResultJsonBean();
            resultBean.result = -1112;
            resultBean.desc = context.getString(R.string.send_error);
            emitter.onNext(resultBean);
            emitter.onComplete();
        }
    }
}
