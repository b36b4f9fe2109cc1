/*
 * Builds and sends the power-supply request for LoadAnalysisFragment when an Observable on it is
 * subscribed. It combines the current station id, empty when missing, with the fragment's time
 * selection. The start time is padded to the precision of the time type and sent as "time", along
 * with the type and userData 101. The request code depends on the fragment's page: 1268 for
 * position 1, 1269 otherwise. Any exception emits a PowerSupplyBean with result -1112 and
 * completes instead.
 */
package app.elec.subentry;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.config.StationManager;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求电气数据
 *
 */
public class PowerSupplySubscriber implements ObservableOnSubscribe<PowerSupplyBean> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public PowerSupplySubscriber(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<PowerSupplyBean> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            // A null station and a null or empty id both become "", so stationId is always sent as
            // a string.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // timeS and timeE only decide whether each padding step below runs. The padded value
            // itself is read from the selection.
            String timeS = LoadAnalysisFragment.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : LoadAnalysisFragment.getTimePicked(fragment).timeStart;
            String timeE = LoadAnalysisFragment.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : LoadAnalysisFragment.getTimePicked(fragment).timeEnd;
            // Stays empty when the start is empty, and is then sent as an empty string.
            String time = "";// 规定时间
            if (!TextUtils.isEmpty(timeS)) {
                time = TimePickerViewSmall.padToPrecision(LoadAnalysisFragment.getTimePicked(fragment).timeStart, LoadAnalysisFragment.getTimePicked(fragment).timeType);//  获取规定时间
            }
            if (!TextUtils.isEmpty(timeE)) {// 生成规定时间,未使用
                TimePickerViewSmall.padToEnd(LoadAnalysisFragment.getTimePicked(fragment).timeEnd, LoadAnalysisFragment.getTimePicked(fragment).timeType);
            }
            // Type 0 is sent only when there is no selection.
            int timeType = LoadAnalysisFragment.getTimePicked(fragment) == null ? 0 : LoadAnalysisFragment.getTimePicked(fragment).timeType;// 时间类型
            // Position 1 gives 1268. Positions 0, 2, or any other value give 1269.
            int requestCode = LoadAnalysisFragment.getPosition(fragment) == 1 ? 1268 : 1269;
            Map<String, Object> map = new HashMap<>();
            map.put("time", time);// 规定时间
            map.put("stationId", stationId);
            map.put("type", timeType);// 时间类型
            map.put("userData", 101);// 数据更新类型
            Gson jc = new Gson();
            String json = jc.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender rs = new RequestSender();
            // The last argument is 0 here, as in the electric and device-list requests, while
            // RankDataSubscriber passes 1.
            rs.send(context, emitter, requestCode, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            PowerSupplyBean oBean = new PowerSupplyBean();
            oBean.result = -1112;
            oBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(oBean);
            emitter.onComplete();
        }
    }

}
