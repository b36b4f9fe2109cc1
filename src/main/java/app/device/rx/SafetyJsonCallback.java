/*
 * Decodes a JSON reply body with Gson into a bean chosen by the message id, emits that bean once
 * and completes. Ids 1239 and 1240 decode to EnergyStorageEfficiencyBean, 1244 to MessageBean,
 * 1245 to FaultAnalysisTelemetryBean, and every other id to SafetyContentJsonBean. If decoding
 * throws or yields null, a bean of the same type is built instead. Its result is the reply's mt
 * and its desc is the error text SystemTools gives for that mt, so the subscriber always receives
 * a non-null bean of the expected type.
 */
package app.device.rx;

import android.content.Context;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;

import io.reactivex.ObservableEmitter;

import com.google.gson.Gson;
import app.service.support.DataHandler;
import app.util.SystemTools;

public class SafetyJsonCallback extends DataHandler {
    
    public final RequestSender owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public SafetyJsonCallback(RequestSender owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String bodyContent) {
        
        // A new Gson instance is created for each reply; nothing is kept between calls.
        Gson js = new Gson();
        
        if (id == 1239 || id == 1240) {
            EnergyStorageEfficiencyBean storageEfficiencyBean = null; //光储效率
            // Gson throws on malformed JSON and returns null for a null or empty body. Both cases
            // fall through to the fallback below.
            try {
                storageEfficiencyBean = js.fromJson(bodyContent, EnergyStorageEfficiencyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storageEfficiencyBean == null) {
                storageEfficiencyBean = new EnergyStorageEfficiencyBean();
                // Example: a reply with id 1240, mt -3 and an unparseable body emits an
                // EnergyStorageEfficiencyBean with result -3 and the error text for -3 as desc.
                storageEfficiencyBean.result = mt;
                String errorStr = SystemTools.getInstance(context).getErrorMessage(context, mt);
                storageEfficiencyBean.desc = errorStr;
            }
            emitter.onNext(storageEfficiencyBean);
            emitter.onComplete();
        } else if (id == 1244) {
            MessageBean faultLogResult = null;
            try {
                faultLogResult = js.fromJson(bodyContent, MessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (faultLogResult == null) {
                faultLogResult = new MessageBean();
                faultLogResult.result = mt;
                String errorStr = SystemTools.getInstance(context).getErrorMessage(context, mt);
                faultLogResult.desc = errorStr;
            }
            emitter.onNext(faultLogResult);
            emitter.onComplete();
        }  else if (id == 1245) {
            FaultAnalysisTelemetryBean faultLogResult = null;
            try {
                faultLogResult = js.fromJson(bodyContent, FaultAnalysisTelemetryBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (faultLogResult == null) {
                faultLogResult = new FaultAnalysisTelemetryBean();
                faultLogResult.result = mt;
                String errorStr = SystemTools.getInstance(context).getErrorMessage(context, mt);
                faultLogResult.desc = errorStr;
            }
            emitter.onNext(faultLogResult);
            emitter.onComplete();
        }
        else {
            SafetyContentJsonBean webBean = null;
            try {
                webBean = js.fromJson(bodyContent, SafetyContentJsonBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (webBean == null) {
                webBean = new SafetyContentJsonBean();
                webBean.result = mt;
                String errorStr = SystemTools.getInstance(context).getErrorMessage(context, mt);
                webBean.desc = errorStr;
            }
            
            emitter.onNext(webBean);
            emitter.onComplete();
        }
    }
}
