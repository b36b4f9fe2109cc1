/*
 * Handles a reply by letting UserResultCache parse it with the context and message id, then emits
 * the reply's mt value and completes. The emitted value does not depend on what the parse
 * produced.
 */
package app.device.rx;

import android.content.Context;

import io.reactivex.ObservableEmitter;

import app.data.parse.UserResultCache;
import app.service.support.DataHandler;

public class ConfigSaveCallback extends DataHandler {
    
    public final RequestSender owner;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public ConfigSaveCallback(RequestSender owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String bodyContent) {
        
        UserResultCache.getInstance().parseResultSafely(context, id, bodyBytes, bodyContent);

        emitter.onNext(mt);
        emitter.onComplete();
    }
}
