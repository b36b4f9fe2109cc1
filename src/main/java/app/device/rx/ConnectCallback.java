/*
 * Reply handler that ignores the body, forwards only the reply's mt value to the emitter and
 * completes it. DeviceConnectHandler uses it for config writes.
 */
package app.device.rx;

import io.reactivex.ObservableEmitter;

import app.service.support.DataHandler;

public class ConnectCallback extends DataHandler {
    
    public final DeviceConnectHandler owner;
    public final ObservableEmitter emitter;
    
    public ConnectCallback(DeviceConnectHandler owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }
    
    @Override
    public void handleData(int id, int mt, int seq, byte[] bodyBytes, String body) {
        emitter.onNext(mt);
        emitter.onComplete();
    }
    
}
