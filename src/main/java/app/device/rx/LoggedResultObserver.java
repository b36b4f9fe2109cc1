/*
 * Result handler that parses a device reply with the DeviceConfigParser singleton and then emits
 * the reply's response flag on an Rx emitter, completing it after that single value.
 */
package app.device.rx;

import android.content.Context;

import app.data.parse.DeviceConfigParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class LoggedResultObserver extends DataHandler {
  public final DeviceRequestHandler owner;
  public final Context context;
  public final ObservableEmitter emitter;

  public LoggedResultObserver(DeviceRequestHandler deviceObservableHandler, Context context, ObservableEmitter emitter) {
    this.owner = deviceObservableHandler;
    this.context = context;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int callbackCode, int responseFlag, int dataType, byte[] parsedData, String rawJson) {
    // Callback code 1072 skips parsing, but its flag is still emitted like any other code.
    if(callbackCode != 1072) {
      DeviceConfigParser.getInstance().parse(context, callbackCode, parsedData, rawJson);
    }

    // The parser call returns before the flag is emitted. Calling onComplete right after means
    // each emitter gets exactly one value from this handler.
    emitter.onNext(responseFlag);
    emitter.onComplete();
  }
}
