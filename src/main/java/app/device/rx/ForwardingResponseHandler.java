/*
 * Device data callback that first passes the command, raw bytes and JSON to the shared
 * module-config parser singleton, then emits the integer result code and completes the stream.
 */
package app.device.rx;

import android.content.Context;

import app.data.parse.ModuleConfigParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class ForwardingResponseHandler extends DataHandler {
    
    public final RequestSender api;
    public final Context context;
    public final ObservableEmitter emitter;
    
    public ForwardingResponseHandler(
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
        ModuleConfigParser.getInstance().parse(this.context, cmd, data, json);
        
        // Runs after parse returns, so subscribers are notified only once parsing has finished.
        this.emitter.onNext(result);
        this.emitter.onComplete();
    }
    
}
