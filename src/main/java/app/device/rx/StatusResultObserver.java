package app.device.rx;

import android.content.Context;

import app.data.parse.ProjectTreeParser;
import app.data.parse.ResponseParser;
import app.data.parse.StationResultParser;
import app.service.support.DataHandler;
import io.reactivex.ObservableEmitter;

/**
 * Keeps the reply of a status request in its parser (1011 the user's projects, 1015 the stations
 * of a project, 1016 the administrator's project codes), then emits the result code once and completes.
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
    if (command == 1011) {
      ProjectTreeParser.getInstance().parseResponse(context, command, data, json);
    } else if (command == 1015) {
      StationResultParser.getInstance().parseResponse(context, command, data, json);
    } else if (command == 1016) {
      ResponseParser.getInstance().parseResponse(context, command, data, json);
    }
    emitter.onNext(result);
    emitter.onComplete();
  }
}
