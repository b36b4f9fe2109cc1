/*
 * Builds a tele-control command as JSON for SafetyFragment and sends it. The station id comes from
 * StationManager, and the device serial and address come from the fragment's electric bean. Each
 * module field falls back to a placeholder when the module is null, so the request always has the
 * same keys. Failures are emitted as a -1112 ResultJsonBean, and the fragment's progress is
 * hidden.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.nortavo.eva.R;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

public class TeleControlSubscriber2 implements ObservableOnSubscribe<ResultJsonBean> {
    public final SafetyFragment fragment;
    public final ModuleTeleControlBean module;
    public final int type;
    public final Context context;

    public TeleControlSubscriber2(SafetyFragment fragment, ModuleTeleControlBean module, int type, Context context) {
        this.fragment = fragment;
        this.module = module;
        this.type = type;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // The try also covers getBytes("utf-8"), which declares the checked
        // UnsupportedEncodingException.
        try {
            StationBean station = StationManager.getInstance().getStation();
            String stationId = "";
            if (station != null) {
                stationId = station.getStationID();
            }

            if (!TextUtils.isEmpty(stationId)) {
                // The bytes are decoded with the platform default charset, so the id comes out
                // unchanged only where that default is UTF-8.
                stationId = new String(stationId.getBytes("utf-8"));
            }

            ModuleTeleControlBean module = this.module;
            if (module != null) {
                String noDevId = "-1";
                // This overwrites devId and addr on the passed-in module object itself, so any
                // other holder of that instance sees the new values. With no electric bean they
                // become "-1" and -1.
                module.devId = SafetyFragment.getElectricBean(this.fragment) == null ? noDevId : SafetyFragment.getElectricBean(this.fragment).getElectricSerialNum();
                this.module.addr = SafetyFragment.getElectricBean(this.fragment) == null ? -1 : SafetyFragment.getElectricBean(this.fragment).getElectricAddress();
            }

            // With a null module, devId is "" and addr is -1. With a module but no electric bean,
            // they stay "-1" and -1.
            String devId = this.module == null || TextUtils.isEmpty(this.module.devId) ? "" : this.module.devId;
            int addr = this.module == null ? -1 : this.module.addr;
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            Gson serializer = builder.create();
            HashMap params = new HashMap();
            params.put("stationId", stationId);
            params.put("devId", devId);
            params.put("addr", addr);
            ModuleTeleControlBean current = this.module;
            int number;
            if (current == null) {
                number = -1;
            } else {
                number = current.getCmdFlag();
            }

            params.put("number", number);
            current = this.module;
            int commandType;
            if (current == null) {
                // A null module falls back to the constructor's type, and userData below always
                // carries that same type.
                commandType = this.type;
            } else {
                commandType = current.getType();
            }

            params.put("type", commandType);
            current = this.module;
            double value;
            if (current == null) {
                value = -1.0D;
            } else {
                value = current.getCommandValue();
            }

            params.put("value", value);
            current = this.module;
            String name;
            if (current == null) {
                name = "";
            } else {
                name = current.getCommandName();
            }

            params.put("name", name);
            params.put("userData", this.type);
            String json = serializer.toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON--打印错误返回的字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // On success nothing is emitted here, because the emitter is handed to RequestSender.
            sender.send(this.context, emitter, 2062, 1, json, 0);
        } catch (Exception e) {
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = this.context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
            // Progress is hidden after emitting, so the failure path does not leave it showing.
            SafetyFragment.invokeHideProgress(this.fragment);
            e.printStackTrace();
        }
    }
}
