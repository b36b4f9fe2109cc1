/*
 * Sends one server query for a single point in time each time it is subscribed. It reads the
 * station ID and the screen's main time pick at that moment, serializes them with Gson and hands
 * the emitter to RequestSender. Unlike the range requests, it sends the pick's start as "time" and
 * never sends its end.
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

public class StationTimeRequest implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {

  public final MicroGridAnalysisActivity activity;
  public final Context context;

  public StationTimeRequest(MicroGridAnalysisActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter)
      throws UnsupportedEncodingException {

    // The station is read on every subscription, so the query follows the current station.
    String stationId = StationManager.getInstance().getStation().getStationID();
    // A null or empty ID bypasses the re-encoding and is sent unchanged.
    if (!TextUtils.isEmpty(stationId)) {
      // Rebuilds the ID from UTF-8 bytes with the default charset; getBytes with a charset name
      // throws the checked exception that subscribe declares.
      stationId = new String(stationId.getBytes("utf-8"));
    }

    Map<String, Object> params = new HashMap<>();
    params.put("stationId", stationId);
    // Only timeStart is sent; a changed timeEnd has no effect on this query.
    params.put("time", MicroGridAnalysisActivity.getTimePick(activity).timeStart);
    params.put("type", MicroGridAnalysisActivity.getTimePick(activity).timeType);
    params.put("userData",0);

    Gson serializer = new Gson();
    String string = serializer.toJson(params);

    // Logs the request body at info level before it is sent.
    LogUtil.logInfo(LogUtil.callerTag(),"--打印错误返回的字符串-->string="+string);
    RequestSender sender = new RequestSender();
    // The reply or failure arrives through the emitter.
    sender.sendRequest(context, emitter, 1239, 1, string);
  }
}
