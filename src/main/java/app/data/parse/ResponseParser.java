/*
 * Turns server responses into bean objects for the screens. parseResponse picks a parser by
 * request code, and each parse method reads the JSON text with Gson into its bean type. Many
 * parsers then rebuild nested lists, work out totals, ranks or categories, and write results to
 * cache managers such as StationManager, ProjectBeanManager and SubentryNameManager. When the text
 * is empty or Gson yields nothing, the JSON parsers return a new bean with result -1112 and the
 * data_json_null text, so callers can test result rather than null. Codes without a case are read
 * as a binary project list into the shared projectList. Any exception that escapes a parser is
 * caught in parseResponse, which then returns null.
 */
package app.data.parse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ElectricModuleBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.GroupProjectStationBean;
import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.MDCapacityHeatBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.ModuleHaveStatusBean;
import com.nortavo.eva.entity.ModuleStatusBean;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.ProjectBeanJson;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.StationBeanJson;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.entity.SubentryNameBean;
import com.nortavo.eva.entity.SystemRunFaultStatisticsBean;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.entity.json.DeviceItemBeanJson;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.json.NoteBeanJson;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.entity.json.StationSimpleBeanJson;
import com.nortavo.eva.entity.json.SubItemRankBean;
import com.nortavo.eva.entity.json.SubentryNameBeanJson;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.entity.operationorder.AlarmMessageBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.entity.stationconfig.ComBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.chart.TableRowBuilder;
import app.data.cache.ElectricBeanManager;
import app.data.cache.ProjectBeanManager;
import app.data.cache.StationManager;
import app.data.cache.SubentryNameManager;
import app.util.DateUtils;
import app.util.ElectricBeanComparator;
import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

/**
 * 功能：这个类是用来解析Response结果的
 */
public class ResponseParser extends DataHolder {

    /**
     * Lazily created shared instance. It is volatile so that the double-checked locking in
     * getInstance cannot publish a reference to another thread before the constructor has
     * finished.
     */
    public static volatile ResponseParser instance;

    /**
     * Project list that parseProjectContent fills and that both it and getProjectList return. It
     * is the same list object on every call, so a caller holding it sees it cleared and refilled
     * by the next binary project response.
     */
    public List<ProjectBean> projectList = new ArrayList<>();

    /**
     * Double-checked locking. The first null test keeps later calls free of the lock. The second
     * test, inside the lock, stops two threads that both saw null from building two instances.
     */
    public static ResponseParser getInstance() {
        if (instance == null) {
            synchronized (ResponseParser.class) {
                if (instance == null) {
                    instance = new ResponseParser();
                }
            }
        }
        return instance;
    }

    /**
     * Reads a curve response and copies each non-null point into mList. Every point is stamped
     * with the envelope's userData, devId and addr, so a point can be traced to its device without
     * its parent bean. When data is null or empty, setmList is not called.
     */
    public final Object parseCurve(Context context, int id, String result) {

        // Only non-empty text reaches Gson. An empty or null string goes to the else branch at the
        // end, which returns the error bean without trying to parse.
        if (!TextUtils.isEmpty(result) && context != null) {
            // A new Gson is built for each call, so no serializer state is carried from one
            // response to the next.
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            CurveBean curveBean = null;
            try {
                // Malformed JSON makes Gson throw. The catch logs the stack trace and leaves
                // curveBean null, so the error path below runs. Gson also returns null for text
                // that is just the JSON literal null, and that takes the same path.
                curveBean = jsonSerializer.fromJson(result, CurveBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (curveBean == null) {
                curveBean = new CurveBean();
                // -1112 in result, with the localized data_json_null text in desc, marks a
                // response that could not be read. Every JSON parser in this class uses the same
                // pair.
                curveBean.result = -1112;
                curveBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<StationEnergyBean> mList = new ArrayList<>();
                List<StationEnergyBean> data = curveBean.data;
                // A missing data array is treated like an empty one, so the loop below never
                // touches a null list.
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    int userData = curveBean.userData;
                    String devId = curveBean.devId;
                    int addr = curveBean.addr;

                    for (StationEnergyBean egyBean : data) {
                        if (egyBean != null) {
                            // Number, voltage, temperature, resistance and status come from the
                            // point. userData, devId and addr were read once from the envelope
                            // above the loop.
                            StationEnergyBean energyBean = new StationEnergyBean(userData, devId, addr, egyBean.getNumber(), egyBean.getVoltage(), egyBean.getTemperature(), egyBean.getResistance(), egyBean.getStatus());
                            mList.add(energyBean);
                        }
                    }

                    // Set only when data had at least one entry. A list made up only of null
                    // points still sets an empty mList.
                    curveBean.setmList(mList);
                }
            }

            return curveBean;
        } else {
            // The error bean for empty text uses the same code and text as the Gson failure path,
            // so callers handle both cases alike.
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }
    }

    /**
     * A plain Gson read of an ElectricBean with no later processing. parseResponse routes five
     * request codes here.
     */
    public final Object parseElectric(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ElectricBean electricBean = null;
            try {
                // Parse errors are caught and printed. The null bean that remains selects the
                // error bean below.
                electricBean = jsonSerializer.fromJson(result, ElectricBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (electricBean == null) {
                electricBean = new ElectricBean();
                electricBean.result = -1112;
                electricBean.desc = context.getString(R.string.data_json_null);
            }

            return electricBean;
        } else {
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }
    }

    /**
     * Turns a table response into per-row DCPModuleBean readings and a five-entry header, but only
     * when userData is 20 or 24. For any other userData the bean is returned as Gson built it.
     * Each row's content is split into cells, and each cell into fields; fields 1, 2 and 3 hold a
     * name, a unit and a value.
     */
    public final Object parseDictionary(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            DictionaryBean dictionaryBean = null;
            try {
                dictionaryBean = jsonSerializer.fromJson(result, DictionaryBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dictionaryBean == null) {
                dictionaryBean = new DictionaryBean();
                dictionaryBean.result = -1112;
                dictionaryBean.desc = context.getString(R.string.data_json_null);
            } else {

                int userData = dictionaryBean.userData;
                // Any other userData skips all row processing. dcpModuleBeanList, gridItemBeanList
                // and the three summary strings then keep their deserialized values.
                if (userData == 20 || userData == 24) {

                    // Rows come from data. A null list counts as zero rows, which also leaves the
                    // output fields as deserialized.
                    List<DictionaryBean.TableBean> data = dictionaryBean.data;
                    int size = (data == null ? 0 : data.size());

                    //开始解析
                    List<GridItemBean> gridItemBeanList = new ArrayList<>();
                    List<DCPModuleBean> list = new ArrayList<>();
                    if (size > 0) {
                        // These values span all rows. current and vol keep the first non-zero
                        // reading seen, currentTotal sums every numeric current, and the flag
                        // makes sure the header entries are built once.
                        double current = 0;
                        double vol = 0;
                        double currentTotal = 0;
                        boolean isSetExampleGridItemBean = false;

                        // Null rows are skipped entirely. They add no DCPModuleBean and cannot
                        // supply the header names.
                        for (DictionaryBean.TableBean bean : data) {//第一层  行
                            if (bean != null) {
                                long moduleId = bean.id;
                                String rowContent = bean.content;
                                // Splits the row content into cells. A null result counts as zero
                                // cells, and the row still yields a DCPModuleBean whose readings
                                // are all zero.
                                List<String> cellList = TableRowBuilder.splitByArrow(context, rowContent);
                                int count = cellList == null ? 0 : cellList.size();
                                String voltageName = "", currentName = "", onOffName = "", ventilatingFan = "", ambientTemperature = "";
                                double voltageA = 0, currentA = 0;
                                int onOff = 0, vf = 0, at = 0;
                                // The cell's position decides its meaning. Cell 0 feeds
                                // voltageName and voltageA, cell 1 currentName and currentA, cell
                                // 2 onOff, cell 3 vf and cell 4 at. Cells after the fifth fall to
                                // the default case and are ignored.
                                for (int j = 0; j < count; j++) {//第二层  段
                                    String cell = cellList.get(j);
                                    List<String> instList = TableRowBuilder.splitByDelimiter(context, cell, "<");
                                    int instCount = instList == null ? 0 : instList.size();
                                    switch (j) {
                                        case 0:
                                            // A cell needs at least four fields; a shorter cell
                                            // leaves the name empty and the reading at zero.
                                            // Example: fields [s, "U", "V", "230.5"] give
                                            // voltageName "U(V)" and voltageA 230.5. With an empty
                                            // unit the name is just "U".
                                            if (instCount > 3) {
                                                String unit = instList.get(2);
                                                voltageName = String.valueOf(instList.get(1) + (TextUtils.isEmpty(unit) ? "" : "(" + unit + ")"));
                                                String value = String.valueOf(instList.get(3));
                                                // Empty or non-numeric values are skipped, so
                                                // Double.parseDouble only sees text that isNumeric
                                                // accepted, and a bad value leaves the reading at
                                                // zero.
                                                if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                    voltageA = Double.parseDouble(value);
                                                    // vol stays at zero until some row has a non-zero
                                                    // voltage. It therefore ends as the first non-zero
                                                    // voltage in row order, not as a mean of the rows.
                                                    if (vol == 0) {
                                                        vol = voltageA;
                                                    }
                                                }
                                            }
                                            break;
                                        case 1:

                                            if (instCount > 3) {
                                                String unit = instList.get(2);
                                                currentName = String.valueOf(instList.get(1) + (TextUtils.isEmpty(unit) ? "" : "(" + unit + ")"));
                                                String value = String.valueOf(instList.get(3));
                                                if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                    currentA = Double.parseDouble(value);
                                                    // Every parsed current adds to the total. A row
                                                    // whose current cell is short or non-numeric adds
                                                    // nothing.
                                                    currentTotal = currentTotal + currentA;
                                                }
                                            }
                                            // This test sits outside the instCount check, and
                                            // currentA starts at zero for each row. So current
                                            // becomes the first non-zero row current. Example: row
                                            // currents 0, 1.5 and 2.0 give current 1.5 and
                                            // currentTotal 3.5.
                                            if (current == 0) {
                                                current = currentA;
                                            }

                                            break;

                                        case 2:

                                            if (instCount > 3) {
                                                onOffName = String.valueOf(instList.get(1));
                                                String value = String.valueOf(instList.get(3));
                                                if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                    // Parsed as a double and then cast to int, which
                                                    // truncates: "1.0" becomes 1 and "2.9" becomes 2.
                                                    // The same applies to vf and at below.
                                                    onOff = (int) Double.parseDouble(value);
                                                }
                                            }
                                            break;

                                        case 3:
                                            if (instCount > 3) {
                                                ventilatingFan = String.valueOf(instList.get(1));
                                                String value = String.valueOf(instList.get(3));
                                                if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                    vf = (int) Double.parseDouble(value);
                                                }
                                            }
                                            break;
                                        case 4:
                                            if (instCount > 3) {
                                                ambientTemperature = String.valueOf(instList.get(1));
                                                String value = String.valueOf(instList.get(3));
                                                if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                    at = (int) Double.parseDouble(value);
                                                }
                                            }
                                            break;

                                        default:
                                            break;
                                    }


                                }
                                // Header entries come only from the first non-null row, whatever
                                // names later rows carry. There are five entries in cell order,
                                // each with view type -1 and background 1. Names missing from a
                                // short first row stay as empty strings.
                                if (!isSetExampleGridItemBean) {
                                    GridItemBean exampleGridItemBean = new GridItemBean();
                                    exampleGridItemBean.setNameRight(voltageName);
                                    exampleGridItemBean.setViewType(-1);
                                    exampleGridItemBean.setBackgroundColor(1);
                                    gridItemBeanList.add(exampleGridItemBean);

                                    GridItemBean exampleGridItemBean2 = new GridItemBean();
                                    exampleGridItemBean2.setNameRight(currentName);
                                    exampleGridItemBean2.setViewType(-1);
                                    exampleGridItemBean2.setBackgroundColor(1);
                                    gridItemBeanList.add(exampleGridItemBean2);

                                    GridItemBean exampleGridItemBean3 = new GridItemBean();
                                    exampleGridItemBean3.setNameRight(onOffName);
                                    exampleGridItemBean3.setViewType(-1);
                                    exampleGridItemBean3.setBackgroundColor(1);
                                    gridItemBeanList.add(exampleGridItemBean3);

                                    GridItemBean exampleGridItemBean4 = new GridItemBean();
                                    exampleGridItemBean4.setNameRight(ventilatingFan);
                                    exampleGridItemBean4.setViewType(-1);
                                    exampleGridItemBean4.setBackgroundColor(1);
                                    gridItemBeanList.add(exampleGridItemBean4);

                                    GridItemBean exampleGridItemBean5 = new GridItemBean();
                                    exampleGridItemBean5.setNameRight(ambientTemperature);
                                    exampleGridItemBean5.setViewType(-1);
                                    exampleGridItemBean5.setBackgroundColor(1);
                                    gridItemBeanList.add(exampleGridItemBean5);

                                    isSetExampleGridItemBean = true;
                                }
                                // moduleId is a long narrowed to int. devId and addr come from the
                                // envelope, so every row shares them.
                                list.add(new DCPModuleBean(dictionaryBean.devId, dictionaryBean.addr, userData,
                                        (int) moduleId, voltageA, currentA, onOff, vf, at));

                            }
                        }
                        // These fields are assigned only when data had entries. An empty table
                        // leaves them as deserialized.
                        dictionaryBean.dcpModuleBeanList = list;
                        dictionaryBean.gridItemBeanList = gridItemBeanList;
                        dictionaryBean.current = String.valueOf(current);
                        dictionaryBean.currentTotal = String.valueOf(currentTotal);
                        // vol holds the first non-zero voltage and is converted with
                        // String.valueOf, so 230.5 becomes "230.5" and zero becomes "0.0".
                        dictionaryBean.voltageAverage = String.valueOf(vol);
                    }
                }
            }


            return dictionaryBean;
        } else {
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same Gson read as parseDictionary with none of its table processing. userData is not
     * checked, and no lists or summary strings are built.
     */
    public final Object parseDictionaryOnly(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            DictionaryBean dictionaryBean = null;
            try {
                dictionaryBean = jsonSerializer.fromJson(result, DictionaryBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dictionaryBean == null) {
                dictionaryBean = new DictionaryBean();
                dictionaryBean.result = -1112;
                dictionaryBean.desc = context.getString(R.string.data_json_null);
            }

            return dictionaryBean;
        } else {
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Flattens one device's readings into an ElectricModuleBean and moves some readings into other
     * slots according to the protocol type. It then attaches the module bean, a status bean and a
     * mask bean to a new ElectricBean, which is stored on the parsed bean through
     * setmElectricBean. The fields Gson read stay on the returned bean unchanged.
     */
    public final Object parseElectricStatus(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ElectricBean electricBean = null;
            try {
                electricBean = jsonSerializer.fromJson(result, ElectricBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (electricBean == null) {
                electricBean = new ElectricBean();
                electricBean.result = -1112;
                electricBean.desc = context.getString(R.string.data_json_null);
            } else {

                // All readings are copied into locals before the protocol switch. Each
                // reassignment there reads the value as deserialized, unless an earlier line of
                // the same case has already overwritten that local.
                double voltageEffectiveValueA = electricBean.getVoltageEffectiveValueA();
                double voltageEffectiveValueB = electricBean.getVoltageEffectiveValueB();
                double voltageEffectiveValueC = electricBean.getVoltageEffectiveValueC();
                double voltageLinePhaseA = electricBean.getVoltageLinePhaseA();
                double voltageLinePhaseB = electricBean.getVoltageLinePhaseB();
                double voltageLinePhaseC = electricBean.getVoltageLinePhaseC();
                double zeroSequenceVoltage = electricBean.getZeroSequenceVoltage();
                double currentEffectiveValueA = electricBean.getCurrentEffectiveValueA();
                double currentEffectiveValueB = electricBean.getCurrentEffectiveValueB();
                double currentEffectiveValueC = electricBean.getCurrentEffectiveValueC();
                double zeroSequenceCurrent = electricBean.getZeroSequenceCurrent();
                double afterCurrent = electricBean.getAfterCurrent();
                double wholeP = electricBean.getWholeP();
                double powerA = electricBean.getPowerA();
                double powerB = electricBean.getPowerB();
                double powerC = electricBean.getPowerC();
                double wholePS = electricBean.getWholePS();
                double powerFactorA = electricBean.getPowerFactorA();
                double powerFactorB = electricBean.getPowerFactorB();
                double powerFactorC = electricBean.getPowerFactorC();
                double wholeReactPower = electricBean.getWholeReactPower();
                double activeEnergyA = electricBean.getActiveEnergyA();
                double activeEnergyB = electricBean.getActiveEnergyB();
                double activeEnergyC = electricBean.getActiveEnergyC();
                double temperatureA = electricBean.getTemperatureA();
                double temperatureB = electricBean.getTemperatureB();
                double temperatureC = electricBean.getTemperatureC();
                double electricEmptyPower = electricBean.getElectricEmptyPower();
                long moduleStatus1 = electricBean.getTelcCommunication1();
                long moduleStatus2 = electricBean.getTelcCommunication2();

                // The first two communication words are turned into a byte array through
                // longsToBytes and boxed for ModuleStatusBean. The third word is passed on
                // separately as a raw long.
                byte[] moduleStatusBytes = ValueFormatter.getInstance(context).longsToBytes(moduleStatus1, moduleStatus2);
                Byte[] moduleStatusBoxed = ValueFormatter.getInstance(context).bytesToBoxed(moduleStatusBytes);
                int electricProtocolType = electricBean.getElectricProtocolType();
                ModuleStatusBean moduleStatusBean = new ModuleStatusBean(electricProtocolType, moduleStatusBoxed);


                long moduleStatus3 = electricBean.getTelcCommunication3();

                // The mask words follow the same pattern. The first two form ModuleHaveStatusBean
                // and the third goes through as a long.
                long moduleHaveStatus1 = electricBean.getMask1();
                long moduleHaveStatus2 = electricBean.getMask2();

                byte[] moduleHaveStatusBytes = ValueFormatter.getInstance(context).longsToBytes(moduleHaveStatus1, moduleHaveStatus2);
                Byte[] moduleHaveStatusBoxed = ValueFormatter.getInstance(context).bytesToBoxed(moduleHaveStatusBytes);
                ModuleHaveStatusBean moduleHaveStatusBean = new ModuleHaveStatusBean(electricProtocolType, moduleHaveStatusBoxed);

                long moduleHaveStatus3 = electricBean.getMask3();

                long retains1 = electricBean.getRetains1();
                long retains2 = electricBean.getRetains2();

                // 按协议类型调整各测量值的位置
                switch (electricProtocolType) {
                    case 18:
                    case 38:
                        voltageEffectiveValueC = voltageLinePhaseC;
                        break;
                    // Order inside a case matters. voltageLinePhaseA takes phase C's reading
                    // before phase C is replaced by zeroSequenceCurrent. Swapping those two lines
                    // would copy zeroSequenceCurrent into both.
                    case 19:
                        voltageLinePhaseA = voltageLinePhaseC;
                        voltageLinePhaseC = zeroSequenceCurrent;
                        break;
                    case 26:
                        voltageLinePhaseA = currentEffectiveValueA;
                        voltageLinePhaseB = currentEffectiveValueB;
                        voltageLinePhaseC = currentEffectiveValueC;
                        break;
                    case 43:
                        voltageLinePhaseA = currentEffectiveValueA;
                        voltageLinePhaseB = currentEffectiveValueB;
                        voltageLinePhaseC = currentEffectiveValueC;
                        zeroSequenceCurrent = afterCurrent;
                        currentEffectiveValueA = powerA;
                        currentEffectiveValueB = powerB;
                        currentEffectiveValueC = powerC;
                        break;
                    // currentEffectiveValueA takes afterCurrent before afterCurrent is overwritten
                    // with powerA, so A gets the deserialized afterCurrent. Reversing the two
                    // lines would give both slots powerA. Temperatures A, B and C move into
                    // current B, current C and the zero-sequence current.
                    case 44:
                        zeroSequenceVoltage = zeroSequenceCurrent;
                        currentEffectiveValueA = afterCurrent;
                        afterCurrent = powerA;
                        currentEffectiveValueB = temperatureA;
                        currentEffectiveValueC = temperatureB;
                        zeroSequenceCurrent = temperatureC;
                        break;
                    // Cases 45 and 46 both move electricEmptyPower into voltage B and wholeP into
                    // voltage A. Case 45 also puts wholePS into voltageLinePhaseA.
                    case 45:
                        voltageEffectiveValueB = electricEmptyPower;
                        voltageLinePhaseA = wholePS;
                        voltageEffectiveValueA = wholeP;
                        break;
                    case 46:
                        voltageEffectiveValueB = electricEmptyPower;
                        voltageEffectiveValueA = wholeP;
                        break;
                    case 47:
                        voltageLinePhaseC = voltageEffectiveValueC;
                        break;
                    case 48:
                        voltageLinePhaseA = wholeP;
                        break;
                    case 105:
                        wholeP = voltageEffectiveValueB;
                        break;
                    // Protocol types without a case keep every reading in the slot Gson filled.
                    default:
                        break;
                }


                // Arguments must follow the constructor's order: the 27 readings, then the status
                // bean and third communication word, the mask bean and third mask word, and the
                // two retains words. electricEmptyPower is not among the readings and reaches the
                // module bean only through cases 45 and 46.
                ElectricModuleBean electricModuleBean = new ElectricModuleBean(
                        voltageEffectiveValueA,
                        voltageEffectiveValueB,
                        voltageEffectiveValueC,
                        voltageLinePhaseA,
                        voltageLinePhaseB,
                        voltageLinePhaseC,
                        zeroSequenceVoltage,
                        currentEffectiveValueA,
                        currentEffectiveValueB,
                        currentEffectiveValueC,
                        zeroSequenceCurrent,
                        afterCurrent,
                        wholeP,
                        powerA,
                        powerB,
                        powerC,
                        wholePS,
                        powerFactorA,
                        powerFactorB,
                        powerFactorC,
                        wholeReactPower,
                        activeEnergyA,
                        activeEnergyB,
                        activeEnergyC,
                        temperatureA,
                        temperatureB,
                        temperatureC,
                        moduleStatusBean, moduleStatus3,
                        moduleHaveStatusBean, moduleHaveStatus3,
                        retains1, retains2
                );

                LogUtil.logInfo(LogUtil.callerTag() + "网关下-进线yc信息：", electricModuleBean.toString());

                String stationId = electricBean.getStationId();
                String electricSerialNum = electricBean.getElectricSerialNum();
                int electricAddress = electricBean.getElectricAddress();
                String userSubMeteringName = electricBean.getUserSubMeteringName();


                // The new bean takes its identity fields and note event ID from the response. Two
                // slots get 0 and an empty string, and the status, mask and module objects built
                // above are shared with it.
                ElectricBean tempElectricBean = new ElectricBean(stationId, electricSerialNum, electricAddress, electricProtocolType, userSubMeteringName, electricBean.getNoteEventId(),
                        0, "", moduleStatusBean, moduleHaveStatusBean, electricModuleBean);

                // The module bean also keeps references to both status beans. The setters that
                // follow attach all three objects to the new bean again, so every holder points to
                // the same instances.
                electricModuleBean.setStatusBean(moduleStatusBean);
                electricModuleBean.setmModuleHaveStatusBean(moduleHaveStatusBean);

                tempElectricBean.setElectricModuleBean(electricModuleBean);
                tempElectricBean.setModuleHaveStatusBean(moduleHaveStatusBean);
                tempElectricBean.setModuleStatusBean(moduleStatusBean);

                // The flattened bean is reachable from the returned bean through setmElectricBean.
                // The top-level fields keep the readings as read, before any protocol remapping.
                electricBean.setmElectricBean(tempElectricBean);

            }


            return electricBean;
        } else {
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;

        }
    }

    /**
     * Builds a display list from data, with one ElectricBean per non-null entry. Each one carries
     * a loop ID made from serial number and address, plus alarm state, status, telecontrol code,
     * and phase voltages and currents. setmDBList is called even when the list is empty.
     */
    public final Object parseElectricList(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ElectricBean electricBean = null;
            try {
                electricBean = jsonSerializer.fromJson(result, ElectricBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (electricBean == null) {
                electricBean = new ElectricBean();
                electricBean.result = -1112;
                electricBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ElectricBean> data = electricBean.data;
                List<ElectricBean> electricBeanList = new ArrayList<>();
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ElectricBean bean : data) {
                        if (bean != null) {
                            String electricSerialNum = bean.getElectricSerialNum();

                            int electricAddress = bean.getElectricAddress();

                            // Java string concatenation: serial "GW01" with address 5 gives loopId
                            // "GW015", and a null serial would give "null5". parseItemRank builds
                            // its cache lookup key the same way.
                            String loopId = String.valueOf(electricSerialNum + electricAddress);

                            String userSubMeteringName = bean.getUserSubMeteringName();
                            int electricProtocolType = bean.getElectricProtocolType();
                            int electricStatus = bean.getElectricStatus();
                            ModuleStatusBean moduleStatusBean = bean.getModuleStatusBean();
                            // A missing ModuleStatusBean counts as no alarm. The flag is stored as
                            // 1 or 0 in the rebuilt bean.
                            boolean alarm = false;
                            if (moduleStatusBean != null) {
                                alarm = moduleStatusBean.isAlarm();
                            }

                            int telecontrolCode = bean.getTelecontrolCode();

                            double voltageEffectiveValueA = bean.getVoltageEffectiveValueA();
                            double voltageEffectiveValueB = bean.getVoltageEffectiveValueB();
                            double voltageEffectiveValueC = bean.getVoltageEffectiveValueC();
                            double currentEffectiveValueA = bean.getCurrentEffectiveValueA();
                            double currentEffectiveValueB = bean.getCurrentEffectiveValueB();
                            double currentEffectiveValueC = bean.getCurrentEffectiveValueC();

                            // Protocol 41 shows getVoltageLinePhaseB as voltage A, and protocol 44
                            // shows getVoltageLinePhaseA as current A. All other types use the
                            // effective values as read.
                            if (electricProtocolType == 41) {
                                voltageEffectiveValueA = bean.getVoltageLinePhaseB();
                            } else if (electricProtocolType == 44) {
                                currentEffectiveValueA = bean.getVoltageLinePhaseA();
                            }


                            // The empty string and the status and telecontrol code fill the slots
                            // between the alarm flag and the six phase values. The protocol type
                            // is kept, so a screen can still tell which remapping applied.
                            ElectricBean electricUIBean = new ElectricBean(loopId, electricSerialNum, electricAddress,
                                    userSubMeteringName, electricProtocolType, alarm ? 1 : 0, "", electricStatus, telecontrolCode,
                                    voltageEffectiveValueA, voltageEffectiveValueB, voltageEffectiveValueC,
                                    currentEffectiveValueA, currentEffectiveValueB, currentEffectiveValueC
                            );

                            electricBeanList.add(electricUIBean);
                        }
                    }

                }
                // The rebuilt list replaces nothing in data. It is exposed separately through
                // setmDBList, and null data gives an empty list.
                electricBean.setmDBList(electricBeanList);
            }


            return electricBean;
        } else {
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Reads an ElectricBean response and orders its data with ElectricBeanComparator before
     * exposing it through setmDBList. parseResponse routes two request codes here.
     */
    public final Object parseElectricSorted(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ElectricBean electricBean = null;
            try {
                electricBean = jsonSerializer.fromJson(result, ElectricBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (electricBean == null) {
                electricBean = new ElectricBean();
                electricBean.result = -1112;
                electricBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ElectricBean> data = electricBean.data;

                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    // Sorts the deserialized list in place, so data itself ends up reordered. When
                    // data is null the sort is skipped and setmDBList receives null.
                    Collections.sort(data, new ElectricBeanComparator());
                }
                electricBean.setmDBList(data);
            }


            return electricBean;
        } else {
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds each non-null gateway entry into a new GatewayBean. The first constructor argument
     * is the entry's index in the response. Serial number, name, electric type and protocol
     * version are each passed twice, so two sets of slots hold the same values.
     */
    public final Object parseGateway(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            GatewayBean gatewayBean = null;
            try {
                gatewayBean = jsonSerializer.fromJson(result, GatewayBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (gatewayBean == null) {
                gatewayBean = new GatewayBean();
                gatewayBean.result = -1112;
                gatewayBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<GatewayBean> mList = new ArrayList<>();
                List<GatewayBean> gateway = gatewayBean.gateway;
                int size = (gateway == null ? 0 : gateway.size());
                if (size > 0) {
                    // The index counts null entries too, so a skipped null leaves a gap. Entries
                    // at 0 and 2 around a null keep positions 0 and 2.
                    for (int position = 0; position < size; position++) {
                        GatewayBean tempGatewayBean = gateway.get(position);

                        if (tempGatewayBean != null) {
                            GatewayBean gatewayData = new GatewayBean(position, tempGatewayBean.getDeviceProductID(),
                                    tempGatewayBean.getDeviceSerialNum(), tempGatewayBean.getDeviceName(),
                                    tempGatewayBean.getDeviceElecType(), tempGatewayBean.getDeviceStatus(),
                                    tempGatewayBean.getServiceId(), tempGatewayBean.getProtocolVersion(),
                                    tempGatewayBean.getDeviceSerialNum(), tempGatewayBean.getDeviceName(),
                                    tempGatewayBean.getDeviceElecType(), tempGatewayBean.getProtocolVersion());

                            mList.add(gatewayData);
                        }
                    }
                }
                gatewayBean.setmList(mList);
            }


            return gatewayBean;
        } else {
            GatewayBean bean = new GatewayBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Parses cabinets and, for each one, decodes its moduleDesc text into module descriptors,
     * packed address keys and the electric beans cached for those keys. It then files the rebuilt
     * cabinet into one of seven lists by cabinet type.
     */
    public final Object parseCabinet(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            CabinetBean cabinetBean = null;
            try {
                cabinetBean = jsonSerializer.fromJson(result, CabinetBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (cabinetBean == null) {
                cabinetBean = new CabinetBean();
                cabinetBean.result = -1112;
                cabinetBean.desc = context.getString(R.string.data_json_null);
            } else {

                // Seven output lists, for cabinet types 1 to 5, 7 and 8 in that order. Cabinets of
                // any other type are still built and logged but end up in none of them.
                List<CabinetBean> cabinets = cabinetBean.data;
                List<CabinetBean> cabinetList1 = new ArrayList<>();
                List<CabinetBean> cabinetList2 = new ArrayList<>();
                List<CabinetBean> cabinetList3 = new ArrayList<>();
                List<CabinetBean> cabinetList4 = new ArrayList<>();
                List<CabinetBean> cabinetList5 = new ArrayList<>();
                List<CabinetBean> cabinetList6 = new ArrayList<>();
                List<CabinetBean> cabinetList7 = new ArrayList<>();
                // Null or empty cabinet lists skip the loop and the setters, leaving the seven
                // lists unset on the bean.
                int size = (cabinets == null ? 0 : cabinets.size());
                if (size > 0) {
                    for (CabinetBean bean : cabinets) {

                        // These lists are fresh for each cabinet: packed keys, plus one list of
                        // all descriptors and five lists split by module type 0 to 4.
                        List<Integer> mDeviceAddressList = new ArrayList<>();

                        List<ComBean> mAllComBeanList = new ArrayList<>();
                        List<ComBean> mFDComBeanList = new ArrayList<>();
                        List<ComBean> mJLComBeanList = new ArrayList<>();
                        List<ComBean> mKGQComBeanList = new ArrayList<>();
                        List<ComBean> mLLKGQComBeanList = new ArrayList<>();
                        List<ComBean> mBCComBeanList = new ArrayList<>();

                        if (bean != null) {
                            String moduleDesc = bean.getModuleDesc();
                            String gatewayId = bean.getGatewayId();

                            // moduleDesc 形如 "类型=地址,地址;类型=地址"
                            if (!TextUtils.isEmpty(moduleDesc)) {
                                // Splits on ';' into type=address groups. Example: "1=3,4;2=7"
                                // gives "1=3,4" and "2=7". Empty groups fail the test below and
                                // are ignored.
                                String[] splitMD = moduleDesc.split("\\;");
                                int splitMDLength = splitMD.length;
                                if (splitMDLength > 0) {
                                    for (int j = 0; j < splitMDLength; j++) {
                                        String moduleAddressTotal = splitMD[j];
                                        if (!TextUtils.isEmpty(moduleAddressTotal) && moduleAddressTotal.contains("=")) {
                                            String[] split = moduleAddressTotal.split("\\=");
                                            // A group must split into exactly two parts on '='.
                                            // "1=" yields one part, because split drops the
                                            // trailing empty string, and "1=2=3" yields three, so
                                            // both are skipped.
                                            if (split.length == 2) {
                                                String moduleType = split[0];
                                                int moduleTypeInt;

                                                // A non-numeric type becomes -1. Its addresses still
                                                // produce ComBeans in the all-list, but they never
                                                // get a packed key or one of the five typed lists.
                                                if (!TextUtils.isEmpty(moduleType) && ValueFormatter.getInstance(context).isNumeric(moduleType)) {
                                                    moduleTypeInt = Integer.parseInt(moduleType);
                                                } else {
                                                    moduleTypeInt = -1;
                                                }

                                                String module = split[1];
                                                // Two branches build the same ComBean: one for a
                                                // comma-separated address list and one for a single
                                                // address. Only the iteration differs.
                                                if (!TextUtils.isEmpty(module) && module.contains(",")) {
                                                    String[] split2 = module.split("\\,");
                                                    int moduleLength = split2.length;
                                                    if (moduleLength > 0) {
                                                        for (int k = 0; k < moduleLength; k++) {
                                                            String moduleAddress = split2[k];
                                                            // Each ComBean gets its own one-element list holding
                                                            // the raw, unpacked address.
                                                            List<Integer> mDeviceAddressList2 = new ArrayList<>();
                                                            if (!TextUtils.isEmpty(moduleAddress) && ValueFormatter.getInstance(context).isNumeric(moduleAddress)) {
                                                                int moduleAddressInt = Integer.parseInt(moduleAddress);
                                                                mDeviceAddressList2.add(moduleAddressInt);
                                                                // The packed key puts the type in the upper 16 bits.
                                                                // Type 1 with address 3 gives 65536 + 3 = 65539, and
                                                                // type 2 with address 7 gives 131079. A type of -1
                                                                // is kept out of the key list.
                                                                if (!(moduleTypeInt == -1 || moduleTypeInt * 65536 + moduleAddressInt == -1)) {
                                                                    mDeviceAddressList.add(moduleTypeInt * 65536 + moduleAddressInt);
                                                                }

                                                                ComBean comBean = new ComBean(gatewayId, moduleTypeInt, 0, moduleAddressInt, moduleTypeInt * 65536 + moduleAddressInt, mDeviceAddressList2);
                                                                mAllComBeanList.add(comBean);

                                                                // Types 0 to 4 each go to their own list. Any other
                                                                // numeric type stays only in mAllComBeanList.
                                                                switch (moduleTypeInt) {
                                                                    case 0:
                                                                        mFDComBeanList.add(comBean);
                                                                        break;
                                                                    case 1:
                                                                        mJLComBeanList.add(comBean);
                                                                        break;

                                                                    case 2:
                                                                        mKGQComBeanList.add(comBean);
                                                                        break;
                                                                    case 3:
                                                                        mLLKGQComBeanList.add(comBean);
                                                                        break;
                                                                    case 4:
                                                                        mBCComBeanList.add(comBean);

                                                                        break;


                                                                }
                                                            }


                                                        }

                                                    }

                                                } else if (!TextUtils.isEmpty(module) && !module.contains(",")) {
                                                    // The same steps as the comma branch, applied to one
                                                    // address. "0=9" gives packed key 9 and a ComBean in
                                                    // the type-0 list.
                                                    if (!TextUtils.isEmpty(module) && ValueFormatter.getInstance(context).isNumeric(module)) {
                                                        int moduleAddressInt = Integer.parseInt(module);
                                                        List<Integer> mDeviceAddressList2 = new ArrayList<>();
                                                        mDeviceAddressList2.add(moduleAddressInt);
                                                        if (!(moduleTypeInt == -1 || moduleTypeInt * 65536 + moduleAddressInt == -1)) {
                                                            mDeviceAddressList.add(moduleTypeInt * 65536 + moduleAddressInt);
                                                        }

                                                        ComBean comBean = new ComBean(gatewayId, moduleTypeInt, 0, moduleAddressInt, moduleTypeInt * 65536 + moduleAddressInt, mDeviceAddressList2);
                                                        mAllComBeanList.add(comBean);

                                                        switch (moduleTypeInt) {
                                                            case 0:
                                                                mFDComBeanList.add(comBean);
                                                                break;
                                                            case 1:
                                                                mJLComBeanList.add(comBean);
                                                                break;

                                                            case 2:
                                                                mKGQComBeanList.add(comBean);
                                                                break;
                                                            case 3:
                                                                mLLKGQComBeanList.add(comBean);
                                                                break;
                                                            case 4:
                                                                mBCComBeanList.add(comBean);

                                                                break;


                                                        }


                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            List<ElectricBean> mElectricBeanList = new ArrayList<>();
                            // Looks up the cached ElectricBean for each packed key. Keys of 0 or
                            // below are skipped, so type 0 with address 0 never gets a bean.
                            if (mDeviceAddressList.size() > 0) {
                                for (Integer address : mDeviceAddressList) {
                                    if (address > 0) {
                                        // Concatenates gatewayId and the packed key as text. For
                                        // example, gateway "G1" and key 65539 give "G165539", and
                                        // only beans cached under that exact form are found.
                                        String loopId = String.valueOf(gatewayId + address);
                                        ElectricBean electricBean = ElectricBeanManager.getInstance(context).getElectricBean(loopId);
                                        if (electricBean != null) {
                                            int electricProtocolType = electricBean.getElectricProtocolType();
                                            // Beans with protocol types 22, 23 and 40 are left out
                                            // of the cabinet's electric list even when they are
                                            // cached. Missing cache entries are skipped silently.
                                            if (electricProtocolType != 22 && electricProtocolType != 23
                                                    && electricProtocolType != 40) {
                                                mElectricBeanList.add(electricBean);
                                            }
                                        }
                                    }
                                }
                            }


                            // The rebuilt cabinet passes 1 in the slot after the attribution sign
                            // and carries every list built above. moduleDesc is kept as received.
                            CabinetBean cabinetBean1 = new CabinetBean(
                                    bean.getStationId(), bean.getCabinetNumber(),
                                    bean.getGatewayId(), bean.getManufacturer(),
                                    bean.getCabinetModelNumber(), bean.getTime(),
                                    bean.getCabinetType(), bean.getCabinetName(), moduleDesc,
                                    bean.getAttributionSign(), 1,
                                    mDeviceAddressList, mAllComBeanList, mFDComBeanList, mJLComBeanList,
                                    mKGQComBeanList, mLLKGQComBeanList, mBCComBeanList, mElectricBeanList);

                            LogUtil.logInfo(LogUtil.callerTag(), "-->cabinetBean.toString()=" + cabinetBean1.toString());
                            // There is no case for type 6, so type 7 goes to list 6 and type 8 to
                            // list 7.
                            switch (bean.getCabinetType()) {
                                case 1:
                                    cabinetList1.add(cabinetBean1);
                                    break;
                                case 2:
                                    cabinetList2.add(cabinetBean1);
                                    break;

                                case 3:
                                    cabinetList3.add(cabinetBean1);
                                    break;
                                case 4:
                                    cabinetList4.add(cabinetBean1);
                                    break;
                                case 5:
                                    cabinetList5.add(cabinetBean1);
                                    break;
                                case 7:
                                    cabinetList6.add(cabinetBean1);
                                    break;

                                case 8:
                                    cabinetList7.add(cabinetBean1);
                                    break;


                            }


                        }
                    }
                    // The setters run only when the response had cabinets. Each call of this
                    // method builds new lists.
                    cabinetBean.setmList1(cabinetList1);
                    cabinetBean.setmList2(cabinetList2);
                    cabinetBean.setmList3(cabinetList3);
                    cabinetBean.setmList4(cabinetList4);
                    cabinetBean.setmList5(cabinetList5);
                    cabinetBean.setmList6(cabinetList6);
                    cabinetBean.setmList7(cabinetList7);
                }
            }


            return cabinetBean;
        } else {
            CabinetBean bean = new CabinetBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Reads one station and, when Gson succeeded, writes it to the station cache under its station
     * ID before returning it.
     */
    public final Object parseStation(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            StationBean stationBean = null;
            try {
                stationBean = jsonSerializer.fromJson(result, StationBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (stationBean == null) {
                stationBean = new StationBean();
                stationBean.result = -1112;
                stationBean.desc = context.getString(R.string.data_json_null);
            } else {

                // The cache update happens only for a parsed bean. The error bean is never stored,
                // so a bad response leaves the cached station as it was.
                StationManager.getInstance(context).updateStation(stationBean.getStationID(), stationBean);

            }


            return stationBean;
        } else {
            StationBean bean = new StationBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Reads a station list and refreshes the configured station from the entry whose ID matches.
     * It saves that entry's name, ID, project ID, address and coordinates.
     */
    public final Object parseStationSimpleJson(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            StationSimpleBeanJson stationBean = null;
            try {
                stationBean = jsonSerializer.fromJson(result, StationSimpleBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (stationBean == null) {
                stationBean = new StationSimpleBeanJson();
                stationBean.result = -1112;
                stationBean.desc = context.getString(R.string.data_json_null);
            }

            // 用返回的电站信息更新当前配置的电站
            StationBean configStationInfo = app.config.StationManager.getInstance().getStation();
            // With no configured station the ID to match is the empty string. Whether any entry
            // then matches is decided by isSameStation.
            String configStationID = configStationInfo == null ? "" : configStationInfo.getStationID();


            // This loop runs after the error path as well. It saves only when data holds an entry
            // that matches.
            List<StationSimpleBean> tempList = stationBean.data;
            int size = (tempList == null ? 0 : tempList.size());
            if (size > 0) {

                for (StationSimpleBean bean : tempList) {

                    if (bean != null) {
                        String stationId = bean.getStationId();

                        // isSameStation compares the configured ID with each entry's ID. Entries
                        // that do not match are passed over without effect.
                        if (ValueFormatter.getInstance(context).isSameStation(configStationID, stationId)) {

                            double latitude = bean.getLatitude();
                            double longitude = bean.getLongitude();
                            String address = bean.getAddress();
                            String projectId = bean.getProjectId();
                            String stationName = bean.getStationName();

                            // Only these six fields are set on the bean passed to saveStation. Any
                            // other StationBean field keeps its default in the saved object.
                            StationBean stationBeanDB = new StationBean();
                            stationBeanDB.setStationName(stationName);
                            stationBeanDB.setStationID(stationId);
                            stationBeanDB.setProjectID(projectId);
                            stationBeanDB.setStationAddress(address);
                            stationBeanDB.setLatitude(latitude);
                            stationBeanDB.setLongitude(longitude);
                            app.config.StationManager.getInstance().saveStation(stationBeanDB);
                            // Stops at the first matching entry, so a later entry with the same
                            // station ID is ignored.
                            break;
                        }
                    }
                }
            }

            return stationBean;
        } else {
            StationSimpleBeanJson bean = new StationSimpleBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Flattens a per-date energy response into one StationEnergyBean for each entry in each date's
     * egy list. Each bean is tagged with that date and its valley, flat and peak totals.
     */
    public final Object parseEnergyData(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            EnergyBean energyBean = null;
            try {
                energyBean = jsonSerializer.fromJson(result, EnergyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (energyBean == null) {
                energyBean = new EnergyBean();
                energyBean.result = -1112;
                energyBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<StationEnergyBean> mList = new ArrayList<>();
                List<EnergyBean.CommonBean> data = energyBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (EnergyBean.CommonBean bean : data) {
                        if (bean != null) {
                            // Reads egy. parseEnergyList is identical except that it reads the
                            // energy field.
                            List<StationEnergyBean> egy = bean.egy;
                            int egySize = (egy == null ? 0 : egy.size());
                            String date = bean.date;
                            if (egySize > 0) {
                                for (StationEnergyBean egyBean : egy) {
                                    if (egyBean != null) {
                                        double valleyPowerAll = egyBean == null ? 0 : egyBean.getValleyPowerAll();
                                        double flatPowerAll = egyBean == null ? 0 : egyBean.getFlatPowerAll();
                                        double peakPowerAll = egyBean == null ? 0 : egyBean.getPeakPowerAll();


                                        StationEnergyBean energy = new StationEnergyBean(date, valleyPowerAll, flatPowerAll, peakPowerAll);
                                        mList.add(energy);
                                    }
                                }
                            }
                        }
                    }
                    // mList is set only when data had dates. Dates with empty or null lists add
                    // nothing. Example: two dates with 24 entries each give 48 beans in date
                    // order.
                    energyBean.setmList(mList);
                }
            }


            return energyBean;
        } else {
            EnergyBean bean = new EnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same flattening as parseEnergyData, reading each date's energy list instead of egy.
     */
    public final Object parseEnergyList(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            EnergyBean energyBean = null;
            try {
                energyBean = jsonSerializer.fromJson(result, EnergyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (energyBean == null) {
                energyBean = new EnergyBean();
                energyBean.result = -1112;
                energyBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<StationEnergyBean> mList = new ArrayList<>();
                List<EnergyBean.CommonBean> data = energyBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (EnergyBean.CommonBean bean : data) {
                        if (bean != null) {
                            // The only difference from parseEnergyData is this field. The date tag
                            // and the three totals are handled the same way.
                            List<StationEnergyBean> egy = bean.energy;
                            int egySize = (egy == null ? 0 : egy.size());
                            String date = bean.date;
                            if (egySize > 0) {
                                for (StationEnergyBean egyBean : egy) {
                                    if (egyBean != null) {
                                        double valleyPowerAll = egyBean == null ? 0 : egyBean.getValleyPowerAll();
                                        double flatPowerAll = egyBean == null ? 0 : egyBean.getFlatPowerAll();
                                        double peakPowerAll = egyBean == null ? 0 : egyBean.getPeakPowerAll();


                                        StationEnergyBean energy = new StationEnergyBean(date, valleyPowerAll, flatPowerAll, peakPowerAll);
                                        mList.add(energy);
                                    }
                                }
                            }
                        }
                    }
                    energyBean.setmList(mList);
                }
            }


            return energyBean;
        } else {
            EnergyBean bean = new EnergyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }


    /**
     * Builds four summary rows from current-period and previous-period figures. The rows are: one
     * labelled "-99" and one labelled lately_one_cycle, both with current values; a last_cycle row
     * with previous values; and a ring_ratio row with the percentage change per column.
     */
    public final Object parseStationAbstract(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            StationAbstractBean stationAbstractBean = null;
            try {
                stationAbstractBean = jsonSerializer.fromJson(result, StationAbstractBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (stationAbstractBean == null) {
                stationAbstractBean = new StationAbstractBean();
                stationAbstractBean.result = -1112;
                stationAbstractBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<StationAbstractBean> mList = new ArrayList<>();

                // These figures come from the top-level fields of the parsed bean, not from a data
                // list.
                double tempCpEnergy = stationAbstractBean.getCpEnergy();
                double tempCpCost = stationAbstractBean.getCpCost();
                double tempCpEsi = stationAbstractBean.getCpEui();
                double tempCpCarbon = stationAbstractBean.getCpCarbon();
                double tempPpEnergy = stationAbstractBean.getPpEnergy();
                double tempPpCost = stationAbstractBean.getPpCost();
                double tempPpEsi = stationAbstractBean.getPpEui();
                double tempPpCarbon = stationAbstractBean.getPpCarbon();
                // base is 1, so each division and multiplication by it leaves the value unchanged
                // before rounding.
                double base = 1;
                // The switch inside a four-step loop fixes the row order: the "-99" row first and
                // the ratio row last.
                for (int i = 0; i < 4; i++) {

                    switch (i) {
                        case 0:
                            // The first two rows carry the same current-period values and differ
                            // only in their label.
                            mList.add(new StationAbstractBean("-99", tempCpEnergy, tempCpCost, tempCpEsi, tempCpCarbon));
                            break;
                        case 1:
                            String cycle1 = context.getString(R.string.lately_one_cycle);
                            mList.add(new StationAbstractBean(cycle1, tempCpEnergy, tempCpCost, tempCpEsi, tempCpCarbon));
                            break;
                        case 2:
                            String cycle2 = context.getString(R.string.last_cycle);
                            mList.add(new StationAbstractBean(cycle2, tempPpEnergy, tempPpCost, tempPpEsi, tempPpCarbon));
                            break;
                        case 3:
                            //环比
                            double ringPpCost = ValueFormatter.getInstance(context).roundValue(tempPpCost / base, 0);
                            double ringPpEsi = ValueFormatter.getInstance(context).roundValue(tempPpEsi / base, 2);
                            double ringPpCarbon = ValueFormatter.getInstance(context).roundValue(tempPpCarbon / base, 0);

                            double ringEnergy = ValueFormatter.getInstance(context).roundValue(tempCpEnergy * base / base, 1);

                            double ringPpEnergy = ValueFormatter.getInstance(context).roundValue(tempPpEnergy * base / base, 1);


                            // Energy is subtracted through subtract2, while the other three
                            // columns use plain double subtraction.
                            double ringTotalEnergy = subtract2(ringEnergy, ringPpEnergy);
                            double ringTotalCost = ValueFormatter.getInstance(context).roundValue(tempCpCost / base, 0)
                                    - ringPpCost;


                            double ringTotalEsi = ValueFormatter.getInstance(context).roundValue(tempCpEsi / base, 2)
                                    - ringPpEsi;

                            double ringTotalCarbon = ValueFormatter.getInstance(context).roundValue(tempCpCarbon / base, 0)
                                    - ringPpCarbon;

                            // Percent change is difference * 100 / previous. Example: current
                            // energy 120 and previous 100 give 20, and current 80 gives -20. A
                            // previous value of zero produces an infinite or NaN double here,
                            // which does not throw and is replaced by the checks below.
                            double ringTotalRatioEnergy = ringTotalEnergy * 100 / ringPpEnergy;
                            double ringTotalRatioEsi = ringTotalEsi * 100 / ringPpEsi;
                            double ringTotalRatioCarbon = ringTotalCarbon * 100 / ringPpCarbon;

                            double ringTotalRatioCost = ringTotalCost * 100 / ringPpCost;

                            String cycle4 = context.getString(R.string.ring_ratio);

                            // When the previous value is zero or negative, the ratio is 0 if the
                            // current value is also not positive, and 100 otherwise. The test uses
                            // the unrounded current value, so energy of 0.04 counts as positive.
                            if (ringPpEnergy <= 0) {
                                if (tempCpEnergy <= 0) {
                                    ringTotalRatioEnergy = 0;
                                } else {
                                    ringTotalRatioEnergy = 100;
                                }
                            }

                            if (ringPpCost <= 0) {
                                if (tempCpCost <= 0) {
                                    ringTotalRatioCost = 0;
                                } else {
                                    ringTotalRatioCost = 100;
                                }
                            }

                            if (ringPpEsi <= 0) {
                                if (tempCpEsi <= 0) {
                                    ringTotalRatioEsi = 0;
                                } else {
                                    ringTotalRatioEsi = 100;
                                }
                            }


                            if (ringPpCarbon <= 0) {
                                if (tempCpCarbon <= 0) {
                                    ringTotalRatioCarbon = 0;
                                } else {
                                    ringTotalRatioCarbon = 100;
                                }
                            }
                            // The ratio row keeps the column order of the other rows: energy,
                            // cost, the third column, carbon.
                            mList.add(new StationAbstractBean(cycle4, ringTotalRatioEnergy, ringTotalRatioCost, ringTotalRatioEsi, ringTotalRatioCarbon));
                            break;
                    }
                }

                stationAbstractBean.setmList(mList);
            }


            return stationAbstractBean;
        } else {
            StationAbstractBean bean = new StationAbstractBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }


    /**
     * Splits diagnosis rows into five lists, one per warning category. A row is added to each list
     * whose count is positive, so one row can appear several times.
     */
    public final Object parsePredictiveDiagnosis(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            PredictiveDiagnosisBean predictiveDiagnosisBean = null;
            try {
                predictiveDiagnosisBean = jsonSerializer.fromJson(result, PredictiveDiagnosisBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (predictiveDiagnosisBean == null) {
                predictiveDiagnosisBean = new PredictiveDiagnosisBean();
                predictiveDiagnosisBean.result = -1112;
                predictiveDiagnosisBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<PredictiveDiagnosisBean> imbalanceList = new ArrayList<>();//不平衡

                List<PredictiveDiagnosisBean> leakageList = new ArrayList<>();//漏电

                List<PredictiveDiagnosisBean> overloadList = new ArrayList<>();//过载

                List<PredictiveDiagnosisBean> temperatureList = new ArrayList<>();//温度

                List<PredictiveDiagnosisBean> switchStateList = new ArrayList<>();//开关状态


                List<PredictiveDiagnosisBean> dataList = predictiveDiagnosisBean.data;
                int size = (dataList == null ? 0 : dataList.size());
                if (size > 0) {
                    for (PredictiveDiagnosisBean bean : dataList) {
                        if (bean != null) {
                            String stationId = bean.getStationId();
                            String serialNum = bean.getSerialNum();
                            int address = bean.getAddress();
                            String name = bean.getName();
                            LogUtil.logInfo(LogUtil.callerTag(), "----dateModule=" + name + "-->dateModule2=" + name + "-->serialNumModule=" + serialNum + "-->addressModule=" + address);
                            String date = bean.getDate();
                            int total = bean.getTotal();
                            int unBalance = bean.getUnBalanceNum();
                            int unOverload = bean.getUnOverloadNum();
                            int unTemperature = bean.getUnTemperatureNum();
                            int unLeakageCurrent = bean.getUnLeakageCurrentNum();
                            // The on-off total is narrowed to int and then added to the switch-on
                            // count to give soeError. Example: 3 and 2 give 5.
                            int soeAction = (int) bean.getOffAndOnTotalNum();
                            int soeOff = bean.getSwitchOnNum();
                            long soeError = soeAction + soeOff;
                            LogUtil.logInfo(LogUtil.callerTag(), "--预警诊断数据-->stationId=" + stationId +
                                    "-->serialNum=" + serialNum +
                                    "-->address=" + address +
                                    "-->name=" + name +
                                    "-->date=" + date +
                                    "-->total=" + total);
                            // The timestamp is taken at parse time for each row, not read from the
                            // response.
                            String lastTime = DateUtils.compactTimestamp();
                            double unBalanceR;
                            double unOverloadR;
                            double unTemperatureR;
                            double unLeakageCurrentR;
                            double soeErrorR;

                            // When total is 0, every ratio value is forced to 0; otherwise it
                            // equals the count. The category tests below still use the raw counts,
                            // so a row with total 0 and unBalance 2 still lands in the imbalance
                            // list, with ratio fields of 0.
                            if (total == 0) {
                                unBalanceR = 0;
                            } else {
                                unBalanceR = unBalance;
                            }

                            if (total == 0) {
                                unOverloadR = 0;
                            } else {
                                unOverloadR = unOverload;
                            }

                            if (total == 0) {
                                unTemperatureR = 0;
                            } else {
                                unTemperatureR = unTemperature;
                            }

                            if (total == 0) {
                                unLeakageCurrentR = 0;
                            } else {
                                unLeakageCurrentR = unLeakageCurrent;
                            }

                            if (total == 0) {
                                soeErrorR = 0;
                            } else {
                                soeErrorR = soeError;
                            }

                            // The same values become text through formatValue and, just below,
                            // floats. Each category bean therefore carries every count in count,
                            // string and float form.
                            String unBalanceRString = ValueFormatter.getInstance(context).formatValue(String.valueOf(unBalanceR));
                            String unOverloadRString = ValueFormatter.getInstance(context).formatValue(String.valueOf(unOverloadR));
                            String unTemperatureRString = ValueFormatter.getInstance(context).formatValue(String.valueOf(unTemperatureR));
                            String unLeakageCurrentString = ValueFormatter.getInstance(context).formatValue(String.valueOf(unLeakageCurrentR));
                            String soeErrorString = ValueFormatter.getInstance(context).formatValue(String.valueOf(soeErrorR));

                            // The floats repeat the total test, so with total 0 they are all 0 and
                            // otherwise equal the counts.
                            float unBalanceRF;
                            float unOverloadRF;
                            float unTemperatureRF;
                            float unLeakageCurrentRF;
                            float soeErrorRF;

                            if (total == 0) {
                                unBalanceRF = 0;
                            } else {
                                unBalanceRF = (float) unBalanceR;
                            }

                            if (total == 0) {
                                unOverloadRF = 0;
                            } else {
                                unOverloadRF = (float) unOverloadR;
                            }

                            if (total == 0) {
                                unTemperatureRF = 0;
                            } else {
                                unTemperatureRF = (float) unTemperatureR;
                            }

                            if (total == 0) {
                                unLeakageCurrentRF = 0;
                            } else {
                                unLeakageCurrentRF = (float) unLeakageCurrentR;
                            }

                            if (total == 0) {
                                soeErrorRF = 0;
                            } else {
                                soeErrorRF = (float) soeErrorR;
                            }

                            //不平衡
                            if (unBalance > 0 && unBalance != -99) {
                                // One device can land in several lists, one for each category with
                                // a positive count. The type codes are 0 imbalance, 1 leakage, 2
                                // overload, 3 temperature and 4 switch state. List numbering
                                // follows a different order: setmList2 holds leakage and setmList3
                                // overload.
                                PredictiveDiagnosisBean imbalanceBean = newPredictiveDiagnosis(
                                        0, stationId, serialNum, address, name, date, total, unBalance, unOverload, unTemperature,
                                        unLeakageCurrent, soeAction, soeOff, soeError, lastTime, unBalanceRString, unOverloadRString,
                                        unTemperatureRString, unLeakageCurrentString, soeErrorString,
                                        unBalanceRF, unOverloadRF, unTemperatureRF, unLeakageCurrentRF, soeErrorRF);
                                imbalanceList.add(imbalanceBean);
                            }

                            //漏电流
                            if (unLeakageCurrent > 0 && unLeakageCurrent != -99) {
                                PredictiveDiagnosisBean leakageBean = newPredictiveDiagnosis(
                                        1, stationId, serialNum, address, name, date, total, unBalance, unOverload, unTemperature,
                                        unLeakageCurrent, soeAction, soeOff, soeError, lastTime, unBalanceRString, unOverloadRString,
                                        unTemperatureRString, unLeakageCurrentString, soeErrorString,
                                        unBalanceRF, unOverloadRF, unTemperatureRF, unLeakageCurrentRF, soeErrorRF);
                                leakageList.add(leakageBean);
                            }

                            //过载
                            if (unOverload > 0 && unOverload != -99) {
                                PredictiveDiagnosisBean overloadBean = newPredictiveDiagnosis(
                                        2, stationId, serialNum, address, name, date, total, unBalance, unOverload, unTemperature,
                                        unLeakageCurrent, soeAction, soeOff, soeError, lastTime, unBalanceRString, unOverloadRString,
                                        unTemperatureRString, unLeakageCurrentString, soeErrorString,
                                        unBalanceRF, unOverloadRF, unTemperatureRF, unLeakageCurrentRF, soeErrorRF);
                                overloadList.add(overloadBean);
                            }

                            //温度
                            if (unTemperature > 0 && unTemperature != -99) {
                                PredictiveDiagnosisBean temperatureBean = newPredictiveDiagnosis(
                                        3, stationId, serialNum, address, name, date, total, unBalance, unOverload, unTemperature,
                                        unLeakageCurrent, soeAction, soeOff, soeError, lastTime, unBalanceRString, unOverloadRString,
                                        unTemperatureRString, unLeakageCurrentString, soeErrorString,
                                        unBalanceRF, unOverloadRF, unTemperatureRF, unLeakageCurrentRF, soeErrorRF);
                                temperatureList.add(temperatureBean);
                            }


                            //开关状态
                            if (soeError > 0L && soeError != -99L) {
                                // Switch-state rows depend on the summed soeError, so either part
                                // being positive is enough as long as the sum is.
                                PredictiveDiagnosisBean switchStateBean = newPredictiveDiagnosis(
                                        4, stationId, serialNum, address, name, date, total, unBalance, unOverload, unTemperature,
                                        unLeakageCurrent, soeAction, soeOff, soeError, lastTime, unBalanceRString, unOverloadRString,
                                        unTemperatureRString, unLeakageCurrentString, soeErrorString,
                                        unBalanceRF, unOverloadRF, unTemperatureRF, unLeakageCurrentRF, soeErrorRF);
                                switchStateList.add(switchStateBean);
                            }
                        }
                    }
                    // The five lists are set only when data had rows. Each call builds new lists.
                    predictiveDiagnosisBean.setmList1(imbalanceList);
                    predictiveDiagnosisBean.setmList2(leakageList);
                    predictiveDiagnosisBean.setmList3(overloadList);
                    predictiveDiagnosisBean.setmList4(temperatureList);
                    predictiveDiagnosisBean.setmList5(switchStateList);
                }
            }


            return predictiveDiagnosisBean;
        } else {
            PredictiveDiagnosisBean bean = new PredictiveDiagnosisBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Ranks supply items by energy and, within each item, its modules, rounding each valley, flat
     * and peak figure before summing. Items and modules get running totals and positions as they
     * are built. When there are two or more, they are sorted with ItemPowerComparator or
     * ModulePowerComparator and renumbered.
     */
    public final Object parsePowerSupplyAnalysis(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            PowerSupplyBean powerSupplyBean = null;
            try {
                powerSupplyBean = jsonSerializer.fromJson(result, PowerSupplyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (powerSupplyBean == null) {
                powerSupplyBean = new PowerSupplyBean();
                powerSupplyBean.result = -1112;
                powerSupplyBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<ItemAnalysisBean> dataItemList = powerSupplyBean.data;
                List<ItemAnalysisBean> itemAnalysisBeanList = new ArrayList<>();//回路
                List<ArrayList<ModuleAnalysisBean>> moduleAnalysisBeanList = new ArrayList<>();//回路下的模块
                int itemSize = dataItemList == null ? 0 : dataItemList.size();
                // Running total over items in response order. Each item is built with the total so
                // far.
                double total = 0;
                for (int i = 0; i < itemSize; i++) {
                    ItemAnalysisBean bean = dataItemList.get(i);
                    if (bean != null) {

                        double valleyPowerAll = bean.getValleyPowerAll();//谷电量总和
                        double flatPowerAll = bean.getFlatPowerAll();//平电量总和
                        double peakPowerAll = bean.getPeakPowerAll();//峰电量总和

                        String moduleName = bean.getItemModuleName();
                        int itemID = bean.getItemID();
                        valleyPowerAll = ValueFormatter.getInstance(context).roundValue(valleyPowerAll, 1);

                        flatPowerAll = ValueFormatter.getInstance(context).roundValue(flatPowerAll, 1);
                        peakPowerAll = ValueFormatter.getInstance(context).roundValue(peakPowerAll, 1);

                        // Item energy is the sum of the three rounded figures, so rounding happens
                        // per figure rather than once on the sum.
                        double removeEmpty2 = valleyPowerAll +
                                flatPowerAll +
                                peakPowerAll;

                        total += removeEmpty2;
                        // The item energy fills two slots. It is followed by the running total and
                        // i + 1, the item's position before sorting.
                        ItemAnalysisBean newBean = new ItemAnalysisBean(itemID, valleyPowerAll,
                                flatPowerAll,
                                peakPowerAll, removeEmpty2, moduleName, removeEmpty2, total, i + 1);
                        // The item's modules come from coilin. Null or missing coilin gives the
                        // item an empty module list.
                        List<ModuleAnalysisBean> coilin = bean.getCoilin();

                        int coilinSize = coilin == null ? 0 : coilin.size();
                        ArrayList<ModuleAnalysisBean> moduleUIAnalysisBeanList = new ArrayList<>();
                        double moduleTotal = 0;
                        for (int position = 0; position < coilinSize; position++) {
                            ModuleAnalysisBean moduleBean = coilin.get(position);
                            if (moduleBean != null) {
                                double moduleValleyPowerAll = moduleBean.getValleyPowerAll();//谷电量总和
                                double moduleFlatPowerAll = moduleBean.getFlatPowerAll();//平电量总和
                                double modulePeakPowerAll = moduleBean.getPeakPowerAll();//峰电量总和
                                moduleValleyPowerAll = ValueFormatter.getInstance(context).roundValue(moduleValleyPowerAll, 1);

                                moduleFlatPowerAll = ValueFormatter.getInstance(context).roundValue(moduleFlatPowerAll, 1);
                                modulePeakPowerAll = ValueFormatter.getInstance(context).roundValue(modulePeakPowerAll, 1);
                                double removeEmpty1 = moduleValleyPowerAll +
                                        moduleFlatPowerAll +
                                        modulePeakPowerAll;

                                moduleTotal += removeEmpty1;
                                // The module at position 0 gets -1 in the slot after its name, and
                                // later modules get their position. Rank is position + 1 until the
                                // sort below renumbers.
                                ModuleAnalysisBean moduleAnalysisBean = new
                                        ModuleAnalysisBean(moduleBean.getSerialNum(),
                                        moduleBean.getAddress(), removeEmpty1,
                                        moduleBean.getModuleName(), position == 0 ? -1 : (position),
                                        removeEmpty1,
                                        moduleTotal, position + 1);
                                moduleUIAnalysisBeanList.add(moduleAnalysisBean);
                            }
                        }
                        int moduleUISize = moduleUIAnalysisBeanList.size();
                        // With a single module, the sort and renumbering are skipped. It keeps
                        // rank 1, the -1 marker and its own running total.
                        if (moduleUISize > 1) {
                            // 排序前最后一项的累计值即为总和
                            ModuleAnalysisBean maxBean = moduleUIAnalysisBeanList.get(moduleUISize - 1);

                            // Read before sorting, while the last element is still the last one
                            // built. After the sort, the last element could be any module.
                            double total2 = maxBean == null ? 0 : maxBean.getAllPowerTotal();
                            LogUtil.logInfo(LogUtil.callerTag(), "---打印排序排行的最大值---->max=" + total2);
                            Collections.sort(moduleUIAnalysisBeanList, new ModulePowerComparator(this));
                            for (int position = 0; position < moduleUISize; position++) {
                                ModuleAnalysisBean bean2 = moduleUIAnalysisBeanList.get(position);
                                if (bean2 != null) {
                                    bean2.setEnergyRank(position + 1);
                                    bean2.setAllPowerTotal(total2);
                                    // After sorting, only the first module gets -1 as electric
                                    // type and the rest get 0; ranks become 1, 2, 3 in sorted
                                    // order. Example: modules built with running totals 10, 40 and
                                    // 60 all receive 60.
                                    bean2.setElectricType(position == 0 ? -1 : (0));
                                }
                            }

                        }
                        newBean.setCoilin(moduleUIAnalysisBeanList);
                        itemAnalysisBeanList.add(newBean);
                    }
                }

                int itemUISize = itemAnalysisBeanList.size();
                // Items use the same scheme. moduleAnalysisBeanList is filled only here, in sorted
                // item order, so with a single item it stays empty and that item's modules are
                // reached through its coilin.
                if (itemUISize > 1) {
                    ItemAnalysisBean maxBean = itemAnalysisBeanList.get(itemUISize - 1);

                    double total2 = maxBean == null ? 0 : maxBean.getAllGroupPowerTotal();
                    LogUtil.logInfo(LogUtil.callerTag(), "---打印排序排行的最大值---->max=" + total2);
                    Collections.sort(itemAnalysisBeanList, new ItemPowerComparator(this));
                    for (int position = 0; position < itemUISize; position++) {
                        ItemAnalysisBean newItemAnalysisBean = itemAnalysisBeanList.get(position);
                        if (newItemAnalysisBean != null) {
                            newItemAnalysisBean.setEnergyRank(position + 1);
                            newItemAnalysisBean.setAllGroupPowerTotal(total2);
                            // Cast back to ArrayList, relying on getCoilin returning the list
                            // passed to setCoilin above.
                            ArrayList<ModuleAnalysisBean> moduleUIAnalysisBeanList = (ArrayList<ModuleAnalysisBean>) newItemAnalysisBean.getCoilin();
                            if (moduleUIAnalysisBeanList != null) {
                                moduleAnalysisBeanList.add(moduleUIAnalysisBeanList);
                            }
                        }
                    }

                }


                // Both lists are set for every parsed response, empty ones included.
                powerSupplyBean.setItemAnalysisBeanList(itemAnalysisBeanList);
                powerSupplyBean.setModuleAnalysisBeanList(moduleAnalysisBeanList);
            }


            return powerSupplyBean;
        } else {
            PowerSupplyBean bean = new PowerSupplyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of a MenuBean, with the usual error bean when parsing fails.
     */
    public final Object parseMenu(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            MenuBean menuBean = null;
            try {
                menuBean = jsonSerializer.fromJson(result, MenuBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (menuBean == null) {
                menuBean = new MenuBean();
                menuBean.result = -1112;
                menuBean.desc = context.getString(R.string.data_json_null);
            }

            return menuBean;
        } else {
            MenuBean bean = new MenuBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Reads item names and gives each one the ID "itemdevice" plus its item ID. It marks both item
     * type and c type with the envelope's userData, then stores the list in SubentryNameManager.
     * parseItemRank looks names up by this same key form.
     */
    public final DeviceItemBeanJson parseDeviceItem(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            DeviceItemBeanJson deviceItemBean = null;
            try {
                deviceItemBean = jsonSerializer.fromJson(result, DeviceItemBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (deviceItemBean == null) {
                deviceItemBean = new DeviceItemBeanJson();
                deviceItemBean.result = -1112;
                deviceItemBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<SubentryNameBean> data = deviceItemBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (SubentryNameBean bean : data) {
                        if (bean != null) {
                            // Example: item ID 12 gives "itemdevice12".
                            String uId = "itemdevice" + bean.getItemId();
                            bean.setUid(uId);
                            bean.setItemType(deviceItemBean.userData);
                            bean.setcType(deviceItemBean.userData);
                        }
                    }
                }
                // Called for every parsed response, including one whose data is null or empty.
                SubentryNameManager.getInstance(context).saveSubentryNames(data);
            }

            return deviceItemBean;
        } else {
            DeviceItemBeanJson bean = new DeviceItemBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of a VersionBean, with the usual error bean when parsing fails.
     */
    public final Object parseVersion(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            VersionBean versionBean = null;
            try {
                versionBean = jsonSerializer.fromJson(result, VersionBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (versionBean == null) {
                versionBean = new VersionBean();
                versionBean.result = -1112;
                versionBean.desc = context.getString(R.string.data_json_null);
            }

            return versionBean;
        } else {
            VersionBean bean = new VersionBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Replaces the stored projects with the groups from the response. Each group is marked as node
     * 2, given the ID "group" plus its project ID, and gets its nested projects attached. The
     * first group's address is recorded as the default.
     */
    public final Object parseGroupProjectStation(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            GroupProjectStationBean groupProjectStationBean = null;
            try {
                groupProjectStationBean = jsonSerializer.fromJson(result, GroupProjectStationBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            boolean parsed = groupProjectStationBean != null;
            if (groupProjectStationBean == null) {
                groupProjectStationBean = new GroupProjectStationBean();
                groupProjectStationBean.result = -1112;
                groupProjectStationBean.desc = context.getString(R.string.data_json_null);
            }

            // The project table is only cleared when the response could be parsed; the fallback
            // bean above leaves the stored projects in place.
            if (parsed) {
                // Runs for every parsed response, so a response with no groups leaves the project
                // table empty after the delete.
                ProjectBeanManager.getInstance(context).deleteAllProjects();
                List<ProjectBean> data = groupProjectStationBean.group;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ProjectBean bean : data) {
                        if (bean != null) {
                            List<ProjectBean> subProjects = bean.project;
                            // Group ID and project ID are both set to the group's own project ID,
                            // so each group record refers to itself.
                            bean.setNode(2);
                            String gId = bean.getProjectID();
                            String uId = "group" + gId;
                            bean.setUId(uId);
                            bean.setProjectID(gId);
                            bean.setGroupID(gId);
                            int projectSize = (subProjects == null ? 0 : subProjects.size());
                            String projectName = bean.getProjectName();
                            // The nested project list is attached as read from JSON. Nested
                            // entries are not given IDs or node values here.
                            bean.setSubProjectBeanList(subProjects);

                        }
                    }
                    // Only the top-level group list is passed to saveProjects. It is saved only
                    // when the list is non-empty.
                    ProjectBeanManager.getInstance(context).saveProjects(data);

                    groupProjectStationBean.mGroupBeanList = data;
                    //默认第一个分组
                    size = (data == null ? 0 : data.size());
                    if (size > 0) {
                        ProjectBean firstProject = data.get(0);
                        if (firstProject != null) {
                            String address = firstProject.getAddress();
                            // An empty or missing address becomes the empty string, so a non-null
                            // first group never leaves the default address null.
                            groupProjectStationBean.mDefaultFirstGroupAddress = TextUtils.isEmpty(address) ? "" : address;
                        }
                    }
                }
            }

            return groupProjectStationBean;
        } else {
            GroupProjectStationBean bean = new GroupProjectStationBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }


    /**
     * Tags each project with an ID: "group" plus its project ID for node 2, and "project" plus its
     * project ID otherwise. It then saves the list through ProjectBeanManager without deleting the
     * stored projects first.
     */
    public final Object parseProjectJson(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ProjectBeanJson projectBean = null;
            try {
                projectBean = jsonSerializer.fromJson(result, ProjectBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (projectBean == null) {
                projectBean = new ProjectBeanJson();
                projectBean.result = -1112;
                projectBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ProjectBean> data = projectBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ProjectBean bean : data) {
                        if (bean != null) {
                            String gId = bean.getProjectID();
                            if (bean.getNode() == 2) {
                                String uId = "group" + gId;
                                bean.setuId(uId);
                            } else {
                                String uId = "project" + gId;
                                bean.setuId(uId);
                            }

                        }
                    }
                }
                // For request 2064, the only code parseResponse routes here, the stored projects
                // are counted and logged. Nothing is deleted.
                if (id == 2064) {
                    long projectCount = ProjectBeanManager.getInstance(context).countProjects();
                    LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon=" + "--删除结果l=" + projectCount);
                }

                // saveProjects receives data as it stands, even when it is null or empty.
                long saveResult = ProjectBeanManager.getInstance(context).saveProjects(data);
                LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon=" + saveResult);

            }


            return projectBean;
        } else {
            ProjectBeanJson bean = new ProjectBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same tagging as parseProjectJson, but for request 2008 all stored projects are deleted
     * before saving, so the table ends up holding only this response's projects.
     */
    public final Object parseProjectSave(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ProjectBeanJson projectBean = null;
            try {
                projectBean = jsonSerializer.fromJson(result, ProjectBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (projectBean == null) {
                projectBean = new ProjectBeanJson();
                projectBean.result = -1112;
                projectBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ProjectBean> data = projectBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ProjectBean bean : data) {
                        if (bean != null) {
                            String gId = bean.getProjectID();
                            if (bean.getNode() == 2) {
                                String uId = "group" + gId;
                                bean.setuId(uId);
                            } else {
                                String uId = "project" + gId;
                                bean.setuId(uId);
                            }

                        }
                    }
                }
                // parseResponse sends only 2008 here, so the delete runs on every call it routes.
                if (id == 2008) {
                    long deleteResult = ProjectBeanManager.getInstance(context).deleteAllProjects();
                    LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon=" + "--删除结果l=" + deleteResult);
                }

                long saveResult = ProjectBeanManager.getInstance(context).saveProjects(data);
                LogUtil.logInfo(LogUtil.callerTag(), "---------保存用户信息返回的结果-----lon=" + saveResult);

            }


            return projectBean;
        } else {
            ProjectBeanJson bean = new ProjectBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of a StationBeanJson. Unlike parseStation, nothing is written to a cache.
     */
    public final Object parseStationJson(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            StationBeanJson projectBean = null;
            try {
                projectBean = jsonSerializer.fromJson(result, StationBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (projectBean == null) {
                projectBean = new StationBeanJson();
                projectBean.result = -1112;
                projectBean.desc = context.getString(R.string.data_json_null);
            }

            return projectBean;
        } else {
            StationBeanJson bean = new StationBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of fault statistics, with the usual error bean when parsing fails.
     */
    public final Object parseSystemRunFaultStatistics(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            SystemRunFaultStatisticsBean statisticsBean = null;
            try {
                statisticsBean = jsonSerializer.fromJson(result, SystemRunFaultStatisticsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (statisticsBean == null) {
                statisticsBean = new SystemRunFaultStatisticsBean();
                statisticsBean.result = -1112;
                statisticsBean.desc = context.getString(R.string.data_json_null);
            }

            return statisticsBean;
        } else {
            SystemRunFaultStatisticsBean bean = new SystemRunFaultStatisticsBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds each non-null capacitor entry from nine fields into mList. mList is set even when
     * data is empty.
     */
    public final Object parseModuleDetailList(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleDetailCapacityBean moduleDetailCapacityBean = null;
            try {
                moduleDetailCapacityBean = jsonSerializer.fromJson(result, ModuleDetailCapacityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (moduleDetailCapacityBean == null) {
                moduleDetailCapacityBean = new ModuleDetailCapacityBean();
                moduleDetailCapacityBean.result = -1112;
                moduleDetailCapacityBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ModuleDetailCapacityBean> mList = new ArrayList<>();
                List<ModuleDetailCapacityBean> data = moduleDetailCapacityBean.data;

                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ModuleDetailCapacityBean bean : data) {

                        if (bean != null) {
                            // Gateway, module address, capacity number, volume, type, close
                            // status, switch status, switch change count and temperature are
                            // copied. Other fields of the entry are not carried over.
                            ModuleDetailCapacityBean moduleDetailCapacityBeanData = new ModuleDetailCapacityBean(
                                    bean.getGatewayId(), bean.getModuleAddress(), bean.getCapacityNo(),
                                    bean.getCapacityVolume(), bean.getCapacityType(), bean.getCloseStatus(),
                                    bean.getSwitchStatus(), bean.getSwitchChangeNumber(), bean.getTemperature()
                            );


                            mList.add(moduleDetailCapacityBeanData);
                        }
                    }
                }
                moduleDetailCapacityBean.setmList(mList);
            }


            return moduleDetailCapacityBean;
        } else {
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same processing as parseModuleDetailList. parseResponse routes a different request code
     * here.
     */
    public final Object parseModuleDetailSimple(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleDetailCapacityBean moduleDetailCapacityBean = null;
            try {
                moduleDetailCapacityBean = jsonSerializer.fromJson(result, ModuleDetailCapacityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (moduleDetailCapacityBean == null) {
                moduleDetailCapacityBean = new ModuleDetailCapacityBean();
                moduleDetailCapacityBean.result = -1112;
                moduleDetailCapacityBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ModuleDetailCapacityBean> mList = new ArrayList<>();
                List<ModuleDetailCapacityBean> data = moduleDetailCapacityBean.data;

                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ModuleDetailCapacityBean bean : data) {

                        if (bean != null) {
                            ModuleDetailCapacityBean moduleDetailCapacityBeanData = new ModuleDetailCapacityBean(
                                    bean.getGatewayId(), bean.getModuleAddress(), bean.getCapacityNo(),
                                    bean.getCapacityVolume(), bean.getCapacityType(), bean.getCloseStatus(),
                                    bean.getSwitchStatus(), bean.getSwitchChangeNumber(), bean.getTemperature()
                            );


                            mList.add(moduleDetailCapacityBeanData);
                        }
                    }
                }
                moduleDetailCapacityBean.setmList(mList);
            }


            return moduleDetailCapacityBean;
        } else {
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Like parsePowerSupplyAnalysis but without sorting: items and modules keep response order and
     * names come from the caches. Every item's module list is kept in moduleAnalysisBeanList at
     * the same index as its item.
     */
    public final Object parseItemRank(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            PowerSupplyBean powerSupplyBean = null;
            try {
                powerSupplyBean = jsonSerializer.fromJson(result, PowerSupplyBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (powerSupplyBean == null) {
                powerSupplyBean = new PowerSupplyBean();
                powerSupplyBean.result = -1112;
                powerSupplyBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<ItemAnalysisBean> dataItemList = powerSupplyBean.data;
                List<ItemAnalysisBean> itemAnalysisBeanList = new ArrayList<>();//回路
                List<ArrayList<ModuleAnalysisBean>> moduleAnalysisBeanList = new ArrayList<>();//回路下的模块
                int itemSize = dataItemList == null ? 0 : dataItemList.size();
                double total = 0;
                // The index i counts null entries too, so the positions i + 1 skip a number
                // wherever an entry is null.
                for (int i = 0; i < itemSize; i++) {
                    ItemAnalysisBean bean = dataItemList.get(i);

                    if (bean != null) {
                        int itemID = bean.getItemID();

                        double valleyPowerAll = bean.getValleyPowerAll();//谷电量总和
                        double flatPowerAll = bean.getFlatPowerAll();//平电量总和
                        double peakPowerAll = bean.getPeakPowerAll();//峰电量总和

                        String moduleName = bean.getItemModuleName();

                        valleyPowerAll = ValueFormatter.getInstance(context).roundValue(valleyPowerAll, 1);

                        flatPowerAll = ValueFormatter.getInstance(context).roundValue(flatPowerAll, 1);
                        peakPowerAll = ValueFormatter.getInstance(context).roundValue(peakPowerAll, 1);

                        double itemTotal = valleyPowerAll +
                                flatPowerAll +
                                peakPowerAll;

                        total = total + itemTotal;
                        // The first prefix is always replaced by the switch. 1268 gives
                        // "itemuser"; 1269 and every other code give "itemdevice"; only 1269 sets
                        // type 1 instead of 3. These prefixes match the keys saved by
                        // parseSubentryName and parseDeviceItem.
                        String uId = "itemdefult" + itemID;
                        int type = 3;

                        switch (id) {
                            case 1268:
                                uId = "itemuser" + itemID;
                                break;
                            case 1269:
                                uId = "itemdevice" + itemID;
                                type = 1;
                                break;
                            default:
                                uId = "itemdevice" + itemID;
                                break;
                        }

                        // The display name comes from SubentryNameManager, using the key and type
                        // chosen above.
                        String name = SubentryNameManager.getInstance(context).getItemName(uId, type);

                        LogUtil.logInfo("ItemRankResult", ",itemID = " + itemID + ",name = " + name + ",valleyPowerAll = " + valleyPowerAll + ",flatPowerAll = " + flatPowerAll + ",peakPowerAll = " + peakPowerAll);

                        ItemAnalysisBean newBean = new ItemAnalysisBean(itemID, valleyPowerAll,
                                flatPowerAll,
                                peakPowerAll, itemTotal, name, itemTotal, total, i + 1);
                        List<ModuleAnalysisBean> coilin = bean.getCoilin();

                        ArrayList<ModuleAnalysisBean> moduleUIAnalysisBeanList = new ArrayList<>();
                        int coilinSize = coilin == null ? 0 : coilin.size();
                        double moduleTotal = 0;
                        for (int position = 0; position < coilinSize; position++) {
                            ModuleAnalysisBean moduleBean = coilin.get(position);
                            if (moduleBean != null) {
                                String serialNum = moduleBean.getSerialNum();
                                int address = moduleBean.getAddress();

                                double moduleValleyPowerAll = moduleBean.getValleyPowerAll();//谷电量总和
                                double moduleFlatPowerAll = moduleBean.getFlatPowerAll();//平电量总和
                                double modulePeakPowerAll = moduleBean.getPeakPowerAll();//峰电量总和

                                moduleValleyPowerAll = ValueFormatter.getInstance(context).roundValue(moduleValleyPowerAll, 1);

                                moduleFlatPowerAll = ValueFormatter.getInstance(context).roundValue(moduleFlatPowerAll, 1);
                                modulePeakPowerAll = ValueFormatter.getInstance(context).roundValue(modulePeakPowerAll, 1);

                                double removeEmpty = moduleValleyPowerAll +
                                        moduleFlatPowerAll +
                                        modulePeakPowerAll;

                                moduleTotal += removeEmpty;

                                // The same serial-plus-address key as parseElectricList. A module
                                // without a cached bean gets an empty name.
                                String uIdElectric = String.valueOf(serialNum + address);
                                ElectricBean electricBean = ElectricBeanManager.getInstance(context).findElectricBean(uIdElectric);
                                String moduleName2 = electricBean != null ? electricBean.getUserSubMeteringName() : "";
                                LogUtil.logInfo("CycleRankResult", ",serialNum = " + serialNum + ",address = " + address + ",valleyPowerAll = " + moduleValleyPowerAll
                                        + ",flatPowerAll = " + moduleFlatPowerAll + ",peakPowerAll = " + modulePeakPowerAll);

                                // Built as in parsePowerSupplyAnalysis: -1 for the first module,
                                // the position for later ones, the running module total and rank
                                // position + 1.
                                ModuleAnalysisBean moduleAnalysisBean = new
                                        ModuleAnalysisBean(serialNum,
                                        address, removeEmpty,
                                        moduleName2,
                                        position == 0 ? -1 : (position),
                                        removeEmpty,
                                        moduleTotal, position + 1);
                                moduleUIAnalysisBeanList.add(moduleAnalysisBean);
                            }

                        }
                        // Added for every non-null item, even one without modules, so the two
                        // output lists stay aligned index by index.
                        moduleAnalysisBeanList.add(moduleUIAnalysisBeanList);

                        itemAnalysisBeanList.add(newBean);
                    }
                }
                powerSupplyBean.setItemAnalysisBeanList(itemAnalysisBeanList);
                powerSupplyBean.setModuleAnalysisBeanList(moduleAnalysisBeanList);
            }


            return powerSupplyBean;
        } else {
            PowerSupplyBean bean = new PowerSupplyBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds ranked modules with their rounded total power and a running total over the list.
     */
    public final Object parseSubItemRank(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            SubItemRankBean subItemRankBean = null;
            try {
                subItemRankBean = jsonSerializer.fromJson(result, SubItemRankBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (subItemRankBean == null) {
                subItemRankBean = new SubItemRankBean();
                subItemRankBean.result = -1112;
                subItemRankBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<ModuleAnalysisBean> data = subItemRankBean.data;
                int size = (data == null ? 0 : data.size());
                List<ModuleAnalysisBean> moduleAnalysisBeanList = new ArrayList<>();
                double total = 0;
                for (int i = 0; i < size; i++) {
                    ModuleAnalysisBean bean = data.get(i);

                    if (bean != null) {
                        String serialNum = bean.getSerialNum();
                        int address = bean.getAddress();
                        double powerTotalAll;
                        powerTotalAll = bean.getPowerTotalAll();
                        // Only the total power is rounded here. There are no valley, flat or peak
                        // parts in this layout.
                        powerTotalAll = ValueFormatter.getInstance(context).roundValue(powerTotalAll, 1);
                        total = total + powerTotalAll;

                        // The running total fills two slots, and the rank is i, counted from zero,
                        // unlike the i + 1 ranks in the item parsers. Example: totals 5.0 and 3.0
                        // give running totals 5.0 and 8.0 with ranks 0 and 1.
                        ModuleAnalysisBean moduleAnalysisBean = new ModuleAnalysisBean(serialNum, address, powerTotalAll, bean.getModuleName(), bean.getElectricType(), total, total, i);
                        moduleAnalysisBeanList.add(moduleAnalysisBean);
                    }

                }
                subItemRankBean.setmList(moduleAnalysisBeanList);
            }


            return subItemRankBean;
        } else {
            SubItemRankBean bean = new SubItemRankBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Copies each energy point into mList with the envelope's type, up and down values, plus the
     * point's time and its valley, flat, peak and summit totals.
     */
    public final Object parseCurveEnergy(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            CurveBean curveBean = null;
            try {
                curveBean = jsonSerializer.fromJson(result, CurveBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (curveBean == null) {
                curveBean = new CurveBean();
                curveBean.result = -1112;
                curveBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<StationEnergyBean> mList = new ArrayList<>();
                List<StationEnergyBean> data = curveBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {

                    // These envelope values are read once and copied into every point, so each
                    // point can be drawn against the same limits.
                    float up = curveBean.up;
                    float down = curveBean.down;
                    int type = curveBean.type;

                    for (StationEnergyBean egyBean : data) {
                        if (egyBean != null) {
                            StationEnergyBean energyBean = new StationEnergyBean(type,
                                    up, down,
                                    egyBean.getTime(),
                                    egyBean.getValleyPowerAll(),
                                    egyBean.getFlatPowerAll(),
                                    egyBean.getPeakPowerAll(),
                                    egyBean.getSummitPowerAll());
                            mList.add(energyBean);
                        }
                    }

                    curveBean.setmList(mList);
                }
            }

            return curveBean;
        } else {
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * For userData 1202 only, turns each row's content into a StationEnergyBean with number,
     * voltage, resistance and temperature. For other userData the bean is returned as read.
     */
    public final Object parseCellBattery(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleDetailCapacityBean dictionaryBean = null;
            try {
                dictionaryBean = jsonSerializer.fromJson(result, ModuleDetailCapacityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dictionaryBean == null) {
                dictionaryBean = new ModuleDetailCapacityBean();
                dictionaryBean.result = -1112;
                dictionaryBean.desc = context.getString(R.string.data_json_null);
            } else if (dictionaryBean.userData == 1202) {

                // Rows come from data. A null or empty list leaves setmListCellBattary uncalled.
                List<ModuleDetailCapacityBean> data = dictionaryBean.data;
                int size = (data == null ? 0 : data.size());

                //开始解析
                List<StationEnergyBean> list = new ArrayList<>();
                if (size > 0) {
                    for (ModuleDetailCapacityBean bean : data) {//第一层  行
                        if (bean != null) {
                            String rowContent = bean.getContent();
                            int number = bean.getCapacityNo();
                            // 依次为电压、内阻、温度
                            List<Double> cellList = TableRowBuilder.parseDoubleValues(context, rowContent);
                            int count = cellList == null ? 0 : cellList.size();
                            StationEnergyBean stationEnergyBean = new StationEnergyBean();
                            // Missing values become -1. Content with two numbers gives voltage and
                            // resistance, with temperature -1; empty content gives -1 for all
                            // three.
                            if (count > 0) {
                                stationEnergyBean.setVoltage(cellList.get(0).doubleValue());
                            } else {
                                stationEnergyBean.setVoltage(-1);
                            }

                            if (count > 1) {
                                stationEnergyBean.setResistance(cellList.get(1).doubleValue());
                            } else {
                                stationEnergyBean.setResistance(-1);
                            }

                            if (count > 2) {
                                stationEnergyBean.setTemperature(cellList.get(2).doubleValue());
                            } else {
                                stationEnergyBean.setTemperature(-1);
                            }

                            // The capacity number identifies the cell in the rebuilt bean.
                            stationEnergyBean.setNumber(number);
                            list.add(stationEnergyBean);

                        }
                    }
                    // setmListCellBattary is called only when data has rows.
                    dictionaryBean.setmListCellBattary(list);
                }
            }


            return dictionaryBean;
        } else {
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Copies each heat entry's state, gateway, module address, capacity number, time and
     * temperature into a new bean in mList. Null entries are skipped.
     */
    public final Object parseCapacityHeat(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            MDCapacityHeatBean cabinetBean = null;
            try {
                cabinetBean = jsonSerializer.fromJson(result, MDCapacityHeatBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (cabinetBean == null) {
                cabinetBean = new MDCapacityHeatBean();
                cabinetBean.result = -1112;
                cabinetBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<MDCapacityHeatBean> mList = new ArrayList<>();
                List<MDCapacityHeatBean> list = cabinetBean.data;
                int size = (list == null ? 0 : list.size());
                if (size > 0) {
                    for (MDCapacityHeatBean bean : list) {
                        if (bean != null) {
                            MDCapacityHeatBean dto = new MDCapacityHeatBean(
                                    bean.getState(),
                                    bean.getGatewayId(),
                                    bean.getModuleAddress(),
                                    bean.getCapacityNo(),
                                    bean.getTime(),
                                    bean.getTemperature());

                            mList.add(dto);
                        }
                    }
                }
                cabinetBean.setmList(mList);
            }


            return cabinetBean;
        } else {
            MDCapacityHeatBean bean = new MDCapacityHeatBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Copies each charge record's gateway, address, note ID, start and end time, and comment into
     * mList. mList is set even when empty.
     */
    public final Object parseChargeRecord(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ChargeRecordBean modelBean = null;
            try {
                modelBean = jsonSerializer.fromJson(result, ChargeRecordBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (modelBean == null) {
                modelBean = new ChargeRecordBean();
                modelBean.result = -1112;
                modelBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<ChargeRecordBean> mList = new ArrayList<>();
                List<ChargeRecordBean> list = modelBean.data;
                int size = (list == null ? 0 : list.size());
                if (size > 0) {
                    for (ChargeRecordBean bean : list) {
                        if (bean != null) {
                            ChargeRecordBean dto = new ChargeRecordBean(
                                    bean.getGatewayId(), bean.getAddress(), bean.getNoteId(),
                                    bean.getsTime(), bean.geteTime(), bean.getComment());

                            mList.add(dto);
                        }
                    }
                }
                modelBean.setmList(mList);
            }


            return modelBean;
        } else {
            ChargeRecordBean bean = new ChargeRecordBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * For userData 20, 21 or 24, turns each row into a DCPModuleBean made of dictionary entries,
     * holding status, name, unit and value as text.
     */
    public final Object parseCapacityDict(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleDetailCapacityBean dictionaryBean = null;
            try {
                dictionaryBean = jsonSerializer.fromJson(result, ModuleDetailCapacityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dictionaryBean == null) {
                dictionaryBean = new ModuleDetailCapacityBean();
                dictionaryBean.result = -1112;
                dictionaryBean.desc = context.getString(R.string.data_json_null);
            } else {
                int userData = dictionaryBean.userData;
                // Any other userData returns the bean as read, without setting the DC or title
                // lists.
                if (userData == 20 || userData == 21 || userData == 24) {

                    List<ModuleDetailCapacityBean> data = dictionaryBean.data;
                    int size = (data == null ? 0 : data.size());

                    //开始解析
                    ArrayList<GridItemBean> gridItemBeanList = new ArrayList<>();
                    List<DCPModuleBean> list = new ArrayList<>();
                    if (size > 0) {
                        for (ModuleDetailCapacityBean bean : data) {//第一层  行
                            if (bean != null) {
                                long capacityNo = bean.getCapacityNo();
                                String rowContent = bean.getContent();
                                List<String> cellList = TableRowBuilder.splitByArrow(context, rowContent);

                                List<DCPModuleBean.DictBean> dictBeanList = new ArrayList<>();
                                int count = cellList == null ? 0 : cellList.size();
                                for (int j = 0; j < count; j++) {//第二层  段
                                    List<String> instList = TableRowBuilder.splitByDelimiter(context, cellList.get(j), "<");
                                    int instCount = instList == null ? 0 : instList.size();
                                    DCPModuleBean.DictBean dictBean = new DCPModuleBean.DictBean();
                                    // Cells with fewer than four fields are dropped. Example:
                                    // fields ["1", "Temp", "C", "25"] give status 1, name "Temp",
                                    // unit "C" and value "25". A non-numeric first field gives
                                    // status 0.
                                    if (instCount > 3) {
                                        int status = 0;
                                        String statusString = instList.get(0);
                                        if (!TextUtils.isEmpty(statusString) && ValueFormatter.getInstance(context).isNumeric(statusString)) {
                                            status = (int) Double.parseDouble(statusString);
                                        }

                                        String name = instList.get(1);
                                        String unit = instList.get(2);
                                        String value = instList.get(3);
                                        dictBean.status = status;
                                        dictBean.name = name;
                                        dictBean.unit = unit;
                                        dictBean.value = value;
                                        dictBeanList.add(dictBean);
                                    }
                                }
                                // The capacity number is narrowed to int and paired with the row's
                                // entries. An empty entry list still produces a bean.
                                DCPModuleBean bean1 = new DCPModuleBean((int) capacityNo, dictBeanList);
                                list.add(bean1);
                            }
                        }


                        dictionaryBean.setmListDC(list);
                        // The title list is set empty; nothing in this method adds to it.
                        dictionaryBean.setmListTitle(gridItemBeanList);
                    }
                }
            }


            return dictionaryBean;
        } else {
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same per-cell reading and header building as parseDictionary, without a userData filter.
     * Each row's capacity number is used as the module ID, with "-1" and -1 for device and
     * address.
     */
    public final Object parseModuleDetailCapacity(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleDetailCapacityBean dictionaryBean = null;
            try {
                dictionaryBean = jsonSerializer.fromJson(result, ModuleDetailCapacityBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dictionaryBean == null) {
                dictionaryBean = new ModuleDetailCapacityBean();
                dictionaryBean.result = -1112;
                dictionaryBean.desc = context.getString(R.string.data_json_null);
            } else {
                int userData = dictionaryBean.userData;
                // userData is not checked here. It is only stored in each row bean.
                List<ModuleDetailCapacityBean> data = dictionaryBean.data;
                int size = (data == null ? 0 : data.size());

                //开始解析
                ArrayList<GridItemBean> gridItemBeanList = new ArrayList<>();
                List<DCPModuleBean> dcpModuleBeanList = new ArrayList<>();
                if (size > 0) {
                    double current = 0;
                    double vol = 0;
                    double currentTotal = 0;
                    boolean isSetExampleGridItemBean = false;
                    for (ModuleDetailCapacityBean bean : data) {//第一层  行
                        if (bean != null) {
                            int capacityNo = bean.getCapacityNo();
                            String rowContent = bean.getContent();
                            List<String> cellList = TableRowBuilder.splitByArrow(context, rowContent);
                            int count = cellList == null ? 0 : cellList.size();
                            String voltageName = "", currentName = "", onOffName = "", ventilatingFan = "", ambientTemperature = "";
                            double voltageA = 0, currentA = 0;
                            int onOff = 0, vf = 0, at = 0;
                            for (int j = 0; j < count; j++) {//第二层  段
                                String cell = cellList.get(j);
                                List<String> instList = TableRowBuilder.splitByDelimiter(context, cell, "<");
                                int instCount = instList == null ? 0 : instList.size();
                                switch (j) {
                                    case 0:
                                        if (instCount > 3) {
                                            String unit = instList.get(2);
                                            voltageName = String.valueOf(instList.get(1) + (TextUtils.isEmpty(unit) ? "" : "(" + unit + ")"));
                                            String value = String.valueOf(instList.get(3));
                                            if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                voltageA = Double.parseDouble(value);
                                                if (vol == 0) {
                                                    vol = voltageA;
                                                }
                                            }
                                        }
                                        break;
                                    case 1:

                                        if (instCount > 3) {
                                            String unit = instList.get(2);
                                            currentName = String.valueOf(instList.get(1) + (TextUtils.isEmpty(unit) ? "" : "(" + unit + ")"));
                                            String value = String.valueOf(instList.get(3));
                                            if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                currentA = Double.parseDouble(value);
                                                currentTotal += currentA;
                                            }
                                        }
                                        if (current == 0) {
                                            current = currentA;
                                        }

                                        break;

                                    case 2:

                                        if (instCount > 3) {
                                            onOffName = String.valueOf(instList.get(1));
                                            String value = String.valueOf(instList.get(3));
                                            if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                onOff = (int) Double.parseDouble(value);
                                            }
                                        }
                                        break;

                                    case 3:
                                        if (instCount > 3) {
                                            ventilatingFan = String.valueOf(instList.get(1));
                                            String value = String.valueOf(instList.get(3));
                                            if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                vf = (int) Double.parseDouble(value);
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (instCount > 3) {
                                            ambientTemperature = String.valueOf(instList.get(1));
                                            String value = String.valueOf(instList.get(3));
                                            if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isNumeric(value)) {
                                                at = (int) Double.parseDouble(value);
                                            }
                                        }
                                        break;

                                    default:
                                        break;
                                }


                            }
                            if (!isSetExampleGridItemBean) {
                                GridItemBean exampleGridItemBean = new GridItemBean();
                                exampleGridItemBean.setNameRight(voltageName);
                                exampleGridItemBean.setViewType(-1);
                                exampleGridItemBean.setBackgroundColor(1);
                                gridItemBeanList.add(exampleGridItemBean);

                                GridItemBean exampleGridItemBean2 = new GridItemBean();
                                exampleGridItemBean2.setNameRight(currentName);
                                exampleGridItemBean2.setViewType(-1);
                                exampleGridItemBean2.setBackgroundColor(1);
                                gridItemBeanList.add(exampleGridItemBean2);

                                GridItemBean exampleGridItemBean3 = new GridItemBean();
                                exampleGridItemBean3.setNameRight(onOffName);
                                exampleGridItemBean3.setViewType(-1);
                                exampleGridItemBean3.setBackgroundColor(1);
                                gridItemBeanList.add(exampleGridItemBean3);

                                GridItemBean exampleGridItemBean4 = new GridItemBean();
                                exampleGridItemBean4.setNameRight(ventilatingFan);
                                exampleGridItemBean4.setViewType(-1);
                                exampleGridItemBean4.setBackgroundColor(1);
                                gridItemBeanList.add(exampleGridItemBean4);

                                GridItemBean exampleGridItemBean5 = new GridItemBean();
                                exampleGridItemBean5.setNameRight(ambientTemperature);
                                exampleGridItemBean5.setViewType(-1);
                                exampleGridItemBean5.setBackgroundColor(1);
                                gridItemBeanList.add(exampleGridItemBean5);

                                isSetExampleGridItemBean = true;
                            }
                            // Unlike parseDictionary, device ID and address are fixed to "-1" and
                            // -1 rather than taken from the envelope.
                            dcpModuleBeanList.add(new DCPModuleBean("-1", -1, userData,
                                    capacityNo, voltageA, currentA, onOff, vf, at));

                        }
                    }

                    dictionaryBean.dcpModuleBeanList = dcpModuleBeanList;
                    dictionaryBean.gridItemBeanList = gridItemBeanList;
                    dictionaryBean.current = String.valueOf(current);
                    dictionaryBean.currentTotal = String.valueOf(currentTotal);
                    dictionaryBean.voltageAverage = String.valueOf(vol);
                }

            }


            return dictionaryBean;
        } else {
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of a curve-existence flag bean, with the usual error bean when parsing
     * fails.
     */
    public final Object parseCurveExistence(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            CurveExistenceBean curveExistenceBean = null;
            try {
                curveExistenceBean = jsonSerializer.fromJson(result, CurveExistenceBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (curveExistenceBean == null) {
                curveExistenceBean = new CurveExistenceBean();
                curveExistenceBean.result = -1112;
                curveExistenceBean.desc = context.getString(R.string.data_json_null);
            }

            return curveExistenceBean;
        } else {
            CurveExistenceBean bean = new CurveExistenceBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Keeps only control points whose type equals the envelope's userData. It splits them into
     * points with an execution result and points without, and decides one shared item type from
     * their notUseName values. For item type 1, the result text becomes table rows gathered under
     * a single head bean, placed before the points without a result.
     */
    public final Object parseTeleControl(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            ModuleTeleControlBean responseDto = null;
            try {
                responseDto = jsonSerializer.fromJson(result, ModuleTeleControlBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (responseDto == null) {
                responseDto = new ModuleTeleControlBean();
                responseDto.result = -1112;
                responseDto.desc = context.getString(R.string.data_json_null);
            } else {

                List<ModuleTeleControlBean> list = new ArrayList<>();
                List<ModuleTeleControlBean> list2 = new ArrayList<>();
                List<ModuleTeleControlBean> data = responseDto.data;
                int userData = responseDto.userData;

                // -1 means no point has yet voted for an item type.
                int itemType = -1;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (ModuleTeleControlBean valueBean : data) {
                        if (valueBean != null) {
                            int rawId = valueBean.getCmdFlag();
                            String name = valueBean.getTeleControlFlag();
                            String unique = valueBean.getTeleControlName();
                            int type = valueBean.getType();
                            double maxValue = valueBean.getConstantValue();
                            String exeResult = valueBean.getExeResult();

                            // Points of other types are dropped entirely and take part neither in
                            // the output nor in the vote.
                            if (type == userData) {
                                // Three numeric slots start at -1111.0, and the constant value
                                // goes in as the maximum. Point sequence, refresh, result, unit
                                // and notUseName are set afterwards.
                                ModuleTeleControlBean ykControlUIBean = new ModuleTeleControlBean(rawId, name, unique,
                                        -1111.0,
                                        -1111.0,
                                        -1111.0,
                                        maxValue, type, valueBean.getItemType(), valueBean.getFlag()
                                );
                                ykControlUIBean.setPointSeq(valueBean.getPointSeq());
                                ykControlUIBean.setRefresh(valueBean.getRefresh());
                                ykControlUIBean.setExeResult(exeResult);
                                ykControlUIBean.setUnit(valueBean.getUnit());
                                ykControlUIBean.setNotUseName(valueBean.getNotUseName());

                                // 各点的 notUseName 一致时沿用该值，不一致时统一为 3
                                if (type != 3 || !TextUtils.isEmpty(exeResult)) {
                                    // Type 3 points with no result do not vote. Example: votes 1
                                    // and 1 give 1, votes 1 and 2 give 3, and once the value is 3
                                    // it stays 3. With no votes itemType stays -1.
                                    if (itemType == -1) {
                                        itemType = valueBean.getNotUseName();
                                    } else if (itemType != valueBean.getNotUseName() && itemType != 3) {
                                        itemType = 3;
                                    }
                                }

                                // Points with a result go to list and the rest to list2.
                                // Result-bearing points always come first in the output.
                                if (TextUtils.isEmpty(exeResult)) {
                                    list2.add(ykControlUIBean);
                                } else {
                                    list.add(ykControlUIBean);
                                }
                            }

                        }
                    }
                }


                final List<RowBean> list3 = new ArrayList<>();
                if (list.size() > 0) {
                    for (ModuleTeleControlBean beanTest : list) {
                        if (beanTest != null) {
                            LogUtil.logInfo(LogUtil.callerTag(), "--集合里的元素---->notUseName=" + (itemType));
                            // Every result-bearing point gets the merged item type, even when its
                            // own notUseName differed.
                            beanTest.setItemType(itemType);
                            if (itemType == 1) {
                                // Only for item type 1 is the result text turned into rows. Each
                                // row is linked back to its point, and the rows of all points go
                                // into one list3.
                                List<RowBean> rowBeanList = TableRowBuilder.parseRowBeans(context, beanTest.getExeResult());
                                int test = (rowBeanList == null ? 0 : rowBeanList.size());
                                for (int j = 0; j < test; j++) {
                                    RowBean rowBean = rowBeanList.get(j);
                                    if (rowBean != null) {
                                        rowBean.setModuleTeleControlBean(beanTest);
                                        list3.add(rowBean);
                                    }
                                }
                            }

                        }
                    }
                }

                if (itemType == 1) {
                    List<ModuleTeleControlBean> tempList = new ArrayList<>();
                    // If no rows were produced, the head is a new empty bean; otherwise it is the
                    // point that owns the first row. It receives every row from all points, so
                    // other result-bearing points appear only through their rows.
                    ModuleTeleControlBean telecontrolHeadData = new ModuleTeleControlBean();


                    if (list3.size() > 0) {
                        RowBean rowBean = list3.get(0);
                        if (rowBean != null) {
                            telecontrolHeadData = rowBean.getModuleTeleControlBean();
                        }
                    }
                    // The head bean keeps its own fields and gains the combined row list.
                    telecontrolHeadData.setRowBeanList(list3);

                    tempList.add(telecontrolHeadData);
                    tempList.addAll(list2);
                    responseDto.setmList(tempList);
                } else {
                    // Otherwise the result-bearing points are followed by the points without a
                    // result, each group in response order.
                    list.addAll(list2);
                    responseDto.setmList(list);
                }
            }


            return responseDto;
        } else {
            ModuleTeleControlBean bean = new ModuleTeleControlBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of order executors, with the usual error bean when parsing fails.
     */
    public final Object parseOrderExecutors(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            OrderExecutorsBeanJson orderExecutorsBean = null;
            try {
                orderExecutorsBean = jsonSerializer.fromJson(result, OrderExecutorsBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (orderExecutorsBean == null) {
                orderExecutorsBean = new OrderExecutorsBeanJson();
                orderExecutorsBean.result = -1112;
                orderExecutorsBean.desc = context.getString(R.string.data_json_null);
            }

            return orderExecutorsBean;
        } else {
            OrderExecutorsBeanJson bean = new OrderExecutorsBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of a note bean, with the usual error bean when parsing fails.
     */
    public final Object parseNoteBean(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            NoteBeanJson noteBean = null;
            try {
                noteBean = jsonSerializer.fromJson(result, NoteBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (noteBean == null) {
                noteBean = new NoteBeanJson();
                noteBean.result = -1112;
                noteBean.desc = context.getString(R.string.data_json_null);
            }

            return noteBean;
        } else {
            NoteBeanJson bean = new NoteBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same as parseDeviceItem, but each name is keyed "itemuser" plus its item ID, the prefix
     * parseItemRank uses for request 1268.
     */
    public final SubentryNameBeanJson parseSubentryName(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            SubentryNameBeanJson deviceItemBean = null;
            try {
                deviceItemBean = jsonSerializer.fromJson(result, SubentryNameBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (deviceItemBean == null) {
                deviceItemBean = new SubentryNameBeanJson();
                deviceItemBean.result = -1112;
                deviceItemBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<SubentryNameBean> data = deviceItemBean.data;
                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (SubentryNameBean bean : data) {
                        if (bean != null) {
                            // Example: item ID 7 gives "itemuser7". Item type and c type both take
                            // the envelope's userData.
                            String uId = "itemuser" + bean.getItemId();
                            bean.setUid(uId);
                            bean.setItemType(deviceItemBean.userData);
                            bean.setcType(deviceItemBean.userData);
                        }
                    }
                }
                SubentryNameManager.getInstance(context).saveSubentryNames(data);
            }

            return deviceItemBean;
        } else {
            SubentryNameBeanJson bean = new SubentryNameBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Flattens the sub-modules of every data entry into mList and stores the sub-module count in a
     * separate loop-total bean.
     */
    public final Object parseDcpModule(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            DCPModuleBean dcpModuleBean = null;
            try {
                dcpModuleBean = jsonSerializer.fromJson(result, DCPModuleBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dcpModuleBean == null) {
                dcpModuleBean = new DCPModuleBean();
                dcpModuleBean.result = -1112;
                dcpModuleBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<DCPModuleBean> data = dcpModuleBean.data;
                int size = data == null ? 0 : data.size();
                List<DCPModuleBean> dcpModuleBeanList = new ArrayList<>();

                if (size > 0) {
                    int userData = dcpModuleBean.userData;

                    int total = 0;
                    for (int j = 0; j < size; j++) {
                        DCPModuleBean bean = data.get(j);
                        if (bean != null) {
                            // Device ID and address come from the envelope, not the entry, so all
                            // rows share them.
                            String devId = dcpModuleBean.getGatewayId();
                            int addr = dcpModuleBean.getAddress();
                            List<DCPModuleBean.SubModuleBean> sub = bean.sub;
                            int length = sub == null ? 0 : sub.size();
                            // total grows before the entry's rows are built, so each row carries
                            // the running count including its own entry. Example: entries with 2
                            // and 3 sub-modules give rows carrying 2, 2, 5, 5, 5, and a loop-total
                            // bean of 5.
                            total += (length);
                            if (length > 0) {
                                for (DCPModuleBean.SubModuleBean cBean : sub) {
                                    if (cBean != null) {
                                        // The voltage slot is 0.0. groundR, insulF, alarm and
                                        // onOff come from the sub-module, and its id is used as
                                        // the module ID.
                                        DCPModuleBean newBean = new DCPModuleBean(devId, addr, userData, cBean.id, 0.0, cBean.groundR, cBean.insulF, cBean.alarm, cBean.onOff, total);
                                        dcpModuleBeanList.add(newBean);
                                    }
                                }
                            }
                        }
                    }
                    // The loop-total bean holds the final sub-module count with userData, separate
                    // from the rows.
                    DCPModuleBean tempTotal = new DCPModuleBean(userData, total);
                    dcpModuleBean.setmList(dcpModuleBeanList);
                    dcpModuleBean.setmLoopTotalBean(tempTotal);
                }
            }

            return dcpModuleBean;
        } else {
            DCPModuleBean bean = new DCPModuleBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds each data entry as a DCPModuleBean with the envelope's device and address. It adds
     * one bean holding the formatted first voltage and summed current, and another holding the
     * entry count.
     */
    public final Object parseDcpVoltageCurrent(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            DCPModuleBean dcpModuleBean = null;
            try {
                dcpModuleBean = jsonSerializer.fromJson(result, DCPModuleBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (dcpModuleBean == null) {
                dcpModuleBean = new DCPModuleBean();
                dcpModuleBean.result = -1112;
                dcpModuleBean.desc = context.getString(R.string.data_json_null);
            } else {

                List<DCPModuleBean> data = dcpModuleBean.data;
                int size = data == null ? 0 : data.size();
                List<DCPModuleBean> dcpModuleBeanList = new ArrayList<>();

                if (size > 0) {

                    double current = 0;
                    double vol = 0;
                    int userData = dcpModuleBean.userData;
                    String devId = dcpModuleBean.getGatewayId();
                    int addr = dcpModuleBean.getAddress();

                    for (int j = 0; j < size; j++) {
                        DCPModuleBean bean = data.get(j);
                        if (bean != null) {

                            double voltage = bean.getVoltage();
                            // Only index 0 sets vol. If that entry is null, vol stays 0.
                            if (j == 0) {
                                vol = voltage;
                            }

                            double tempCurrent = bean.getCurrent();
                            DCPModuleBean bean2 = new DCPModuleBean(devId, addr, userData, bean.getModuleId(), voltage,
                                    tempCurrent, bean.getTelecomStatus(), bean.getBreakdownStatus(), bean.getProtectStatus()
                            );
                            dcpModuleBeanList.add(bean2);
                            // Currents of all non-null entries are summed. Example: 2.0 and 3.5
                            // give 5.5, which is then formatted by formatValue.
                            current += tempCurrent;

                        }
                    }
                    // The value passed as voltageAverage is the first entry's voltage, formatted
                    // by formatValue.
                    String voltageAverage = ValueFormatter.getInstance(context).formatValue(String.valueOf(vol));
                    String currentTotal = ValueFormatter.getInstance(context).formatValue(String.valueOf(current));
                    DCPModuleBean tempCurrent = new DCPModuleBean(userData, voltageAverage, currentTotal);
                    // The count is size, which includes null entries that produced no row.
                    DCPModuleBean tempTotal = new DCPModuleBean(userData, size);
                    dcpModuleBean.setmList(dcpModuleBeanList);
                    dcpModuleBean.setmCurrentDCPModuleBean(tempCurrent);
                    dcpModuleBean.setmLoopTotalBean(tempTotal);
                }
            }


            return dcpModuleBean;
        } else {
            DCPModuleBean bean = new DCPModuleBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds each alert with the envelope's note type and replaces data with the rebuilt list.
     */
    public final Object parseAlertList(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            AlertMessageBean alertMessageBean = null;
            try {
                alertMessageBean = jsonSerializer.fromJson(result, AlertMessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (alertMessageBean == null) {
                alertMessageBean = new AlertMessageBean();
                alertMessageBean.result = -1112;
                alertMessageBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<AlertMessageBean> mList = new ArrayList<>();
                List<AlertMessageBean> data = alertMessageBean.data;
                // The note type is read once from the envelope and given to every rebuilt alert,
                // whatever type the entries carried.
                int type = alertMessageBean.getNoteType();


                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (AlertMessageBean bean : data) {
                        if (bean != null) {
                            AlertMessageBean bean1 = new AlertMessageBean(type, bean.getWarnNoteID(), bean.getWarnStationID(),
                                    bean.getWarnStationDeviceID(),
                                    bean.getWarnStationDeviceElectricAddress(),
                                    bean.getWarnLevel(), bean.getWarnEventID(),
                                    bean.getWarnStatus(), bean.getStartTime(), bean.getEndTime(),
                                    bean.getWarnValue(), bean.getWarnLimitValue(), bean.getComment(), bean.getVerifyUser(),
                                    bean.getVerifyTime(), bean.getVerifyStatus(), bean.getLoopName(), bean.getsType(), bean.getmCategory()

                            );


                            mList.add(bean1);
                        }
                    }

                }
                // data is replaced even when nothing was rebuilt, so a missing array becomes an
                // empty list.
                alertMessageBean.data = mList;
            }


            return alertMessageBean;
        } else {
            AlertMessageBean bean = new AlertMessageBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * The same rebuild as parseAlertList, typed by the envelope's type field. The list goes to
     * setmListHouseKeeper, and data is left as read.
     */
    public final Object parseAlertMessage(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            AlertMessageBeanJson alertMessageBeanJson = null;
            try {
                alertMessageBeanJson = jsonSerializer.fromJson(result, AlertMessageBeanJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (alertMessageBeanJson == null) {
                alertMessageBeanJson = new AlertMessageBeanJson();
                alertMessageBeanJson.result = -1112;
                alertMessageBeanJson.desc = context.getString(R.string.data_json_null);
            } else {
                List<AlertMessageBean> mList = new ArrayList<>();
                List<AlertMessageBean> data = alertMessageBeanJson.data;
                int type = alertMessageBeanJson.type;


                int size = (data == null ? 0 : data.size());
                if (size > 0) {
                    for (AlertMessageBean bean : data) {
                        if (bean != null) {
                            AlertMessageBean bean1 = new AlertMessageBean(type, bean.getWarnNoteID(), bean.getWarnStationID(),
                                    bean.getWarnStationDeviceID(),
                                    bean.getWarnStationDeviceElectricAddress(),
                                    bean.getWarnLevel(), bean.getWarnEventID(),
                                    bean.getWarnStatus(), bean.getStartTime(), bean.getEndTime(),
                                    bean.getWarnValue(), bean.getWarnLimitValue(), bean.getComment(), bean.getVerifyUser(),
                                    bean.getVerifyTime(), bean.getVerifyStatus(), bean.getLoopName(), bean.getsType(), bean.getmCategory()

                            );


                            mList.add(bean1);
                        }
                    }

                }
                // Set for every parsed response, with an empty list when data was null or empty.
                alertMessageBeanJson.setmListHouseKeeper(mList);
            }


            return alertMessageBeanJson;
        } else {
            AlertMessageBeanJson bean = new AlertMessageBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of an AlarmMessage, with the usual error bean when parsing fails.
     */
    public final Object parseAlarmMessage(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            AlarmMessage alarmMessage = null;
            try {
                alarmMessage = jsonSerializer.fromJson(result, AlarmMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (alarmMessage == null) {
                alarmMessage = new AlarmMessage();
                alarmMessage.result = -1112;
                alarmMessage.desc = context.getString(R.string.data_json_null);
            }


            return alarmMessage;
        } else {
            AlarmMessage bean = new AlarmMessage();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * A plain Gson read of an AlarmMessageBean. parseResponse routes two request codes here.
     */
    public final Object parseAlarmMessageBean(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            AlarmMessageBean alarmMessage = null;
            try {
                alarmMessage = jsonSerializer.fromJson(result, AlarmMessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (alarmMessage == null) {
                alarmMessage = new AlarmMessageBean();
                alarmMessage.result = -1112;
                alarmMessage.desc = context.getString(R.string.data_json_null);
            }

            return alarmMessage;
        } else {
            AlarmMessageBean bean = new AlarmMessageBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /**
     * Rebuilds each camera entry with a fresh update time and marks the entry at index 0 as the
     * default.
     */
    public final Object parseVideoMonitor(Context context, int id, String result) {
        if (!TextUtils.isEmpty(result) && context != null) {
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            VideoMonitorBean videoMonitorBean = null;
            try {
                videoMonitorBean = jsonSerializer.fromJson(result, VideoMonitorBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (videoMonitorBean == null) {
                videoMonitorBean = new VideoMonitorBean();
                videoMonitorBean.result = -1112;
                videoMonitorBean.desc = context.getString(R.string.data_json_null);
            } else {
                List<VideoMonitorBean> mList = new ArrayList<>();
                List<VideoMonitorBean> data = videoMonitorBean.data;
                int size = data == null ? 0 : data.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        VideoMonitorBean tempBean = data.get(i);
                        if (tempBean != null) {
                            String lastUpdateTime = DateUtils.compactTimestamp();
                            // The default is tied to index 0, so if the first entry is null, no
                            // entry is marked default.
                            boolean isDefault = (i == 0);
                            VideoMonitorBean bean = new VideoMonitorBean(tempBean.getItemType(), tempBean.getDeviceName(),
                                    tempBean.getConnectUrl(), tempBean.getPort(), tempBean.getUserName(),
                                    tempBean.getPassword(), tempBean.getConnectType(), lastUpdateTime, isDefault,
                                    tempBean.getChannel(), tempBean.getComment(), tempBean.getControl(), tempBean.getVideoId());
                            // Port, product and network type are set after construction because
                            // the constructor has no slots for them.
                            bean.setMbPort(tempBean.getMbPort());
                            bean.setProduct(tempBean.getProduct());
                            bean.setNetType(tempBean.getNetType());
                            mList.add(bean);
                        }
                    }
                }
                videoMonitorBean.setmList(mList);
            }


            return videoMonitorBean;
        } else {
            VideoMonitorBean bean = new VideoMonitorBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_json_null);
            return bean;
        }


    }

    /*
     * 功能：根据请求码解析Response，未知的请求码按项目信息的字节流解析
     */
    public Object parseResponse(Context context, int id, byte[] result, String string) {
        // Each case passes the JSON text. Only the default case uses the raw bytes.
        Object responseObject;


        try {
            // Several codes share a parser. parseProjectJson, parseProjectSave and parseItemRank
            // also check the id themselves.
            switch (id) {
                // Two codes read the same electric status layout and get the protocol remapping.
                case 1223:
                case 1294:
                    responseObject = parseElectricStatus(context, id, string);
                    break;
                case 1227:
                    responseObject = parseAlertList(context, id, string);
                    break;
                case 1233:
                    responseObject = parseTeleControl(context, id, string);
                    break;
                case 1250:
                    responseObject = parseDcpModule(context, id, string);
                    break;
                case 1261:
                    responseObject = parseStationAbstract(context, id, string);
                    break;
                case 1262:
                    responseObject = parsePredictiveDiagnosis(context, id, string);
                    break;
                case 1263:
                    responseObject = parsePowerSupplyAnalysis(context, id, string);
                    break;
                case 1264:
                    responseObject = parseVideoMonitor(context, id, string);
                    break;
                case 1268:
                case 1269:
                    responseObject = parseItemRank(context, id, string);
                    break;
                case 1270:
                    responseObject = parseCurveExistence(context, id, string);
                    break;
                case 1271:
                    responseObject = parseSubItemRank(context, id, string);
                    break;
                case 1273:
                    responseObject = parseModuleDetailList(context, id, string);
                    break;
                case 1281:
                    responseObject = parseModuleDetailSimple(context, id, string);
                    break;
                case 1282:
                    responseObject = parseCapacityHeat(context, id, string);
                    break;
                // Three codes share the energy-curve layout with up, down and type limits.
                case 1284:
                case 1404:
                case 3846:
                    responseObject = parseCurveEnergy(context, id, string);
                    break;
                case 1285:
                    responseObject = parseCurve(context, id, string);
                    break;
                case 1286:
                case 1287:
                    responseObject = parseChargeRecord(context, id, string);
                    break;
                case 1289:
                    responseObject = parseDcpVoltageCurrent(context, id, string);
                    break;
                case 1290:
                    responseObject = parseDictionary(context, id, string);
                    break;
                case 1293:
                    responseObject = parseEnergyList(context, id, string);
                    break;
                case 1315:
                    responseObject = parseStationSimpleJson(context, id, string);
                    break;
                case 1318:
                    responseObject = parseMenu(context, id, string);
                    break;
                case 1401:
                    responseObject = parseGateway(context, id, string);
                    break;
                case 1402:
                    responseObject = parseCabinet(context, id, string);
                    break;
                case 1403:
                    responseObject = parseElectricList(context, id, string);
                    break;
                case 2007:
                    responseObject = parseStationJson(context, id, string);
                    break;
                case 2008:
                    responseObject = parseProjectSave(context, id, string);
                    break;
                case 2023:
                    responseObject = parseDeviceItem(context, id, string);
                    break;
                case 2030:
                    responseObject = parseStation(context, id, string);
                    break;
                case 2049:
                    responseObject = parseSubentryName(context, id, string);
                    break;
                case 2064:
                    responseObject = parseProjectJson(context, id, string);
                    break;
                case 2104:
                    responseObject = parseSystemRunFaultStatistics(context, id, string);
                    break;
                case 2106:
                case 2127:
                    responseObject = parseAlertMessage(context, id, string);
                    break;
                case 2123:
                case 2140:
                    responseObject = parseAlarmMessageBean(context, id, string);
                    break;
                case 2126:
                    responseObject = parseEnergyData(context, id, string);
                    break;
                case 2128:
                    responseObject = parseOrderExecutors(context, id, string);
                    break;
                case 2133:
                    responseObject = parseVersion(context, id, string);
                    break;
                case 2134:
                    responseObject = parseAlarmMessage(context, id, string);
                    break;
                case 2562:
                    responseObject = parseCapacityDict(context, id, string);
                    break;
                // Five codes read a plain ElectricBean with no post-processing.
                case 2580:
                case 2806:
                case 7026:
                case 7036:
                case 7044:
                    responseObject = parseElectric(context, id, string);
                    break;
                case 3843:
                    responseObject = parseCellBattery(context, id, string);
                    break;
                case 3882:
                    responseObject = parseDictionaryOnly(context, id, string);
                    break;
                case 5124:
                    responseObject = parseModuleDetailCapacity(context, id, string);
                    break;
                case 7013:
                case 7037:
                    responseObject = parseElectricSorted(context, id, string);
                    break;
                case 7127:
                    responseObject = parseNoteBean(context, id, string);
                    break;
                case 52008:
                    responseObject = parseGroupProjectStation(context, id, string);
                    break;
                default:
                    // Codes without a case go to the binary project reader with the byte array,
                    // and the text is not used.
                    responseObject = parseProjectContent(context, result);
                    break;
            }

            return responseObject;


        } catch (Exception e) {
            // Any exception from a parser, including the binary reader running past the end of its
            // bytes, is printed and turned into null. Callers must therefore handle null as well
            // as error beans.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the shared list itself, which later binary responses clear and refill.
     */
    public List<ProjectBean> getProjectList() {
        return projectList;
    }


    /*
     * 功能：解析项目信息Response的结果
     */
    public final Object parseProjectContent(Context context, byte[] result) {

        // The context is needed for SystemTools below. Without one nothing is read and the list is
        // left unchanged.
        if (context == null) {
            return null;
        }

        // A null byte array skips parsing and returns projectList as it stands, possibly holding
        // projects from an earlier call.
        if (result != null) {
            LogUtil.logDebug("ProjectContentResult=", Arrays.toString(result));


            int length = result.length;
            // A heap buffer sized to the data. flip sets the limit to the bytes written and the
            // position back to 0, so reads start at the first byte. Ints are read in the buffer's
            // default big-endian order.
            IoBuffer in = IoBuffer.allocate(length, false);
            in.put(result);
            in.flip();


            // The first int is a result code. The list is cleared right after it is read, so a
            // nonzero code returns an empty list.
            int res = in.getInt();
            clearProjects();
            if (res == 0) {
                // Next comes a project count, then that many records read in fixed order: ID,
                // password, name, address, description, one int, station and icon. Reading past
                // the end throws, which leaves the records read so far in projectList.
                int listNumber = in.getInt();

                if (listNumber != 0) {

                    for (int count = 0; count < listNumber; count++) {
                        String projectID = SystemTools.getInstance(context).readString(in);
                        String password = SystemTools.getInstance(context).readString(in);
                        String projectName = SystemTools.getInstance(context).readString(in);
                        String address = SystemTools.getInstance(context).readString(in);
                        String description = SystemTools.getInstance(context).readString(in);
                        // The only int in each record, read between the description and station
                        // strings. Reading it in another position would misalign every later
                        // field.
                        int unit = in.getInt();
                        String station = SystemTools.getInstance(context).readString(in);
                        String icon = SystemTools.getInstance(context).readString(in);
                        ProjectBean bean = new ProjectBean(projectID, password, projectName, address, description,
                                unit, station, icon);
                        projectList.add(bean);
                    }
                }
            }


        }
        return projectList;
    }

    /**
     * Empties the shared list in place; the size test only skips clear for an empty list. Anyone
     * holding the list sees it emptied.
     */
    public final void clearProjects() {
        List<ProjectBean> list = projectList;
        if (list != null && list.size() > 0) {
            projectList.clear();
        }
    }


    /**
     * Subtracts through BigDecimal values built from the exact binary values of both doubles, then
     * converts the result back to double. For example, 12.5 and 10.0 give 2.5.
     * parseStationAbstract uses it for the energy difference.
     */
    public final double subtract2(double value1, double value2) {

        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.subtract(v2).doubleValue();
    }


    /**
     * Takes the diagnosis fields in the order parsePredictiveDiagnosis gathers them and passes
     * them in the PredictiveDiagnosisBean constructor's order. type moves to after the leakage
     * count; lastTime comes after the four floats and before the switch counts; the switch-state
     * string and float come last.
     */
    @NonNull
    public final PredictiveDiagnosisBean newPredictiveDiagnosis(
            int type, String stationId, String serialNum, int address, String dateModule, String dateString,
            int totalNumberModule, int unBalance, int unOverload, int unTemperature, int unLeakageCurrent,
            int soeAction, int soeOff, long soeError, String lastTime, String unBalanceRString,
            String unOverloadRString, String unTemperatureRString, String unLeakageCurrentString,
            String soeErrorString, float unBalanceRF, float unOverloadRF, float unTemperatureRF,
            float unLeakageCurrentRF, float soeErrorRF) {
        return new PredictiveDiagnosisBean(stationId, serialNum, address,
                dateModule, dateString, totalNumberModule, unBalance, unOverload, unTemperature, unLeakageCurrent,
                type, unBalanceRString, unOverloadRString, unTemperatureRString, unLeakageCurrentString, unBalanceRF,
                unOverloadRF, unTemperatureRF, unLeakageCurrentRF, lastTime, soeAction, soeOff, soeError, soeErrorString,
                soeErrorRF);
    }

}
