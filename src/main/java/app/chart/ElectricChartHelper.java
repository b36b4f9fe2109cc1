/*
 * Turns device status and measurement beans into display rows, and monitoring points into line
 * charts. buildStatusRows switches on the bean's protocol type and collects the supported point
 * indices into a list, usually only points that are also active. A second loop then maps each
 * index to a localized label and a 0 or 1 value; protocols 43 to 47 hand this work to the four
 * add*Rows helpers. The yx and yc builders flatten DictionaryBean tables into rows, and the
 * summary builders fill fixed two-row grids with formatted readings or placeholders. setupChart
 * styles a LineChart; populateChart and populateChartListener rebuild the static series fields and
 * xLabels on every call, so whatever a getter returns belongs to the most recently populated
 * chart.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.animation.Easing;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.LimitLine;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.ILineDataSet;
import com.nortavo.eva.commonwrapper.chart.view.NewMarkerView;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ElectricModuleBean;
import com.nortavo.eva.entity.ModuleHaveStatusBean;
import com.nortavo.eva.entity.ModuleStatusBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.LogUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * All members are static. The only state is the four shared series fields and xLabels, which both
 * populate methods reset at their start. Two charts populated one after the other therefore share
 * these fields, and the second call replaces what the first left behind.
 */
public class ElectricChartHelper {


    /**
     * Returns the A series from the most recent populate call. After a call with an empty data
     * list, A is still built from a single (0, 0) entry, so it is non-null even when there is no
     * data. It is null before any populate call, or when setupSeriesA received no entries.
     */
    public static LineDataSet getSeriesA() {
        return seriesA;
    }

    /**
     * Returns the B series, built from the flat values of the last populate call. It is null after
     * a call with an empty or null data list, because setupSeriesB then receives an empty entry
     * list and sets the field to null.
     */
    public static LineDataSet getSeriesB() {
        return seriesB;
    }

    /**
     * Returns the C series, built from the peak values of the last populate call. Like B, it is
     * null whenever the last call had no data points.
     */
    public static LineDataSet getSeriesC() {
        return seriesC;
    }

    /**
     * Shared between all charts that use this helper. Each populate call first sets them to null,
     * then passes them to the setupSeries* methods, which rebuild or null them. The dataset switch
     * then reads them directly, so a field left null simply drops that series from the chart.
     */
    public static LineDataSet seriesA = null;
    public static LineDataSet seriesB = null;
    public static LineDataSet seriesC = null;

    /**
     * X-axis label text, one entry per data point whose date string is long enough for the chosen
     * scale. It is cleared at the start of every populate call. With no data it holds the single
     * label "0", and a point with a short or empty date adds no label.
     */
    public static ArrayList<String> xLabels = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so holders of the returned list see every later clear
     * and refill done by the populate methods. The raw ArrayList type leaves element typing to the
     * caller.
     */
    public static ArrayList getXLabels() {
        return xLabels;
    }

    /**
     * Built by setupTotalSeries from the summit values of each point. Only the Total, A/B/C/Total
     * and four-series chart types add it to the chart.
     */
    public static LineDataSet seriesTotal = null;

    /**
     * Returns the Total series, or null when the last populate call had no data points.
     */
    public static LineDataSet getSeriesTotal() {
        return seriesTotal;
    }
    /**
     * Same result as getSeriesTotal; both read the one shared field.
     */
    public static LineDataSet getSeriesAll() { return getSeriesTotal(); }



    /**
     * Fills the name, status and icon views. Returns without touching the views when context or
     * bean is null. textView_name and textView_status are used unchecked and must be non-null;
     * imageView_icon may be null.
     */
    public static void bindElectricView(Context context, ElectricBean bean, TextView textView_name, TextView textView_status, ImageView imageView_icon){
        if (context==null||bean==null){
            return;
        }
        // Separator placed between the sub-metering name and the on/off name: the
        // transverse_line_mark resource written twice. The same doubled mark also serves as the
        // empty-value placeholder in the summary builders further down.
        String suffix =context.getResources().getString(R.string.transverse_line_mark)
                +context.getResources().getString(R.string.transverse_line_mark);
        // The separator and the on/off name are appended only when onoffName is non-empty. For a
        // name N with on/off name S, the text reads N, the mark twice, then S. With an empty or
        // null S it is just N, with no trailing separator.
        String onoffName = bean.getOnoffName();
        String name = bean.getUserSubMeteringName() + (TextUtils.isEmpty(onoffName) ? "" : suffix)
                + (TextUtils.isEmpty(onoffName) ? "" : onoffName);
        textView_name.setText(name);

        // Status 0 shows offline in the ff8800 colour, 1 shows online, and any other value,
        // negative numbers included, shows abnormal. Only the offline branch sets a text colour;
        // the other two branches leave whatever colour the view already had.
        int electricStatus = bean.getElectricStatus();
        if (electricStatus==0){
            textView_status.setText(context.getResources().getString(R.string.offline));
            textView_status.setTextColor(context.getResources().getColor(R.color.color_ff8800));
        }else if (electricStatus==1){
            textView_status.setText(context.getResources().getString(R.string.online));
        }else {
            textView_status.setText(context.getResources().getString(R.string.abnormal));
        }

        // The protocol type picks the icon: 6 and 16 get the smart-terminal drawable, 12 and 13
        // the distribution-box drawable, and every other type the 400V cabinet drawable. The
        // lookup is skipped entirely when no image view is passed.
        int protocolType = bean.getElectricProtocolType();

        if (imageView_icon!=null){
            switch (protocolType){
                case 6:
                case 16:
                    imageView_icon.setImageResource(R.drawable.gateway_subclass_smart_terminal);
                    break;
                case 12:
                case 13:
                    imageView_icon.setImageResource(R.drawable.distribution_box_subclass);
                    break;
                default:
                    imageView_icon.setImageResource(R.drawable.distribution_plant_sub_400v_cabinet);
                    break;

            }
        }


    }

    /**
     * Returns a new list of label/value rows for the bean's status points. It comes back empty
     * when context or bean is null, when either status bean is missing, when the protocol type is
     * negative, or when the type has no case below. In each case block, indices are first
     * collected into stateList and then turned into rows in one loop, so the row order is the
     * order in which indices were added.
     */
    public static List<DataRowBean> buildStatusRows(Context context, ElectricBean dictionaryBean){
        List<DataRowBean> list = new ArrayList<DataRowBean>();
        if (context==null){
            return list;
        }
        if (dictionaryBean==null){
            return list;
        }
        // A negative protocol type is rejected further down, after the two status beans have been
        // checked.
        int protocolType =  dictionaryBean.getElectricProtocolType();
        // The status bean supplies the current true/false value of every point. The have-status
        // bean below says which points the device reports at all. Both are needed: the have-flags
        // decide which indices enter stateList, and the status values become the row values.
        ModuleStatusBean moduleStatusBean = dictionaryBean.getModuleStatusBean();
        ModuleHaveStatusBean moduleHaveStatusBean = dictionaryBean.getModuleHaveStatusBean();
        if (moduleStatusBean==null||moduleHaveStatusBean==null){
            return list;
        }
        // A negative type returns the empty list before any point is read. Non-negative types
        // without a case fall through to the default and also return an empty list.
        if (protocolType<0){
            return list;
        }
        // Shared by all case blocks. Each block fills it with point indices and then walks it once
        // to build rows, so it stays local to this call and is never returned.
        List<Integer> stateList = new ArrayList<>();
        // Each case reads only the points its protocol defines. Reading a point with a getter that
        // does not belong to the protocol would add rows with meaningless labels, so new protocol
        // types need their own case.
        switch (protocolType){
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            // Protocols 7 to 11 and 30 to 36 share 28 high-voltage points, numbered 0 to 27. Point
            // 0 is listed whenever it is supported, whatever its value. Points 1 to 27 need
            // support and a nonzero status, so an inactive alarm produces no row and every row
            // after the first shows 1.
            case 36:{
                boolean hvTelecommIs0HaveState = moduleHaveStatusBean.isHVTelecomm0();
                boolean hvTelecommIs1HaveState = moduleHaveStatusBean.isHVTelecomm1();
                boolean hvTelecommIs2HaveState = moduleHaveStatusBean.isHVTelecomm2();
                boolean hvTelecommIs3HaveState = moduleHaveStatusBean.isHVTelecomm3();
                boolean hvTelecommIs4HaveState = moduleHaveStatusBean.isHVTelecomm4();
                boolean hvTelecommIs5HaveState = moduleHaveStatusBean.isHVTelecomm5();
                boolean hvTelecommIs6HaveState = moduleHaveStatusBean.isHVTelecomm6();
                boolean hvTelecommIs7HaveState = moduleHaveStatusBean.isHVTelecomm7();
                boolean hvTelecommIs8HaveState = moduleHaveStatusBean.isHVTelecomm8();
                boolean hvTelecommIs9HaveState = moduleHaveStatusBean.isHVTelecomm9();
                boolean hvTelecommIs10HaveState = moduleHaveStatusBean.isHVTelecomm10();
                boolean hvTelecommIs11HaveState = moduleHaveStatusBean.isHVTelecomm11();

                boolean hvTelecommIs12HaveState = moduleHaveStatusBean.isHVTelecomm12();
                boolean hvTelecommIs13HaveState = moduleHaveStatusBean.isHVTelecomm13();
                boolean hvTelecommIs14HaveState = moduleHaveStatusBean.isHVTelecomm14();
                boolean hvTelecommIs15HaveState = moduleHaveStatusBean.isHVTelecomm15();
                boolean hvTelecommIs16HaveState = moduleHaveStatusBean.isHVTelecomm16();
                boolean hvTelecommIs17HaveState = moduleHaveStatusBean.isHVTelecomm17();
                boolean hvTelecommIs18HaveState = moduleHaveStatusBean.isHVTelecomm18();
                boolean hvTelecommIs19HaveState = moduleHaveStatusBean.isHVTelecomm19();
                boolean hvTelecommIs20HaveState = moduleHaveStatusBean.isHVTelecomm20();
                boolean hvTelecommIs21HaveState = moduleHaveStatusBean.isHVTelecomm21();
                boolean hvTelecommIs22HaveState = moduleHaveStatusBean.isHVTelecomm22();
                boolean hvTelecommIs23HaveState = moduleHaveStatusBean.isHVTelecomm23();

                boolean hvTelecommIs24HaveState = moduleHaveStatusBean.isHVTelecomm24();
                boolean hvTelecommIs25HaveState = moduleHaveStatusBean.isHVTelecomm25();
                boolean hvTelecommIs26HaveState = moduleHaveStatusBean.isHVTelecomm26();
                boolean hvTelecommIs27HaveState = moduleHaveStatusBean.isHVTelecomm27();

                // Point 0 goes into the list before any status is read, because it is the only
                // point in this group whose row does not depend on its status.
                if (hvTelecommIs0HaveState){
                    stateList.add(0);
                }

                // Each boolean status becomes 1 or 0, so the nonzero checks below and the row
                // values use the same integer.
                int hvTelecommIs0Status = moduleStatusBean.isHVTelecomm0()?1:0;
                int hvTelecommIs1Status = moduleStatusBean.isHVTelecomm1()?1:0;
                int hvTelecommIs2Status = moduleStatusBean.isHVTelecomm2()?1:0;
                int hvTelecommIs3Status = moduleStatusBean.isHVTelecomm3()?1:0;
                int hvTelecommIs4Status = moduleStatusBean.isHVTelecomm4()?1:0;
                int hvTelecommIs5Status = moduleStatusBean.isHVTelecomm5()?1:0;
                int hvTelecommIs6Status = moduleStatusBean.isHVTelecomm6()?1:0;
                int hvTelecommIs7Status = moduleStatusBean.isHVTelecomm7()?1:0;
                int hvTelecommIs8Status = moduleStatusBean.isHVTelecomm8()?1:0;
                int hvTelecommIs9Status = moduleStatusBean.isHVTelecomm9()?1:0;
                int hvTelecommIs10Status = moduleStatusBean.isHVTelecomm10()?1:0;
                int hvTelecommIs11Status = moduleStatusBean.isHVTelecomm11()?1:0;

                int hvTelecommIs12Status = moduleStatusBean.isHVTelecomm12()?1:0;
                int hvTelecommIs13Status = moduleStatusBean.isHVTelecomm13()?1:0;
                int hvTelecommIs14Status = moduleStatusBean.isHVTelecomm14()?1:0;
                int hvTelecommIs15Status = moduleStatusBean.isHVTelecomm15()?1:0;
                int hvTelecommIs16Status = moduleStatusBean.isHVTelecomm16()?1:0;
                int hvTelecommIs17Status = moduleStatusBean.isHVTelecomm17()?1:0;
                int hvTelecommIs18Status = moduleStatusBean.isHVTelecomm18()?1:0;
                int hvTelecommIs19Status = moduleStatusBean.isHVTelecomm19()?1:0;
                int hvTelecommIs20Status = moduleStatusBean.isHVTelecomm20()?1:0;
                int hvTelecommIs21Status = moduleStatusBean.isHVTelecomm21()?1:0;
                int hvTelecommIs22Status = moduleStatusBean.isHVTelecomm22()?1:0;
                int hvTelecommIs23Status = moduleStatusBean.isHVTelecomm23()?1:0;

                int hvTelecommIs24Status = moduleStatusBean.isHVTelecomm24()?1:0;
                int hvTelecommIs25Status = moduleStatusBean.isHVTelecomm25()?1:0;
                int hvTelecommIs26Status = moduleStatusBean.isHVTelecomm26()?1:0;
                int hvTelecommIs27Status = moduleStatusBean.isHVTelecomm27()?1:0;

                // From here on, a point enters the list only when the device supports it and it is
                // currently set. For example, support true with status 0 gives no row, and support
                // false with status 1 gives no row either.
                if (hvTelecommIs1HaveState&&hvTelecommIs1Status!=0){
                    stateList.add(1);
                }

                if (hvTelecommIs2HaveState&&hvTelecommIs2Status!=0){
                    stateList.add(2);
                }

                if (hvTelecommIs3HaveState&&hvTelecommIs3Status!=0){
                    stateList.add(3);
                }

                if (hvTelecommIs4HaveState&&hvTelecommIs4Status!=0){
                    stateList.add(4);
                }

                if (hvTelecommIs5HaveState&&hvTelecommIs5Status!=0){
                    stateList.add(5);
                }

                if (hvTelecommIs6HaveState&&hvTelecommIs6Status!=0){
                    stateList.add(6);
                }

                if (hvTelecommIs7HaveState&&hvTelecommIs7Status!=0){
                    stateList.add(7);
                }

                if (hvTelecommIs8HaveState&&hvTelecommIs8Status!=0){
                    stateList.add(8);
                }

                if (hvTelecommIs9HaveState&&hvTelecommIs9Status!=0){
                    stateList.add(9);
                }

                if (hvTelecommIs10HaveState&&hvTelecommIs10Status!=0){
                    stateList.add(10);
                }

                if (hvTelecommIs11HaveState&&hvTelecommIs11Status!=0){
                    stateList.add(11);
                }

                if (hvTelecommIs12HaveState&&hvTelecommIs12Status!=0){
                    stateList.add(12);
                }

                if (hvTelecommIs13HaveState&&hvTelecommIs13Status!=0){
                    stateList.add(13);
                }

                if (hvTelecommIs14HaveState&&hvTelecommIs14Status!=0){
                    stateList.add(14);
                }

                if (hvTelecommIs15HaveState&&hvTelecommIs15Status!=0){
                    stateList.add(15);
                }

                if (hvTelecommIs16HaveState&&hvTelecommIs16Status!=0){
                    stateList.add(16);
                }

                if (hvTelecommIs17HaveState&&hvTelecommIs17Status!=0){
                    stateList.add(17);
                }

                if (hvTelecommIs18HaveState&&hvTelecommIs18Status!=0){
                    stateList.add(18);
                }

                if (hvTelecommIs19HaveState&&hvTelecommIs19Status!=0){
                    stateList.add(19);
                }

                if (hvTelecommIs20HaveState&&hvTelecommIs20Status!=0){
                    stateList.add(20);
                }

                if (hvTelecommIs21HaveState&&hvTelecommIs21Status!=0){
                    stateList.add(21);
                }

                if (hvTelecommIs22HaveState&&hvTelecommIs22Status!=0){
                    stateList.add(22);
                }

                if (hvTelecommIs23HaveState&&hvTelecommIs23Status!=0){
                    stateList.add(23);
                }

                if (hvTelecommIs24HaveState&&hvTelecommIs24Status!=0){
                    stateList.add(24);
                }

                if (hvTelecommIs25HaveState&&hvTelecommIs25Status!=0){
                    stateList.add(25);
                }

                if (hvTelecommIs26HaveState&&hvTelecommIs26Status!=0){
                    stateList.add(26);
                }

                if (hvTelecommIs27HaveState&&hvTelecommIs27Status!=0){
                    stateList.add(27);
                }


                // Indices come out in ascending order, 0 first when present, so rows follow point
                // numbers. The unknown label and value 0 are only reached by an index with no
                // case, which the adds above never produce.
                for (int i = 0; i < stateList.size(); i++) {
                    String statusName = context.getString(R.string.unknown);
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 0:
                            statusName = context.getString(R.string.switch_state);
                            // Worked example: isHVTelecomm0 true gives status 1, which the next
                            // step turns into 0; false gives 0, shown as 1. No other point in this
                            // group is inverted.
                            statusValue = hvTelecommIs0Status;
                            // shown inverted
                            statusValue = statusValue==1?0:1;
                            break;
                        case 1:
                            statusName = context.getString(R.string.switch_remote_control);
                            statusValue = hvTelecommIs1Status;
                            break;
                        case 2:
                            statusName = context.getString(R.string.heavy_gas);
                            statusValue = hvTelecommIs2Status;
                            break;
                        case 3:
                            statusName = context.getString(R.string.light_gas);
                            statusValue = hvTelecommIs3Status;
                            break;
                        case 4:
                            statusName = context.getString(R.string.high_temperature);
                            statusValue = hvTelecommIs4Status;
                            break;
                        case 5:
                            statusName = context.getString(R.string.overheat);
                            statusValue = hvTelecommIs5Status;
                            break;
                        case 6:
                            statusName = context.getString(R.string.communication_exit);
                            statusValue = hvTelecommIs6Status;
                            break;
                        case 7:
                            statusName = context.getString(R.string.quick_break_action);
                            statusValue = hvTelecommIs7Status;
                            break;
                        case 8:
                            statusName = context.getString(R.string.start_quick_break_action);
                            statusValue = hvTelecommIs8Status;
                            break;
                        case 9:
                            statusName = context.getString(R.string.overcurrent_2_break_action);
                            statusValue = hvTelecommIs9Status;
                            break;
                        case 10:
                            statusName = context.getString(R.string.overcurrent_3_break_action);
                            statusValue = hvTelecommIs10Status;
                            break;
                        case 11:
                            statusName = context.getString(R.string.overvoltage_action);
                            statusValue = hvTelecommIs11Status;
                            break;
                        case 12:
                            statusName = context.getString(R.string.lowvoltage_action);
                            statusValue = hvTelecommIs12Status;
                            break;
                        case 13:
                            statusName = context.getString(R.string.negative_sequence_overcurrent);
                            statusValue = hvTelecommIs13Status;
                            break;
                        case 14:
                            statusName = context.getString(R.string.overheat_protection_action);
                            statusValue = hvTelecommIs14Status;
                            break;
                        case 15:
                            statusName = context.getString(R.string.heavy_gas_action);
                            statusValue = hvTelecommIs15Status;
                            break;
                        case 16:
                            statusName = context.getString(R.string.over_temperature_action);
                            statusValue = hvTelecommIs16Status;
                            break;
                        case 17:
                            statusName = context.getString(R.string.reclosing_action);
                            statusValue = hvTelecommIs17Status;
                            break;
                        case 18:
                            statusName = context.getString(R.string.zero_sequence_overcurrent);
                            statusValue = hvTelecommIs18Status;
                            break;
                        case 19:
                            statusName = context.getString(R.string.overload);
                            statusValue = hvTelecommIs19Status;
                            break;
                        case 20:
                            // The PT and CT prefixes are fixed Latin text placed in front of the
                            // localized off_line string, so only the second part follows the
                            // device language.
                            statusName = "PT " + context.getString(R.string.off_line);
                            statusValue = hvTelecommIs20Status;
                            break;
                        case 21:
                            statusName = context.getString(R.string.control_loop_exception);
                            statusValue = hvTelecommIs21Status;
                            break;
                        case 22:
                            statusName = "CT " + context.getString(R.string.off_line);
                            statusValue = hvTelecommIs22Status;
                            break;
                        case 23:
                            statusName = context.getString(R.string.switch_connection_segment_state);
                            statusValue = hvTelecommIs23Status;
                            break;
                        case 24:
                            statusName = context.getString(R.string.switch_protection_pressboard_turnover_state);
                            statusValue = hvTelecommIs24Status;
                            break;
                        case 25:
                            statusName = context.getString(R.string.switch_reclosing_press_plate_return_state);
                            statusValue = hvTelecommIs25Status;
                            break;
                        case 26:
                            statusName = context.getString(R.string.switching_interphase_short_circuit);
                            statusValue = hvTelecommIs26Status;
                            break;
                        case 27:
                            statusName = context.getString(R.string.switch_general_protection_action);
                            statusValue = hvTelecommIs27Status;
                            break;
                        default:
                            statusValue = 0;
                            break;
                    }
                    // DataRowBean here takes only a label and a value. The dictionary builders
                    // further down use longer constructors that also carry display order and type
                    // fields.
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);

                }
            }
            break;

            // Protocol 17 uses an integer charging flag. The row for index 1 is listed unless that
            // flag is 0 or 3, for example 1 or 2. The undervoltage and overvoltage rows are listed
            // whenever supported, so unlike most other protocols they can show 0.
            case 17:{
                int chargingHaveState = moduleHaveStatusBean.getIsChargingStatus();
                boolean undervoltageHaveState = moduleHaveStatusBean.isUndervoltage();
                boolean overvoltageHaveState = moduleHaveStatusBean.isOvervoltage();
                int chargingStatus = moduleStatusBean.getIsChargingStatus();
                int undervoltageStatus = moduleStatusBean.isUndervoltage()?1:0;
                int overvoltageStatus = moduleStatusBean.isOvervoltage()?1:0;

                // Only the exact values 0 and 3 suppress the charging row; any other integer,
                // negative numbers included, lets it through.
                if (chargingHaveState!=0&&chargingHaveState!=3){
                    stateList.add(1);
                }

                if (undervoltageHaveState){
                    stateList.add(2);
                }

                if (overvoltageHaveState){
                    stateList.add(3);
                }

                // The fugui label is both the loop default and the result for a charging status
                // that is neither 1 nor 2.
                for (int i = 0; i < stateList.size(); i++) {
                    String statusName = context.getString(R.string.fugui);
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 1:
                            // The charging row's label changes with the status, and its value does
                            // not follow the raw number. Status 1 shows the charge label with
                            // value 0, status 2 the discharge label with value 1, and any other
                            // status the fugui label with value 0.
                            if (chargingStatus==1){
                                statusName = context.getString(R.string.charge);
                                statusValue = 0;
                            }else if (chargingStatus==2){
                                statusName = context.getString(R.string.discharge);
                                statusValue = 1;
                            }else {
                                statusName = context.getString(R.string.fugui);
                                statusValue = 0;
                            }
                            break;
                        case 2:
                            statusName = context.getString(R.string.system_undervoltage);
                            statusValue = undervoltageStatus;
                            break;
                        case 3:
                            statusName = context.getString(R.string.system_overvoltage);
                            statusValue = overvoltageStatus;
                            break;
                        default:
                            statusValue = 0;
                            break;
                    }
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);
                }
            }
            break;

            // Protocol 18 reports four battery points. Each one is listed whenever supported,
            // regardless of its value, so the rows can carry 0 or 1. The order is fixed:
            // charge/discharge, voltage, power temperature, then ambient temperature.
            case 18:{
                boolean chargeAndDischargeHaveState = moduleHaveStatusBean.isBatteryChargeAndDischargeStatus();
                boolean voltageHaveState = moduleHaveStatusBean.isBatteryVoltageStatus();
                boolean powerTemperatureHaveState = moduleHaveStatusBean.isBatteryPowerTemperatureStatus();
                boolean ambientTemperatureHaveState = moduleHaveStatusBean.isBatteryAmbientTemperatureStatus();
                int chargeAndDischargeStatus = moduleStatusBean.isBatteryChargeAndDischargeStatus()?1:0;
                int voltageStatus = moduleStatusBean.isBatteryVoltageStatus()?1:0;
                int powerTemperatureStatus = moduleStatusBean.isBatteryPowerTemperatureStatus()?1:0;
                int ambientTemperatureStatus = moduleStatusBean.isBatteryAmbientTemperatureStatus()?1:0;

                // Unlike the high-voltage group, these checks ignore the status, so a supported
                // but inactive point still gets a row with value 0.
                if (chargeAndDischargeHaveState){
                    stateList.add(1);
                }

                if (voltageHaveState){
                    stateList.add(2);
                }

                if (powerTemperatureHaveState){
                    stateList.add(3);
                }

                if (ambientTemperatureHaveState){
                    stateList.add(4);
                }

                // The charge_discharge_current default label is only reached for an index outside
                // 1 to 4, which the adds above do not produce.
                for (int i = 0; i < stateList.size(); i++) {
                    String statusName = context.getString(R.string.charge_discharge_current);
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 1:
                            statusName = context.getString(R.string.charge_discharge_current);
                            statusValue = chargeAndDischargeStatus;
                            break;
                        case 2:
                            statusName = context.getString(R.string.battery_voltage);
                            statusValue = voltageStatus;
                            break;
                        case 3:
                            statusName = context.getString(R.string.power_temperature);
                            statusValue = powerTemperatureStatus;
                            break;
                        case 4:
                            statusName = context.getString(R.string.environmental_temperature_with_no_unit);
                            statusValue = ambientTemperatureStatus;
                            break;
                        default:
                            statusValue = 0;
                            break;
                    }
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);
                }
            }
            break;

            // Protocol 38 has five parallel points, each listed only when supported and set. Their
            // labels are fixed Chinese text rather than string resources, so they do not change
            // with the device language. Since every listed point is set, every row value is 1.
            case 38:{
                boolean paraTelecommIs1HaveState = moduleHaveStatusBean.isParaTelecomm1();
                boolean paraTelecommIs2HaveState = moduleHaveStatusBean.isParaTelecomm2();
                boolean paraTelecommIs3HaveState = moduleHaveStatusBean.isParaTelecomm3();
                boolean paraTelecommIs4HaveState = moduleHaveStatusBean.isParaTelecomm4();
                boolean paraTelecommIs5HaveState = moduleHaveStatusBean.isParaTelecomm5();

                int paraTelecommIs1 = moduleStatusBean.isParaTelecomm1()?1:0;
                int paraTelecommIs2 = moduleStatusBean.isParaTelecomm2()?1:0;
                int paraTelecommIs3 = moduleStatusBean.isParaTelecomm3()?1:0;
                int paraTelecommIs4 = moduleStatusBean.isParaTelecomm4()?1:0;
                int paraTelecommIs5 = moduleStatusBean.isParaTelecomm5()?1:0;


                // The row value reuses the same 0/1 integer that is tested here, so a row can only
                // appear with value 1.
                if (paraTelecommIs1HaveState&&paraTelecommIs1!=0){
                    stateList.add(1);
                }

                if (paraTelecommIs2HaveState&&paraTelecommIs2!=0){
                    stateList.add(2);
                }

                if (paraTelecommIs3HaveState&&paraTelecommIs3!=0){
                    stateList.add(3);
                }

                if (paraTelecommIs4HaveState&&paraTelecommIs4!=0){
                    stateList.add(4);
                }

                if (paraTelecommIs5HaveState&&paraTelecommIs5!=0){
                    stateList.add(5);
                }


                // This inner switch has no default, so an index outside 1 to 5 would keep the
                // first label with value 0. The adds above only produce 1 to 5.
                for (int i = 0; i < stateList.size(); i++) {
                    String statusName = "通信状态";
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 1:
                            statusName = "通信状态";
                            statusValue = paraTelecommIs1;
                            break;
                        case 2:
                            statusName = "总告警";
                            statusValue = paraTelecommIs2;
                            break;
                        case 3:
                            statusName = "核容结果";
                            statusValue = paraTelecommIs3;
                            break;
                        case 4:
                            statusName = "核容状态";
                            statusValue = paraTelecommIs4;
                            break;
                        case 5:
                            statusName = "单体电压";
                            statusValue = paraTelecommIs5;
                            break;

                    }
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);
                }
            }
            break;

            // Protocol 39 turns points TSF2 to TSF8 into indices 2 to 8, each needing support and
            // an active value. Three phase sensors use the letters A, B, C and an eighth uses D;
            // each letter is written in front of the phase_sensor string. Indices 5 to 7 show fan,
            // overheat and trip labels.
            case 39:
            {
                moduleHaveStatusBean.isTSF1();
                boolean power23IsA_jbHaveState = moduleHaveStatusBean.isTSF2();
                boolean power23IsB_jbHaveState = moduleHaveStatusBean.isTSF3();
                boolean power23IsC_jbHaveState = moduleHaveStatusBean.isTSF4();
                boolean power23IsSingleHaveState = moduleHaveStatusBean.isTSF5();
                boolean power23IsCheckResultHaveState = moduleHaveStatusBean.isTSF6();
                boolean power23IsCheckHaveState = moduleHaveStatusBean.isTSF7();
                boolean power23IsD_jbHaveState = moduleHaveStatusBean.isTSF8();

                moduleStatusBean.isTSF1();
                int tsf2Status = moduleStatusBean.isTSF2()?1:0;
                int tsf3Status = moduleStatusBean.isTSF3()?1:0;
                int tsf4Status = moduleStatusBean.isTSF4()?1:0;
                int tsf5Status = moduleStatusBean.isTSF5()?1:0;
                int tsf6Status = moduleStatusBean.isTSF6()?1:0;
                int tsf7Status = moduleStatusBean.isTSF7()?1:0;
                int tsf8Status = moduleStatusBean.isTSF8()?1:0;

                // An index is listed only when its support flag and status are both true, so each
                // row here shows value 1.
                if (power23IsA_jbHaveState&&tsf2Status!=0){
                    stateList.add(2);
                }

                if (power23IsB_jbHaveState&&tsf3Status!=0){
                    stateList.add(3);
                }

                if (power23IsC_jbHaveState&&tsf4Status!=0){
                    stateList.add(4);
                }


                if (power23IsSingleHaveState&&tsf5Status!=0){
                    stateList.add(5);
                }

                if (power23IsCheckResultHaveState&&tsf6Status!=0){
                    stateList.add(6);
                }

                if (power23IsCheckHaveState&&tsf7Status!=0){
                    stateList.add(7);
                }

                if (power23IsD_jbHaveState&&tsf8Status!=0){
                    stateList.add(8);
                }

                // The empty title and value 0 are left in place only for an index without a case;
                // indices 2 to 8 all have one.
                for (int i = 0; i < stateList.size(); i++) {
                    String titleName = "";
                    int values = 0;
                    int status = stateList.get(i);
                    // The D sensor, index 8, comes last in the row order even though its letter
                    // follows C, because indices are added in numeric order.
                    switch (status){
                        case 2:
                            titleName = "A " + context.getString(R.string.phase_sensor);
                            values = tsf2Status;
                            break;
                        case 3:
                            titleName = "B " + context.getString(R.string.phase_sensor);
                            values = tsf3Status;
                            break;
                        case 4:
                            titleName = "C " + context.getString(R.string.phase_sensor);
                            values = tsf4Status;
                            break;
                        case 5:
                            titleName = context.getString(R.string.unventilator);
                            values = tsf5Status;
                            break;
                        case 6:
                            titleName = context.getString(R.string.overheat);
                            values = tsf6Status;
                            break;
                        case 7:
                            titleName = context.getString(R.string.trip);
                            values = tsf7Status;
                            break;
                        case 8:
                            titleName = "D " + context.getString(R.string.phase_sensor);
                            values = tsf8Status;
                            break;
                    }
                    DataRowBean dataRowBean = new DataRowBean(titleName, values);
                    list.add(dataRowBean);
                }
            }
                break;

            // Protocol 41 turns points UnBaT2 to UnBaT18 into indices 2 to 18. Each one needs
            // support and an active status, so every row shows 1. Labels cover grid over- and
            // undervoltage, frequency, phase order, hardware and software faults, temperatures,
            // and four fans.
            case 41:{
                moduleHaveStatusBean.isUnBaT1();
                boolean isUnBaT2HaveState = moduleHaveStatusBean.isUnBaT2();
                boolean isUnBaT3HaveState = moduleHaveStatusBean.isUnBaT3();
                boolean isUnBaT4HaveState = moduleHaveStatusBean.isUnBaT4();
                boolean isUnBaT5HaveState = moduleHaveStatusBean.isUnBaT5();
                boolean isUnBaT6HaveState = moduleHaveStatusBean.isUnBaT6();
                boolean isUnBaT7HaveState = moduleHaveStatusBean.isUnBaT7();
                boolean isUnBaT8HaveState = moduleHaveStatusBean.isUnBaT8();
                boolean isUnBaT9HaveState = moduleHaveStatusBean.isUnBaT9();
                boolean isUnBaT10HaveState = moduleHaveStatusBean.isUnBaT10();
                boolean isUnBaT11HaveState = moduleHaveStatusBean.isUnBaT11();
                boolean isUnBaT12HaveState = moduleHaveStatusBean.isUnBaT12();
                boolean isUnBaT13HaveState = moduleHaveStatusBean.isUnBaT13();
                boolean isUnBaT14HaveState = moduleHaveStatusBean.isUnBaT14();
                boolean isUnBaT15HaveState = moduleHaveStatusBean.isUnBaT15();
                boolean isUnBaT16HaveState = moduleHaveStatusBean.isUnBaT16();
                boolean isUnBaT17HaveState = moduleHaveStatusBean.isUnBaT17();
                boolean isUnBaT18HaveState = moduleHaveStatusBean.isUnBaT18();

                moduleStatusBean.isUnBaT1();
                int unBaT2Status = moduleStatusBean.isUnBaT2()?1:0;
                int unBaT3Status = moduleStatusBean.isUnBaT3()?1:0;
                int unBaT4Status = moduleStatusBean.isUnBaT4()?1:0;
                int unBaT5Status = moduleStatusBean.isUnBaT5()?1:0;
                int unBaT6Status = moduleStatusBean.isUnBaT6()?1:0;
                int unBaT7Status = moduleStatusBean.isUnBaT7()?1:0;
                int unBaT8Status = moduleStatusBean.isUnBaT8()?1:0;
                int unBaT9Status = moduleStatusBean.isUnBaT9()?1:0;
                int unBaT10Status = moduleStatusBean.isUnBaT10()?1:0;
                int unBaT11Status = moduleStatusBean.isUnBaT11()?1:0;
                int unBaT12Status = moduleStatusBean.isUnBaT12()?1:0;
                int unBaT13Status = moduleStatusBean.isUnBaT13()?1:0;
                int unBaT14Status = moduleStatusBean.isUnBaT14()?1:0;
                int unBaT15Status = moduleStatusBean.isUnBaT15()?1:0;
                int unBaT16Status = moduleStatusBean.isUnBaT16()?1:0;
                int unBaT17Status = moduleStatusBean.isUnBaT17()?1:0;
                int unBaT18Status = moduleStatusBean.isUnBaT18()?1:0;

                // Adds follow the point numbers 2 to 18 in order, so rows keep that order as well.
                if (isUnBaT2HaveState&&unBaT2Status!=0){
                    stateList.add(2);
                }

                if (isUnBaT3HaveState&&unBaT3Status!=0){
                    stateList.add(3);
                }

                if (isUnBaT4HaveState&&unBaT4Status!=0){
                    stateList.add(4);
                }

                if (isUnBaT5HaveState&&unBaT5Status!=0){
                    stateList.add(5);
                }

                if (isUnBaT6HaveState&&unBaT6Status!=0){
                    stateList.add(6);
                }

                if (isUnBaT7HaveState&&unBaT7Status!=0){
                    stateList.add(7);
                }

                if (isUnBaT8HaveState&&unBaT8Status!=0){
                    stateList.add(8);
                }

                if (isUnBaT9HaveState&&unBaT9Status!=0){
                    stateList.add(9);
                }

                if (isUnBaT10HaveState&&unBaT10Status!=0){
                    stateList.add(10);
                }

                if (isUnBaT11HaveState&&unBaT11Status!=0){
                    stateList.add(11);
                }

                if (isUnBaT12HaveState&&unBaT12Status!=0){
                    stateList.add(12);
                }

                if (isUnBaT13HaveState&&unBaT13Status!=0){
                    stateList.add(13);
                }

                if (isUnBaT14HaveState&&unBaT14Status!=0){
                    stateList.add(14);
                }

                if (isUnBaT15HaveState&&unBaT15Status!=0){
                    stateList.add(15);
                }

                if (isUnBaT16HaveState&&unBaT16Status!=0){
                    stateList.add(16);
                }

                if (isUnBaT17HaveState&&unBaT17Status!=0){
                    stateList.add(17);
                }

                if (isUnBaT18HaveState&&unBaT18Status!=0){
                    stateList.add(18);
                }

                // An index without a case would give an empty title and 0; only 2 to 18 reach this
                // loop.
                for (int i = 0; i < stateList.size(); i++) {
                    String titleName = "";
                    int values = 0;
                    int status = stateList.get(i);
                    switch (status){
                        case 2:
                            titleName = context.getString(R.string.grid_overvoltage);
                            values = unBaT2Status;
                            break;
                        case 3:
                            titleName = context.getString(R.string.grid_undervoltage);
                            values = unBaT3Status;
                            break;
                        case 4:
                            titleName = context.getString(R.string.grid_frequency_overfrequency);
                            values = unBaT4Status;
                            break;
                        case 5:
                            titleName = context.getString(R.string.grid_frequency_underfrequency);
                            values = unBaT5Status;
                            break;
                        case 6:
                            titleName = context.getString(R.string.access_voltage_phase_sequence_reverse);
                            values = unBaT6Status;
                            break;
                        case 7:
                            titleName = context.getString(R.string.auxiliary_power_down);
                            values = unBaT7Status;
                            break;
                        case 8:
                            titleName = context.getString(R.string.hardware_inductance_overcurrent);
                            values = unBaT8Status;
                            break;
                        case 9:
                            titleName = context.getString(R.string.hardware_bus_overvoltage);
                            values = unBaT9Status;
                            break;
                        case 10:
                            titleName = context.getString(R.string.software_bus_overvoltage);
                            values = unBaT10Status;
                            break;
                        case 11:
                            titleName = context.getString(R.string.software_inductance_overcurrent);
                            values = unBaT11Status;
                            break;
                        case 12:
                            // The IGBT prefix is fixed text in front of the localized
                            // over_temperature string, and the fan rows put a number between the
                            // fan and fault strings. For example, index 15 reads as the fan
                            // string, "1 ", then the fault string.
                            titleName = "IGBT " + context.getString(R.string.over_temperature);
                            values = unBaT12Status;
                            break;
                        case 13:
                            titleName = context.getString(R.string.environment_temperature_overtemperature);
                            values = unBaT13Status;
                            break;
                        case 14:
                            titleName = context.getString(R.string.inductive_current_sensor) + " "+context.getString(R.string.fault);
                            values = unBaT14Status;
                            break;
                        case 15:
                            titleName = context.getString(R.string.fan) + "1 "+context.getString(R.string.fault);
                            values = unBaT15Status;
                            break;
                        case 16:
                            titleName = context.getString(R.string.fan) + "2 "+context.getString(R.string.fault);
                            values = unBaT16Status;
                            break;
                        case 17:
                            titleName = context.getString(R.string.fan) + "3 "+context.getString(R.string.fault);
                            values = unBaT17Status;
                            break;
                        case 18:
                            titleName = context.getString(R.string.fan) + "4 "+context.getString(R.string.fault);
                            values = unBaT18Status;
                            break;
                    }
                    DataRowBean dataRowBean = new DataRowBean(titleName, values);
                    list.add(dataRowBean);
                }

            }
            break;

            // Protocols 43 to 47 read every YX flag pair up front and then pass a subset to a
            // helper chosen by the exact type. The helpers append indices to the same stateList
            // and rows to the same list. The getter results are read here once, so the helpers
            // only ever see plain booleans.
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:{
                boolean isYXKG00HaveState = moduleHaveStatusBean.isYXKG00();
                boolean isYXKG01HaveState = moduleHaveStatusBean.isYXKG01();
                moduleHaveStatusBean.isYXKG05();
                boolean isYXBJ30HaveState = moduleHaveStatusBean.isYXBJ30();
                boolean isYXBJ31HaveState = moduleHaveStatusBean.isYXBJ31();
                boolean isYXBJ32HaveState = moduleHaveStatusBean.isYXBJ32();
                boolean isYXBJ33HaveState = moduleHaveStatusBean.isYXBJ33();
                boolean isYXBJ34HaveState = moduleHaveStatusBean.isYXBJ34();
                boolean isYXBJ35HaveState = moduleHaveStatusBean.isYXBJ35();
                boolean isYXBJ36HaveState = moduleHaveStatusBean.isYXBJ36();
                boolean isYXBJ37HaveState = moduleHaveStatusBean.isYXBJ37();
                boolean isYXBJ40HaveState = moduleHaveStatusBean.isYXBJ40();
                boolean isYXBJ41HaveState = moduleHaveStatusBean.isYXBJ41();
                boolean isYXBJ42HaveState = moduleHaveStatusBean.isYXBJ42();
                boolean isYXBJ43HaveState = moduleHaveStatusBean.isYXBJ43();
                boolean isYXBJ44HaveState = moduleHaveStatusBean.isYXBJ44();
                boolean isYXBJ45HaveState = moduleHaveStatusBean.isYXBJ45();
                boolean isYXBJ46HaveState = moduleHaveStatusBean.isYXBJ46();
                boolean isYXBJ47HaveState = moduleHaveStatusBean.isYXBJ47();
                boolean isYXBJ50HaveState = moduleHaveStatusBean.isYXBJ50();
                boolean isYXBJ51HaveState = moduleHaveStatusBean.isYXBJ51();
                boolean isYXBJ52HaveState = moduleHaveStatusBean.isYXBJ52();
                boolean isYXBJ53HaveState = moduleHaveStatusBean.isYXBJ53();
                boolean isYXBJ54HaveState = moduleHaveStatusBean.isYXBJ54();
                boolean isYXBJ55HaveState = moduleHaveStatusBean.isYXBJ55();
                boolean isYXBJ56HaveState = moduleHaveStatusBean.isYXBJ56();
                boolean isYXBJ57HaveState = moduleHaveStatusBean.isYXBJ57();
                boolean isYXBJ60HaveState = moduleHaveStatusBean.isYXBJ60();
                boolean isYXBJ61HaveState = moduleHaveStatusBean.isYXBJ61();
                boolean isYXBJ62HaveState = moduleHaveStatusBean.isYXBJ62();
                boolean isYXBJ63HaveState = moduleHaveStatusBean.isYXBJ63();
                boolean isYXBJ64HaveState = moduleHaveStatusBean.isYXBJ64();
                boolean isYXBJ65HaveState = moduleHaveStatusBean.isYXBJ65();
                boolean isYXBJ66HaveState = moduleHaveStatusBean.isYXBJ66();
                boolean isYXBJ67HaveState = moduleHaveStatusBean.isYXBJ67();
                boolean isYXBJ70HaveState = moduleHaveStatusBean.isYXBJ70();
                moduleHaveStatusBean.isYXBJ71();
                moduleHaveStatusBean.isYXBJ72();
                moduleHaveStatusBean.isYXBJ73();
                moduleHaveStatusBean.isYXBJ74();
                moduleHaveStatusBean.isYXBJ75();
                moduleHaveStatusBean.isYXBJ76();
                moduleHaveStatusBean.isYXBJ77();

                // These statuses stay booleans instead of 0/1 integers; each helper converts them
                // to 1 or 0 as it builds its rows.
                boolean isYXKG00Status = moduleStatusBean.isYXKG00();
                boolean isYXKG01Status = moduleStatusBean.isYXKG01();
                moduleStatusBean.isYXKG05();
                boolean isYXBJ30Status = moduleStatusBean.isYXBJ30();
                boolean isYXBJ31Status = moduleStatusBean.isYXBJ31();
                boolean isYXBJ32Status = moduleStatusBean.isYXBJ32();
                boolean isYXBJ33Status = moduleStatusBean.isYXBJ33();
                boolean isYXBJ34Status = moduleStatusBean.isYXBJ34();
                boolean isYXBJ35Status = moduleStatusBean.isYXBJ35();
                boolean isYXBJ36Status = moduleStatusBean.isYXBJ36();
                boolean isYXBJ37Status = moduleStatusBean.isYXBJ37();
                boolean isYXBJ40Status = moduleStatusBean.isYXBJ40();
                boolean isYXBJ41Status = moduleStatusBean.isYXBJ41();
                boolean isYXBJ42Status = moduleStatusBean.isYXBJ42();
                boolean isYXBJ43Status = moduleStatusBean.isYXBJ43();
                boolean isYXBJ44Status = moduleStatusBean.isYXBJ44();
                boolean isYXBJ45Status = moduleStatusBean.isYXBJ45();
                boolean isYXBJ46Status = moduleStatusBean.isYXBJ46();
                boolean isYXBJ47Status = moduleStatusBean.isYXBJ47();
                boolean isYXBJ50Status = moduleStatusBean.isYXBJ50();
                boolean isYXBJ51Status = moduleStatusBean.isYXBJ51();
                boolean isYXBJ52Status = moduleStatusBean.isYXBJ52();
                boolean isYXBJ53Status = moduleStatusBean.isYXBJ53();
                boolean isYXBJ54Status = moduleStatusBean.isYXBJ54();
                boolean isYXBJ55Status = moduleStatusBean.isYXBJ55();
                boolean isYXBJ56Status = moduleStatusBean.isYXBJ56();
                boolean isYXBJ57Status = moduleStatusBean.isYXBJ57();
                boolean isYXBJ60Status = moduleStatusBean.isYXBJ60();
                boolean isYXBJ61Status = moduleStatusBean.isYXBJ61();
                boolean isYXBJ62Status = moduleStatusBean.isYXBJ62();
                boolean isYXBJ63Status = moduleStatusBean.isYXBJ63();
                boolean isYXBJ64Status = moduleStatusBean.isYXBJ64();
                boolean isYXBJ65Status = moduleStatusBean.isYXBJ65();
                boolean isYXBJ66Status = moduleStatusBean.isYXBJ66();
                boolean isYXBJ67Status = moduleStatusBean.isYXBJ67();
                boolean isYXBJ70Status = moduleStatusBean.isYXBJ70();
                moduleStatusBean.isYXBJ71();
                moduleStatusBean.isYXBJ72();
                moduleStatusBean.isYXBJ73();
                moduleStatusBean.isYXBJ74();
                moduleStatusBean.isYXBJ75();
                moduleStatusBean.isYXBJ76();
                moduleStatusBean.isYXBJ77();

                // Protocol 43 passes KG00, KG01 and BJ30 to BJ46. Protocol 44 passes KG00 and the
                // 33 points from BJ30 to BJ70. Protocol 45 passes KG00 and BJ30 to BJ36. Protocols
                // 46 and 47 share one helper with the same eight points as 45. KG01 reaches only
                // the 43 helper.
                switch (protocolType){
                    case 43:
                        // The argument order matters: the helper's have1 and state1 receive KG01,
                        // which becomes its last-listed relay row. Its have2 onward receive BJ30
                        // onward.
                        addAlarmRows(context, list, stateList, isYXKG00HaveState, isYXKG01HaveState,
                                isYXBJ30HaveState, isYXBJ31HaveState, isYXBJ32HaveState, isYXBJ33HaveState,
                                isYXBJ34HaveState, isYXBJ35HaveState, isYXBJ36HaveState, isYXBJ37HaveState,
                                isYXBJ40HaveState, isYXBJ41HaveState, isYXBJ42HaveState, isYXBJ43HaveState,
                                isYXBJ44HaveState, isYXBJ45HaveState, isYXBJ46HaveState,
                                isYXKG00Status, isYXKG01Status,
                                isYXBJ30Status, isYXBJ31Status, isYXBJ32Status, isYXBJ33Status,
                                isYXBJ34Status, isYXBJ35Status, isYXBJ36Status, isYXBJ37Status,
                                isYXBJ40Status, isYXBJ41Status, isYXBJ42Status, isYXBJ43Status,
                                isYXBJ44Status, isYXBJ45Status, isYXBJ46Status);
                        break;
                    case 44:
                        // Points line up one to one: have0/state0 is KG00, and haveN/stateN for N
                        // of 1 or more is the Nth flag in the order BJ30 to BJ37, BJ40 to BJ47,
                        // BJ50 to BJ57, BJ60 to BJ67, then BJ70.
                        addExtendedAlarmRows(context, list, stateList, isYXKG00HaveState,
                                isYXBJ30HaveState, isYXBJ31HaveState, isYXBJ32HaveState, isYXBJ33HaveState,
                                isYXBJ34HaveState, isYXBJ35HaveState, isYXBJ36HaveState, isYXBJ37HaveState,
                                isYXBJ40HaveState, isYXBJ41HaveState, isYXBJ42HaveState, isYXBJ43HaveState,
                                isYXBJ44HaveState, isYXBJ45HaveState, isYXBJ46HaveState, isYXBJ47HaveState,
                                isYXBJ50HaveState, isYXBJ51HaveState, isYXBJ52HaveState, isYXBJ53HaveState,
                                isYXBJ54HaveState, isYXBJ55HaveState, isYXBJ56HaveState, isYXBJ57HaveState,
                                isYXBJ60HaveState, isYXBJ61HaveState, isYXBJ62HaveState, isYXBJ63HaveState,
                                isYXBJ64HaveState, isYXBJ65HaveState, isYXBJ66HaveState, isYXBJ67HaveState,
                                isYXBJ70HaveState,
                                isYXKG00Status,
                                isYXBJ30Status, isYXBJ31Status, isYXBJ32Status, isYXBJ33Status,
                                isYXBJ34Status, isYXBJ35Status, isYXBJ36Status, isYXBJ37Status,
                                isYXBJ40Status, isYXBJ41Status, isYXBJ42Status, isYXBJ43Status,
                                isYXBJ44Status, isYXBJ45Status, isYXBJ46Status, isYXBJ47Status,
                                isYXBJ50Status, isYXBJ51Status, isYXBJ52Status, isYXBJ53Status,
                                isYXBJ54Status, isYXBJ55Status, isYXBJ56Status, isYXBJ57Status,
                                isYXBJ60Status, isYXBJ61Status, isYXBJ62Status, isYXBJ63Status,
                                isYXBJ64Status, isYXBJ65Status, isYXBJ66Status, isYXBJ67Status,
                                isYXBJ70Status);
                        break;
                    case 45:
                        // The breaker helper sees eight points: have0/state0 is KG00, and have1 to
                        // have7 are BJ30 to BJ36.
                        addBreakerRows(context, list, stateList, isYXKG00HaveState,
                                isYXBJ30HaveState, isYXBJ31HaveState, isYXBJ32HaveState, isYXBJ33HaveState,
                                isYXBJ34HaveState, isYXBJ35HaveState, isYXBJ36HaveState,
                                isYXKG00Status,
                                isYXBJ30Status, isYXBJ31Status, isYXBJ32Status, isYXBJ33Status,
                                isYXBJ34Status, isYXBJ35Status, isYXBJ36Status);
                        break;
                    case 46:
                    case 47:
                        // Types 46 and 47 receive identical arguments, so they produce identical
                        // rows.
                        addCommunicationRows(context, list, stateList, isYXKG00HaveState,
                                isYXBJ30HaveState, isYXBJ31HaveState, isYXBJ32HaveState, isYXBJ33HaveState,
                                isYXBJ34HaveState, isYXBJ35HaveState, isYXBJ36HaveState,
                                isYXKG00Status,
                                isYXBJ30Status, isYXBJ31Status, isYXBJ32Status, isYXBJ33Status,
                                isYXBJ34Status, isYXBJ35Status, isYXBJ36Status);
                        break;
                    default:
                        return list;
                }
            }
            break;

            // Protocol 105. Index 1, the switch state, is always added; indices 2 to 34 need support
            // and an active status.
            case 105:
            {
                moduleHaveStatusBean.isACTelecomm1();
                boolean acTelecommIs2HaveState = moduleHaveStatusBean.isACTelecomm2();
                boolean acTelecommIs3HaveState = moduleHaveStatusBean.isACTelecomm3();
                boolean acTelecommIs4HaveState = moduleHaveStatusBean.isACTelecomm4();
                boolean acTelecommIs5HaveState = moduleHaveStatusBean.isACTelecomm5();
                boolean acTelecommIs6HaveState = moduleHaveStatusBean.isACTelecomm6();
                boolean acTelecommIs7HaveState = moduleHaveStatusBean.isACTelecomm7();
                boolean acTelecommIs8HaveState = moduleHaveStatusBean.isACTelecomm8();
                boolean acTelecommIs9HaveState = moduleHaveStatusBean.isACTelecomm9();
                boolean acTelecommIs10HaveState = moduleHaveStatusBean.isACTelecomm10();
                boolean acTelecommIs11HaveState = moduleHaveStatusBean.isACTelecomm11();
                boolean acTelecommIs12HaveState = moduleHaveStatusBean.isACTelecomm12();
                boolean acTelecommIs13HaveState = moduleHaveStatusBean.isACTelecomm13();
                boolean acTelecommIs14HaveState = moduleHaveStatusBean.isACTelecomm14();
                boolean acTelecommIs15HaveState = moduleHaveStatusBean.isACTelecomm15();
                boolean acTelecommIs16HaveState = moduleHaveStatusBean.isACTelecomm16();
                boolean acTelecommIs17HaveState = moduleHaveStatusBean.isACTelecomm17();
                boolean acTelecommIs18HaveState = moduleHaveStatusBean.isACTelecomm18();
                boolean acTelecommIs19HaveState = moduleHaveStatusBean.isACTelecomm19();
                boolean acTelecommIs20HaveState = moduleHaveStatusBean.isACTelecomm20();
                boolean acTelecommIs21HaveState = moduleHaveStatusBean.isACTelecomm21();
                boolean acTelecommIs22HaveState = moduleHaveStatusBean.isACTelecomm22();
                boolean acTelecommIs23HaveState = moduleHaveStatusBean.isACTelecomm23();
                boolean acTelecommIs24HaveState = moduleHaveStatusBean.isACTelecomm24();
                boolean acTelecommIs25HaveState = moduleHaveStatusBean.isACTelecomm25();
                boolean acTelecommIs26HaveState = moduleHaveStatusBean.isACTelecomm26();
                boolean acTelecommIs27HaveState = moduleHaveStatusBean.isACTelecomm27();
                boolean acTelecommIs28HaveState = moduleHaveStatusBean.isACTelecomm28();
                boolean acTelecommIs29HaveState = moduleHaveStatusBean.isACTelecomm29();
                boolean acTelecommIs30HaveState = moduleHaveStatusBean.isACTelecomm30();
                boolean acTelecommIs31HaveState = moduleHaveStatusBean.isACTelecomm31();
                boolean acTelecommIs32HaveState = moduleHaveStatusBean.isACTelecomm32();
                boolean acTelecommIs33HaveState = moduleHaveStatusBean.isACTelecomm33();
                boolean acTelecommIs34HaveState = moduleHaveStatusBean.isACTelecomm34();

                // Point 1's status is read even though its support flag is not checked, because
                // its row is always present and shows this value inverted.
                int acTelecomm1Status = moduleStatusBean.isACTelecomm1()?1:0;
                int acTelecomm2Status = moduleStatusBean.isACTelecomm2()?1:0;
                int acTelecomm3Status = moduleStatusBean.isACTelecomm3()?1:0;
                int acTelecomm4Status = moduleStatusBean.isACTelecomm4()?1:0;
                int acTelecomm5Status = moduleStatusBean.isACTelecomm5()?1:0;
                int acTelecomm6Status = moduleStatusBean.isACTelecomm6()?1:0;
                int acTelecomm7Status = moduleStatusBean.isACTelecomm7()?1:0;
                int acTelecomm8Status = moduleStatusBean.isACTelecomm8()?1:0;
                int acTelecomm9Status = moduleStatusBean.isACTelecomm9()?1:0;
                int acTelecomm10Status = moduleStatusBean.isACTelecomm10()?1:0;
                int acTelecomm11Status = moduleStatusBean.isACTelecomm11()?1:0;
                int acTelecomm12Status = moduleStatusBean.isACTelecomm12()?1:0;
                int acTelecomm13Status = moduleStatusBean.isACTelecomm13()?1:0;
                int acTelecomm14Status = moduleStatusBean.isACTelecomm14()?1:0;
                int acTelecomm15Status = moduleStatusBean.isACTelecomm15()?1:0;
                int acTelecomm16Status = moduleStatusBean.isACTelecomm16()?1:0;
                int acTelecomm17Status = moduleStatusBean.isACTelecomm17()?1:0;
                int acTelecomm18Status = moduleStatusBean.isACTelecomm18()?1:0;
                int acTelecomm19Status = moduleStatusBean.isACTelecomm19()?1:0;
                int acTelecomm20Status = moduleStatusBean.isACTelecomm20()?1:0;
                int acTelecomm21Status = moduleStatusBean.isACTelecomm21()?1:0;
                int acTelecomm22Status = moduleStatusBean.isACTelecomm22()?1:0;
                int acTelecomm23Status = moduleStatusBean.isACTelecomm23()?1:0;
                int acTelecomm24Status = moduleStatusBean.isACTelecomm24()?1:0;
                int acTelecomm25Status = moduleStatusBean.isACTelecomm25()?1:0;
                int acTelecomm26Status = moduleStatusBean.isACTelecomm26()?1:0;
                int acTelecomm27Status = moduleStatusBean.isACTelecomm27()?1:0;
                int acTelecomm28Status = moduleStatusBean.isACTelecomm28()?1:0;
                int acTelecomm29Status = moduleStatusBean.isACTelecomm29()?1:0;
                int acTelecomm30Status = moduleStatusBean.isACTelecomm30()?1:0;
                int acTelecomm31Status = moduleStatusBean.isACTelecomm31()?1:0;
                int acTelecomm32Status = moduleStatusBean.isACTelecomm32()?1:0;
                int acTelecomm33Status = moduleStatusBean.isACTelecomm33()?1:0;
                int acTelecomm34Status = moduleStatusBean.isACTelecomm34()?1:0;


                // the first row, point 1, is always shown, and its value can be 0 or 1
                stateList.add(1);

                if (acTelecommIs2HaveState&&acTelecomm2Status!=0){
                    stateList.add(2);
                }

                if (acTelecommIs3HaveState&&acTelecomm3Status!=0){
                    stateList.add(3);
                }

                if (acTelecommIs4HaveState&&acTelecomm4Status!=0){
                    stateList.add(4);
                }

                if (acTelecommIs5HaveState&&acTelecomm5Status!=0){
                    stateList.add(5);
                }

                if (acTelecommIs6HaveState&&acTelecomm6Status!=0){
                    stateList.add(6);
                }

                if (acTelecommIs7HaveState&&acTelecomm7Status!=0){
                    stateList.add(7);
                }

                if (acTelecommIs8HaveState&&acTelecomm8Status!=0){
                    stateList.add(8);
                }

                if (acTelecommIs9HaveState&&acTelecomm9Status!=0){
                    stateList.add(9);
                }

                if (acTelecommIs10HaveState&&acTelecomm10Status!=0){
                    stateList.add(10);
                }

                if (acTelecommIs11HaveState&&acTelecomm11Status!=0){
                    stateList.add(11);
                }

                if (acTelecommIs12HaveState&&acTelecomm12Status!=0){
                    stateList.add(12);
                }

                if (acTelecommIs13HaveState&&acTelecomm13Status!=0){
                    stateList.add(13);
                }

                if (acTelecommIs14HaveState&&acTelecomm14Status!=0){
                    stateList.add(14);
                }

                if (acTelecommIs15HaveState&&acTelecomm15Status!=0){
                    stateList.add(15);
                }

                if (acTelecommIs16HaveState&&acTelecomm16Status!=0){
                    stateList.add(16);
                }

                if (acTelecommIs17HaveState&&acTelecomm17Status!=0){
                    stateList.add(17);
                }

                if (acTelecommIs18HaveState&&acTelecomm18Status!=0){
                    stateList.add(18);
                }

                if (acTelecommIs19HaveState&&acTelecomm19Status!=0){
                    stateList.add(19);
                }

                if (acTelecommIs20HaveState&&acTelecomm20Status!=0){
                    stateList.add(20);
                }

                if (acTelecommIs21HaveState&&acTelecomm21Status!=0){
                    stateList.add(21);
                }

                if (acTelecommIs22HaveState&&acTelecomm22Status!=0){
                    stateList.add(22);
                }

                if (acTelecommIs23HaveState&&acTelecomm23Status!=0){
                    stateList.add(23);
                }

                if (acTelecommIs24HaveState&&acTelecomm24Status!=0){
                    stateList.add(24);
                }

                if (acTelecommIs25HaveState&&acTelecomm25Status!=0){
                    stateList.add(25);
                }

                if (acTelecommIs26HaveState&&acTelecomm26Status!=0){
                    stateList.add(26);
                }

                if (acTelecommIs27HaveState&&acTelecomm27Status!=0){
                    stateList.add(27);
                }

                if (acTelecommIs28HaveState&&acTelecomm28Status!=0){
                    stateList.add(28);
                }

                if (acTelecommIs29HaveState&&acTelecomm29Status!=0){
                    stateList.add(29);
                }

                if (acTelecommIs30HaveState&&acTelecomm30Status!=0){
                    stateList.add(30);
                }

                if (acTelecommIs31HaveState&&acTelecomm31Status!=0){
                    stateList.add(31);
                }

                if (acTelecommIs32HaveState&&acTelecomm32Status!=0){
                    stateList.add(32);
                }

                if (acTelecommIs33HaveState&&acTelecomm33Status!=0){
                    stateList.add(33);
                }

                if (acTelecommIs34HaveState&&acTelecomm34Status!=0){
                    stateList.add(34);
                }


                for (int i = 0; i < stateList.size(); i++) {
                    // This default name matters only for an index with no case. The adds above
                    // produce only 1 to 34.
                    String statusName = context.getString(R.string.high_temperature);
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 1:
                            statusName = context.getString(R.string.switch_state);
                            statusValue = acTelecomm1Status;
                            // shown inverted, as the switch state of the other protocols
                            statusValue = statusValue==1?0:1;
                            break;
                        case 2:
                            statusName = context.getString(R.string.high_temperature);
                            statusValue = acTelecomm2Status;
                            break;
                        case 3:
                            statusName = context.getString(R.string.low_temperature);
                            statusValue = acTelecomm3Status;
                            break;
                        case 4:
                            statusName = context.getString(R.string.high_humidity);
                            statusValue = acTelecomm4Status;
                            break;
                        case 5:
                            statusName = context.getString(R.string.low_humidity);
                            statusValue = acTelecomm5Status;
                            break;
                        case 6:
                            statusName = context.getString(R.string.coil_frost);
                            statusValue = acTelecomm6Status;
                            break;
                        case 7:
                            statusName = context.getString(R.string.exhaust_high_temperature);
                            statusValue = acTelecomm7Status;
                            break;
                        case 8:
                            statusName = context.getString(R.string.coil_temperature);
                            statusValue = acTelecomm8Status;
                            break;
                        case 9:
                            statusName = context.getString(R.string.outdoor_temperature_sense);
                            statusValue = acTelecomm9Status;
                            break;
                        case 10:
                            statusName = context.getString(R.string.condensing_temperature_sense);
                            statusValue = acTelecomm10Status;
                            break;
                        case 11:
                            statusName = context.getString(R.string.warm_feeling_inside);
                            statusValue = acTelecomm11Status;
                            break;
                        case 12:
                            statusName = context.getString(R.string.exhaust_temperature_sensation);
                            statusValue = acTelecomm12Status;
                            break;
                        case 13:
                            statusName = context.getString(R.string.wet_sensation);
                            statusValue = acTelecomm13Status;
                            break;
                        case 14:
                            statusName = context.getString(R.string.internal_fan) + " " + context.getString(R.string.fault);
                            statusValue = acTelecomm14Status;
                            break;
                        case 15:
                            statusName = context.getString(R.string.external_fan) + " " + context.getString(R.string.fault);
                            statusValue = acTelecomm15Status;
                            break;
                        case 16:
                            statusName = context.getString(R.string.compressor) + " " + context.getString(R.string.fault);
                            statusValue = acTelecomm16Status;
                            break;
                        case 17:
                            statusName = context.getString(R.string.electrical_heating) + " " + context.getString(R.string.fault);
                            statusValue = acTelecomm17Status;
                            break;
                        case 18:
                            statusName = context.getString(R.string.emergency_ventilator) + " " + context.getString(R.string.fault);
                            statusValue = acTelecomm18Status;
                            break;
                        case 19:
                            statusName = context.getString(R.string.high_voltage);
                            statusValue = acTelecomm19Status;
                            break;
                        case 20:
                            statusName = context.getString(R.string.low_voltage_no_colon);
                            statusValue = acTelecomm20Status;
                            break;
                        case 21:
                            statusName = context.getString(R.string.water_logging);
                            statusValue = acTelecomm21Status;
                            break;
                        case 22:
                            statusName = context.getString(R.string.smoke_sensor);
                            statusValue = acTelecomm22Status;
                            break;
                        case 23:
                            statusName = context.getString(R.string.entrance_guard);
                            statusValue = acTelecomm23Status;
                            break;
                        case 24:
                            statusName = context.getString(R.string.high_voltage_locking);
                            statusValue = acTelecomm24Status;
                            break;
                        case 25:
                            statusName = context.getString(R.string.low_voltage_locking);
                            statusValue = acTelecomm25Status;
                            break;
                        case 26:
                            statusName = context.getString(R.string.exhaust_locking);
                            statusValue = acTelecomm26Status;
                            break;
                        case 27:
                            statusName = context.getString(R.string.ac_overvoltage);
                            statusValue = acTelecomm27Status;
                            break;
                        case 28:
                            statusName = context.getString(R.string.ac_undervoltage);
                            statusValue = acTelecomm28Status;
                            break;
                        case 29:
                            statusName = context.getString(R.string.ac_power_down);
                            statusValue = acTelecomm29Status;
                            break;
                        case 30:
                            statusName = context.getString(R.string.default_phase);
                            statusValue = acTelecomm30Status;
                            break;
                        case 31:
                            statusName = context.getString(R.string.frequency_anomaly);
                            statusValue = acTelecomm31Status;
                            break;
                        case 32:
                            statusName = context.getString(R.string.antiphase);
                            statusValue = acTelecomm32Status;
                            break;
                        case 33:
                            statusName = context.getString(R.string.dc_overvoltage);
                            statusValue = acTelecomm33Status;
                            break;
                        case 34:
                            statusName = context.getString(R.string.dc_undervoltage);
                            statusValue = acTelecomm34Status;
                            break;
                        default:
                            statusValue = 0;
                            break;
                    }
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);
                }

            }
            break;


            // Protocol 107 lists thermostat points 1, 2, 3, 5, 6 and 7 whenever supported,
            // regardless of value; point 4 never gets a row. Points 1 to 3 are lowercase a, b and
            // c phase sensors. For points 5 to 7, the label itself switches with the value.
            case 107:
            {
                boolean thermostatIs1HaveState = moduleHaveStatusBean.isThermostatTelecomm1();
                boolean thermostatIs2HaveState = moduleHaveStatusBean.isThermostatTelecomm2();
                boolean thermostatIs3HaveState = moduleHaveStatusBean.isThermostatTelecomm3();
                moduleHaveStatusBean.isThermostatTelecomm4();
                boolean thermostatIs5HaveState = moduleHaveStatusBean.isThermostatTelecomm5();
                boolean thermostatIs6HaveState = moduleHaveStatusBean.isThermostatTelecomm6();
                boolean thermostatIs7HaveState = moduleHaveStatusBean.isThermostatTelecomm7();

                // These adds ignore the status, so a supported point shows up with value 0 as well
                // as 1.
                if (thermostatIs1HaveState){
                    stateList.add(1);
                }

                if (thermostatIs2HaveState){
                    stateList.add(2);
                }

                if (thermostatIs3HaveState){
                    stateList.add(3);
                }

                if (thermostatIs5HaveState){
                    stateList.add(5);
                }

                if (thermostatIs6HaveState){
                    stateList.add(6);
                }

                if (thermostatIs7HaveState){
                    stateList.add(7);
                }

                // The statuses are read after stateList is built. This order is fine because the
                // loop below is the first place that uses them.
                int thermostat1Status = moduleStatusBean.isThermostatTelecomm1()?1:0;
                int thermostat2Status = moduleStatusBean.isThermostatTelecomm2()?1:0;
                int thermostat3Status = moduleStatusBean.isThermostatTelecomm3()?1:0;
                moduleStatusBean.isThermostatTelecomm4();
                int thermostat5Status = moduleStatusBean.isThermostatTelecomm5()?1:0;
                int thermostat6Status = moduleStatusBean.isThermostatTelecomm6()?1:0;
                int thermostat7Status = moduleStatusBean.isThermostatTelecomm7()?1:0;


                // The a-phase label is also the default for an index without a case, which the
                // adds above never produce.
                for (int i = 0; i < stateList.size(); i++) {
                    String statusName = "a " + context.getString(R.string.phase_sensor);
                    int statusValue = 0;
                    int statusIndex = stateList.get(i);
                    switch (statusIndex){
                        case 1:
                            statusName = "a " + context.getString(R.string.phase_sensor);
                            statusValue = thermostat1Status;
                            break;
                        case 2:
                            statusName = "b " + context.getString(R.string.phase_sensor);
                            statusValue = thermostat2Status;
                            break;
                        case 3:
                            statusName = "c " + context.getString(R.string.phase_sensor);
                            statusValue = thermostat3Status;
                            break;
                        case 5:
                            // The label follows the value: status 1 shows open_fan, and status 0
                            // shows unventilator. Likewise, point 6 shows overheat or
                            // not_overheat, and point 7 shows trip or miss_trip. The value is kept
                            // as well, so the row carries both the wording and the number.
                            statusName = context.getString(thermostat5Status==1?R.string.open_fan:R.string.unventilator);
                            statusValue = thermostat5Status;
                            break;
                        case 6:
                            statusName = context.getString(thermostat6Status==1?R.string.overheat:R.string.not_overheat);
                            statusValue = thermostat6Status;
                            break;
                        case 7:
                            statusName = context.getString(thermostat7Status==1?R.string.trip:R.string.miss_trip);
                            statusValue = thermostat7Status;
                            break;
                        default:
                            statusValue = 0;
                            break;
                    }
                    DataRowBean row = new DataRowBean(statusName, statusValue);
                    list.add(row);
                }
            }
            break;
            default:
                break;
        }
        // Every path that reaches here returns the same list object, which may be empty for an
        // unlisted protocol type.
        return list;
    }

    /**
     * Appends rows for protocol 45. Point 0, the switch, is listed whenever supported and shown
     * inverted. Points 1 to 7 need both have and state true and become indices 2 to 8, so their
     * rows always show 1. Labels for 2 to 8 are fixed Chinese text. stateList should arrive empty,
     * since any index already in it would also be turned into a row.
     */
    public static void addBreakerRows(Context context, List<DataRowBean> list, List<Integer> stateList,
            boolean have0, boolean have1, boolean have2, boolean have3, boolean have4, boolean have5,
            boolean have6, boolean have7, boolean state0, boolean state1, boolean state2, boolean state3,
            boolean state4, boolean state5, boolean state6, boolean state7){
        // The switch row depends only on support, not on its state, so it appears with either
        // value.
        if (have0){
            stateList.add(1);
        }
        // Point n becomes index n+1, which leaves index 1 free for the switch row.
        if (have1&&state1){
            stateList.add(2);
        }
        if (have2&&state2){
            stateList.add(3);
        }
        if (have3&&state3){
            stateList.add(4);
        }
        if (have4&&state4){
            stateList.add(5);
        }
        if (have5&&state5){
            stateList.add(6);
        }
        if (have6&&state6){
            stateList.add(7);
        }
        if (have7&&state7){
            stateList.add(8);
        }
        // The loop rebuilds each row from its index alone, so the order of rows is the order of
        // adds above.
        for (int i = 0; i < stateList.size(); i++) {
            String titleName;
            int values;
            switch (stateList.get(i)){
                case 1:
                    titleName = context.getString(R.string.switch_state);
                    // Inverted: state0 false gives 1, and true gives 0, matching the switch rows
                    // of buildStatusRows.
                    values = !state0?1:0;
                    break;
                case 2:
                    titleName = "电网正常";
                    values = state1?1:0;
                    break;
                case 3:
                    titleName = "报警";
                    values = state2?1:0;
                    break;
                case 4:
                    titleName = "远控使能";
                    values = state3?1:0;
                    break;
                case 5:
                    titleName = "本地控制模式";
                    values = state4?1:0;
                    break;
                case 6:
                    titleName = "相间故障";
                    values = state5?1:0;
                    break;
                case 7:
                    titleName = "零序故障";
                    values = state6?1:0;
                    break;
                case 8:
                    titleName = "本地控制动作";
                    values = state7?1:0;
                    break;
                default:
                    titleName = "";
                    values = 0;
                    break;
            }
            list.add(new DataRowBean(titleName, values));
        }
    }

    /**
     * Appends rows for protocol 43. Point 0, the switch, is listed whenever supported and shown
     * inverted. Points 2 to 16 keep their own numbers as indices: a transformer fault, four
     * temperature-probe faults, leakage, four temperature alarms, then voltage, phase, current and
     * fire-linkage alarms. Point 1 becomes index 17, the relay state. All points other than 0 need
     * have and state both true.
     */
    public static void addAlarmRows(Context context, List<DataRowBean> list, List<Integer> stateList,
            boolean have0, boolean have1, boolean have2, boolean have3, boolean have4, boolean have5,
            boolean have6, boolean have7, boolean have8, boolean have9, boolean have10, boolean have11,
            boolean have12, boolean have13, boolean have14, boolean have15, boolean have16,
            boolean state0, boolean state1, boolean state2, boolean state3, boolean state4, boolean state5,
            boolean state6, boolean state7, boolean state8, boolean state9, boolean state10, boolean state11,
            boolean state12, boolean state13, boolean state14, boolean state15, boolean state16){
        // The switch row is gated on support alone; its state only decides the shown value.
        if (have0){
            stateList.add(1);
        }
        // Here point n keeps the number n, unlike the breaker helper, which shifts each point up
        // by one.
        if (have2&&state2){
            stateList.add(2);
        }
        if (have3&&state3){
            stateList.add(3);
        }
        if (have4&&state4){
            stateList.add(4);
        }
        if (have5&&state5){
            stateList.add(5);
        }
        if (have6&&state6){
            stateList.add(6);
        }
        if (have7&&state7){
            stateList.add(7);
        }
        if (have8&&state8){
            stateList.add(8);
        }
        if (have9&&state9){
            stateList.add(9);
        }
        if (have10&&state10){
            stateList.add(10);
        }
        if (have11&&state11){
            stateList.add(11);
        }
        if (have12&&state12){
            stateList.add(12);
        }
        if (have13&&state13){
            stateList.add(13);
        }
        if (have14&&state14){
            stateList.add(14);
        }
        if (have15&&state15){
            stateList.add(15);
        }
        if (have16&&state16){
            stateList.add(16);
        }
        // Point 1 is checked last and given index 17, so the relay row follows every alarm row
        // even though its flags are the second pair of parameters.
        if (have1&&state1){
            stateList.add(17);
        }
        // Each title is built at run time from localized parts joined with spaces; for example,
        // index 3 reads as the temperature_probe string, " 1 ", then the fault string.
        for (int i = 0; i < stateList.size(); i++) {
            String titleName;
            int values;
            switch (stateList.get(i)){
                case 1:
                    titleName = context.getString(R.string.switch_state);
                    values = !state0?1:0;
                    break;
                case 2:
                    titleName = context.getString(R.string.transformer_fault);
                    values = state2?1:0;
                    break;
                case 3:
                    titleName = context.getString(R.string.temperature_probe) + " 1 " + context.getString(R.string.fault);
                    values = state3?1:0;
                    break;
                case 4:
                    titleName = context.getString(R.string.temperature_probe) + " 2 " + context.getString(R.string.fault);
                    values = state4?1:0;
                    break;
                case 5:
                    titleName = context.getString(R.string.temperature_probe) + " 3 " + context.getString(R.string.fault);
                    values = state5?1:0;
                    break;
                case 6:
                    titleName = context.getString(R.string.temperature_probe) + " 4 " + context.getString(R.string.fault);
                    values = state6?1:0;
                    break;
                case 7:
                    titleName = context.getString(R.string.electric_leakage) + " " + context.getString(R.string.alarm_baojing);
                    values = state7?1:0;
                    break;
                case 8:
                    titleName = context.getString(R.string.wendu) + " 1 " + context.getString(R.string.alarm_baojing);
                    values = state8?1:0;
                    break;
                case 9:
                    titleName = context.getString(R.string.wendu) + " 2 " + context.getString(R.string.alarm_baojing);
                    values = state9?1:0;
                    break;
                case 10:
                    titleName = context.getString(R.string.wendu) + " 3 " + context.getString(R.string.alarm_baojing);
                    values = state10?1:0;
                    break;
                case 11:
                    titleName = context.getString(R.string.wendu) + " 4 " + context.getString(R.string.alarm_baojing);
                    values = state11?1:0;
                    break;
                case 12:
                    titleName = context.getString(R.string.over_voltage) + " " + context.getString(R.string.alarm_baojing);
                    values = state12?1:0;
                    break;
                case 13:
                    titleName = context.getString(R.string.under_voltage) + " " + context.getString(R.string.alarm_baojing);
                    values = state13?1:0;
                    break;
                case 14:
                    titleName = context.getString(R.string.default_phase) + " " + context.getString(R.string.alarm_baojing);
                    values = state14?1:0;
                    break;
                case 15:
                    titleName = context.getString(R.string.over_current) + " " + context.getString(R.string.alarm_baojing);
                    values = state15?1:0;
                    break;
                case 16:
                    titleName = context.getString(R.string.fire_fighting_linkage) + " " + context.getString(R.string.alarm_baojing);
                    values = state16?1:0;
                    break;
                case 17:
                    titleName = context.getString(R.string.relay_state);
                    values = state1?1:0;
                    break;
                default:
                    titleName = "";
                    values = 0;
                    break;
            }
            list.add(new DataRowBean(titleName, values));
        }
    }

    /**
     * Appends rows for protocol 44. Point 0, the switch, is listed whenever supported and shown
     * inverted. Points 1 to 33 need have and state both true and become indices 2 to 34, so those
     * rows always show 1. Most titles pair a protection name with the action_signal,
     * warning_signal or error_signal string.
     */
    public static void addExtendedAlarmRows(Context context, List<DataRowBean> list, List<Integer> stateList,
            boolean have0, boolean have1, boolean have2, boolean have3, boolean have4, boolean have5,
            boolean have6, boolean have7, boolean have8, boolean have9, boolean have10, boolean have11,
            boolean have12, boolean have13, boolean have14, boolean have15, boolean have16, boolean have17,
            boolean have18, boolean have19, boolean have20, boolean have21, boolean have22, boolean have23,
            boolean have24, boolean have25, boolean have26, boolean have27, boolean have28, boolean have29,
            boolean have30, boolean have31, boolean have32, boolean have33,
            boolean state0, boolean state1, boolean state2, boolean state3, boolean state4, boolean state5,
            boolean state6, boolean state7, boolean state8, boolean state9, boolean state10, boolean state11,
            boolean state12, boolean state13, boolean state14, boolean state15, boolean state16, boolean state17,
            boolean state18, boolean state19, boolean state20, boolean state21, boolean state22, boolean state23,
            boolean state24, boolean state25, boolean state26, boolean state27, boolean state28, boolean state29,
            boolean state30, boolean state31, boolean state32, boolean state33){
        // As in the other helpers, the switch row needs support only.
        if (have0){
            stateList.add(1);
        }
        // Point n goes to index n+1. For example, have33 and state33 together add index 34, the
        // call_auto_start warning row.
        if (have1&&state1){
            stateList.add(2);
        }
        if (have2&&state2){
            stateList.add(3);
        }
        if (have3&&state3){
            stateList.add(4);
        }
        if (have4&&state4){
            stateList.add(5);
        }
        if (have5&&state5){
            stateList.add(6);
        }
        if (have6&&state6){
            stateList.add(7);
        }
        if (have7&&state7){
            stateList.add(8);
        }
        if (have8&&state8){
            stateList.add(9);
        }
        if (have9&&state9){
            stateList.add(10);
        }
        if (have10&&state10){
            stateList.add(11);
        }
        if (have11&&state11){
            stateList.add(12);
        }
        if (have12&&state12){
            stateList.add(13);
        }
        if (have13&&state13){
            stateList.add(14);
        }
        if (have14&&state14){
            stateList.add(15);
        }
        if (have15&&state15){
            stateList.add(16);
        }
        if (have16&&state16){
            stateList.add(17);
        }
        if (have17&&state17){
            stateList.add(18);
        }
        if (have18&&state18){
            stateList.add(19);
        }
        if (have19&&state19){
            stateList.add(20);
        }
        if (have20&&state20){
            stateList.add(21);
        }
        if (have21&&state21){
            stateList.add(22);
        }
        if (have22&&state22){
            stateList.add(23);
        }
        if (have23&&state23){
            stateList.add(24);
        }
        if (have24&&state24){
            stateList.add(25);
        }
        if (have25&&state25){
            stateList.add(26);
        }
        if (have26&&state26){
            stateList.add(27);
        }
        if (have27&&state27){
            stateList.add(28);
        }
        if (have28&&state28){
            stateList.add(29);
        }
        if (have29&&state29){
            stateList.add(30);
        }
        if (have30&&state30){
            stateList.add(31);
        }
        if (have31&&state31){
            stateList.add(32);
        }
        if (have32&&state32){
            stateList.add(33);
        }
        if (have33&&state33){
            stateList.add(34);
        }
        // The index alone selects both the title and the state to show, so a new point needs a
        // matching add above and a case here.
        for (int i = 0; i < stateList.size(); i++) {
            String titleName;
            int values;
            switch (stateList.get(i)){
                case 1:
                    titleName = context.getString(R.string.switch_state);
                    // state0 false shows 1, and true shows 0.
                    values = !state0?1:0;
                    break;
                case 2:
                    titleName = context.getString(R.string.outlet_switch_tripping);
                    values = state1?1:0;
                    break;
                case 3:
                    titleName = context.getString(R.string.inlet_switch_tripping);
                    values = state2?1:0;
                    break;
                case 4:
                    titleName = context.getString(R.string.short_circuit) + " " + context.getString(R.string.action_signal);
                    values = state3?1:0;
                    break;
                case 5:
                    titleName = context.getString(R.string.over_current) + " " + context.getString(R.string.action_signal);
                    values = state4?1:0;
                    break;
                case 6:
                    titleName = context.getString(R.string.overheated) + " " + context.getString(R.string.action_signal);
                    values = state5?1:0;
                    break;
                case 7:
                    titleName = context.getString(R.string.negative_sequence) + " " + context.getString(R.string.action_signal);
                    values = state6?1:0;
                    break;
                case 8:
                    titleName = context.getString(R.string.zero_sequence_overcurrent) + " " + context.getString(R.string.action_signal);
                    values = state7?1:0;
                    break;
                case 9:
                    titleName = context.getString(R.string.lowvoltage) + " " + context.getString(R.string.action_signal);
                    values = state8?1:0;
                    break;
                case 10:
                    titleName = context.getString(R.string.overvoltage) + " " + context.getString(R.string.action_signal);
                    values = state9?1:0;
                    break;
                case 11:
                    titleName = context.getString(R.string.stall) + " " + context.getString(R.string.action_signal);
                    values = state10?1:0;
                    break;
                case 12:
                    titleName = context.getString(R.string.long_start_up_time) + " " + context.getString(R.string.action_signal);
                    values = state11?1:0;
                    break;
                case 13:
                    titleName = context.getString(R.string.undercurrent) + " " + context.getString(R.string.action_signal);
                    values = state12?1:0;
                    break;
                case 14:
                    titleName = context.getString(R.string.self_starting_closing) + " " + context.getString(R.string.action_signal);
                    values = state13?1:0;
                    break;
                case 15:
                    titleName = context.getString(R.string.current_unbalance_protection) + " " + context.getString(R.string.action_signal);
                    values = state14?1:0;
                    break;
                case 16:
                    titleName = context.getString(R.string.te_time_protection) + " " + context.getString(R.string.action_signal);
                    values = state15?1:0;
                    break;
                case 17:
                    titleName = context.getString(R.string.anti_sloshing_self_starting_protection) + " " + context.getString(R.string.action_signal);
                    values = state16?1:0;
                    break;
                case 18:
                    titleName = context.getString(R.string.residual_current_protection) + " " + context.getString(R.string.action_signal);
                    values = state17?1:0;
                    break;
                case 19:
                    titleName = context.getString(R.string.no_1_transmit_override_limit) + " " + context.getString(R.string.action_signal);
                    values = state18?1:0;
                    break;
                case 20:
                    titleName = context.getString(R.string.no_2_transmit_override_limit) + " " + context.getString(R.string.action_signal);
                    values = state19?1:0;
                    break;
                case 21:
                    titleName = context.getString(R.string.underload_protection) + " " + context.getString(R.string.action_signal);
                    values = state20?1:0;
                    break;
                case 22:
                    titleName = context.getString(R.string.call_auto_start) + " " + context.getString(R.string.action_signal);
                    values = state21?1:0;
                    break;
                case 23:
                    titleName = context.getString(R.string.overtemperature_tripping) + " " + context.getString(R.string.action_signal);
                    values = state22?1:0;
                    break;
                case 24:
                    titleName = context.getString(R.string.contactor_breaking) + " " + context.getString(R.string.action_signal);
                    values = state23?1:0;
                    break;
                case 25:
                    titleName = context.getString(R.string.zero_sequence_i_segment_overcurrent) + " " + context.getString(R.string.action_signal);
                    values = state24?1:0;
                    break;
                case 26:
                    titleName = context.getString(R.string.zero_sequence_ii_segment_overcurrent) + " " + context.getString(R.string.action_signal);
                    values = state25?1:0;
                    break;
                case 27:
                    titleName = context.getString(R.string.overheated) + " " + context.getString(R.string.warning_signal);
                    values = state26?1:0;
                    break;
                case 28:
                    titleName = context.getString(R.string.overtemperature_alarm) + " " + context.getString(R.string.warning_signal);
                    values = state27?1:0;
                    break;
                case 29:
                    titleName = context.getString(R.string.clock_fault_signal);
                    values = state28?1:0;
                    break;
                case 30:
                    titleName = context.getString(R.string.fixed_value_check) + " " + context.getString(R.string.error_signal);
                    values = state29?1:0;
                    break;
                case 31:
                    titleName = context.getString(R.string.reading_and_writing_values) + " " + context.getString(R.string.error_signal);
                    values = state30?1:0;
                    break;
                case 32:
                    titleName = context.getString(R.string.fixed_value_initialization_signal);
                    values = state31?1:0;
                    break;
                case 33:
                    titleName = context.getString(R.string.overload) + " " + context.getString(R.string.warning_signal);
                    values = state32?1:0;
                    break;
                case 34:
                    titleName = context.getString(R.string.call_auto_start) + " " + context.getString(R.string.warning_signal);
                    values = state33?1:0;
                    break;
                default:
                    titleName = "";
                    values = 0;
                    break;
            }
            list.add(new DataRowBean(titleName, values));
        }
    }

    /**
     * Appends rows for protocols 46 and 47. Rows come only from points 1 to 5, each needing have
     * and state true, with the index equal to the point number. Labels are fixed Chinese text, and
     * every row shows 1 because its state must be true to be listed.
     */
    public static void addCommunicationRows(Context context, List<DataRowBean> list, List<Integer> stateList,
            boolean have0, boolean have1, boolean have2, boolean have3, boolean have4, boolean have5,
            boolean have6, boolean have7, boolean state0, boolean state1, boolean state2, boolean state3,
            boolean state4, boolean state5, boolean state6, boolean state7){
        // This helper adds no switch row, so an empty result is possible even when point 0 is
        // supported.
        if (have1&&state1){
            stateList.add(1);
        }
        if (have2&&state2){
            stateList.add(2);
        }
        if (have3&&state3){
            stateList.add(3);
        }
        if (have4&&state4){
            stateList.add(4);
        }
        if (have5&&state5){
            stateList.add(5);
        }
        // Titles come from the case alone, and the value repeats the state that was already
        // required to be true.
        for (int i = 0; i < stateList.size(); i++) {
            String titleName;
            int values;
            switch (stateList.get(i)){
                case 1:
                    titleName = "报警";
                    values = state1?1:0;
                    break;
                case 2:
                    titleName = "使能";
                    values = state2?1:0;
                    break;
                case 3:
                    titleName = "远控使能";
                    values = state3?1:0;
                    break;
                case 4:
                    titleName = "通讯使能";
                    values = state4?1:0;
                    break;
                case 5:
                    titleName = "通讯失败";
                    values = state5?1:0;
                    break;
                default:
                    titleName = "";
                    values = 0;
                    break;
            }
            list.add(new DataRowBean(titleName, values));
        }
    }



    /**
     * Builds rows from the yx table list of a DictionaryBean and returns a new list. It is empty
     * when context or bean is null, or when yx is null or empty, and null entries are skipped. An
     * entry whose dispMode is 1 is kept only when its value truncates to 1. The rest are kept
     * regardless, and the result is sorted by DataRowDisplayOrderComparator.
     */
    public static List<DataRowBean> buildYxRows(Context context, DictionaryBean dictionaryBean){
        List<DataRowBean> list = new ArrayList<DataRowBean>();
        if (context==null){
            return list;
        }
        if (dictionaryBean==null){
            return list;
        }
        // The bean's field is read directly; a null field counts as size 0 and leads to the empty
        // return below.
        List<DictionaryBean.TableBean> yxList = dictionaryBean.yx;
        int listSize  = yxList ==null?0:yxList.size();
        if (listSize <1){
            return list;
        }
        // Iterates by index over the bean's own list without copying it, and leaves that list
        // unchanged.
        for (int i = 0; i < listSize; i++) {
            DictionaryBean.TableBean table = yxList.get(i);
            if (table!=null){
                String titleName = table.name;
                // The cast truncates toward zero: 1.9 gives 1, so an entry in dispMode 1 with
                // value 1.9 is kept; 0.9 gives 0 and is dropped; -0.5 gives 0.
                int values = (int)table.value;
                int displayOrder = table.display;
                int yao4Type = table.yao4Type;
                int hintAlramType  = table.type;
                // Any dispMode other than 1, including 0 and negative numbers, keeps the row
                // whatever its value.
                int shown = table.dispMode;
                // dispMode 1: only rows whose value is 1
                if (shown==1){
                    if (values==1){
                        DataRowBean dataRowBean = new DataRowBean(titleName, values,displayOrder,yao4Type,hintAlramType);
                        list.add(dataRowBean);
                    }
                }else {
                    DataRowBean dataRowBean = new DataRowBean(titleName, values,displayOrder,yao4Type,hintAlramType);
                    list.add(dataRowBean);
                }
            }
        }

        // Sorting happens after filtering, so the comparator only sees kept rows. The list is
        // sorted in place, and the sorted list is what the method returns.
        Collections.sort(list, new DataRowDisplayOrderComparator());



        return list;
    }

    /**
     * Same result as buildYxRows, with the dispMode filter and the order comparator.
     */
    public static List<DataRowBean> buildRows(Context context, DictionaryBean dictionaryBean) { return buildYxRows(context, dictionaryBean); }

    /**
     * Like buildYxRows but without the dispMode filter. Every non-null entry gets a row holding
     * only name, truncated value and display order, and the list is sorted with
     * DataRowDisplayComparator instead.
     */
    public static List<DataRowBean> buildYxRowsBasic(Context context, DictionaryBean dictionaryBean){
        List<DataRowBean> list = new ArrayList<DataRowBean>();
        if (context==null){
            return list;
        }
        if (dictionaryBean==null){
            return list;
        }
        List<DictionaryBean.TableBean> yxList = dictionaryBean.yx;
        int listSize  = yxList ==null?0:yxList.size();
        if (listSize <1){
            return list;
        }
        for (int i = 0; i < listSize; i++) {
            DictionaryBean.TableBean table = yxList.get(i);
            if (table!=null){
                String titleName = table.name;
                int values = (int)table.value;
                int displayOrder = table.display;
                // The three-argument constructor carries no type fields, so rows from this method
                // have none of the yao4Type or type data set by buildYxRows.
                DataRowBean dataRowBean = new DataRowBean(titleName, values,displayOrder);
                list.add(dataRowBean);
            }
        }

        // A different comparator from buildYxRows. The two builders can therefore order equal
        // input differently, depending on what each comparator compares.
        Collections.sort(list, new DataRowDisplayComparator());

        return list;
    }

    /**
     * Same result as buildYxRowsBasic.
     */
    public static List<DataRowBean> parse(Context context, DictionaryBean dictionaryBean) { return buildYxRowsBasic(context, dictionaryBean); }


    /**
     * Builds rows from the yc table list, two tables per row. The bean's own yc list is sorted
     * with TableBeanDisplayComparator first, so the DictionaryBean stays reordered after the call.
     * Even list indices create a row from a title and formatted value. Odd indices fill that row's
     * second pair through setValueB and setValueC. Five tables give three rows, the last with
     * empty second-half strings.
     */
    public static List<DataRowBean> buildYcRows(Context context, DictionaryBean dictionaryBean){
        List<DataRowBean> list = new ArrayList<DataRowBean>();
        if (context==null){
            return list;
        }
        if (dictionaryBean==null){
            return list;
        }
        // The early returns leave the bean's list untouched; only a non-empty list gets sorted.
        List<DictionaryBean.TableBean> ycList = dictionaryBean.yc;
        int listSize  = ycList ==null?0:ycList.size();
        if (listSize <1){
            return list;
        }

        // Collections.sort reorders the list that belongs to the bean, not a copy, so every later
        // reader of dictionaryBean.yc sees this order.
        Collections.sort(ycList, new TableBeanDisplayComparator());


        DataRowBean dataRowBean = null;
        // Pairing comes from the index i, not from a count of non-null entries, so a null entry
        // still uses up its slot.
        for (int i = 0; i < listSize; i++) {
            DictionaryBean.TableBean table = ycList.get(i);
            if (table!=null){
                // name with unit
                String titleName = table.name;
                double v = table.value;
                int displayOrder = table.display;
                String unitName = table.unit;
                // The title has the unit in brackets when there is one. For example, name U with
                // unit V gives U(V), and an empty or null unit gives just U.
                String valueUnitStr = titleName + (TextUtils.isEmpty(unitName)?"":("(" + unitName + ")"));
                // ""+v prints the double in Java's default form, so a value of 220 reaches
                // formatDisplay as the text 220.0.
                String valueName = String.valueOf(ValueFormatter.getInstance(context).formatDisplay(""+v));

                int yao4Type = table.yao4Type;
                // Only yao4Type 1 or 3 shows a measured number. Any other type shows the bare name
                // as its title and the unit text in the value slot, and drops the formatted
                // number.
                if (yao4Type !=1&&yao4Type!=3){
                    valueUnitStr = table.name;
                    valueName = table.unit;
                }

                // two tables per row: even index starts a row, odd index fills its second half
                int va = i%2;
                LogUtil.logInfo(LogUtil.callerTag(),"-->va="+va + "-->index="+(i-1));
                // The row created at the previous even index receives the second pair. When no row
                // has been made yet, dataRowBean is still null and the pair is dropped.
                if (va==1){
                    if (dataRowBean!=null){
                        dataRowBean.setValueB(valueUnitStr);
                        dataRowBean.setValueC(valueName);
                    }
                }else {
                    dataRowBean = new DataRowBean(valueUnitStr, valueName, "", "");
                    list.add(dataRowBean);
                }
            }
        }

        return list;
    }

    /**
     * Same result as buildYcRows, including the in-place sort of the bean's yc list.
     */
    public static List<DataRowBean> buildAxisLabels(Context context, DictionaryBean dictionaryBean) { return buildYcRows(context, dictionaryBean); }

    /**
     * Returns up to two rows of four cells for the energy summary, or null when context is null. A
     * null bean, or a type without a case, gets two placeholder rows. Listed types format readings
     * from the module bean through ValueFormatter's scaleValue and formatValue. When the module
     * bean is null, a listed type adds nothing and an empty list comes back.
     */
    public static List<DataRowBean> buildEnergySummaryRows(Context context,ElectricBean electricBean){
        if (context==null){
            return null;
        }
        List<DataRowBean> list = new ArrayList<>();
        if (list.size()>0){
            list.clear();
        }
        // The doubled transverse_line_mark is the placeholder text for every value that has no
        // reading.
        String unit = context.getResources().getString(R.string.transverse_line_mark)
                +context.getResources().getString(R.string.transverse_line_mark);
        // With no bean, the result has the same layout as the default case: two rows titled with
        // the zero-ground voltage, leakage current and zero-sequence current strings, all holding
        // placeholders.
        if (electricBean==null){
            DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.zero_ground_voltage_with_unit),unit,context.getString(R.string.leakage_current_with_unit),unit);
            DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.zero_sequence_current_with_unit),unit,"--", unit);
            list.add(dataRowBean1);
            list.add(dataRowBean2);
            return list;
        }
        // The protocol type picks both which getters are read and which titles are shown.
        int protocolType = electricBean.getElectricProtocolType();
        switch (protocolType){
            // Type 107 gets one row of four placeholders and no titles, even when a module bean is
            // present.
            case 107:
            {
                DataRowBean dataRowBean1 = new DataRowBean(unit, unit, unit, unit);
                list.add(dataRowBean1);
            }
            break;
            // Type 0 pairs the zero_ground_voltage_with_unit title with getZeroLineCurrent and the
            // leakage title with getAfterCurrent. The second row shows getZeroSequenceCurrent
            // followed by two dashes.
            case 0:
            {
                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){
                    // Every reading goes through scaleValue with factor 1.0 and then formatValue,
                    // and a fresh ValueFormatter.getInstance call is made for each step.
                    String zeroLineCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroLineCurrent(),1.0));
                    String afterCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getAfterCurrent(),1.0));
                    DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.zero_ground_voltage_with_unit), zeroLineCurrent, context.getString(R.string.leakage_current_with_unit), afterCurrent);
                    list.add(dataRowBean1);

                    String zeroSequenceCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroSequenceCurrent(),1.0));
                    String.valueOf(electricModuleBean.getOnOffNum());
                    DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.zero_sequence_current_with_unit), zeroSequenceCurrent, "--","--");
                    list.add(dataRowBean2);
                }
            }
            break;
            // These types build the same two rows as type 0, from the same getters.
            case 1:
            case 2:
            case 3:
            case 6:
            case 12:
            case 13:
            case 16:
            case 37:
            {
                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){
                    String zeroLineCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroLineCurrent(),1.0));
                    String afterCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getAfterCurrent(),1.0));
                    DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.zero_ground_voltage_with_unit), zeroLineCurrent, context.getString(R.string.leakage_current_with_unit), afterCurrent);
                    list.add(dataRowBean1);

                    String zeroSequenceCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroSequenceCurrent(),1.0));
                    DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.zero_sequence_current_with_unit), zeroSequenceCurrent, "--","--");
                    list.add(dataRowBean2);
                }

            }
            break;
            // The high-voltage group, the same types as in buildStatusRows, shows only the
            // zero-sequence row, so the result has one row, or none when the module bean is null.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            {

                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){
                    String zeroSequenceCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroSequenceCurrent(),1.0));
                    DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.zero_sequence_current_with_unit), zeroSequenceCurrent, "--","--");
                    list.add(dataRowBean2);
                }

            }
            break;
            // Type 17 shows four readings under the PV voltage I/II and PV current I/II titles,
            // taken from getWholeP, getPowerA, getPowerB and getPowerC in that order.
            case 17:
            {
                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){
                    String wholePower = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getWholeP(),1.0));
                    String powerA = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getPowerA(),1.0));
                    DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.pv_voltage_i), wholePower, context.getString(R.string.pv_voltage_ii), powerA);
                    list.add(dataRowBean1);
                    String powerB = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getPowerB(),1.0));
                    String powerC = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getPowerC(),1.0));
                    DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.pv_current_i), powerB, context.getString(R.string.pv_current_ii), powerC);
                    list.add(dataRowBean2);
                }
            }
            break;
            // Type 18 shows the A, B and C effective voltages and the A line voltage under the
            // voltage, current and capacity titles, in this order.
            case 18:
            {
                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){
                    String voltageA = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getVoltageEffectiveValueA(),1.0));
                    String voltageB = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getVoltageEffectiveValueB(),1.0));
                    DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.voltage_total_with_unit), voltageA, context.getString(R.string.current_total_with_unit), voltageB);
                    list.add(dataRowBean1);
                    String voltageC = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getVoltageEffectiveValueC(),1.0));
                    String lineVoltageA = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getVoltageLinePhaseA(),1.0));
                    DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.capacity_total_with_unit), voltageC, context.getString(R.string.capacity_after_with_unit), lineVoltageA);
                    list.add(dataRowBean2);
                }
            }
            break;
            // Any other type, 105 and 103 included, gets the same two placeholder rows as a null
            // bean.
            default:
                DataRowBean dataRowBean1 = new DataRowBean(context.getString(R.string.zero_ground_voltage_with_unit),unit, context.getString(R.string.leakage_current_with_unit),unit);
                list.add(dataRowBean1);
                DataRowBean dataRowBean2 = new DataRowBean(context.getString(R.string.zero_sequence_current_with_unit),unit, "--", unit);
                list.add(dataRowBean2);
                break;

        }

        // Caps the result at two rows: a longer list would be cut to its first two rows and
        // returned as a new list, while a shorter one is returned as is.
        List<DataRowBean> dataList2 = new ArrayList<>();
        if (list.size()>2){
            for (int i = 0; i < 2; i++) {
                dataList2.add(list.get(i));
            }
            LogUtil.logError(LogUtil.callerTag(),"--电能集合长度1----dataList.size()="+list.size()
                    +"--->dataList2="+dataList2);
            return dataList2;
        }else {

            LogUtil.logError(LogUtil.callerTag(),"--电能集合长度2----dataList.size()="+list.size()
                    +"--->dataList2="+dataList2);
            return list;
        }

    }

    /**
     * Returns two rows with fixed titles: outside temperature, indoor temperature, humidity and
     * exhaust temperature, each with its unit in brackets. The values start as placeholders. Only
     * protocol 105 with a module bean replaces them, through setValueA and setValueC, with the A
     * and C currents on the first row and the zero-sequence and after currents on the second. It
     * returns null when context is null.
     */
    public static List<DataRowBean> buildMaxMinRows(Context context,ElectricBean electricBean){
        if (context==null){
            return null;
        }
        List<DataRowBean> dataList = new ArrayList<>();

        String unit = context.getResources().getString(R.string.transverse_line_mark)
                +context.getResources().getString(R.string.transverse_line_mark);

        String firstUnit = context.getString(R.string.unit_temperature);
        String secondUnit = context.getString(R.string.unit_percent);

        String firstTitle = context.getString(R.string.outside_temperature) + "(" + firstUnit + ")";
        String secondTitle = context.getString(R.string.indoor_temperature) + "(" + firstUnit + ")";
        String thirdTitle = context.getString(R.string.humidity_no_colon) + "(" + secondUnit + ")";
        String fourthTitle = context.getString(R.string.exhaust_temperature) + "(" + firstUnit + ")";

        // The rows are built before the bean is checked, so a null bean or another type still
        // returns two titled placeholder rows.
        DataRowBean dataRowBean1 = new DataRowBean(firstTitle, unit, secondTitle, unit);
        DataRowBean dataRowBean2 = new DataRowBean(thirdTitle, unit, fourthTitle, unit);
        dataList.add(dataRowBean1);
        dataList.add(dataRowBean2);

        // From here on, only the value cells can change; the titles are fixed.
        if (electricBean==null){
            return dataList;
        }
        int protocolType = electricBean.getElectricProtocolType();
        // Only type 105 has a case; every other type keeps the placeholders.
        switch (protocolType){
            case 105:
            {
                ElectricModuleBean electricModuleBean = electricBean.getElectricModuleBean();
                if (electricModuleBean!=null){

                    // Each reading is scaled with factor 1.0 and then formatted, the same path the
                    // energy summary uses.
                    String aCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getCurrentEffectiveValueA(),1.0));
                    String cCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getCurrentEffectiveValueC(),1.0));
                    String zeroSequenceCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getZeroSequenceCurrent(),1.0));
                    String afterCurrent = ValueFormatter.getInstance(context).formatValue(ValueFormatter.getInstance(context).scaleValue(context,electricModuleBean.getAfterCurrent(),1.0));

                    // Positions 0 and 1 always exist, because both rows were added unconditionally
                    // above.
                    DataRowBean dataRowMax = dataList.get(0);
                    DataRowBean dataRowMin = dataList.get(1);
                    dataRowMax.setValueA(aCurrent);
                    dataRowMax.setValueC(cCurrent);

                    dataRowMin.setValueA(zeroSequenceCurrent);
                    dataRowMin.setValueC(afterCurrent);
                }

            }
            break;
            default:

                break;
        }

        return dataList;
    }

    /**
     * Returns two rows for gas readings: smoke in ppm and O2 in percent on the first row, SF6 in
     * ppm on the second. It returns null when context is null. Values stay as placeholders unless
     * the bean is non-null, its protocol type is 103 and ppmList has at least four entries. Then
     * entries 0, 1 and 2 are formatted into the cells, and the second row's other value is set to
     * an empty string.
     */
    public static List<DataRowBean> buildPpmRows(Context context, ElectricBean electricBean,
                                                 List<Double> ppmList){
        if (context==null)  return null;
        List<DataRowBean> dataList = new ArrayList<>();
        String unit   = context.getResources().getString(R.string.transverse_line_mark)
                +context.getResources().getString(R.string.transverse_line_mark);
        String pressureUnitName = context.getString(R.string.unit_percent);

        // The bracketed units are fixed text: "(ppm)" for smoke and SF6; O2 uses the unit_percent
        // string.
        String pressureTitle = context.getString(R.string.gas_smoke) + "(ppm)";
        String pressureUnit = context.getString(R.string.gas_o2) + "(" + pressureUnitName + ")";
        String temperatureTitle = context.getString(R.string.gas_sf6) + "(ppm)";
        DataRowBean dataRowBean1 = new DataRowBean(pressureTitle,  unit, pressureUnit, unit);
        DataRowBean dataRowBean2 = new DataRowBean(temperatureTitle,  unit, "", "");
        dataList.add(dataRowBean1);
        dataList.add(dataRowBean2);
        // A null list counts as size 0, so it keeps the placeholders instead of failing.
        int ppmSize = ppmList==null?0:ppmList.size();

        // All three conditions must hold; a list of three values with type 103 still shows
        // placeholders.
        if (electricBean!=null&&ppmSize>=4&&electricBean.getElectricProtocolType()==103){
            // String.valueOf prints each Double in Java's default form, for example 12.5 as 12.5,
            // before formatValue formats it; the empty-string prefix adds nothing.
            String percentValue = ValueFormatter.getInstance(context).formatValue("" + String.valueOf(ppmList.get(0)));
            String pressureValue = ValueFormatter.getInstance(context).formatValue("" + String.valueOf(ppmList.get(1)));
            String temperatureValue = ValueFormatter.getInstance(context).formatValue("" + String.valueOf(ppmList.get(2)));
            DataRowBean dataRow1 = dataList.get(0);
            DataRowBean dataRow2 = dataList.get(1);
            dataRow1.setValueA(percentValue);
            dataRow1.setValueC(pressureValue);
            dataRow2.setValueA(temperatureValue);
            dataRow2.setValueC("");
        }

        return dataList;
    }

    /**
     * Same result as buildPpmRows.
     */
    public static List<DataRowBean> buildDataRows(Context context, ElectricBean electricBean, List<Double> ppmList) { return buildPpmRows(context, electricBean, ppmList); }


    /**
     * Applies one-time styling to the chart and returns it, or null when context or chart is null.
     * It sets the grid and background colours, an empty description, the no-data text, touch, drag
     * and scale gestures, a bottom X axis and a hidden right axis. The left axis gets 0 to 1 as a
     * starting range, which both populate methods later replace with the real range.
     */
    public static LineChart setupChart(Context context, LineChart combinedChart,String desc){
        if (context==null){
            return null;
        }
        if (combinedChart==null){
            return null;
        }
        // The grid background colour is set although the grid background itself is turned off just
        // before.
        combinedChart.setDrawGridBackground(false);
        combinedChart.setGridBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));

        Description description = new Description();
        description.setPosition(60f,24f);
        int callColor = context.getResources().getColor(R.color.color_666666);
        description.setTextColor(callColor);
        description.setTextSize(10F);
        description.setText("");
        combinedChart.setDescription(description);
        // setContentDescription is the Android view's accessibility text, separate from the
        // chart's own Description, whose text is empty so nothing is drawn on the chart.
        combinedChart.setContentDescription(desc);
        combinedChart.setNoDataText(context.getString(R.string.no_data));

        // enable touch gestures
        combinedChart.setTouchEnabled(true);

        // enable scaling and dragging
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently under a pinch gesture.
        combinedChart.setPinchZoom(false);
        combinedChart.setBackgroundColor(context.getResources().getColor(R.color.white));
        XAxis xAxis = combinedChart.getXAxis();
        // X axis at the bottom
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextColor(callColor);

        YAxis axisLeft;
        axisLeft = combinedChart.getAxisLeft();

        // Limit lines are cleared here; populate adds new ones only for the chart types it
        // handles.
        axisLeft.removeAllLimitLines();

        // The starting range is 0 to 1, with 20 percent extra space above the top value.
        // setStartAtZero keeps zero in view until populate sets explicit bounds.
        axisLeft.setAxisMaxValue(1.0f);
        axisLeft.setAxisMinValue(0.0f);
        axisLeft.setStartAtZero(true);
        axisLeft.setSpaceTop(20f);
        axisLeft.setTextColor(callColor);
        YAxis axisRight = combinedChart.getAxisRight();
        // hide the right Y axis
        axisRight.setEnabled(false);

        // The X-axis animation runs for 2000 ms with ease-in-out-quart timing each time setupChart
        // is called.
        combinedChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);

        // The legend draws each set as a short line and sits below the chart, on the left. The
        // populate methods hide it when there is no data.
        Legend legend = combinedChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setTextColor(context.getResources().getColor(R.color.color_666666));
        // legend below the chart
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);


        return combinedChart;
    }


    /**
     * Builds the "Total" series.
     */
    public static void setupTotalSeries(Context context, ArrayList<Entry> valList){

        // A null or empty list sets the field to null, which the populate methods read as "leave
        // this series out". Any non-empty list replaces the previous Total series.
        if (valList!=null&&valList.size()>=1){
            valList.get(0).getY();
            // The label Total is what the legend shows unless populate relabels the series later,
            // for example to 4, D or ALL.
            seriesTotal = new LineDataSet(valList, "Total");
            // A space length of 0 leaves no gaps between dashes, so the line looks solid.
            seriesTotal.enableDashedLine(10f, 0f, 0f);
            seriesTotal.enableDashedHighlightLine(10f, 0f, 0f);
            seriesTotal.setHighLightColor(Color.BLUE);
            seriesTotal.setColor(context.getResources().getColor(R.color.logo_violet));
            seriesTotal.setCircleColor(context.getResources().getColor(R.color.logo_violet));
            seriesTotal.setLineWidth(2f);
            seriesTotal.setCircleSize(2f);
            seriesTotal.setDrawCircles(false);
            seriesTotal.setDrawCircleHole(false);
            seriesTotal.setDrawValues(false);
            seriesTotal.setValueTextSize(12f);
            seriesTotal.setValueTextColor(context.getResources().getColor(R.color.logo_violet));
            seriesTotal.setFillAlpha(65);
            seriesTotal.setFillColor(context.getResources().getColor(R.color.logo_violet));

            // Horizontal bezier mode curves the line between points. Circles and value text are
            // off, so only the curve and its legend entry are visible.
            seriesTotal.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }else {
            seriesTotal=null;
        }

    }
    /**
     * Builds the "C" series.
     */
    public static void setupSeriesC(Context context, ArrayList<Entry> valList){
        // Same rules as the Total series: empty or null input nulls the field, and any other input
        // rebuilds the series in the line_chart_red colour.
        if (valList!=null&&valList.size()>=1){
            valList.get(0).getY();
            seriesC = new LineDataSet(valList, "C");
            seriesC.enableDashedLine(10f, 0f, 0f);
            seriesC.enableDashedHighlightLine(10f, 0f, 0f);
            seriesC.setHighLightColor(Color.BLUE);
            seriesC.setColor(context.getResources().getColor(R.color.line_chart_red));
            seriesC.setCircleColor(context.getResources().getColor(R.color.line_chart_red));
            seriesC.setLineWidth(2f);
            seriesC.setCircleSize(2f);
            seriesC.setDrawCircles(false);
            seriesC.setDrawCircleHole(false);
            seriesC.setDrawValues(false);
            seriesC.setValueTextSize(12f);
            seriesC.setValueTextColor(context.getResources().getColor(R.color.line_chart_red));
            seriesC.setFillColor(context.getResources().getColor(R.color.line_chart_red));

            seriesC.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }else {
            seriesC = null;
        }

    }

    /**
     * Builds the "B" series.
     */
    public static void setupSeriesB(Context context, ArrayList<Entry> valList){

        // Same rules as the other series, drawn in the actionbar_bg2 colour. Unlike A and Total,
        // no fill alpha is set here.
        if (valList!=null&&valList.size()>=1){
            valList.get(0).getY();
            seriesB = new LineDataSet(valList, "B");
            seriesB.enableDashedLine(10f, 0f, 0f);
            seriesB.enableDashedHighlightLine(10f, 0f, 0f);
            seriesB.setHighLightColor(Color.BLUE);
            seriesB.setColor(context.getResources().getColor(R.color.actionbar_bg2));
            seriesB.setCircleColor(context.getResources().getColor(R.color.actionbar_bg2));
            seriesB.setValueTextColor(context.getResources().getColor(R.color.actionbar_bg2));
            seriesB.setFillColor(context.getResources().getColor(R.color.actionbar_bg2));
            seriesB.setLineWidth(2f);
            seriesB.setCircleSize(2f);
            seriesB.setDrawCircles(false);
            seriesB.setDrawCircleHole(false);
            seriesB.setDrawValues(false);
            seriesB.setValueTextSize(12f);


            seriesB.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }else {
            seriesB = null;
        }

    }

    /**
     * Builds the "A" series; some protocol types label it "data".
     */
    public static void setupSeriesA(Context context, int protType,ArrayList<Entry> valList){
        // Same null/empty rule as the other series. Protocol types 2 to 6 and 13 get the label
        // data, and every other type gets A.
        if (valList!=null&&valList.size()>=1){
            valList.get(0).getY();
            String label= "A";
            // This label is only a starting point: populateChart later sets Data or 1/A for some
            // chart types, and populateChartListener does the same by series count, so the final
            // legend text can differ from the label chosen here.
            switch (protType) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 13:
                    label="data";
                    break;
            }
            // A is the only series rebuilt even when there is no data, because populate always
            // gives it at least the single (0, 0) entry.
            seriesA = new LineDataSet(valList, label);
            seriesA.enableDashedLine(10f, 0f, 0f);
            seriesA.enableDashedHighlightLine(10f, 0f, 0f);
            seriesA.setHighLightColor(Color.BLUE);
            seriesA.setColor(context.getResources().getColor(R.color.line_chart_yellow));
            seriesA.setCircleColor(context.getResources().getColor(R.color.line_chart_yellow));
            seriesA.setValueTextColor(context.getResources().getColor(R.color.line_chart_yellow));
            seriesA.setFillColor(context.getResources().getColor(R.color.line_chart_yellow));
            seriesA.setFillAlpha(65);
            seriesA.setLineWidth(2f);
            seriesA.setCircleSize(2f);
            seriesA.setDrawCircles(false);
            seriesA.setDrawCircleHole(false);
            seriesA.setDrawValues(false);
            seriesA.setValueTextSize(12f);
            seriesA.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        }else {
            seriesA = null;
        }

    }

    /**
     * Updates the combinedChart data.
     */
    public static LineChart populateChart(Context context, LineChart combinedChart,String textEmpty,
                                     List<StationEnergyBean> monitorDataList, int electricStatisticsType,int meterType,int scale){
        // Rebuilds the chart from the monitoring points and returns it, or null when context or
        // chart is null. The steps: reset shared state, build labels and entries, pick series by
        // chart type, find the shown min and max, then add Max/Min legend sets. After that it sets
        // the axis range, formatters, marker, padding and limit lines. The chart type,
        // electricStatisticsType, decides which series show and how the min and max are formatted.
        if(context == null){
            return null;
        }
        if(combinedChart == null){
            return null;
        }

        // The shared label list and series fields are cleared first, so nothing from the previous
        // chart can leak into this one.
        if (xLabels!=null&&xLabels.size()>0){
            xLabels.clear();
        }
        if (seriesA!=null){
            seriesA = null;
        }

        if (seriesB!=null){
            seriesB = null;
        }

        if (seriesC!=null){
            seriesC = null;
        }

        if (seriesTotal!=null){
            seriesTotal = null;
        }

        // Each series gets its own entry list and a parallel list of plain floats used for the
        // min/max calculation.
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<Entry> seriesBEntries = new ArrayList<>();
        ArrayList<Entry> seriesCEntries = new ArrayList<>();
        ArrayList<Entry> seriesTotalEntries = new ArrayList<>();
        ArrayList<Entry> valList = new ArrayList<>();
        ArrayList<Float> maxFloats = new ArrayList<>();
        ArrayList<Float> seriesBMaxFloats = new ArrayList<>();
        ArrayList<Float> seriesCMaxFloats = new ArrayList<>();
        ArrayList<Float> seriesTotalMaxFloats = new ArrayList<>();
        ArrayList<Float> shownFloats = new ArrayList<>();

        // The "##,##0.00" pattern groups thousands and keeps two decimals, so 1234.5 prints as
        // 1,234.50; df2 keeps one decimal and prints 1,234.5. Both are only handed to the
        // formatter classes below.
        DecimalFormat df = new DecimalFormat("##,##0.00");

        DecimalFormat df2 = new DecimalFormat("##,##0.0");

        // Sets are added in the order the legend shows them: chosen series first, then Max and
        // Min.
        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // With no data, the X axis gets the single label "0", and both the legend and the marker
        // are removed.
        int len = monitorDataList==null?0:monitorDataList.size();
        if (len==0){
            xLabels.add("0");
            Legend legend = combinedChart.getLegend();
            legend.setEnabled(false);
            combinedChart.setMarker(null);
        }else {
            Legend legend = combinedChart.getLegend();
            legend.setEnabled(true);
            // Labels are built in a separate pass from the entries. A point whose date is too
            // short adds no label but still gets an entry in the next pass.
            for (int i = 0; i < monitorDataList.size(); i++) {
                StationEnergyBean monitorAnalysisDto = monitorDataList.get(i);
                String my_date = monitorAnalysisDto.getDate();
                // For a date laid out as yyyy-MM-dd HH:mm:ss, scale 1 needs more than 16
                // characters and takes characters 11 to 15, HH:mm. Scales 2 to 4 need more than 10
                // characters and take characters 5 to 9, MM-dd. Any other scale adds no labels at
                // all.
                switch (scale){
                    case 1:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>16){
                            xLabels.add(my_date.substring(11,16));
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                    case 3:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                    case 4:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                }

            }
        }


        // An empty list still gives A one point at (0, 0) and a value list of [0], so the min/max
        // steps below always have input.
        if (len==0){

            Entry entry = new Entry(0, 0f);
            entries.add(entry);
            maxFloats.add(0f);


        }else {
            // Each point feeds four series at the same x index: valley goes to A, flat to B, peak
            // to C and summit to Total. A value of exactly -99 is kept as -99.
            for (int i = 0; i < len; i++) {
                StationEnergyBean monitorAnalysisDto = monitorDataList.get(i);
                double valleyPowerAll = monitorAnalysisDto.getValleyPowerAll();
                double flatPowerAll = monitorAnalysisDto.getFlatPowerAll();
                double peakPowerAll = monitorAnalysisDto.getPeakPowerAll();
                double summitPowerAll = monitorAnalysisDto.getSummitPowerAll();

                // -99 marks a missing value
                float valley = (monitorAnalysisDto==null?0f:(float)(valleyPowerAll ==-99?-99:valleyPowerAll/1f));
                float flat = (monitorAnalysisDto==null?0f:(float)(flatPowerAll ==-99?-99:flatPowerAll/1f));
                float peak = (monitorAnalysisDto==null?0f:(float)(peakPowerAll ==-99?-99:peakPowerAll/1f));
                float summit = (monitorAnalysisDto==null?0f:(float)(summitPowerAll ==-99?-99:summitPowerAll/1f));
                // The entry x is the point's index in the list, which is also the index the X-axis
                // formatter and the marker are given for this point.
                entries.add(new Entry(i, valley));
                seriesBEntries.add(new Entry(i, flat));
                seriesCEntries.add(new Entry(i, peak));
                seriesTotalEntries.add(new Entry(i, summit));

                // Every value is kept, -99 included, so it is up to SystemTools' getMaxValue and
                // getMinValue how missing values count toward the range.
                maxFloats.add(valley);
                seriesBMaxFloats.add(flat);
                seriesCMaxFloats.add(peak);
                seriesTotalMaxFloats.add(summit);

            }
        }
        // These first results cover only A's values. Every listed chart type recomputes them from
        // its own shown series, while the default case keeps these.
        float maxYEntries = SystemTools.getInstance(context).getMaxValue(maxFloats);
        float minYEntries = SystemTools.getInstance(context).getMinValue(maxFloats);


        // Keeps the first and last X labels inside the chart edges instead of clipping them.
        combinedChart.getXAxis().setAvoidFirstLastClipping(true);

        // Each setup call reads the entry list built above. With no data, B, C and Total receive
        // empty lists and become null, so the switch below can only add A.
        setupTotalSeries(context, seriesTotalEntries);
        setupSeriesA(context, electricStatisticsType, entries);
        setupSeriesB(context, seriesBEntries);
        setupSeriesC(context, seriesCEntries);

        // Types 2 to 6, 13, 19, 20, 110, 123 and 145 to 151 show A alone, labelled Data. Types 1,
        // 8 to 11, 126 and 127 show A, B and C. Type 12000000 shows Total only. Types 12, 142 and
        // 143 show Total, A, B and C. Type 141 shows all four with numbered or lettered labels.
        // Any other type adds no series, only the Max/Min legend sets.
        switch (electricStatisticsType){
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 13:
            case 19:
            case 20:
            case 110:
            case 123:
            case 145:
            case 146:
            case 147:
            case 148:
            case 150:
            case 151:
                // A null A leaves shownFloats empty, so the min and max then come from an empty
                // list.
                if (seriesA!=null){
                    seriesA.setLabel("Data");
                    dataSets.add(seriesA);
                    if (shownFloats.size()>0){
                        shownFloats.clear();
                    }
                    shownFloats.addAll(maxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // shownFloats collects the values of every added series, so the range covers all lines
            // drawn on the chart.
            case 1:
            case 8:
            case 9:
            case 10:
            case 11:
            case 126:
            case 127:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesA!=null){
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }
                if (seriesC!=null){
                    dataSets.add(seriesC);
                    shownFloats.addAll(seriesCMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // This type shows only Total, so the range comes only from the summit values.
            case 12000000:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesTotal!=null){
                    dataSets.add(seriesTotal);
                    shownFloats.addAll(seriesTotalMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // Total is added first, so it appears first in the legend, followed by A, B and C.
            case 12:
            case 142:
            case 143:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesTotal!=null){
                    dataSets.add(seriesTotal);
                    shownFloats.addAll(seriesTotalMaxFloats);
                }
                if (seriesA!=null){
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }
                if (seriesC!=null){
                    dataSets.add(seriesC);
                    shownFloats.addAll(seriesCMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // For meterType 43 the four series are labelled 1 to 4; for any other meter type they
            // are labelled A, B, C and D, whatever labels the setup methods gave them.
            case 141:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesA!=null){
                    seriesA.setLabel(meterType==43?"1":"A");
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    seriesB.setLabel(meterType==43?"2":"B");
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }
                if (seriesC!=null){
                    seriesC.setLabel(meterType==43?"3":"C");
                    dataSets.add(seriesC);
                    shownFloats.addAll(seriesCMaxFloats);
                }
                if (seriesTotal!=null){
                    seriesTotal.setLabel(meterType==43?"4":"D");
                    dataSets.add(seriesTotal);
                    shownFloats.addAll(seriesTotalMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // Unlisted types draw no data series; the axis range still comes from A's values,
            // found before the switch.
            default:
                break;

        }


        // One entry at (0, max) is shared by both legend sets below, so both data sets point at
        // the same list.
        valList.add(new Entry(0, maxYEntries));

        String maxYEntriesA = "" + maxYEntries;
        String minYEntriesA = "" + minYEntries;
        String maxYEntriesStr;
        String minYEntriesStr;
        // Types 12, 142, 143, 146 and 12000000 format the max and min with formatDisplay; every
        // other type uses formatValue. The raw floats are printed in Java's default form first,
        // for example 10.5 as 10.5.
        switch (electricStatisticsType){
            case 12:
            case 142:
            case 143:
            case 146:
            case 12000000:
                maxYEntriesStr=ValueFormatter.getInstance(context).formatDisplay(maxYEntriesA);
                minYEntriesStr=ValueFormatter.getInstance(context).formatDisplay(minYEntriesA);
                break;
            default:
                maxYEntriesStr=ValueFormatter.getInstance(context).formatValue(maxYEntriesA);
                minYEntriesStr=ValueFormatter.getInstance(context).formatValue(minYEntriesA);
                break;
        }

        // The legend text carries the shown max, for example Max(10.5); the Min set below does the
        // same with the minimum.
        String maxYEntriesValue = "Max("+maxYEntriesStr+")";
        LineDataSet totalSeries = new LineDataSet(valList, maxYEntriesValue);

        totalSeries.enableDashedLine(10f, 0f, 0f);
        totalSeries.enableDashedHighlightLine(1f, 0f, 0f);
        totalSeries.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        // The set is drawn white without circles or values, so its legend entry is what carries
        // information.
        totalSeries.setColor(context.getResources().getColor(R.color.color_ffffff));
        totalSeries.setCircleColor(context.getResources().getColor(R.color.actionbar_bg2));
        totalSeries.setLineWidth(2f);
        totalSeries.setCircleSize(2f);
        totalSeries.setDrawCircles(false);
        totalSeries.setDrawCircleHole(false);
        totalSeries.setDrawValues(false);
        totalSeries.setValueTextSize(12f);
        totalSeries.setValueTextColor(context.getResources().getColor(R.color.actionbar_bg2));
        totalSeries.setFillAlpha(65);
        totalSeries.setFillColor(context.getResources().getColor(R.color.actionbar_bg2));
        String minYEntriesValue = "Min("+minYEntriesStr+")";

        LineDataSet minSeries = new LineDataSet(valList,minYEntriesValue);
        minSeries.enableDashedLine(10f, 0f, 0f);
        minSeries.enableDashedHighlightLine(1f, 0f, 0f);
        minSeries.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        minSeries.setColor(context.getResources().getColor(R.color.color_ffffff));
        minSeries.setCircleColor(context.getResources().getColor(R.color.actionbar_bg2));
        minSeries.setLineWidth(2f);
        minSeries.setCircleSize(2f);
        minSeries.setDrawCircles(false);
        minSeries.setDrawCircleHole(false);
        minSeries.setDrawValues(false);
        minSeries.setValueTextSize(12f);
        minSeries.setValueTextColor(context.getResources().getColor(R.color.actionbar_bg2));
        minSeries.setFillAlpha(65);
        minSeries.setFillColor(context.getResources().getColor(R.color.actionbar_bg2));

        // A max or min of exactly -99 leaves out its legend set, and further down it also sets the
        // matching axis bound to 0.
        if (maxYEntries!=-99f){

            dataSets.add(totalSeries);
        }

        if (minYEntries!=-99f){

            dataSets.add(minSeries);
        }

        // The data replaces whatever the chart showed before; the axis bounds set next are only a
        // first range, which is padded further down when data exists.
        ChartData<ILineDataSet> data = new LineData(dataSets);

        combinedChart.setData(data);
        // These unpadded bounds stay in effect when there is no data, because the padding step
        // only runs for a non-empty list.
        combinedChart.getAxisLeft().setAxisMinimum(minYEntries==-99?0f:minYEntries);
        combinedChart.getAxisLeft().setAxisMaximum(maxYEntries==-99?0f:maxYEntries);

        // The Y-axis formatter receives the chart type and both decimal patterns; the X-axis
        // formatter is created without arguments.
        TypedAxisFormatter typedAxisFormatter = new TypedAxisFormatter(electricStatisticsType, df, df2);
        combinedChart.getAxisLeft().setValueFormatter(typedAxisFormatter);
        LabelListAxisFormatter labelListAxisFormatter=new LabelListAxisFormatter();
        combinedChart.getXAxis().setValueFormatter(labelListAxisFormatter);

        // The value formatter is set on the whole data object, so it applies to every set,
        // including the Max/Min legend sets.
        data.setValueFormatter(new NegativeHidingValueFormatter(df2));


        // The marker, the padding and the limit lines are only applied when there is data; with no
        // data the marker was already removed above.
        if (monitorDataList!=null&&monitorDataList.size()!=0){
            NewMarkerView myMarkerView;

            // The marker gets a callback holding the data list, the scale, the chart type and the
            // meter type, and is tied to this chart so it can be drawn on it.
            myMarkerView = new NewMarkerView(context, R.layout.layout_electric_chart_helper);
            myMarkerView.setCallBack(new EnergyMarkerRefresher(monitorDataList,scale,electricStatisticsType,context,meterType,myMarkerView));
            myMarkerView.setChartView(combinedChart);
            combinedChart.setMarker(myMarkerView);

            // thresholds
            StationEnergyBean monitor = null;
            if(monitorDataList==null){
                monitor= new StationEnergyBean("", 0, 0, 0);
            }else {
                // The limits come from the first point only; the limits of later points are never
                // read.
                monitor= monitorDataList.get(0);
            }
            if (monitor!=null){
                // The limit values go into the labels in Java's default float form, for example
                // 8.0 prints as Upper Limit( 8.0 ).
                float upLimit = monitor.getUpLimit();
                float lowLimit = monitor.getLowLimit();
                String upLimitStr = "Upper Limit( " + upLimit + " )";
                String lowLimitStr = "Lower Limit( " + lowLimit + " )";

                // axis padding: a third of the value range, rounded to 0.05
                float jiaoUpLimit= Math.round(ValueFormatter.getInstance(context).subtract(maxYEntries,minYEntries==-99?0f:minYEntries)/3f*1f*10f*2f)/20f;
                // Worked padding: a range of 6 gives round(6/3*20)/20 = 2.0, so a max of 10 and a
                // min of 4 give an axis from 2 to 12. A range of 1 gives round(6.67)/20 = 0.35. A
                // -99 minimum is measured as 0: max 10 and min -99 give round(66.67)/20 = 3.35,
                // and the floor below is forced to 0.
                float upValue = ValueFormatter.getInstance(context).add(maxYEntries,jiaoUpLimit);
                // The padding is taken away from the min and added to the max. With a max of 10, a
                // min of 4 and padding 2.0, the axis runs from 2 to 12.
                float bottomValue = ValueFormatter.getInstance(context).subtract(minYEntries,jiaoUpLimit);

                // A -99 bound still becomes 0, as in the unpadded step above, so missing-value
                // markers never set the axis floor or ceiling.
                combinedChart.getAxisLeft().setAxisMinimum(minYEntries==-99?0f:bottomValue);

                combinedChart.getAxisLeft().setAxisMaximum(maxYEntries==-99?0f:upValue);


                // Both lines are built for every type, but only types in the list below add them
                // to the axis.
                LimitLine upLimitLine = new LimitLine(upLimit, upLimitStr);

                upLimitLine.setLineWidth(1f);
                upLimitLine.enableDashedLine(50f, 0f, 0f);

                upLimitLine.setLineColor(context.getResources().getColor(R.color.color_037bff));

                upLimitLine.setTextColor(context.getResources().getColor(R.color.color_666666));
                upLimitLine.setTextSize(10f);
                LimitLine lowLimitLine = new LimitLine(lowLimit, lowLimitStr);
                lowLimitLine.setLineWidth(1f);
                lowLimitLine.enableDashedLine(50f, 0f, 0f);
                lowLimitLine.setLineColor(context.getResources().getColor(R.color.color_037bff));

                lowLimitLine.setTextColor(context.getResources().getColor(R.color.color_666666));
                lowLimitLine.setTextSize(10f);


                // All existing limit lines are removed before the type check, so chart types
                // without a case end up with none.
                YAxis yl = combinedChart.getAxisLeft();
                yl.removeAllLimitLines();
                // Types 19 and 20 never show limit lines. Types 1, 5, 6, 10, 11, 126, 127, 142,
                // 143 and 145 to 148 show the upper limit, the lower limit or both, depending on
                // where they fall. Every other type shows none.
                switch (electricStatisticsType) {
                    case 19:
                    case 20:
                        yl.removeAllLimitLines();
                        break;
                    case 1:
                    case 5:
                    case 6:
                    case 10:
                    case 11:
                    case 126:
                    case 127:
                    case 142:
                    case 143:
                    case 145:
                    case 146:
                    case 147:
                    case 148:{
                        // The limits are compared with the unpadded min and max. With a max of 10,
                        // a min of 4 and padding up to 12, an upper limit of 11 is within the axis
                        // but still gets no line.
                        boolean uphasValue = upLimit <= maxYEntries && upLimit >= minYEntries;
                        boolean upSame = upLimit == lowLimit;

                        boolean lowMaxValue = lowLimit <= maxYEntries && lowLimit >= minYEntries;

                        boolean intervalSame = maxYEntries == minYEntries;

                        // When both limits lie in range and neither bound is -99, equal limits or
                        // a flat range (max equal to min) give one line labelled with both.
                        // Otherwise both lines are drawn. For example, max 10, min 4, upper 8,
                        // lower 5 gives two lines; upper 12 with lower 5 draws only the lower
                        // line.
                        if (uphasValue&&lowMaxValue&&maxYEntries!=-99&&minYEntries!=-99){
                            if (upSame||intervalSame){
                                yl.addLimitLine(upLimitLine);
                                // The label is changed after the line is added, which still works
                                // because the axis holds this same LimitLine object.
                                upLimitLine.setLabel(upLimitStr+"  "+lowLimitStr);
                            }else {
                                yl.addLimitLine(upLimitLine);
                                yl.addLimitLine(lowLimitLine);
                            }
                        }else if (uphasValue&&maxYEntries!=-99){
                            // Only the upper limit falls in range here; its label is set to the
                            // upper text alone.
                            yl.addLimitLine(upLimitLine);
                            upLimitLine.setLabel(upLimitStr);

                        }else if (lowMaxValue&&minYEntries!=-99){
                            yl.addLimitLine(lowLimitLine);
                            lowLimitLine.setLabel(lowLimitStr);
                        }else{
                            // Neither limit falls in range, so the axis ends with no limit lines.
                            yl.removeAllLimitLines();
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
        }




        ((LineData) combinedChart.getData()).notifyDataChanged();
        // Both the data object and the chart are told the data changed, so the chart recomputes
        // its bounds and legend before it is next drawn.
        combinedChart.notifyDataSetChanged();

        return combinedChart;

    }

    /**
     * Same result as populateChartListener with the same arguments.
     */
    public static LineChart populateChartWithLimits(Context context, LineChart combinedChart, String textEmpty,
            List<StationEnergyBean> monitorDataList, int electricStatisticsType, int meterType, int seriesCount, int scale) {
        return populateChartListener(context, combinedChart, textEmpty, monitorDataList, electricStatisticsType, meterType, seriesCount, scale);
    }

    /**
     * Works like populateChart, with these differences. Series are chosen by seriesCount instead
     * of chart type, and a null point counts as -99 in every series. Max and min always go through
     * formatDisplay, and both axes use decimal formatters built from df. A flat range is padded
     * from 0, and limit lines apply to every chart type except 19 and 20. Afterwards the X grid
     * lines are turned off and the left grid colour is set.
     */
    public static LineChart populateChartListener(Context context, LineChart combinedChart,String textEmpty,
                                              List<StationEnergyBean> monitorDataList, int electricStatisticsType,int meterType,int seriesCount,int scale){
        if(context == null){
            return null;
        }
        if(combinedChart == null){
            return null;
        }

        // Shared state is reset exactly as in populateChart, so this method also replaces the
        // series other callers read through the getters.
        if (xLabels!=null&&xLabels.size()>0){
            xLabels.clear();
        }
        if (seriesA!=null){
            seriesA = null;
        }

        if (seriesB!=null){
            seriesB = null;
        }

        if (seriesC!=null){
            seriesC = null;
        }

        if (seriesTotal!=null){
            seriesTotal = null;
        }

        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<Entry> seriesBEntries = new ArrayList<>();
        ArrayList<Entry> seriesCEntries = new ArrayList<>();
        ArrayList<Entry> seriesTotalEntries = new ArrayList<>();
        ArrayList<Entry> valList = new ArrayList<>();
        ArrayList<Float> maxFloats = new ArrayList<>();
        ArrayList<Float> seriesBMaxFloats = new ArrayList<>();
        ArrayList<Float> seriesCMaxFloats = new ArrayList<>();
        ArrayList<Float> seriesTotalMaxFloats = new ArrayList<>();
        ArrayList<Float> shownFloats = new ArrayList<>();

        DecimalFormat df = new DecimalFormat("##,##0.00");

        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The empty-data path is the same as in populateChart: one "0" label, and no legend or
        // marker.
        int len = monitorDataList==null?0:monitorDataList.size();
        if (len==0){
            xLabels.add("0");
            Legend legend = combinedChart.getLegend();
            legend.setEnabled(false);
            combinedChart.setMarker(null);
        }else {
            Legend legend = combinedChart.getLegend();
            legend.setEnabled(true);
            for (int i = 0; i < monitorDataList.size(); i++) {
                StationEnergyBean monitorAnalysisDto = monitorDataList.get(i);
                String my_date = monitorAnalysisDto.getDate();
                switch (scale){
                    case 1:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>16){
                            xLabels.add(my_date.substring(11,16));
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                    case 3:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                    case 4:
                        if (!TextUtils.isEmpty(my_date)&&my_date.length()>10){
                            xLabels.add(my_date.substring(5,10));
                        }

                        break;
                }

            }
        }


        if (len==0){

            Entry entry = new Entry(0, 0f);
            entries.add(entry);
            maxFloats.add(0f);


        }else {
            // Entries use the list index as x, so point i appears at x = i in all four series.
            for (int i = 0; i < len; i++) {
                StationEnergyBean monitorAnalysisDto = monitorDataList.get(i);
                // -99 marks a missing value
                double valleyPowerAll = monitorAnalysisDto==null?-99:monitorAnalysisDto.getValleyPowerAll();
                double flatPowerAll = monitorAnalysisDto==null?-99:monitorAnalysisDto.getFlatPowerAll();
                double peakPowerAll = monitorAnalysisDto==null?-99:monitorAnalysisDto.getPeakPowerAll();
                double summitPowerAll = monitorAnalysisDto==null?-99:monitorAnalysisDto.getSummitPowerAll();
                LogUtil.logInfo(LogUtil.callerTag(),"--->valley="+valleyPowerAll+"-->flat="+flatPowerAll
                        +"-->peak="+peakPowerAll+"-->summit="+summitPowerAll);

                // A value of -99 stays -99 and every other value is cast to float, so a missing
                // reading keeps its marker.
                float valley = valleyPowerAll==-99?-99f:(float)valleyPowerAll;
                float flat = flatPowerAll==-99?-99f:(float)flatPowerAll;
                float peak = peakPowerAll==-99?-99f:(float)peakPowerAll;
                float summit = summitPowerAll==-99?-99f:(float)summitPowerAll;
                entries.add(new Entry(i, valley));
                seriesBEntries.add(new Entry(i, flat));
                seriesCEntries.add(new Entry(i, peak));
                seriesTotalEntries.add(new Entry(i, summit));

                maxFloats.add(valley);
                seriesBMaxFloats.add(flat);
                seriesCMaxFloats.add(peak);
                seriesTotalMaxFloats.add(summit);

            }
        }
        // The first min/max come from A alone; every seriesCount case below recomputes them.
        float maxYEntries = SystemTools.getInstance(context).getMaxValue(maxFloats);
        float minYEntries = SystemTools.getInstance(context).getMinValue(maxFloats);


        combinedChart.getXAxis().setAvoidFirstLastClipping(true);

        // With no data, only A survives setup, so any series count shows at most A.
        setupTotalSeries(context, seriesTotalEntries);
        setupSeriesA(context, electricStatisticsType, entries);
        setupSeriesB(context, seriesBEntries);
        setupSeriesC(context, seriesCEntries);

        // A count of 0 or 1 shows A labelled Data. A count of 2 shows A and B, 3 shows A, B and C,
        // and 4 shows all four. Any other count adds no data series and keeps A's range.
        switch (seriesCount){
            // The legend label changes from data or A to Data whenever A is shown alone.
            case 0:
            case 1:
                if (seriesA!=null){
                    seriesA.setLabel("Data");
                    dataSets.add(seriesA);
                    if (shownFloats.size()>0){
                        shownFloats.clear();
                    }
                    shownFloats.addAll(maxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // Only the values of the added series go into shownFloats, so a count of 2 ignores C
            // and Total when finding the range.
            case 2:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesA!=null){
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // The labels from the setup methods stay as they are: A or data, B, C.
            case 3:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesA!=null){
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }
                if (seriesC!=null){
                    dataSets.add(seriesC);
                    shownFloats.addAll(seriesCMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // For meterType 43, A to C are labelled 1 to 3; for any other meter type they are
            // labelled A to C.
            case 4:
                if (shownFloats.size()>0){
                    shownFloats.clear();
                }
                if (seriesA!=null){
                    seriesA.setLabel(meterType==43?"1":"A");
                    dataSets.add(seriesA);
                    shownFloats.addAll(maxFloats);
                }
                if(seriesB!=null){
                    seriesB.setLabel(meterType==43?"2":"B");
                    dataSets.add(seriesB);
                    shownFloats.addAll(seriesBMaxFloats);
                }
                if (seriesC!=null){
                    seriesC.setLabel(meterType==43?"3":"C");
                    dataSets.add(seriesC);
                    shownFloats.addAll(seriesCMaxFloats);
                }
                if (seriesTotal!=null){
                    // Total is labelled 4 for meterType 43, D for 107, and ALL for any other meter
                    // type.
                    String totalLabel = meterType!=43?(meterType!=107?"ALL":"D"):"4";
                    seriesTotal.setLabel(totalLabel);
                    dataSets.add(seriesTotal);
                    shownFloats.addAll(seriesTotalMaxFloats);
                }

                maxYEntries=SystemTools.getInstance(context).getMaxValue(shownFloats);
                minYEntries=SystemTools.getInstance(context).getMinValue(shownFloats);
                break;
            // Counts above 4 or below 0 draw no data series; only the Max/Min legend sets remain.
            default:
                break;

        }


        // The Max and Min legend sets share this single point, as in populateChart.
        valList.add(new Entry(0, maxYEntries));

        String maxYEntriesA = "" + maxYEntries;
        String minYEntriesA = "" + minYEntries;
        // Unlike populateChart, formatDisplay is used for every chart type, so legend values
        // follow one format.
        String maxYEntriesStr=ValueFormatter.getInstance(context).formatDisplay(maxYEntriesA);
        String minYEntriesStr = ValueFormatter.getInstance(context).formatDisplay(minYEntriesA);

        String maxYEntriesValue = "Max("+maxYEntriesStr+")";
        LineDataSet totalSeries = new LineDataSet(valList, maxYEntriesValue);

        totalSeries.enableDashedLine(10f, 0f, 0f);
        totalSeries.enableDashedHighlightLine(1f, 0f, 0f);
        totalSeries.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        totalSeries.setColor(context.getResources().getColor(R.color.color_ffffff));
        totalSeries.setCircleColor(context.getResources().getColor(R.color.actionbar_bg2));
        totalSeries.setLineWidth(2f);
        totalSeries.setCircleSize(2f);
        totalSeries.setDrawCircles(false);
        totalSeries.setDrawCircleHole(false);
        totalSeries.setDrawValues(false);
        totalSeries.setValueTextSize(12f);
        totalSeries.setValueTextColor(context.getResources().getColor(R.color.actionbar_bg2));
        totalSeries.setFillAlpha(65);
        totalSeries.setFillColor(context.getResources().getColor(R.color.actionbar_bg2));
        String minYEntriesValue = "Min("+minYEntriesStr+")";

        LineDataSet minSeries = new LineDataSet(valList, minYEntriesValue);
        minSeries.enableDashedLine(10f, 0f, 0f);
        minSeries.enableDashedHighlightLine(1f, 0f, 0f);
        minSeries.setHighLightColor(context.getResources().getColor(R.color.color_feefb8));
        minSeries.setColor(context.getResources().getColor(R.color.color_ffffff));
        minSeries.setCircleColor(context.getResources().getColor(R.color.actionbar_bg2));
        minSeries.setLineWidth(2f);
        minSeries.setCircleSize(2f);
        minSeries.setDrawCircles(false);
        minSeries.setDrawCircleHole(false);
        minSeries.setDrawValues(false);
        minSeries.setValueTextSize(12f);
        minSeries.setValueTextColor(context.getResources().getColor(R.color.actionbar_bg2));
        minSeries.setFillAlpha(65);
        minSeries.setFillColor(context.getResources().getColor(R.color.actionbar_bg2));

        if (maxYEntries!=-99f){

            dataSets.add(totalSeries);
        }

        if (minYEntries!=-99f){

            dataSets.add(minSeries);
        }

        ChartData<ILineDataSet> data = new LineData(dataSets);

        combinedChart.setData(data);
        combinedChart.getAxisLeft().setAxisMinimum(minYEntries==-99?0f:minYEntries);
        combinedChart.getAxisLeft().setAxisMaximum(maxYEntries==-99?0f:maxYEntries);

        // The Y axis uses the two-decimal pattern, for example 1,234.50.
        DecimalAxisFormatter defaultValueFormatter = new DecimalAxisFormatter(df);
        combinedChart.getAxisLeft().setValueFormatter(defaultValueFormatter);

        LabelAxisFormatter labelAxisFormatter=new LabelAxisFormatter();
        combinedChart.getXAxis().setValueFormatter(labelAxisFormatter);

        // The data values use the same two-decimal pattern as the axis.
        data.setValueFormatter(new DecimalValueFormatter(df));


        // The marker, the padding and the limits again need a non-empty data list.
        if (monitorDataList!=null&&monitorDataList.size()!=0){
            NewMarkerView myMarkerView;

            myMarkerView = new NewMarkerView(context, R.layout.layout_electric_chart_helper);
            // This callback also receives seriesCount, unlike the one populateChart uses.
            myMarkerView.setCallBack(new StationEnergyMarkerCallback(monitorDataList,scale,electricStatisticsType,context,seriesCount,meterType,myMarkerView));
            myMarkerView.setChartView(combinedChart);
            combinedChart.setMarker(myMarkerView);

            // thresholds
            StationEnergyBean monitor = null;
            if(monitorDataList==null){
                monitor= new StationEnergyBean("", 0, 0, 0);
            }else {
                monitor= monitorDataList.get(0);
            }
            if (monitor!=null){
                // The limits come from the first point only, as in populateChart.
                float upLimit = monitor.getUpLimit();
                float lowLimit = monitor.getLowLimit();
                String upLimitStr = "Upper Limit( " + upLimit + " )";
                String lowLimitStr = "Lower Limit( " + lowLimit + " )";


                // When max equals min, the padding is measured from 0 instead of from the min.
                // With max and min both 6, the difference is 6 and the padding is round(6/3 ×
                // 20)/20 = 2.0, so the axis runs from 4 to 8. With the same inputs, populateChart
                // would pad by 0.
                float baseline;
                if (maxYEntries== minYEntries){
                    baseline = 0;
                }else{
                    baseline = minYEntries==-99?0f:minYEntries;
                }
                // axis padding: a third of the value range, rounded to 0.05
                float jiaoUpLimit= Math.round(ValueFormatter.getInstance(context).subtract(maxYEntries,baseline)/3f*1f*10f*2f)/20f;
                // With max 10 and min 4, the baseline is 4, the difference is 6 and the padding is
                // 2.0, so the axis runs from 2 to 12, matching populateChart whenever the range is
                // not flat.
                float upValue = ValueFormatter.getInstance(context).add(maxYEntries,jiaoUpLimit);
                float bottomValue = ValueFormatter.getInstance(context).subtract(minYEntries,jiaoUpLimit);

                // -99 bounds are still replaced with 0, as in populateChart.
                combinedChart.getAxisLeft().setAxisMinimum(minYEntries==-99?0f:bottomValue);

                combinedChart.getAxisLeft().setAxisMaximum(maxYEntries==-99?0f:upValue);


                LimitLine ll1 = new LimitLine(upLimit, upLimitStr);

                ll1.setLineWidth(1f);
                ll1.enableDashedLine(50f, 0f, 0f);

                ll1.setLineColor(context.getResources().getColor(R.color.color_037bff));

                ll1.setTextColor(context.getResources().getColor(R.color.color_666666));
                ll1.setTextSize(10f);
                LimitLine ll2 = new LimitLine(lowLimit, lowLimitStr);
                ll2.setLineWidth(1f);
                ll2.enableDashedLine(50f, 0f, 0f);
                ll2.setLineColor(context.getResources().getColor(R.color.color_037bff));

                ll2.setTextColor(context.getResources().getColor(R.color.color_666666));
                ll2.setTextSize(10f);


                // Existing lines are cleared first, so each call leaves only the lines it adds.
                YAxis yl = combinedChart.getAxisLeft();
                yl.removeAllLimitLines();
                // Only types 19 and 20 skip limit lines here; every other chart type goes through
                // the range checks.
                switch (electricStatisticsType) {
                    case 19:
                    case 20:
                        yl.removeAllLimitLines();
                        break;
                    // The same checks as in populateChart, made against the unpadded min and max.
                    default:{
                        boolean uphasValue = upLimit <= maxYEntries && upLimit >= minYEntries;
                        boolean upSame = upLimit == lowLimit;

                        boolean lowMaxValue = lowLimit <= maxYEntries && lowLimit >= minYEntries;

                        boolean intervalSame = maxYEntries == minYEntries;

                        // Both limits in range: one combined line when the limits are equal or the
                        // range is flat, otherwise two lines.
                        if (uphasValue&&lowMaxValue&&maxYEntries!=-99&&minYEntries!=-99){
                            if (upSame||intervalSame){
                                yl.addLimitLine(ll1);
                                ll1.setLabel(upLimitStr+"  "+lowLimitStr);
                            }else {
                                yl.addLimitLine(ll1);
                                yl.addLimitLine(ll2);
                            }
                        }else if (uphasValue&&maxYEntries!=-99){
                            yl.addLimitLine(ll1);
                            ll1.setLabel(upLimitStr);

                        }else if (lowMaxValue&&minYEntries!=-99){
                            yl.addLimitLine(ll2);
                            ll2.setLabel(lowLimitStr);
                        }else{
                            yl.removeAllLimitLines();
                        }
                    }

                }

            }
        }




        ((LineData) combinedChart.getData()).notifyDataChanged();
        // As in populateChart, both the data and the chart are told the data changed before the
        // grid settings are applied.
        combinedChart.notifyDataSetChanged();
        // These grid settings are applied after every call, so they override any X grid or left
        // grid colour set earlier on this chart.
        combinedChart.getXAxis().setDrawGridLines(false);
        combinedChart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.color_f4f4f4));

        return combinedChart;

    }

}
