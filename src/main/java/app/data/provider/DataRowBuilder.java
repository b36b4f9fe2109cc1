/*
 * Builds lists of DataRowBean rows for two-column detail screens from device telemetry: electric
 * meter modules, transformer capacity and low-voltage readings, alarm messages and fault-analysis
 * samples. Every public method returns an empty list when the Context is null. Otherwise it first
 * builds labelled rows, with labels from string resources or fixed text and empty values, and
 * returns them unfilled when the data object is null. Numeric methods then read raw values, keep
 * -99 as it is, scale the rest, format each through the ValueFormatter singleton and write it into
 * the beans already in the list. Calls share no state, and each call returns a new list.
 */
package app.data.provider;

import android.content.Context;
import android.text.TextUtils;

import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ElectricModuleBean;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装两列详情的数据
 */
public class DataRowBuilder {

    /**
     * Two passes over the same protocol type share one list. The first switch decides how many
     * rows there are and what they are labelled. The second switch reads the meter module and
     * fills values into those rows by index. Protocol 43 has no case in the first switch, so it
     * keeps the three default rows. Types outside 43–48 fall through both defaults and return
     * label-only rows.
     */
    public static List<DataRowBean> electricRows(Context context, ElectricBean electric){
        List<DataRowBean> dataRows = new ArrayList<>();
        // A null Context yields an empty list rather than rows, because no label can be resolved
        // without it.
        if (context == null){
            return dataRows;
        }

        // The temperature unit is read once and appended in parentheses to every temperature label
        // below, so labels come out as "<label>1(<unit>)" through "<label>4(<unit>)".
        String tempUnit = context.getString(R.string.easy_get_temperature_unite);
        String localTemperature = context.getString(R.string.device_business_info_text_temperature) + "1(" + tempUnit + ")";
        String voltage = context.getString(R.string.device_business_info_text_temperature) + "2(" + tempUnit + ")";
        String localTemperature2 = context.getString(R.string.device_business_info_text_temperature) + "3(" + tempUnit + ")";
        String water = context.getString(R.string.device_business_info_text_temperature) + "4(" + tempUnit + ")";
        // This label is the only default one with a fixed "(mA)" unit instead of the temperature
        // unit.
        String temperature = context.getString(R.string.device_business_info_text_in_temperature) + "(mA)";

        // In these beans the first and third constructor arguments hold labels and the second and
        // fourth hold values. Later code writes numbers only through setValueA and setValueC, and
        // replaces labels through setName and setValueB.
        DataRowBean localTemperatureBean = new DataRowBean(localTemperature, "", voltage, "");
        DataRowBean voltageBean = new DataRowBean(localTemperature2, "", water, "");
        DataRowBean temperatureBean = new DataRowBean(temperature, "", "", "");
        // The beans stay referenced both by these locals and by the list, so setters called later
        // on the locals change the rows that are returned.
        dataRows.add(localTemperatureBean);
        dataRows.add(voltageBean);
        dataRows.add(temperatureBean);


        // When electric is null, the caller gets the three default labelled rows with empty
        // values.
        if (electric == null){
            return dataRows;
        }

        // The same protocolType chooses the row layout here and the value mapping in the second
        // switch, so both switches must be changed together for a type.
        int protocolType = electric.getElectricProtocolType();
        switch (protocolType) {
            // Protocol 44 keeps the three default beans and only relabels them through setName and
            // setValueB, then appends a fourth single-label row. The second switch's case 44
            // depends on that fourth row, since it reads index 3.
            case 44:
                String elbWaterTemp = context.getString(R.string.zero_sequence_current) + "(A)";
                String inTemp = context.getString(R.string.device_business_info_text_in_temperature) + "(mA)";
                String innerTemp = context.getString(R.string.device_business_info_text_in_gateway) + " " + context.getString(R.string.device_business_info_text_temperature) + "(" + tempUnit + ")";
                String inTemper = context.getString(R.string.device_business_info_text_in_zigbee) + " " + context.getString(R.string.device_business_info_text_temperature) + "(" + tempUnit + ")";
                String inVoltage = context.getString(R.string.device_business_info_text_in_battery) + " " + context.getString(R.string.device_business_info_text_temperature) + "(" + tempUnit + ")";
                String innerVoltage = context.getString(R.string.device_business_info_text_in_battery1) + " " + context.getString(R.string.device_business_info_text_temperature) + "(" + tempUnit + ")";
                String gsm = context.getString(R.string.device_business_info_text_gsm) + "(" + tempUnit + ")";

                localTemperatureBean.setName(elbWaterTemp);
                localTemperatureBean.setValueB(inTemp);
                voltageBean.setName(innerTemp);
                voltageBean.setValueB(inTemper);
                temperatureBean.setName(inVoltage);
                temperatureBean.setValueB(innerVoltage);
                // The appended row has only a first label. Its value is written later as wholeP,
                // and its right half is blanked.
                dataRows.add(new DataRowBean(gsm, "", "", ""));
                break;
            case 45:
                // Clearing discards the three default rows so that index 0 in the second switch
                // points at the first row built here. This must happen before the adds below.
                if (dataRows.size() > 0) {
                    dataRows.clear();
                }
                // These labels form three rows: two label pairs and a single-label third row,
                // matching the three indexes case 45 fills later.
                String elcHeight = context.getString(R.string.device_business_info_text_alcohol) + "(V)";
                String elcTemperature = context.getString(R.string.microgrid_voltage) + "(V)";
                String elcWaterTemp = context.getString(R.string.device_business_info_text_alc_temperature) + "(Hz)";
                String elcPollution = context.getString(R.string.device_business_info_text_pollution) + "(Hz)";
                String elcQuality = context.getString(R.string.device_business_info_text_water_quality);

                dataRows.add(new DataRowBean(elcHeight, "", elcTemperature, ""));
                dataRows.add(new DataRowBean(elcWaterTemp, "", elcPollution, ""));
                dataRows.add(new DataRowBean(elcQuality, "", "", ""));
                break;
            // A single row results, so case 46 in the second switch may touch only index 0.
            case 46:
                if (dataRows.size() > 0) {
                    dataRows.clear();
                }
                String elcPressure = context.getString(R.string.device_business_info_text_pressure);
                dataRows.add(new DataRowBean(elcPressure, "", "", ""));
                break;
            // Two rows result, so case 47 later fills indexes 0 and 1 only.
            case 47:
                if (dataRows.size() > 0) {
                    dataRows.clear();
                }
                String elcAquanticUnit = context.getString(R.string.device_business_info_text_param) + "(V)";
                String elcFlowUnit = context.getString(R.string.dianliu) + "(A)";
                String socTemperature = context.getString(R.string.device_business_info_text_temperature) + "(" + tempUnit + ")";
                // The "SOC" label is fixed text and is not taken from resources.
                String str = "SOC";
                dataRows.add(new DataRowBean(elcAquanticUnit, "", elcFlowUnit, ""));
                dataRows.add(new DataRowBean(str, "", socTemperature, ""));
                break;
            // Two rows result, matching the two indexes filled by case 48 later.
            case 48:
                if (dataRows.size() > 0) {
                    dataRows.clear();
                }
                String elcSolTemperature = context.getString(R.string.device_business_info_text_param) + "(V)";
                String elcSolUnit = context.getString(R.string.dianliu) + "(A)";
                String elcEquipment = context.getString(R.string.station_area_hydrodynamic) + "(kW)";
                String elcEquipmentBase = context.getString(R.string.station_area_gas_density) + "(%)";
                dataRows.add(new DataRowBean(elcSolTemperature, "", elcSolUnit, ""));
                dataRows.add(new DataRowBean(elcEquipment, "", elcEquipmentBase, ""));
                break;
            default:
                break;
        }

        //解析电表模块
        ElectricModuleBean electricMeterBean = electric.getElectricModuleBean();
        // With no meter module, the rows keep the labels chosen above and empty values.
        if (electricMeterBean == null){
            return dataRows;
        }

        // All seven module readings are loaded up front, whatever the protocol. Each case below
        // then picks and scales only the ones it shows.
        double uodbval = electricMeterBean.getVoltageEffectiveValueA();
        double uodcval = electricMeterBean.getVoltageEffectiveValueB();
        double fodaval = electricMeterBean.getVoltageEffectiveValueC();

        double faaval = electricMeterBean.getVoltageLinePhaseA();
        double fabval = electricMeterBean.getVoltageLinePhaseB();
        double facval = electricMeterBean.getVoltageLinePhaseC();

        double accmval = electricMeterBean.getZeroLineCurrent();

        //-99 表示无数据，保持原值
        switch (protocolType) {
            // Protocol 43 fills the three default rows: zero-line current and phase A current in
            // row 0, phases B and C in row 1, and zero-sequence current alone in row 2.
            case 43: {
                double currentA = electricMeterBean.getCurrentEffectiveValueA();
                double currentB = electricMeterBean.getCurrentEffectiveValueB();
                double currentC = electricMeterBean.getCurrentEffectiveValueC();
                double zeroSequenceCurrent = electricMeterBean.getZeroSequenceCurrent();

                // -99 is the no-data marker and is kept exactly, so the formatter receives it
                // unchanged. Other values are multiplied by 1.0, so a reading of 12.5 stays 12.5.
                accmval = accmval == -99 ? -99 : 1.0 * accmval;
                currentA = currentA == -99 ? -99 : 1.0 * currentA;
                currentB = currentB == -99 ? -99 : 1.0 * currentB;
                currentC = currentC == -99 ? -99 : 1.0 * currentC;
                zeroSequenceCurrent = zeroSequenceCurrent == -99 ? -99 : 1.0 * zeroSequenceCurrent;

                // Each number goes through String.valueOf(double) and then the formatter.
                // Zero-sequence current alone uses formatPrecise, while the others in this case
                // use formatDecimal.
                String accmvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(accmval)));
                String currentAStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(currentA)));
                String currentBStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(currentB)));
                String currentCStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(currentC)));
                String zeroSequenceStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(zeroSequenceCurrent)));

                // get(0) to get(2) rely on the first switch having left exactly the three default
                // rows for type 43. A layout with fewer rows would throw IndexOutOfBoundsException
                // here.
                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(accmvalStr);
                firstRow.setValueC(currentAStr);
                DataRowBean secondRow = dataRows.get(1);
                secondRow.setValueA(currentBStr);
                secondRow.setValueC(currentCStr);
                DataRowBean thirdRow = dataRows.get(2);
                thirdRow.setValueA(zeroSequenceStr);
                // Clearing the right-hand value leaves the single-label third row with one value.
                thirdRow.setValueC("");
                break;
            }
            // Protocol 44 reads two extra readings, afterCurrent and wholeP, to fill the fourth
            // row that the first switch appended.
            case 44: {
                double currentA = electricMeterBean.getCurrentEffectiveValueA();
                double currentB = electricMeterBean.getCurrentEffectiveValueB();
                double currentC = electricMeterBean.getCurrentEffectiveValueC();
                double zeroSequenceCurrent = electricMeterBean.getZeroSequenceCurrent();
                double afterCurrent = electricMeterBean.getAfterCurrent();
                double wholeP = electricMeterBean.getWholeP();

                accmval = accmval == -99 ? -99 : 1.0 * accmval;
                currentA = currentA == -99 ? -99 : 1.0 * currentA;
                currentB = currentB == -99 ? -99 : 1.0 * currentB;
                currentC = currentC == -99 ? -99 : 1.0 * currentC;
                zeroSequenceCurrent = zeroSequenceCurrent == -99 ? -99 : 1.0 * zeroSequenceCurrent;
                afterCurrent = afterCurrent == -99 ? -99 : 1.0 * afterCurrent;
                wholeP = wholeP == -99 ? -99 : 1.0 * wholeP;

                // Unlike case 43, the first row's two values use formatPrecise and the rest use
                // formatDecimal.
                String accmvalStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(accmval)));
                String currentAStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(currentA)));
                String currentBStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(currentB)));
                String currentCStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(currentC)));
                String zeroSequenceStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(zeroSequenceCurrent)));
                String afterCurrentStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(afterCurrent)));
                String wholePStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(wholeP)));

                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(accmvalStr);
                firstRow.setValueC(currentAStr);
                DataRowBean secondRow = dataRows.get(1);
                secondRow.setValueA(currentBStr);
                secondRow.setValueC(currentCStr);
                DataRowBean thirdRow = dataRows.get(2);
                thirdRow.setValueA(zeroSequenceStr);
                thirdRow.setValueC(afterCurrentStr);
                // Index 3 exists only because the first switch's case 44 appended the extra row.
                // It shows wholeP with an empty right half.
                DataRowBean fourthRow = dataRows.get(3);
                fourthRow.setValueA(wholePStr);
                fourthRow.setValueC("");
                break;
            }
            // Protocol 45 shows only voltage-type module fields and the zero-line current, spread
            // across the three rows rebuilt in the first switch.
            case 45: {
                uodbval = uodbval == -99 ? -99 : 1.0 * uodbval;
                fodaval = fodaval == -99 ? -99 : 1.0 * fodaval;
                fabval = fabval == -99 ? -99 : 1.0 * fabval;
                facval = facval == -99 ? -99 : 1.0 * facval;
                accmval = accmval == -99 ? -99 : 1.0 * accmval;

                String fodavalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(fodaval)));
                String accmvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(accmval)));
                String fabvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(fabval)));
                String facvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(facval)));
                String uodbvalStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(uodbval)));

                // Row order follows the labels from the first switch: two pairs, then uodbval
                // alone in row 2, formatted with formatPrecise.
                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(fodavalStr);
                firstRow.setValueC(accmvalStr);
                DataRowBean secondRow = dataRows.get(1);
                secondRow.setValueA(fabvalStr);
                secondRow.setValueC(facvalStr);
                DataRowBean thirdRow = dataRows.get(2);
                thirdRow.setValueA(uodbvalStr);
                thirdRow.setValueC("");
                break;
            }
            // Protocol 46 has one row, so only uodbval is scaled and shown, with an empty right
            // half.
            case 46: {
                uodbval = uodbval == -99 ? -99 : 1.0 * uodbval;

                String uodbvalStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(uodbval)));

                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(uodbvalStr);
                firstRow.setValueC("");
                break;
            }
            // Protocol 47 fills two rows with four fields. fodaval, which goes to the "SOC" row,
            // is the only one formatted with formatPrecise.
            case 47: {
                uodbval = uodbval == -99 ? -99 : 1.0 * uodbval;
                uodcval = uodcval == -99 ? -99 : 1.0 * uodcval;
                fodaval = fodaval == -99 ? -99 : 1.0 * fodaval;
                faaval = faaval == -99 ? -99 : 1.0 * faaval;

                String uodbvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(uodbval)));
                String uodcvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(uodcval)));
                String fodavalStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(fodaval)));
                String faavalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(faaval)));

                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(uodbvalStr);
                firstRow.setValueC(uodcvalStr);
                DataRowBean secondRow = dataRows.get(1);
                secondRow.setValueA(fodavalStr);
                secondRow.setValueC(faavalStr);
                break;
            }
            // Protocol 48 scales six fields but writes four of them into its two rows: uodbval and
            // uodcval in row 0, faaval and facval in row 1.
            case 48: {
                uodbval = uodbval == -99 ? -99 : 1.0 * uodbval;
                uodcval = uodcval == -99 ? -99 : 1.0 * uodcval;
                fodaval = fodaval == -99 ? -99 : 1.0 * fodaval;
                faaval = faaval == -99 ? -99 : 1.0 * faaval;
                fabval = fabval == -99 ? -99 : 1.0 * fabval;
                facval = facval == -99 ? -99 : 1.0 * facval;

                String uodbvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(uodbval)));
                String uodcvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(uodcval)));
                ValueFormatter.getInstance(context).formatDecimal(String.valueOf(fodaval));
                String faavalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(faaval)));
                ValueFormatter.getInstance(context).formatDecimal(String.valueOf(fabval));
                String facvalStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(facval)));

                DataRowBean firstRow = dataRows.get(0);
                firstRow.setValueA(uodbvalStr);
                firstRow.setValueC(uodcvalStr);
                DataRowBean secondRow = dataRows.get(1);
                secondRow.setValueA(faavalStr);
                secondRow.setValueC(facvalStr);
                break;
            }
            default:
                break;
        }

        // All paths that reach here return the list built by the first switch, with values written
        // in place through the bean references.
        return dataRows;
    }

    /**
     * Same result as electricRows, reached under a second name.
     */
    public static List<DataRowBean> createRows(Context context, ElectricBean electric) { return electricRows(context, electric); }

    /**
     * Returns two rows: capacity beside the load on one side, then a percentage row with a single
     * value.
     */
    public static List<DataRowBean> transformerCapacityRows(Context context, TransformerJsonBean.Transformer transformer){
        List<DataRowBean> dataRows = new ArrayList<>();
        if (context == null){
            return dataRows;
        }
        // Only the text before a colon is kept when the resource contains one, so a string "X:Y"
        // becomes "X". A string "X:" splits into one element, because String.split drops trailing
        // empty strings, and is kept whole.
        String phase = context.getString(R.string.rt_phase2);
        if (!TextUtils.isEmpty(phase) && phase.contains(":")){
            String[] split = phase.split(":");
            if (split != null && split.length > 1){
                phase = split[0];
            }
        }
        // The capacity label and the phase-derived label both carry "(kVA)". The percentage label
        // gets no unit.
        String capacity = context.getString(R.string.rt_capacity) + "(kVA)";
        String phaseAngle = phase + "(kVA)";
        String percentage = context.getString(R.string.rt_load_percentage);
        DataRowBean capacityBean = new DataRowBean(capacity, "", phaseAngle, "");
        DataRowBean percentageBean = new DataRowBean(percentage, "", "", "");
        dataRows.add(capacityBean);
        dataRows.add(percentageBean);

        // A null transformer returns the two labelled rows with empty values.
        if (transformer == null){
            return dataRows;
        }
        double kva = transformer.kva;
        double lowVP = transformer.lowVP;
        double lowPF = transformer.lowPF;

        // kva is not scaled. The ternary only keeps the -99 path uniform with the other readings.
        kva = kva == -99 ? -99 : kva;
        // lowVP arrives in hundredths, so 4523 becomes 45.23. -99 stays -99 and is never scaled to
        // -0.99.
        lowVP = lowVP == -99 ? -99 : 0.01 * lowVP;
        // lowPF arrives in thousandths, so 950 becomes 0.95. The no-data marker is again kept
        // unscaled.
        lowPF = lowPF == -99 ? -99 : 0.001 * lowPF;

        // Capacity uses formatDecimal and the two scaled ratios use formatPrecise.
        String kvaStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(kva)));
        String VPStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(lowVP)));
        String PFStr = String.valueOf(ValueFormatter.getInstance(context).formatPrecise(String.valueOf(lowPF)));

        // The values are written into the beans already added to the list. The percentage row's
        // right half is blanked.
        capacityBean.setValueA(kvaStr);
        capacityBean.setValueC(VPStr);
        percentageBean.setValueA(PFStr);
        percentageBean.setValueC("");

        return dataRows;
    }

    /**
     * Builds a four-row grid: a header row holding the phase letters A, B and C in the three value
     * slots, then voltage, current and temperature rows with one value per phase in valueA, valueB
     * and valueC.
     */
    public static List<DataRowBean> transformerLowVoltageRows(Context context, TransformerJsonBean.Transformer transformer){
        List<DataRowBean> dataRows = new ArrayList<>();
        if (context == null){
            return dataRows;
        }
        String electric = context.getString(R.string.device_business_info_text_param) + "(V)";
        String ampere = context.getString(R.string.dianliu) + "(A)";
        String degree = context.getString(R.string.device_business_info_text_temperature) + "(" + context.getString(R.string.easy_get_temperature_unite) + ")";

        // The header row's first slot holds the literal "-99" and the next three hold the column
        // letters. Unlike the two-column rows, every slot here is displayed per phase.
        DataRowBean phaseBean = new DataRowBean("-99", "A", "B", "C");
        DataRowBean electricBean = new DataRowBean(electric, "", "", "");
        DataRowBean ampereBean = new DataRowBean(ampere, "", "", "");
        DataRowBean degreeBean = new DataRowBean(degree, "", "", "");
        dataRows.add(phaseBean);
        dataRows.add(electricBean);
        dataRows.add(ampereBean);
        dataRows.add(degreeBean);

        // A null transformer returns the header and the three labelled rows with empty values.
        if (transformer == null){
            return dataRows;
        }

        double lowAV = transformer.lowAV;
        double lowBV = transformer.lowBV;
        double lowCV = transformer.lowCV;
        double lowAA = transformer.lowAA;
        double lowBA = transformer.lowBA;
        double lowCA = transformer.lowCA;

        double phaseATemperature = transformer.AT;
        double phaseBTemperature = transformer.BT;
        double phaseCTemperature = transformer.CT;

        //除以100，单位为V
        lowAV = lowAV == -99 ? -99 : 0.01 * lowAV;
        lowBV = lowBV == -99 ? -99 : 0.01 * lowBV;
        lowCV = lowCV == -99 ? -99 : 0.01 * lowCV;
        //除以100，单位为A
        lowAA = lowAA == -99 ? -99 : 0.01 * lowAA;
        lowBA = lowBA == -99 ? -99 : 0.01 * lowBA;
        lowCA = lowCA == -99 ? -99 : 0.01 * lowCA;

        //除以10
        phaseATemperature = phaseATemperature == -99 ? -99 : 0.1 * phaseATemperature;
        phaseBTemperature = phaseBTemperature == -99 ? -99 : 0.1 * phaseBTemperature;
        phaseCTemperature = phaseCTemperature == -99 ? -99 : 0.1 * phaseCTemperature;


        // All nine readings are formatted with formatDecimal. Only the transformer capacity and
        // ratio values elsewhere use formatPrecise.
        String lowAVStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowAV)));
        String lowBVStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowBV)));
        String lowCVStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowCV)));
        String lowAAStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowAA)));
        String lowBAStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowBA)));
        String lowCAStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(lowCA)));

        String phaseATemperatureStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(phaseATemperature)));
        String phaseBTemperatureStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(phaseBTemperature)));
        String phaseCTemperatureStr = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(phaseCTemperature)));

        // Each measurement row is filled across all three phase slots. setValueB here carries a
        // number, unlike the two-column methods, where it holds the second label.
        electricBean.setValueA(lowAVStr);
        electricBean.setValueB(lowBVStr);
        electricBean.setValueC(lowCVStr);
        ampereBean.setValueA(lowAAStr);
        ampereBean.setValueB(lowBAStr);
        ampereBean.setValueC(lowCAStr);
        degreeBean.setValueA(phaseATemperatureStr);
        degreeBean.setValueB(phaseBTemperatureStr);
        degreeBean.setValueC(phaseCTemperatureStr);

        return dataRows;
    }



    /**
     * Returns three rows pairing alarm labels with fields of a single message item. Text fields
     * are copied as they are, without formatting or scaling.
     */
    public static List<DataRowBean> messageItemRows(Context context, MessageBean.MessageItemBean messageItem){
        List<DataRowBean> dataRows = new ArrayList<>();
        if (context == null){
            return dataRows;
        }
        String alarmSwitch = context.getString(R.string.tv_alarm_switch_value);
        String alarmDeviceName = context.getString(R.string.tv_alarm_device_name);
        String msgState = context.getString(R.string.tv_alarm_type);
        String alarmTime = context.getString(R.string.tv_alarm_time);
        String alarmDetail = context.getString(R.string.tv_alarm_detail);

        // Two label pairs and one single-label detail row. Values are written later into valueA
        // and valueC.
        DataRowBean showSwitchBean = new DataRowBean(alarmSwitch, "", alarmDeviceName, "");
        DataRowBean msgStateBean = new DataRowBean(msgState, "", alarmTime, "");
        DataRowBean alarmDetailBean = new DataRowBean(alarmDetail, "", "", "");
        dataRows.add(showSwitchBean);
        dataRows.add(msgStateBean);
        dataRows.add(alarmDetailBean);

        // A null item returns the three labelled rows with empty values.
        if (messageItem == null){
            return dataRows;
        }

        if (messageItem != null){
            int itemType = messageItem.itemType;
        }

        String deviceName = messageItem.name;
        String devId = messageItem.devId;
        // Concatenating with "" turns addr into a String whatever its declared type, so it can go
        // into a text slot.
        String addr = "" + messageItem.addr;
        String alarmTimeStr = messageItem.time;
        String alarmDetailStr = messageItem.comment;

        // Values go in row order: name and devId in row 0, addr and time in row 1, and comment
        // alone in row 2 with its right half blanked.
        showSwitchBean.setValueA(deviceName);
        showSwitchBean.setValueC(devId);
        msgStateBean.setValueA(addr);
        msgStateBean.setValueC(alarmTimeStr);
        alarmDetailBean.setValueA(alarmDetailStr);
        alarmDetailBean.setValueC("");

        return dataRows;
    }


    /**
     * 故障分析当前数据
     */
    public static List<DataRowBean> faultAnalysisRows(Context context, FaultAnalysisTelemetryBean telemetry){
        // Builds ten rows, nine label pairs and one single-label row, then fills them from the
        // first telemetry sample only.
        List<DataRowBean> dataRows = new ArrayList<>();
        if (context == null){
            return dataRows;
        }

        // The four per-phase temperature labels use fixed Chinese text plus the unit resource.
        // Only the whole-degree label reads its text from a resource.
        String temperatureA = "温度A(" + context.getString(R.string.easy_get_temperature_unite) + ")";
        String temperatureB = "温度B(" + context.getString(R.string.easy_get_temperature_unite) + ")";
        String temperatureC = "温度C(" + context.getString(R.string.easy_get_temperature_unite) + ")";
        String temperatureN = "温度N(" + context.getString(R.string.easy_get_temperature_unite) + ")";
        String wholeDegree = context.getString(R.string.whole_degree) + "(" + context.getString(R.string.easy_get_temperature_unite) + ")";

        // These labels are fixed Chinese strings with their units inline, so they do not follow
        // the device locale.
        String protectA = "保护A相电流(A)";
        String protectB = "保护B相电流(A)";
        String protectC = "保护C相电流(A)";
        String zeroEqCurrent = "零序电流(A)";
        String negeqCurrent = "负序电流(A)";
        String protectVA = "保护A相电压(V)";
        String protectVB = "保护B相电压(V)";
        String protectVC = "保护C相电压(V)";
        String leakCurrent = "漏电流(mA)";
        String firstCurrent = "第1路直流(A)";
        String secondCurrent = "第2路直流(A)";
        String thirdCurrent = "第3路直流(A)";
        String fourCurrent = "第4路直流(A)";
        String balanceCurrent = "电流不平衡度";

        // Each bean pairs two consecutive labels from the list above. The tenth row holds only
        // wholeDegree, so 19 labels produce 10 rows.
        DataRowBean protectABean = new DataRowBean(protectA, "", protectB, "");
        DataRowBean protectCBean = new DataRowBean(protectC, "", zeroEqCurrent, "");
        DataRowBean negeqCurrentBean = new DataRowBean(negeqCurrent, "", protectVA, "");
        DataRowBean protectVBBean = new DataRowBean(protectVB, "", protectVC, "");
        DataRowBean leakCurrentBean = new DataRowBean(leakCurrent, "", firstCurrent, "");
        DataRowBean secondCurrentBean = new DataRowBean(secondCurrent, "", thirdCurrent, "");
        DataRowBean fourCurrentBean = new DataRowBean(fourCurrent, "", balanceCurrent, "");
        DataRowBean temperatureABean = new DataRowBean(temperatureA, "", temperatureB, "");
        DataRowBean temperatureCBean = new DataRowBean(temperatureC, "", temperatureN, "");
        DataRowBean wholeDegreeBean = new DataRowBean(wholeDegree, "", "", "");

        // The add order fixes the display order and must match the value assignments below.
        dataRows.add(protectABean);
        dataRows.add(protectCBean);
        dataRows.add(negeqCurrentBean);
        dataRows.add(protectVBBean);
        dataRows.add(leakCurrentBean);
        dataRows.add(secondCurrentBean);
        dataRows.add(fourCurrentBean);
        dataRows.add(temperatureABean);
        dataRows.add(temperatureCBean);
        dataRows.add(wholeDegreeBean);

        if (telemetry == null){
            return dataRows;
        }

        // A null or empty data list counts as zero samples and returns the labelled rows without
        // values.
        int size = telemetry.data == null ? 0 : telemetry.data.size();
        if (size < 1){
            return dataRows;
        }

        //默认获取第一个数据
        FaultAnalysisTelemetryBean.DataBean item = telemetry.data.get(0);
        // A null first element also yields label-only rows. Later samples are never consulted.
        if (item == null){
            return dataRows;
        }

        // All nineteen readings are formatted with formatDecimal without scaling and without -99
        // handling, so a raw -99 is formatted like any other number.
        String Ia = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ia)));
        String Ib = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ib)));
        String Ic = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ic)));
        String I0 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.I0)));
        String I2 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.I2)));
        String Ua = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ua)));
        String Ub = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ub)));
        String Uc = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Uc)));
        String Ild = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ild)));
        String Idc1 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Idc1)));
        String Idc2 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Idc2)));
        String Idc3 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Idc3)));
        String Idc4 = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Idc4)));
        String Ibp = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.Ibp)));
        String TempA = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.TempA)));
        String TempB = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.TempB)));
        String TempC = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.TempC)));
        String TempN = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.TempN)));
        String T = String.valueOf(ValueFormatter.getInstance(context).formatDecimal(String.valueOf(item.T)));

        // Values follow the label pairing: each bean takes the reading for its first label in
        // valueA and the one for its second label in valueC.
        protectABean.setValueA(Ia);
        protectABean.setValueC(Ib);
        protectCBean.setValueA(Ic);
        protectCBean.setValueC(I0);
        negeqCurrentBean.setValueA(I2);
        negeqCurrentBean.setValueC(Ua);
        protectVBBean.setValueA(Ub);
        protectVBBean.setValueC(Uc);
        leakCurrentBean.setValueA(Ild);
        leakCurrentBean.setValueC(Idc1);
        secondCurrentBean.setValueA(Idc2);
        secondCurrentBean.setValueC(Idc3);
        fourCurrentBean.setValueA(Idc4);
        fourCurrentBean.setValueC(Ibp);
        temperatureABean.setValueA(TempA);
        temperatureABean.setValueC(TempB);
        temperatureCBean.setValueA(TempC);
        temperatureCBean.setValueC(TempN);
        // The single-label last row shows the whole-degree reading T and blanks its right half.
        wholeDegreeBean.setValueA(T);
        wholeDegreeBean.setValueC("");

        return dataRows;
    }

}
