/*
 * Bridges a device data callback into an RxJava stream by emitting only the integer result code
 * and then completing; the command, subcommand, raw bytes and JSON text are ignored.
 */
package app.device.rx;

import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class CodeResponseHandlerA extends DataHandler {
    
    public final RequestSender api;
    public final ObservableEmitter emitter;
    
    public CodeResponseHandlerA(RequestSender api, ObservableEmitter emitter) {
        this.api = api;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int cmd, int result, int subcommand, byte[] data, String json) {
        this.emitter.onNext(result);
        this.emitter.onComplete();
    }
    
}
