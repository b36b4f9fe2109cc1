package app.device.rx;

import android.content.Context;

import app.data.parse.StationResultParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

/**
 * Keeps the reply of request 1015 (the stations of a project) in its parser, then emits the
 * result code once and completes.
 */
public class ResetResultObserver extends DataHandler {
  public final DialogRequestHandler owner;
  public final Context context;
  public final ObservableEmitter emitter;

  public ResetResultObserver(DialogRequestHandler owner, Context context, ObservableEmitter emitter) {
    this.owner = owner;
    this.context = context;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int command, int result, int dataType, byte[] data, String json) {
    StationResultParser.getInstance().parseResponse(context, command, data, json);
    emitter.onNext(result);
    emitter.onComplete();
  }
}
