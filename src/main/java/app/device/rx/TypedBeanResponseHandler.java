/*
 * Chooses a JSON bean type from the device command number, parses the response into it with Gson,
 * and emits the bean as the stream's single item before completing. The mode given at construction
 * matters only for command 1245, where it picks between two bean types. Every branch follows the
 * same pattern: parse, and on an exception or a null from Gson build an empty bean holding the
 * device's result code and the SystemTools error text for it.
 */
package app.device.rx;

import android.content.Context;

import app.service.support.DataHandler;
import app.util.SystemTools;
import com.google.gson.Gson;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;

import io.reactivex.ObservableEmitter;

public class TypedBeanResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    /**
     * Consulted only when cmd is 1245; other commands ignore it.
     */
    public final int mode;
    
    public TypedBeanResponseHandler(
            RequestSender api,
            Context context,
            ObservableEmitter emitter,
            int mode
    ) {
        this.api = api;
        this.context = context;
        this.emitter = emitter;
        this.mode = mode;
    }
    
    @Override
    public void handleData(int cmd, int result, int subcommand, byte[] data, String json) {
        // A new Gson instance is built on every call, so no parser state carries between
        // responses.
        Gson serializer = new Gson();
        switch (cmd) {
            // Any command not listed in the cases below lands here and is read as
            // SafetyContentJsonBean; placing default first does not change how the case labels
            // match.
            default: {
                SafetyContentJsonBean bean;
                try {
                    bean = serializer.fromJson(json, SafetyContentJsonBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                // The fallback keeps the device's result code, e.g. result 7 gives bean.result 7
                // and its error text from SystemTools.
                if (bean == null) {
                    bean = new SafetyContentJsonBean();
                    bean.result = result;
                    bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                }
                // onNext must come before onComplete; an RxJava emitter drops items sent after
                // completion.
                this.emitter.onNext(bean);
                this.emitter.onComplete();
                break;
            }
            // These six commands, e.g. 1246, share the energy-storage-efficiency bean; 1244 and
            // 1245 go to their own branches.
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 1243:
            case 1246: {
                EnergyStorageEfficiencyBean bean;
                try {
                    bean = serializer.fromJson(json, EnergyStorageEfficiencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new EnergyStorageEfficiencyBean();
                    bean.result = result;
                    bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                }
                this.emitter.onNext(bean);
                this.emitter.onComplete();
                break;
            }
            case 1245: {
                // mode 3 asks for curve data, any other mode for telemetry
                if (this.mode == 3) {
                    FaultAnalysisCurveBean bean;
                    try {
                        bean = serializer.fromJson(json, FaultAnalysisCurveBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean = null;
                    }
                    if (bean == null) {
                        bean = new FaultAnalysisCurveBean();
                        bean.result = result;
                        bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                    }
                    this.emitter.onNext(bean);
                    this.emitter.onComplete();
                    // Leaving the switch here keeps the telemetry parse below from also running
                    // and emitting after completion.
                    break;
                }
                // Reached for 1245 with any mode other than 3, e.g. mode 1 or 0.
                FaultAnalysisTelemetryBean bean;
                try {
                    bean = serializer.fromJson(json, FaultAnalysisTelemetryBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new FaultAnalysisTelemetryBean();
                    bean.result = result;
                    bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                }
                this.emitter.onNext(bean);
                this.emitter.onComplete();
                break;
            }
            // Command 1224 reads the plain result bean; its fallback, unlike the separate result
            // handler, keeps the device's code instead of a fixed one.
            case 1224: {
                ResultJsonBean bean;
                try {
                    bean = serializer.fromJson(json, ResultJsonBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new ResultJsonBean();
                    bean.result = result;
                    bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                }
                this.emitter.onNext(bean);
                this.emitter.onComplete();
                break;
            }
            // Command 1244 reads a MessageBean with the same parse-or-fallback pattern.
            case 1244: {
                MessageBean bean;
                try {
                    bean = serializer.fromJson(json, MessageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new MessageBean();
                    bean.result = result;
                    bean.desc = SystemTools.getInstance(context).getErrorMessage(context, result);
                }
                this.emitter.onNext(bean);
                this.emitter.onComplete();
                break;
            }
        }
        
    }
    
}
