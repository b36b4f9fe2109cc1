/*
 * Parses a device response's JSON into a ResultJsonBean and emits it as the stream's only item,
 * then completes.
 */
package app.device.rx;

import android.content.Context;

import app.service.support.DataHandler;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.ObservableEmitter;

public class ResultBeanResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public ResultBeanResponseHandler(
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
        ResultJsonBean model;
        
        // Malformed JSON is caught here and a null json string makes Gson return null; either way
        // the fallback below takes over.
        try {
            model = serializer.fromJson(json, ResultJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }
        if (model == null) {
            // The fallback reports the fixed code -1112 with the parse-error string; the device's
            // result argument is not used here.
            model = new ResultJsonBean();
            model.result = -1112;
            model.desc = this.context.getString(R.string.error_in_parsing_data);
        }
        
        this.emitter.onNext(model);
        this.emitter.onComplete();
    }
    
}
