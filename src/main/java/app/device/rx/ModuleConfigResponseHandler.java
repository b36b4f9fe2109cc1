/*
 * Parses a device response's JSON into a ModuleConfigBean and emits it as the stream's single
 * item, then completes.
 */
package app.device.rx;

import android.content.Context;

import app.service.support.DataHandler;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleConfigBean;

import io.reactivex.ObservableEmitter;

public class ModuleConfigResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public ModuleConfigResponseHandler(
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
        ModuleConfigBean bean;
        
        // Malformed JSON throws inside Gson and is caught here; a null json string makes Gson
        // return null, and both cases fall through to the fallback below.
        try {
            bean = serializer.fromJson(json, ModuleConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        if (bean == null) {
            // The fallback carries the fixed code -1112 and a localized parse-error text, not the
            // device's own result argument.
            bean = new ModuleConfigBean();
            bean.setResult(-1112);
            bean.setDesc(this.context.getString(R.string.error_in_parsing_data));
        }
        
        this.emitter.onNext(bean);
        this.emitter.onComplete();
    }
    
}
