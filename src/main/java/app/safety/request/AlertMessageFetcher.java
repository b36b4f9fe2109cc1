/*
 * Builds the paged alert-message query from the current station, the fragment's gateway device and
 * its date range, and sends it with RequestSender when the Observable is subscribed. The page
 * index is read from the fragment at subscribe time, so AlertMessageCallback's nextPageNumber call
 * decides which page the next subscription asks for. If building or sending throws, the emitter
 * gets a single local-error bean and then completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlertMessageFetcher implements ObservableOnSubscribe<AlertMessageBeanJson> {

    public final EnergyChartFragment presenter;
    public final Context context;

    public AlertMessageFetcher(EnergyChartFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            // A missing station or an empty id falls back to an empty string, so stationId is
            // never null in the JSON.
            StationBean station = StationManager.getInstance().getStation();//电站
            String stationId = station == null ? "" : station.getStationID();//电站ID
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Without a fragment bean, the device id is empty and the address is 0.
            String devId = presenter.getFragmentBean() == null ? "" : presenter.getFragmentBean().getGatewayId();//网关设备ID
            int addr = presenter.getFragmentBean() == null ? 0 : presenter.getFragmentBean().getAddress();//设备地址
            if (TextUtils.isEmpty(devId)) {
                devId = "";
            }
            // The page size is fixed at 10 rows, startTime and endTime are taken from the fragment
            // as they are, and type is always sent as 1.
            Map<String, Object> map = new HashMap<>();
            //电站ID
            map.put("stationId", stationId);
            //网关设备ID
            map.put("devId", devId);
            //设备地址
            map.put("addr", addr);
            //分页号
            map.put("pageIndex", presenter.getPageNumber());
            //每页的条数
            map.put("num", 10);
            //开始时间
            map.put("startTime", presenter.getStartDate());
            //结束时间
            map.put("endTime", presenter.getCurrentDate());
            map.put("type", 1);
            //扩展
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 2106, 1, json, 9);
        } catch (Exception e) {
            e.printStackTrace();
            AlertMessageBeanJson bean = new AlertMessageBeanJson();
            bean.result = -1112;//本地异常,录入数据处理
            // Unlike the other request builders, this fallback uses the request-error text rather
            // than the null-response text.
            bean.desc = context.getString(R.string.request_errors_str);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
