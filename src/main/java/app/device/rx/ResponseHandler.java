/*
 * Turns each reply from the device link into a typed result bean and pushes it into one RxJava
 * emitter. handleData switches on the reply code to pick a decoder: ResponseParser for most codes,
 * EnergyResponseParser, DeviceConfigParser or UserResultParser for some, or Gson reading
 * stringData directly with a fallback bean built from the result code. The subCode fixed at
 * construction picks, for a few codes, a different parse code or output class. Every path ends
 * with one onNext followed by onComplete. The default 1403 path also rewrites the local
 * ElectricBeanManager table before it emits.
 */
package app.device.rx;

import android.content.Context;

import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.entity.MDCapacityHeatBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.entity.ProjectBeanJson;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationBeanJson;
import com.nortavo.eva.entity.SystemRunFaultStatisticsBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.entity.json.DeviceItemBeanJson;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.NoteBeanJson;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.entity.json.SubItemRankBean;
import com.nortavo.eva.entity.json.SubentryNameBeanJson;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.entity.operationorder.AlarmMessageBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import app.data.parse.DeviceConfigParser;
import app.data.parse.EnergyResponseParser;
import app.data.parse.ResponseParser;
import app.data.parse.UserResultParser;
import app.data.cache.ElectricBeanManager;
import app.service.support.DataHandler;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import com.google.gson.Gson;

/**
 * RXJava订阅接收
 */
public class ResponseHandler extends DataHandler {
    public final RequestSender request;
    /**
     * Handed to every parser call, to SystemTools to look up fallback error text, and to
     * ElectricBeanManager for the 1403 storage step.
     */
    public final Context context;
    /**
     * Raw type, so each branch can emit a different bean class; handleData sends it one item and
     * then completion, and after completion the emitter takes no further items.
     */
    public final ObservableEmitter emitter;
    /**
     * Read only for codes 1227, 1239 to 1243, 1245, 1246, 1281, 1282, 1290, 1294, 1403, 2008,
     * 2123, 2127 and 2140, where it changes the parse code, the output class or the fields copied;
     * every other code ignores it.
     */
    public final int subCode;

    /**
     * Only stores the four values; nothing is parsed or emitted until handleData is called.
     */
    public ResponseHandler(RequestSender request, Context context,
                           ObservableEmitter emitter, int subCode) {
        this.request = request;
        this.context = context;
        this.emitter = emitter;
        this.subCode = subCode;
    }

    /**
     * code chooses the branch, result supplies the fallback status and error text, and subData
     * with stringData go to the parser together; the Gson branches read only stringData.
     */
    @Override
    public void handleData(int code, int result, int session, byte[] subData, String stringData) {
        // A new Gson per call, used only by the branches that deserialize stringData themselves:
        // the 1201 group, the 1239 group when subCode is not -1, 1244, 1245 and the default
        // branch.
        Gson serializer = new Gson();
        switch (code) {
            case 1201:
            case 1202:
            case 1251:
            case 1255:
            case 1256:
            case 1006:
            case 1253:
            case 1259:
            case 1311:
            case 2003:
            case 2062:
            case 2115:
            case 2116:
            case 2121:
            case 2125:
            case 2132:
            case 7042: {
                // JSON result; on parse failure a result with the error message is emitted
                ResultJsonBean bean;
                // Gson returns null for null input and throws on malformed JSON; both cases end in
                // the fallback below, so the subscriber still gets a bean.
                try {
                    bean = serializer.fromJson(stringData, ResultJsonBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                // The fallback copies the reply's result code and the text SystemTools maps to it.
                // For example, a malformed body with result 5 yields a bean whose result is 5 and
                // whose desc is the message for 5.
                if (bean == null) {
                    bean = new ResultJsonBean();
                    bean.result = result;
                    bean.desc = SystemTools.
                            getInstance(context)
                            .getErrorMessage(context, result);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
            // This return sits outside the block but still ends the case; without it control would
            // fall through into the 1250 branch and emit a second item.
            return;
            // The cast fixes the output class, so the parser must produce a DCPModuleBean for 1250
            // and 1289, or the cast throws ClassCastException; a null result passes the cast
            // unchanged.
            case 1250:
            case 1289: {
                DCPModuleBean bean = (DCPModuleBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1273: {
                ModuleDetailCapacityBean bean = (ModuleDetailCapacityBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // The only branch that uses DeviceConfigParser, whose entry point is parse rather than
            // parseResponse.
            case 1274: {
                DeviceConfigureBean bean = (DeviceConfigureBean) DeviceConfigParser.getInstance().
                        parse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1281: {
                // the sub code selects the parse code
                switch (subCode) {
                    case 18: {
                        ModuleDetailCapacityBean bean = (ModuleDetailCapacityBean) ResponseParser.getInstance().
                                parseResponse(context, 5124, subData, stringData);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                    return;
                    case 20:
                    case 21:
                    case 24: {
                        ModuleDetailCapacityBean bean = (ModuleDetailCapacityBean) ResponseParser.getInstance().
                                parseResponse(context, 2562, subData, stringData);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                    return;
                    case 1202: {
                        ModuleDetailCapacityBean bean = (ModuleDetailCapacityBean) ResponseParser.getInstance().
                                parseResponse(context, 3843, subData, stringData);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                    return;
                    // Covers every subCode not listed, for example 0 or -1, with the reply's own
                    // code.
                    default: {
                        ModuleDetailCapacityBean bean = (ModuleDetailCapacityBean) ResponseParser.getInstance().
                                parseResponse(context, code, subData, stringData);
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }
                    return;
                }
            }
            // Every inner case of 1281 returns, so control never falls from there into this
            // branch.
            case 1282: {
                // Only subCode 3846 yields a CurveBean, parsed under 3846 instead of 1282. For
                // example, subCode 0 gives an MDCapacityHeatBean parsed under 1282.
                if (subCode == 3846) {
                    CurveBean bean = (CurveBean) ResponseParser.getInstance().
                            parseResponse(context, 3846, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    MDCapacityHeatBean bean = (MDCapacityHeatBean) ResponseParser.getInstance().
                            parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                }
                return;
            }
            case 1290: {
                // subCode 38 changes both the parse code, to 2580, and the output class, to
                // ElectricBean; any other value gives a DictionaryBean parsed under 1290.
                if (subCode == 38) {
                    ElectricBean bean = (ElectricBean) ResponseParser.getInstance().
                            parseResponse(context, 2580, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    DictionaryBean bean = (DictionaryBean) ResponseParser.getInstance().
                            parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                }
                return;
            }
            // Six codes share one ElectricBean parse, each under its own code.
            case 1223:
            case 7013:
            case 7026:
            case 7036:
            case 7037:
            case 7044: {
                ElectricBean bean = (ElectricBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1227: {
                AlertMessageBean bean = (AlertMessageBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                // subCode 9 wraps the parsed list in an AlertMessageBeanJson's housekeeper list. A
                // null parse result still yields a wrapper, holding a null list, rather than no
                // wrapper at all.
                if (subCode == 9) {
                    AlertMessageBeanJson alertBeanJson = new AlertMessageBeanJson();
                    alertBeanJson.setmListHouseKeeper(bean == null ? null : bean.data);
                    emitter.onNext(alertBeanJson);
                    emitter.onComplete();
                } else {
                    emitter.onNext(bean);
                    emitter.onComplete();
                }
            }
            return;
            // Goes through EnergyResponseParser rather than ResponseParser, and is cast to
            // MainEnergyBean.
            case 1229: {
                MainEnergyBean bean = (MainEnergyBean) EnergyResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1233: {
                ModuleTeleControlBean bean = (ModuleTeleControlBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 1243:
            case 1246: {
                // subCode -1 sends these six codes through EnergyResponseParser as a
                // MainEnergyBean. Any other value reads stringData as JSON into
                // EnergyStorageEfficiencyBean, with the same null fallback as the 1201 group. The
                // inner return stops the JSON path from also running and emitting a second item.
                if (subCode == -1) {
                    MainEnergyBean bean = (MainEnergyBean) EnergyResponseParser.getInstance().
                            parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                    return;
                }
                EnergyStorageEfficiencyBean bean;
                try {
                    bean = serializer.fromJson(stringData, EnergyStorageEfficiencyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                // Reached on a null or failed Gson read; result and desc come from the reply
                // status, as in the 1201 group.
                if (bean == null) {
                    bean = new EnergyStorageEfficiencyBean();
                    bean.result = result;
                    bean.desc = SystemTools.
                            getInstance(context)
                            .getErrorMessage(context, result);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Decoded straight from JSON by Gson rather than through a parser, with the same
            // result-based fallback.
            case 1244: {
                MessageBean bean;
                try {
                    bean = serializer.fromJson(stringData, MessageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new MessageBean();
                    bean.result = result;
                    bean.desc = SystemTools.
                            getInstance(context)
                            .getErrorMessage(context, result);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1245: {
                // subCode 3 reads the JSON as FaultAnalysisCurveBean; any other value reads it as
                // FaultAnalysisTelemetryBean. Both use the same fallback.
                if (subCode == 3) {
                    FaultAnalysisCurveBean bean;
                    try {
                        bean = serializer.fromJson(stringData, FaultAnalysisCurveBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean = null;
                    }
                    if (bean == null) {
                        bean = new FaultAnalysisCurveBean();
                        bean.result = result;
                        bean.desc = SystemTools.
                                getInstance(context)
                                .getErrorMessage(context, result);
                    }
                    emitter.onNext(bean);
                    emitter.onComplete();
                    // Needed so that the telemetry decode below does not run as well and emit a
                    // second item.
                    return;
                }
                FaultAnalysisTelemetryBean bean;
                try {
                    bean = serializer.fromJson(stringData, FaultAnalysisTelemetryBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new FaultAnalysisTelemetryBean();
                    bean.result = result;
                    bean.desc = SystemTools.
                            getInstance(context)
                            .getErrorMessage(context, result);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Two codes share one EnergyBean parse under their own code.
            case 1293:
            case 2126: {
                EnergyBean bean = (EnergyBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1294: {
                // subCode 3 parses under code + code + code, that is 1294 × 3 = 3882, into a
                // DictionaryBean; any other value parses under 1294 into an ElectricBean.
                if (subCode == 3) {
                    DictionaryBean bean = (DictionaryBean) ResponseParser.getInstance().
                            parseResponse(context, code + code + code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    ElectricBean bean = (ElectricBean) ResponseParser.getInstance().
                            parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                }
            }
            return;
            // Parsed under its own code and cast to StationSimpleBeanJson.
            case 1315: {
                StationSimpleBeanJson bean = (StationSimpleBeanJson) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1318: {
                MenuBean bean = (MenuBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            // Uses EnergyResponseParser but yields EnergyStorageEfficiencyBean, the class the 1239
            // group builds with Gson.
            case 1321: {
                EnergyStorageEfficiencyBean bean = (EnergyStorageEfficiencyBean) EnergyResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            // Gateway and cabinet replies are each a single parse cast to their bean class.
            case 1401: {
                GatewayBean bean = (GatewayBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1402: {
                CabinetBean bean = (CabinetBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1403: {
                // subCode 38 parses under 2806 and returns at once, so this variant never reads or
                // writes the local ElectricBeanManager table.
                if (subCode == 38) {
                    ElectricBean bean = (ElectricBean) ResponseParser.getInstance()
                            .parseResponse(context, 2806, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                    return;
                }
                // Default 1403 path: parse under the reply's own code, refresh the local table
                // from the parsed list, then emit.
                ElectricBean electricBean = (ElectricBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);

                // electricBean may be null; list is then null, and a null list or a failed reply
                // skips the storage step below.
                List<ElectricBean> list = (electricBean == null) ? null : electricBean.getmDBList();

                // store the received list locally and log the timing
                long leng = ElectricBeanManager.getInstance(context).countElectricBeans();
                // The storage step and its three log lines run only when the count is not
                // negative and the reply succeeded; the timestamps logged before and after
                // bracket the save and clear calls.
                if (leng >= 0 && list != null && electricBean.result == 0) {
                    // The first log line records the time just before the clear and save calls.
                    LogUtil.logInfo(LogUtil.callerTag(), "--保存或删除模块列表数据操作---->网络请求时间="
                            + DateUtils.currentDateTimeMillis());
                    // Clearing runs before saving, so the table keeps this reply's list (saved
                    // first, the clear dropped it at once and no reader found a meter), and both
                    // finish before the item is emitted, so a subscriber reacting to the item runs
                    // only after both storage calls have returned. The three counts, leng,
                    // saveLeng and count, are logged together afterwards.
                    long count = ElectricBeanManager.getInstance(context).clearElectricBeans();
                    long saveLeng = ElectricBeanManager.getInstance(context).saveElectricBeans(list);
                    LogUtil.logInfo(LogUtil.callerTag(), "--保存或删除模块列表数据操作---->保存结束时间="
                            + DateUtils.currentDateTimeMillis());
                    // Logs the count before storing, the saved count and the clear count on one
                    // line, so a mismatch between the list size and the stored rows shows up here.
                    LogUtil.logInfo(LogUtil.callerTag(), "--保存或删除模块列表数据操作---->leng=" + leng + "-->saveLeng=" + saveLeng + "-->count=" + count);
                }
                // Emitted whether or not the storage step ran.
                emitter.onNext(electricBean);
                emitter.onComplete();
            }
            return;
            // Three codes share one CurveBean parse under their own code.
            case 1404:
            case 1284:
            case 1285: {
                CurveBean bean = (CurveBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Parsed under its own code and cast to StationBeanJson.
            case 2007: {
                StationBeanJson bean = (StationBeanJson) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // subCode 1 parses under code + 50000 = 52008 into a GroupProjectStationBean; any
            // other value parses under 2008 into a ProjectBeanJson, the same class that 2064
            // yields.
            case 2008: {
                if (subCode == 1) {
                    GroupProjectStationBean bean = (GroupProjectStationBean) ResponseParser.getInstance()
                            .parseResponse(context, code + 50000, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    ProjectBeanJson bean = (ProjectBeanJson) ResponseParser.getInstance()
                            .parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                }
            }
            return;
            // Parsed under its own code and cast to DeviceItemBeanJson.
            case 2023: {
                DeviceItemBeanJson bean = (DeviceItemBeanJson) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // The only branch that uses UserResultParser; the result is cast to UserBean.
            case 2027: {
                UserBean bean = (UserBean) UserResultParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            // Station replies are cast to StationBean here, unlike 2007, which yields
            // StationBeanJson.
            case 2030: {
                StationBean bean = (StationBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Parsed under its own code and cast to SubentryNameBeanJson.
            case 2049: {
                SubentryNameBeanJson bean = (SubentryNameBeanJson) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
                return;
            }
            case 2064: {
                ProjectBeanJson bean = (ProjectBeanJson) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Parsed under its own code and cast to SystemRunFaultStatisticsBean.
            case 2104: {
                SystemRunFaultStatisticsBean bean = (SystemRunFaultStatisticsBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Yields AlertMessageBeanJson straight from the parser, with no conversion step as in
            // 2123 and 2140.
            case 2106: {
                AlertMessageBeanJson bean = (AlertMessageBeanJson) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 2123:
            case 2140: {
                // alarm messages converted to the alert format chosen by the sub code
                AlarmMessageBean bean = (AlarmMessageBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                // subCode decides both the output class and which AlarmMessage fields are copied.
                // 9 gives an AlertMessageBeanJson; 90, 101, 102 and 103 give an AlertMessageBean
                // whose data holds the converted list; any other value emits the parsed
                // AlarmMessageBean unchanged.
                switch (subCode) {
                    case 9: {
                        AlertMessageBeanJson alertBeanJson = new AlertMessageBeanJson();
                        alertBeanJson.result = bean.result;
                        alertBeanJson.desc = bean.desc;
                        ArrayList<AlertMessageBean> alertsBean = new ArrayList<>();
                        // count guards against a null data list, and null entries are skipped, so
                        // the output can be shorter than the input. For example, three entries
                        // with one null give two alerts.
                        int count = bean.data == null ? 0 : bean.data.size();
                        if (count > 0) {
                            for (AlarmMessage e : bean.data) {
                                if (e == null) continue;
                                AlertMessageBean alertBean = new AlertMessageBean();
                                alertBean.setStartTime(e.time);
                                alertBean.setEndTime(e.restoreTime);
                                alertBean.setWarnStationDeviceID(e.stationId);
                                alertBean.setComment(e.comment);
                                alertBean.setProjectName(e.projName);
                                alertBean.setStationName(e.staName);
                                alertBean.setLoopName(e.devName);
                                alertBean.setWarnStationDeviceElectricAddress(e.addr);
                                alertBean.setWarnLevel(e.level);
                                alertBean.setWarnStatus(e.status);
                                alertsBean.add(alertBean);
                            }
                        }
                        // The same list object is set both as data and as the housekeeper list, so
                        // a change through one is seen through the other.
                        alertBeanJson.data = alertsBean;
                        alertBeanJson.setmListHouseKeeper(alertsBean);
                        emitter.onNext(alertBeanJson);
                        emitter.onComplete();
                    }
                    return;
                    // Copies the base fields plus okUser, okStatus and noteId as verify user,
                    // verify status and note ID.
                    case 90: {
                        AlertMessageBean alertMessageBean = new AlertMessageBean();
                        alertMessageBean.result = bean.result;
                        alertMessageBean.desc = bean.desc;
                        ArrayList<AlertMessageBean> alertsBean = new ArrayList<>();
                        int count = bean.data == null ? 0 : bean.data.size();
                        if (count > 0) {
                            for (AlarmMessage e : bean.data) {
                                if (e == null) continue;
                                AlertMessageBean alertBean = new AlertMessageBean();
                                alertBean.setStartTime(e.time);
                                alertBean.setEndTime(e.restoreTime);
                                alertBean.setWarnStationDeviceID(e.stationId);
                                alertBean.setComment(e.comment);
                                alertBean.setProjectName(e.projName);
                                alertBean.setStationName(e.staName);
                                alertBean.setLoopName(e.devName);
                                alertBean.setWarnStationDeviceElectricAddress(e.addr);
                                alertBean.setWarnLevel(e.level);
                                alertBean.setWarnStatus(e.status);
                                alertBean.setVerifyUser(e.okUser);
                                alertBean.setVerifyStatus(e.okStatus);
                                alertBean.setWarnNoteID(e.noteId);
                                alertsBean.add(alertBean);
                            }
                        }
                        alertMessageBean.data = alertsBean;
                        emitter.onNext(alertMessageBean);
                        emitter.onComplete();
                    }
                    return;
                    // Keeps only alarms whose level is 1 or 2, and does not copy okStatus. For
                    // example, levels 1, 3 and 2 give two alerts.
                    case 101: {
                        AlertMessageBean alertMessageBean = new AlertMessageBean();
                        alertMessageBean.result = bean.result;
                        alertMessageBean.desc = bean.desc;
                        ArrayList<AlertMessageBean> alertsBean = new ArrayList<>();
                        int count = bean.data == null ? 0 : bean.data.size();
                        if (count > 0) {
                            for (AlarmMessage e : bean.data) {
                                if (e == null) continue;
                                // Any other level matches no case and leaves the entry out; the
                                // break only ends this inner switch, not the loop.
                                switch (e.level) {
                                    case 1:
                                    case 2: {
                                        AlertMessageBean alertBean = new AlertMessageBean();
                                        alertBean.setStartTime(e.time);
                                        alertBean.setEndTime(e.restoreTime);
                                        alertBean.setWarnStationDeviceID(e.stationId);
                                        alertBean.setComment(e.comment);
                                        alertBean.setProjectName(e.projName);
                                        alertBean.setStationName(e.staName);
                                        alertBean.setLoopName(e.devName);
                                        alertBean.setWarnStationDeviceElectricAddress(e.addr);
                                        alertBean.setWarnLevel(e.level);
                                        alertBean.setWarnStatus(e.status);
                                        alertBean.setVerifyUser(e.okUser);
                                        alertBean.setWarnNoteID(e.noteId);
                                        alertsBean.add(alertBean);
                                    }
                                    break;
                                }
                            }
                        }
                        alertMessageBean.data = alertsBean;
                        emitter.onNext(alertMessageBean);
                        emitter.onComplete();
                    }
                    return;
                    // The same copy as 101 but without the level filter, so every non-null alarm
                    // is kept.
                    case 102:
                    case 103: {
                        AlertMessageBean alertMessageBean = new AlertMessageBean();
                        alertMessageBean.result = bean.result;
                        alertMessageBean.desc = bean.desc;
                        ArrayList<AlertMessageBean> alertsBean = new ArrayList<>();
                        int count = bean.data == null ? 0 : bean.data.size();
                        if (count > 0) {
                            for (AlarmMessage e : bean.data) {
                                if (e == null) continue;
                                AlertMessageBean alertBean = new AlertMessageBean();
                                alertBean.setStartTime(e.time);
                                alertBean.setEndTime(e.restoreTime);
                                alertBean.setWarnStationDeviceID(e.stationId);
                                alertBean.setComment(e.comment);
                                alertBean.setProjectName(e.projName);
                                alertBean.setStationName(e.staName);
                                alertBean.setLoopName(e.devName);
                                alertBean.setWarnStationDeviceElectricAddress(e.addr);
                                alertBean.setWarnLevel(e.level);
                                alertBean.setWarnStatus(e.status);
                                alertBean.setVerifyUser(e.okUser);
                                alertBean.setWarnNoteID(e.noteId);
                                alertsBean.add(alertBean);
                            }
                        }
                        alertMessageBean.data = alertsBean;
                        emitter.onNext(alertMessageBean);
                        emitter.onComplete();
                    }
                    return;
                    // Any other subCode passes the parsed bean through without conversion.
                    default:
                        emitter.onNext(bean);
                        emitter.onComplete();
                        return;
                }
            }
            case 2127: {
                // subCode 9 parses under 2127 into an AlertMessageBeanJson; any other value parses
                // under code + 5000 = 7127 into a NoteBeanJson.
                if (subCode == 9) {
                    AlertMessageBeanJson bean = (AlertMessageBeanJson) ResponseParser.getInstance().
                            parseResponse(context, code, subData, stringData);
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {
                    NoteBeanJson noteJson = (NoteBeanJson) ResponseParser.getInstance().
                            parseResponse(context, code + 5000, subData, stringData);
                    emitter.onNext(noteJson);
                    emitter.onComplete();
                }
            }
            return;
            // Parsed under its own code and cast to OrderExecutorsBeanJson.
            case 2128: {
                OrderExecutorsBeanJson bean;
                bean = (OrderExecutorsBeanJson) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Parsed under its own code and cast to VersionBean.
            case 2133: {
                VersionBean bean = (VersionBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Emits a single AlarmMessage rather than a bean that wraps a list.
            case 2134: {
                AlarmMessage message = (AlarmMessage) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(message);
                emitter.onComplete();
            }
            return;
            // These four codes yield WorkOrderAmountBean through EnergyResponseParser.
            case 7043:
            case 7218:
            case 7220:
            case 7225: {
                WorkOrderAmountBean bean = (WorkOrderAmountBean) EnergyResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // These three codes yield WorkOrderBean through EnergyResponseParser.
            case 7201:
            case 7217:
            case 7219: {
                WorkOrderBean bean = (WorkOrderBean) EnergyResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // ResultJsonBean comes from EnergyResponseParser here, unlike the 1201 group, which
            // builds it with Gson.
            case 7202:
            case 7206:
            case 7208:
            case 7223: {
                ResultJsonBean bean = (ResultJsonBean) EnergyResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Parsed under its own code and cast to StationAbstractBean.
            case 1261: {
                StationAbstractBean bean = (StationAbstractBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1262: {
                PredictiveDiagnosisBean bean = (PredictiveDiagnosisBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Three codes share one PowerSupplyBean parse under their own code.
            case 1263:
            case 1268:
            case 1269: {
                PowerSupplyBean bean = (PowerSupplyBean) ResponseParser.getInstance().
                        parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1264: {
                VideoMonitorBean bean = (VideoMonitorBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1270: {
                CurveExistenceBean bean = (CurveExistenceBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            case 1271: {
                SubItemRankBean bean = (SubItemRankBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Two codes share one ChargeRecordBean parse under their own code.
            case 1286:
            case 1287: {
                ChargeRecordBean bean = (ChargeRecordBean) ResponseParser.getInstance()
                        .parseResponse(context, code, subData, stringData);
                emitter.onNext(bean);
                emitter.onComplete();
            }
            return;
            // Any code not listed above ends up here and is read as JSON into
            // SafetyContentJsonBean, with the same null fallback as the other Gson branches. An
            // unknown code therefore still yields one item and completion.
            default: {
                //安全内容
                SafetyContentJsonBean bean;
                try {
                    bean = serializer.fromJson(stringData, SafetyContentJsonBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    bean = null;
                }
                if (bean == null) {
                    bean = new SafetyContentJsonBean();
                    bean.result = result;
                    bean.desc = SystemTools.
                            getInstance(context)
                            .getErrorMessage(context, result);
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }
    }
}
