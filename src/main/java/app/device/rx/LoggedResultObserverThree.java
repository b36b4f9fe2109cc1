/*
 * Handles a device reply by passing it to the ManufacturerParser singleton, then emitting the
 * response flag once and completing the emitter. Every callback code is parsed, with no
 * exclusions.
 */
package app.device.rx;

import android.content.Context;

import app.data.parse.ManufacturerParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class LoggedResultObserverThree extends DataHandler {
  public final DeviceRequestHandler owner;
  public final Context context;
  public final ObservableEmitter emitter;

  public LoggedResultObserverThree(DeviceRequestHandler deviceObservableHandler, Context context, ObservableEmitter emitter) {
    this.owner = deviceObservableHandler;
    this.context = context;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int callbackCode, int responseFlag, int dataType, byte[] parsedData, String rawJson) {
    // Parsing runs before emission, so the parser call has finished by the time the flag reaches
    // the emitter.
    ManufacturerParser.getInstance().parse(context, callbackCode, parsedData, rawJson);
    // One value followed by completion makes the stream end after this reply.
    emitter.onNext(responseFlag);
    emitter.onComplete();
  }
}
