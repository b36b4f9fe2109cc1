/*
 * Builds a telecontrol request JSON from the current station, the fragment's electric device and
 * the command, then sends it through RequestSender with the emitter so the reply flows down the Rx
 * chain. The command's devId and addr are overwritten from the fragment's electric bean before
 * serializing, so values the caller set on them never reach the message. Any exception while
 * building or sending emits one ResultJsonBean with result -1112 and the timeout text, completes
 * the stream and hides the fragment's progress.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 控制命令发送订阅者。实现 ObservableOnSubscribe<ResultJsonBean> 接口。
 * 
 * 结合 (TeleControlFragment)：负责构造遥控报文并发送。
 */
public class ControlCommandSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final TeleControlFragment fragment;
    public final ModuleTeleControlBean command;
    /**
     * Sent as userData in every request, and also used as type when command is null.
     */
    public final int userType;
    public final Context context;

    public ControlCommandSubscriber(TeleControlFragment fragment, ModuleTeleControlBean command, int userType, Context context) {
        this.fragment = fragment;
        this.command = command;
        this.userType = userType;
        this.context = context;
    }
    
    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            // Station ID defaults to the empty string when no station is selected, so stationId is
            // never null in the JSON.
            String g_gid = "";
            if (stationBean != null) {
                g_gid = stationBean.getStationID();
            }

            if (!TextUtils.isEmpty(g_gid)) {
                g_gid = new String(g_gid.getBytes("utf-8"));
            }
            if (command != null) {
                // Without an electric bean, devId becomes "-1" and addr -1; each line calls
                // getElectricBean again, so both read the fragment's bean at this moment.
                command.devId = TeleControlFragment.getElectricBean(fragment) == null ? "-1" : TeleControlFragment.getElectricBean(fragment).getElectricSerialNum();
                command.addr = TeleControlFragment.getElectricBean(fragment) == null ? -1 : TeleControlFragment.getElectricBean(fragment).getElectricAddress();
            }

            // Stays "" only when command is null or its devId is empty; a missing electric bean
            // gives "-1", which is non-empty and is sent as is.
            String gateway_dev_id = "";
            if (command != null) {
                if (!TextUtils.isEmpty(command.devId)) {
                    gateway_dev_id = command.devId;
                }
            }
            int addr = -1;
            if (command != null) {
                addr = command.addr;
            }

            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            Gson serializer = builder.create();

            // A HashMap has no fixed key order, so the field order in the JSON is not fixed
            // either.
            Map<String, Object> bean = new HashMap<>();
            bean.put("stationId", g_gid);
            bean.put("devId", gateway_dev_id);
            bean.put("addr", addr);
            bean.put("number", command != null ? command.getCmdFlag() : -1);
            // With a null command, type falls back to userType, number and value to -1, and name
            // to "".
            bean.put("type", command == null ? userType : command.getType());
            bean.put("value", command == null ? -1.0 : command.getCommandValue());
            bean.put("name", command != null ? command.getCommandName() : "");
            bean.put("userData", userType);

            String json = serializer.toJson(bean);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON--打印错误返回的字符串-->string=" + json);

            // 发送控制请求
            new RequestSender().send(context, emitter, 2062, 1, json, 0);
        } catch (Exception e) {
            // Emitting a value and completing, instead of calling onError, lets the observer
            // handle this the same way as a normal failed reply.
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.text_timeout);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
            TeleControlFragment.hideProgress(fragment);
            e.printStackTrace();
        }
    }
}
