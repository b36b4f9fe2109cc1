package app.safety.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.command.CommandSender;
import app.config.StationManager;
import app.data.parse.ResponseParser;
import app.service.support.DataHandler;
import mivania.libdialog.dialog.util.MD5Util;

/**
 * Blocking requests of the tele-control page, called on a worker thread. Each waits for the reply text (at most
 * 15 s) and gives null when there is none.
 */
public class NetRequests {
    private static final NetRequests INSTANCE = new NetRequests();

    public static NetRequests getInstance() {
        return INSTANCE;
    }

    /** The reply text of one JSON request. */
    public String request(int cmd, Map<String, Object> params) throws InterruptedException {
        final ArrayBlockingQueue<String> reply = new ArrayBlockingQueue<>(1);
        CommandSender.getInstance().sendStringWithContentType(EApplication.getInstance(), cmd, 1, new Gson().toJson(params),
                new DataHandler() {
                    @Override
                    public void handleData(int code, int result, int session, byte[] data, String text) {
                        reply.offer(text == null ? "" : text);
                    }
                });
        String text = reply.poll(15, TimeUnit.SECONDS);
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** The device's address fields: station, gateway (devId) and address. */
    public static Map<String, Object> deviceParams(ElectricBean bean) {
        StationBean station = StationManager.getInstance().getStation();
        String stationId = station == null ? "" : station.getStationID();
        Map<String, Object> params = new HashMap<>();
        params.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
        params.put("devId", bean == null || TextUtils.isEmpty(bean.getElectricSerialNum()) ? "" : bean.getElectricSerialNum());
        params.put("addr", bean == null ? -1 : bean.getElectricAddress());
        params.put("userData", 0);
        return params;
    }

    /** The point table (1294) for the given parameters. */
    public DictionaryBean getDictionaryDetail(Map<String, Object> params) throws InterruptedException {
        String text = request(1294, params);
        return text == null ? null : new Gson().fromJson(text, DictionaryBean.class);
    }

    /** The device's control points with their newest state (1233, type 5). */
    public List<ModuleTeleControlBean> getStationDeviceList(ElectricBean bean) throws InterruptedException {
        Map<String, Object> params = deviceParams(bean);
        params.put("type", 5);
        params.put("userData", 5);
        String text = request(1233, params);
        ModuleTeleControlBean reply = text == null ? null : (ModuleTeleControlBean) ResponseParser.getInstance()
                .parseResponse(EApplication.getInstance(), 1233, null, text);
        List<ModuleTeleControlBean> points = reply == null || reply.getmList() == null ? new ArrayList<>() : reply.getmList();
        for (ModuleTeleControlBean point : points) {
            point.devId = (String) params.get("devId");
            point.addr = (int) params.get("addr");
        }
        return points;
    }

    /** Checks the security code (2121); the reply text. */
    public String sendNewestControl(String code) throws InterruptedException {
        Map<String, Object> params = deviceParams(null);
        params.put("md5", MD5Util.getMessageDigest(code.getBytes()));
        return request(2121, params);
    }

    /**
     * Sends one control of the point (2062) with the command type (3 value, 5 switch), or, while the point's last
     * control is still executing (refresh 2), asks for its result (7042). The point takes the refresh state of the
     * reply. The reply text.
     */
    public String sendSingleControlBean(ModuleTeleControlBean bean, int commandType) throws InterruptedException {
        boolean pending = (int) bean.getRefresh() == 2;
        Map<String, Object> params = deviceParams(null);
        params.put("devId", bean.devId == null ? "" : bean.devId);
        params.put("addr", bean.addr);
        params.put("number", bean.getCmdFlag());
        params.put("type", bean.getType());
        params.put("userData", pending ? bean.getType() : commandType);
        if (pending) {
            params.put("pointSeq", bean.getPointSeq());
            params.put("value", bean.getValidValues());
        } else {
            params.put("name", bean.getCommandName() == null ? "" : bean.getCommandName());
            params.put("value", bean.getCommandValue());
        }
        String text = request(pending ? 7042 : 2062, params);
        ModuleTeleControlBean reply = text == null ? null : new Gson().fromJson(text, ModuleTeleControlBean.class);
        if (reply != null && reply.result == 0) {
            bean.setRefresh(reply.getRefresh());
        }
        return text;
    }
}
