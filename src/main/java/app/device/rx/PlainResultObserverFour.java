/*
 * Handles a device reply by emitting just its response flag and completing the emitter. The
 * callback code, data type, bytes and JSON are all unused.
 */
package app.device.rx;

import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class PlainResultObserverFour extends DataHandler {
  public final DeviceRequestHandler owner;
  public final ObservableEmitter emitter;

  public PlainResultObserverFour(DeviceRequestHandler deviceObservableHandler, ObservableEmitter emitter) {
    this.owner = deviceObservableHandler;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int callbackCode, int responseFlag, int dataType, byte[] parsedData, String rawJson) {
    // A single onNext followed by onComplete closes the stream after one result.
    emitter.onNext(responseFlag);
    emitter.onComplete();
  }
}
