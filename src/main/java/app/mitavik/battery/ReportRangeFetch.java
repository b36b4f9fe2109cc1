/*
 * Sends one server query for the range in the screen's first voltage time pick each time it is
 * subscribed. Station ID, start, end and type are read when subscribed, put in a map and
 * serialized by Gson, and RequestSender then completes the emitter. The pick must be set before
 * subscription.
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

public class ReportRangeFetch implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public ReportRangeFetch(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter)
      throws UnsupportedEncodingException {

    // The station is looked up on every subscription, so the request follows the current station.
    String stationId = StationManager.getInstance().getStation().getStationID();
    // A null or empty ID is left as it is and put into the map unchanged.
    if (!TextUtils.isEmpty(stationId)) {
      // Rebuilds the ID from UTF-8 bytes with the default charset; getBytes(String) is the source
      // of the declared UnsupportedEncodingException.
      stationId = new String(stationId.getBytes("utf-8"));
    }

    // One flat map becomes one JSON object; HashMap does not keep insertion order, so key order in
    // the body may vary.
    Map<String, Object> params = new HashMap<>();
    params.put("stationId", stationId);
    params.put("startTime", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeStart);
    params.put("endTime", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeEnd);
    params.put("type", MicroGridAnalysisActivity.getVoltageTimePickA(activity).timeType);
    params.put("userData",0);

    Gson serializer = new Gson();
    String string = serializer.toJson(params);

    // The whole request body is logged at info level before sending.
    LogUtil.logInfo(LogUtil.callerTag(),"--打印错误返回的字符串-->string="+string);
    RequestSender sender = new RequestSender();
    // The reply or failure is delivered through the emitter.
    sender.sendRequest(context, emitter, 1243, 1, string);
  }
}
