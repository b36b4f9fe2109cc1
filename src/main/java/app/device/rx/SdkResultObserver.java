/*
 * Result handler for the extended status check. It parses the reply with the MessageOverviewParser
 * singleton, then emits the response flag once and completes the emitter passed in by the dialog
 * request handler.
 */
package app.device.rx;

import android.content.Context;

import app.data.parse.MessageOverviewParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

public class SdkResultObserver extends DataHandler {
  public final DialogRequestHandler owner;
  public final Context context;
  public final ObservableEmitter emitter;

  public SdkResultObserver(DialogRequestHandler owner, Context context, ObservableEmitter emitter) {
    this.owner = owner;
    this.context = context;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int callbackCode, int responseFlag, int dataType, byte[] parsedData, String rawJson) {
    // Every reply is parsed, and parsing finishes before the flag is emitted.
    MessageOverviewParser.getInstance().parse(context, callbackCode, parsedData, rawJson);
    // Only the response flag reaches subscribers, followed at once by completion.
    emitter.onNext(responseFlag);
    emitter.onComplete();
  }
}
