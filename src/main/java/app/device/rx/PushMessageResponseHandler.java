/*
 * Parses a device response's JSON into a PushMessageJsonBean and emits it as the single item
 * before completing the stream.
 */
package app.device.rx;

import android.content.Context;

import app.service.support.DataHandler;
import app.util.SystemTools;
import com.google.gson.Gson;
import com.nortavo.eva.entity.json.PushMessageJsonBean;

import io.reactivex.ObservableEmitter;

public class PushMessageResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public PushMessageResponseHandler(
            RequestSender api,
            Context context,
            ObservableEmitter emitter
    ) {
        this.api = api;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int cmd, int result, int subcommand, byte[] data, String json) {
        Gson serializer = new Gson();
        PushMessageJsonBean model;
        
        // An exception or a null from Gson both lead to the fallback, so exactly one non-null
        // model is emitted.
        try {
            model = serializer.fromJson(json, PushMessageJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        if (model == null) {
            // The fallback keeps the device's own result code and asks SystemTools for the
            // matching error text, e.g. result 5 becomes model.result 5 plus that code's message.
            model = new PushMessageJsonBean();
            model.result = result;
            model.desc = SystemTools.getInstance(this.context).getErrorMessage(this.context, result);
        }
        
        this.emitter.onNext(model);
        this.emitter.onComplete();
    }
    
}
