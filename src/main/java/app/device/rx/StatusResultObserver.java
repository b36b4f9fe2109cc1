package app.device.rx;

import android.content.Context;

import app.data.parse.ProjectTreeParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

/**
 * Keeps the reply of status request 1011 (the user's projects) in its parser, then emits the
 * result code once and completes.
 */
public class StatusResultObserver extends DataHandler {
  public final DialogRequestHandler owner;
  public final Context context;
  public final ObservableEmitter emitter;

  public StatusResultObserver(DialogRequestHandler owner, Context context, ObservableEmitter emitter) {
    this.owner = owner;
    this.context = context;
    this.emitter = emitter;
  }

  @Override
  public void handleData(int command, int result, int dataType, byte[] data, String json) {
    ProjectTreeParser.getInstance().parse(context, command, data, json);
    emitter.onNext(result);
    emitter.onComplete();
  }
}
