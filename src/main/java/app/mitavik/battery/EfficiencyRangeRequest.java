/*
 * Builds and sends one server query each time it is subscribed. It reads the current station's ID
 * and the screen's first voltage time pick at that moment, serializes them as JSON and hands the
 * emitter to RequestSender. The pick must therefore be set before subscription, and a later change
 * affects only later subscriptions.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public class EfficiencyRangeRequest implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public EfficiencyRangeRequest(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter)
      throws UnsupportedEncodingException {
    // The station is read on every subscription, so a station change between requests is picked
    // up.
    String stationId = StationManager.getInstance().getStation().getStationID();
    // A null or empty ID skips the re-encoding and goes into the map unchanged.
    if (!TextUtils.isEmpty(stationId)) {
      // Rebuilds the ID from its UTF-8 bytes with the platform default charset; getBytes with a
      // charset name throws the checked exception that subscribe declares.
      stationId = new String(stationId.getBytes("utf-8"));
    }

    // Gson writes the flat map as a single JSON object with keys stationId, startTime, endTime,
    // type and userData, in HashMap iteration order rather than insertion order.
    Map<String, Object> params = new HashMap<>();
    params.put("stationId", stationId);
    params.put("startTime", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeStart);
    params.put("endTime", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeEnd);
    params.put("type", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeType);
    params.put("userData",0);

    Gson serializer = new Gson();
    String string = serializer.toJson(params);

    // Logs the full request body at info level before it is sent.
    LogUtil.logInfo(LogUtil.callerTag(),"--打印错误返回的字符串-->string="+string);
    RequestSender sender = new RequestSender();
    // Type 1241 sets this query apart from 1243 and 1239 in the sibling requests. The reply or
    // failure goes to the emitter.
    sender.sendRequest(context, emitter, 1241, 1, string);
  }
}
