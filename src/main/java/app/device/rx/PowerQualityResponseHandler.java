/*
 * Parses a device response's JSON into a PowerQualityBean, emits that bean as the only item and
 * completes, substituting an error bean when parsing yields nothing.
 */
package app.device.rx;

import android.content.Context;

import app.service.support.DataHandler;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.PowerQualityBean;

import io.reactivex.ObservableEmitter;

public class PowerQualityResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public PowerQualityResponseHandler(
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
        PowerQualityBean bean;
        
        // Gson throws on malformed JSON and returns null for a null json string; both end up at
        // the fallback.
        try {
            bean = serializer.fromJson(json, PowerQualityBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        if (bean == null) {
            // The fallback uses the fixed code -1112 and the parse-error string, ignoring the
            // result argument.
            bean = new PowerQualityBean();
            bean.result = -1112;
            bean.desc = this.context.getString(R.string.error_in_parsing_data);
        }
        
        this.emitter.onNext(bean);
        this.emitter.onComplete();
    }
    
}
