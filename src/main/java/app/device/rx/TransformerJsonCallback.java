/*
 * Decodes a JSON reply body with Gson into a TransformerJsonBean, emits it once and completes. If
 * decoding throws or gives null, the emitted bean has result -1112 and the db_error string as
 * desc, so the subscriber never receives null.
 */
package app.device.rx;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import io.reactivex.ObservableEmitter;

import com.google.gson.Gson;
import app.service.support.DataHandler;

public class TransformerJsonCallback extends DataHandler {
    
    public final RequestSender owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public TransformerJsonCallback(RequestSender owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String bodyContent) {
        
        Gson js = new Gson();
        TransformerJsonBean webBean = null;
        try {
            webBean = js.fromJson(bodyContent, TransformerJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webBean == null) {
            webBean = new TransformerJsonBean();
            // Unlike SafetyJsonCallback, this fallback does not carry the reply's mt; it always
            // uses -1112.
            webBean.result = -1112;
            webBean.desc = context.getResources().getString(R.string.db_error);
        }
        
        emitter.onNext(webBean);
        emitter.onComplete();
    }
}
