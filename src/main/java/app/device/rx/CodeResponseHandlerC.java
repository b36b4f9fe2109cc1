/*
 * Turns a device data callback into a single RxJava emission of the integer result code, then
 * completes the stream; none of the other callback arguments are read.
 */
package app.device.rx;

import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class CodeResponseHandlerC extends DataHandler {
    
    public final RequestSender api;
    public final ObservableEmitter emitter;
    
    public CodeResponseHandlerC(RequestSender api, ObservableEmitter emitter) {
        this.api = api;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int cmd, int result, int subcommand, byte[] data, String json) {
        this.emitter.onNext(result);
        this.emitter.onComplete();
    }
    
}
