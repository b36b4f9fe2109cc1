/*
 * Builds the lists of GridItemBean cells that fill the tables of an electric-device screen, one
 * static method per table section. Each method picks its layout from an integer protocol type,
 * taken from ElectricBean.getElectricProtocolType() or passed in directly. Builders that show live
 * data take readings from an ElectricModuleBean, take flags from a ModuleStatusBean paired with a
 * ModuleHaveStatusBean, and take per-loop rows from DCPModuleBean lists, and they format numbers
 * through ValueFormatter. When their inputs are missing, several of them return the fixed layout
 * from buildModuleItems or buildProtocolItems, which has the same cell count for that type. The
 * class has no fields, so every call builds a fresh list.
 */
package app.chart.format2;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ElectricModuleBean;
import com.nortavo.eva.entity.ModuleHaveStatusBean;
import com.nortavo.eva.entity.ModuleStatusBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

import app.data.parse.DcpModuleCache;
import app.util.ValueFormatter;
import mivania.libdialog.R;

/**
 * Every member is static. Each builder returns a new ArrayList that the caller owns, and the add*
 * helpers append to a list the caller passes in. GridItemBean is built here with nine, ten or
 * eleven arguments. The longer forms appear only in buildModuleGridItems and in the type 21 and 42
 * cells of buildGridItemBeansDictionary.
 */
public class ElectricGridBuilder {

    /**
     * Returns null rather than an empty list when context is null, so callers must check before
     * iterating. Otherwise it returns six cells in a fixed order: voltage, current, environmental
     * temperature, capacity, maximum and minimum temperature. Each has first argument 1, a
     * localized label with " : " appended as first text and an empty second text. Only the
     * capacity cell uses R.color.color_ff4400 as its first text color; the other five use
     * R.color.color_222222.
     */
    public static List<GridItemBean> buildSummaryItems(Context context) {
        if (context == null) {
            return null;
        }
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.battery_voltage3) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.battery_current3) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.environmental_temperature_with_no_unit) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.current_capacity) + " : ", "", R.color.color_ff4400, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.maximum_temperature) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.minimum_temperature) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    /**
     * Returns null for a null context; otherwise eleven cells. The first two are label cells with
     * first argument 1 and the label plus " : " in the first text. The nine alarm cells after them
     * use first argument 0, leave the first text empty and put the alarm string in the second
     * text. The current state cell is the only one whose second text color is R.color.color_222222
     * instead of R.color.actionbar_bg2.
     */
    public static List<GridItemBean> buildDetailItems(Context context) {
        if (context == null) {
            return null;
        }
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.current_state) + " : ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.output_fuse_core) + " : ", "", R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.battery_overvoltage), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.battery_undervoltage), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.battery_overcurrent), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.equalizing_overtime), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.floating_overpressure), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.monomer_pressure_difference_overrun), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.ambient_temperature_is_too_low), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.battery_capacity_less25), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.battery_capacity_less75), R.color.color_222222, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    /**
     * Builds the fixed layout for one type, with label cells alternating with value cells that
     * hold " ", "0", "--", "" or a formatted zero. The live builders return this list when their
     * data is missing, so the cell count stays the same: 19 gives 8, 20 gives 4, 21 gives 8, 22
     * gives 16, 24 gives 8 and 25 gives 12. Any other type gives an empty list. context must be
     * non-null for every type, because voltageText and currentText are read from it before the
     * switch.
     */
    public static List<GridItemBean> buildModuleItems(Context context, int protocolType) {
        List<GridItemBean> items = new ArrayList<>();
        String voltageText = context.getString(R.string.output_voltage) + "(V)";
        String currentText = context.getString(R.string.output_current) + "(A)";
        switch (protocolType) {
            case 19:
                // Type 19 gives four label/value pairs: battery voltage, temperature, capacity and
                // current state, with " " in every value slot. The voltage and capacity labels are
                // fixed literals, not resource strings, so they read the same in every app
                // language, while the other two come from resources.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.environmental_temperature_with_no_unit) + "(" + context.getString(R.string.voltage_unit) + ")", context.getString(R.string.environmental_temperature_with_no_unit) + "(" + context.getString(R.string.voltage_unit) + ")", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组当前容量(Ah)", "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.current_state), context.getString(R.string.current_state), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 20:
                // Types 20 and 24 pass R.color.color_ffffff as third argument where types 19 and
                // 22 pass the drawable a second time. Type 20 is just the output voltage and
                // output current pairs, four cells.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 21:
                // Type 21 pairs the feeder total, slave communication and slave fault labels with
                // " " values. It then adds two cells with both texts empty, which brings the count
                // to eight, the same as buildLoopTotalItems and buildVoltageItems give for type
                // 21.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.feeder_total_circuit), context.getString(R.string.feeder_total_circuit), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_communication_status), context.getString(R.string.slave_communication_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_fault_status), context.getString(R.string.slave_fault_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 22:
                // Type 22 pairs seven labels with a "0" value cell each, then adds two "--" cells,
                // sixteen in all, matching buildVoltageItems type 22 cell for cell. Each unit is
                // appended in parentheses to the resource string rather than stored in it.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.Voltage_to_earth) + "(V)", context.getString(R.string.Voltage_to_earth) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.negative_voltage_to_earth) + "(V)", context.getString(R.string.negative_voltage_to_earth) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.resistance_to_ground) + "(kΩ)", context.getString(R.string.resistance_to_ground) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.negative_resistance_to_earth) + "(kΩ)", context.getString(R.string.negative_resistance_to_earth) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_surge_voltage) + "(V)", context.getString(R.string.ac_surge_voltage) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.dc_channeling_resistance) + "(kΩ)", context.getString(R.string.dc_channeling_resistance) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.bus_to_ground_capacitance) + "(f)", context.getString(R.string.bus_to_ground_capacitance) + "(f)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 24:
                // Type 24 puts the run mode pair ahead of the same output voltage and current
                // pairs as type 20. It closes with two empty cells for eight in all, matching
                // buildVoltageItems type 24.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.run_mode), context.getString(R.string.run_mode), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 25: {
                // Type 25 is a four-wide block. First comes a blank corner cell and the headings
                // A, B and C on R.color.yx_data_table_line with white text. Then come two rows,
                // each a #1 or #2 voltage label followed by three value cells. This block uses
                // plain colors in both of the second and third slots, where the other types use
                // the drawable.
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "A", "A", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "B", "B", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "C", "C", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#1" + context.getString(R.string.dianya) + "(V)", "#1" + context.getString(R.string.dianya) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each value cell formats 0.0 with 10.0 as the last argument of formatValue, while
                // the live cells in buildVoltageItems pass 1.0. The same string is built twice per
                // cell, once for each text slot, through separate ValueFormatter.from calls.
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#2" + context.getString(R.string.dianya) + "(V)", "#2" + context.getString(R.string.dianya) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            default:
                break;
        }
        return items;
    }

    /**
     * Returns three heading cells on R.color.yx_data_table_line with white text: series number,
     * voltage with unit and current with unit. The text sits in the second slot and the first is
     * left empty. context must be non-null.
     */
    public static List<GridItemBean> buildEmptyRowItems(Context context, int protocolType) {
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.series_number), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.dianya_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.dianliu_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    /**
     * Builds the eight-cell battery table from two beans. The readings come from bean's
     * ElectricModuleBean and the state cell from bms's ElectricModuleBean; the caller may pass the
     * same bean or two different ones. With a non-null context, a null bean or bms gives the type
     * 19 layout from buildModuleItems, also eight cells, so the grid keeps its shape.
     */
    public static List<GridItemBean> buildElectricItems(Context context, ElectricBean bean, ElectricBean bms) {
        if (context == null || bean == null || bms == null) {
            return buildModuleItems(context, 19);
        }
        // mod may be null. Every reading below then formats 0.0 instead of failing, so a missing
        // module shows formatted zeros here rather than the "--" that buildVoltageItems shows for
        // types 22, 24 and 25.
        ElectricModuleBean mod = bean.getElectricModuleBean();
        List<GridItemBean> items = new ArrayList<>();

        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // Battery voltage is getVoltageEffectiveValueA run through formatValue with 1.0, then
        // through formatText. The same string is computed again for the second text slot.
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42,
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)),
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)),
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // The temperature label carries R.string.unit_temperature in parentheses, and its value
        // cell two lines down is taken from getVoltageEffectiveValueC.
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.environmental_temperature_with_no_unit) + "(" + context.getString(R.string.unit_temperature) + ")",
                context.getString(R.string.environmental_temperature_with_no_unit) + "(" + context.getString(R.string.unit_temperature) + ")", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42,
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)),
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)),
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组当前容量(Ah)",
                "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        String busVoltageText = ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0));
        // The capacity cell holds two readings on two lines: formatted phase A, a newline, a space
        // and "(", then formatted phase B, the R.string.unit_percent text and ")". Phase B is formatted first
        // only so that it can be embedded.
        String capacityText = String.valueOf(ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)) + "\n (" +
                busVoltageText + context.getString(R.string.unit_percent) + ")");
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, capacityText, capacityText,
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.current_state),
                context.getString(R.string.current_state), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // The state cell depends on bms alone. A missing module, or a module lacking either status
        // bean, gives "--" in both texts. Otherwise the first text is " " and the second carries
        // the bus state chosen below.
        ElectricModuleBean bmsModule = bms.getElectricModuleBean();
        if (bmsModule == null) {
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        } else {
            ModuleHaveStatusBean haveStatusBean = bmsModule.getmModuleHaveStatusBean();
            ModuleStatusBean statusBean = bmsModule.getStatusBean();
            if (haveStatusBean != null && statusBean != null) {
                String busStateText = "";
                // Bus value 0, 1 and 2 select R.string.floating_charge, R.string.equalized_charging and R.string.discharge. Any other
                // value keeps the empty string.
                switch (statusBean.getDcPowerIPSBusValue()) {
                    case 0:
                        busStateText = context.getString(R.string.floating_charge);
                        break;
                    case 1:
                        busStateText = context.getString(R.string.equalized_charging);
                        break;
                    case 2:
                        busStateText = context.getString(R.string.discharge);
                        break;
                }
                // The have bean decides whether any state text shows and the status bean decides
                // which one. Example: have value 2 with status value 1 gives
                // R.string.equalized_charging. A have value of 0 or below gives "--" whatever the
                // status value. A have value of 1 with status value 5 gives an empty second text.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", haveStatusBean.getDcPowerIPSBusValue() <= 0 ? "--" : busStateText,
                        R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            } else {
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            }
        }

        return items;
    }

    /**
     * Builds the fixed status-section layouts that buildStatusItems returns when its beans are
     * missing. A null context gives null. Types 15, 22, 25 and 20, 21, 24 hand the fresh list to
     * an append helper, and any other type gives an empty list. Counts: 15 gives 8, 22 gives 8, 25
     * gives 12, 20 and 24 give 12, and 21 gives 4.
     */
    public static List<GridItemBean> buildProtocolItems(Context context, int type) {
        if (context == null) {
            return null;
        }
        List<GridItemBean> items = new ArrayList<>();
        switch (type) {
            case 15:
                addUpsItems(context, items);
                break;

            case 22:
                addBusFaultItems(context, items);
                break;

            case 20:
            case 21:
            case 24:
                addProtocolRows(context, items, type);
                break;

            case 25:
                addAcInputItems(context, items);
                break;
        }
        return items;
    }

    /**
     * Appends to the caller's list instead of returning one, so any cells already in items stay in
     * front. Types 20 and 24 append six heading cells and then six blank cells. Type 21 appends
     * three headings and one blank cell. Any other type leaves the list as it was. context must be
     * non-null for types 20, 21 and 24.
     */
    public static void addProtocolRows(Context context, List<GridItemBean> items, int protocolType) {
        switch (protocolType) {
            case 20:
            case 24:
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.module_code), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.dianya_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.dianliu_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.communication_state), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(R.string.fault_condition), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // The protect-state heading, and the last three of the six blank cells after it,
                // pass the drawable as second argument where the other cells pass
                // R.color.yx_data_table_line or R.color.color_ffffff.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.protect_state), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 21:
                // The type 21 cells all pass the drawable as second argument. The three headings
                // match the first three headings of buildLoopItems type 21, which adds two more.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.circuit_number), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.resistance_to_earth) + "(kΩ)", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.insulation_abnormal), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
        }
    }

    /**
     * Only type 21 produces live cells: eight cells pairing the feeder total with loopBean's loop
     * total, and the two slave status points with their flags. Any other type returns an empty
     * list. With a non-null context and a null bean, the call becomes buildModuleItems(context,
     * 0), which is also an empty list.
     */
    public static List<GridItemBean> buildLoopTotalItems(Context context, ElectricBean bean, DCPModuleBean loopBean) {
        if (context == null || bean == null) {
            return buildModuleItems(context, bean == null ? 0 : bean.getElectricProtocolType());
        }
        ElectricModuleBean mod = bean.getElectricModuleBean();
        int protocolType = bean.getElectricProtocolType();
        List<GridItemBean> items = new ArrayList<>();
        if (protocolType == 21) {
            // Both status beans come from the module here, not from the ElectricBean as in
            // buildStatusItems. A null module counts as missing, and the result is then the eight
            // type 21 cells from buildModuleItems.
            ModuleHaveStatusBean haveStatusBean = mod == null ? null : mod.getmModuleHaveStatusBean();
            ModuleStatusBean statusBean = mod == null ? null : mod.getStatusBean();
            if (haveStatusBean == null || statusBean == null) {
                return buildModuleItems(context, 21);
            }
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.feeder_total_circuit), context.getString(R.string.feeder_total_circuit), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            // The total is read from loopBean's nested getmLoopTotalBean, not from loopBean
            // itself. When either is null the second text is the empty string. buildVoltageItems
            // reads the same total from the DcpModuleCache singleton instead, so the two builders
            // can show different totals.
            DCPModuleBean loopTotalBean = loopBean == null ? null : loopBean.getmLoopTotalBean();
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", String.valueOf(loopTotalBean == null ? "" : loopTotalBean.getLoopTotal()), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_communication_status), context.getString(R.string.slave_communication_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            // Example: have flag 201 set and status flag 201 clear give first argument 0, second
            // text "-99" and R.drawable.corner_oval_rank_color009b42. Both flags set switch the
            // second argument to R.drawable.corner_oval_rank_color_ff4400. For point 202, a clear
            // status flag gives R.drawable.corner_oval_transport instead.
            items.add(new GridItemBean(haveStatusBean.isIpsUPS201() ? 0 : -1, statusBean.isIpsUPS201() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", haveStatusBean.isIpsUPS201() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_fault_status), context.getString(R.string.slave_fault_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(haveStatusBean.isIpsUPS202() ? 0 : -1, statusBean.isIpsUPS202() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, R.color.color_ffffff, " ", haveStatusBean.isIpsUPS202() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        }
        return items;
    }

    /**
     * Forwards unchanged to buildLoopTotalItems, so both names give identical results for
     * identical arguments.
     */
    public static List<GridItemBean> buildPowerItems(Context context, ElectricBean bean, DCPModuleBean loopBean) { return buildLoopTotalItems(context, bean, loopBean); }

    /**
     * Appends four label cells, each followed by a "--" value cell, eight in all. The labels match
     * buildStatusItems type 22 one for one, so the fixed and live layouts line up. Each label
     * falls back to a fixed literal when context is null, so this helper accepts a null context.
     */
    public static void addBusFaultItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线绝缘故障" : context.getString(R.string.busbar_insulation_fault), context == null ? "母线绝缘故障" : context.getString(R.string.busbar_insulation_fault), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线交流过大" : context.getString(R.string.bus_exchanges_too_large), context == null ? "母线交流过大" : context.getString(R.string.bus_exchanges_too_large), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "两段直流母线窜电" : context.getString(R.string.two_phase_dc_bus_channeling), context == null ? "两段直流母线窜电" : context.getString(R.string.two_phase_dc_bus_channeling), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线对地压差过大" : context.getString(R.string.busbar_is_too_large_for_ground_pressure), context == null ? "母线对地压差过大" : context.getString(R.string.busbar_is_too_large_for_ground_pressure), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    /**
     * Appends twelve cells: the #1 and #2 input headings, two status cells, then the power
     * failure, undervoltage, open tripping and outage labels, each twice, once per input. The two
     * headings have literal fallbacks for a null context, while the later rows read context
     * directly.
     */
    public static void addAcInputItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "#1 交流输入" : "#1 " + context.getString(R.string.ac_input), context != null ? "#1 " + context.getString(R.string.ac_input) : "#1 交流输入", R.color.actionbar_bg2, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "#2 交流输入" : "#2 " + context.getString(R.string.ac_input), context != null ? "#2 " + context.getString(R.string.ac_input) : "#2 交流输入", R.color.actionbar_bg2, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // These two status cells use first argument 1 and a single-space second text, the same
        // shape as buildSummaryItems' label cells. Every later row uses -1.
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.status), " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.status), " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.single_phase_ac_power_failure) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.single_phase_ac_power_failure) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.single_phase_ac_undervoltage) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.single_phase_ac_undervoltage) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_open_tripping) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_open_tripping) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_outage) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_outage) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    /**
     * Builds the live status cells for types 15, 22 and 25. When the bean or either of its status
     * beans is missing, it returns the buildProtocolItems layout for the bean's type, or for type
     * 0 with a null bean, which is an empty list. A null context gives null. Types 20, 21 and 24
     * fall through the switch and return an empty list here, while buildProtocolItems has rows for
     * them.
     */
    public static List<GridItemBean> buildStatusItems(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            return buildProtocolItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }
        List<GridItemBean> items = new ArrayList<>();
        // Both beans are read from the ElectricBean itself, not from its ElectricModuleBean.
        // Either one being null sends the call to the fixed layout.
        ModuleStatusBean moduleStatusBean = bean.getModuleStatusBean();
        ModuleHaveStatusBean moduleHaveStatusBean = bean.getModuleHaveStatusBean();
        if (moduleHaveStatusBean == null || moduleStatusBean == null) {
            return buildProtocolItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }

        switch (bean.getElectricProtocolType()) {
            case 15:
                // Type 15 alternates a label cell, whose label sits in the second text, with a
                // status cell, for four points: communication state, UPS fault, UPS overload and
                // DC low voltage. That gives eight cells, in the order addUpsItems uses.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.communication_state), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each status cell combines two beans. The ModuleHaveStatusBean flag decides
                // whether the point exists: first argument 0 with text "-99", or -1 with "--". The
                // ModuleStatusBean flag picks the background, R.drawable.corner_oval_rank_color_ff4400 when set.
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS1() ? 0 : -1, moduleStatusBean.isIpsUPS1() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsUPS1() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, "-99", moduleHaveStatusBean.isIpsUPS1() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "UPS " + context.getString(R.string.fault), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // The fault, overload and low-voltage cells fall back to
                // R.drawable.corner_oval_transport when their status flag is clear, while the
                // communication cell falls back to R.drawable.corner_oval_rank_color009b42.
                // Example: both flags of point 2 set gives first argument 0, "-99" and
                // R.drawable.corner_oval_rank_color_ff4400 in both drawable slots.
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS2() ? 0 : -1, moduleStatusBean.isIpsUPS2() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isIpsUPS2() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isIpsUPS2() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "UPS " + context.getString(R.string.overload2), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS3() ? 0 : -1, moduleStatusBean.isIpsUPS3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isIpsUPS3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isIpsUPS3() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.dc_low_voltage), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS4() ? 0 : -1, moduleStatusBean.isIpsUPS4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isIpsUPS4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isIpsUPS4() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 22:
                // Type 22 gives eight cells: the four labels of addBusFaultItems, each followed by
                // a live cell for DC power insulation points 1 to 4 in that order.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线绝缘故障" : context.getString(R.string.busbar_insulation_fault), context == null ? "母线绝缘故障" : context.getString(R.string.busbar_insulation_fault), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each fault value uses the same have/status pairing as the UPS cells, with
                // R.drawable.corner_oval_transport as the background when the status flag is clear.
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave1() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave1() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isDcPowerInsulationHave1() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isDcPowerInsulationHave1() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线交流过大" : context.getString(R.string.bus_exchanges_too_large), context == null ? "母线交流过大" : context.getString(R.string.bus_exchanges_too_large), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave2() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave2() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isDcPowerInsulationHave2() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isDcPowerInsulationHave2() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "两段直流母线窜电" : context.getString(R.string.two_phase_dc_bus_channeling), context == null ? "两段直流母线窜电" : context.getString(R.string.two_phase_dc_bus_channeling), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave3() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isDcPowerInsulationHave3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isDcPowerInsulationHave3() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "母线对地压差过大" : context.getString(R.string.busbar_is_too_large_for_ground_pressure), context == null ? "母线对地压差过大" : context.getString(R.string.busbar_is_too_large_for_ground_pressure), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave4() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, moduleStatusBean.isDcPowerInsulationHave4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, "-99", moduleHaveStatusBean.isDcPowerInsulationHave4() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 25:
                // Type 25 always starts with the two input headings, then adds cells only for
                // inputs that exist. So the list holds between 2 and 12 cells before the padding
                // at the end of this case.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "#1 交流输入" : "#1 " + context.getString(R.string.ac_input), context != null ? "#1 " + context.getString(R.string.ac_input) : "#1 交流输入", R.color.actionbar_bg2, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context == null ? "#2 交流输入" : "#2 " + context.getString(R.string.ac_input), context == null ? "#2 交流输入" : "#2 " + context.getString(R.string.ac_input), R.color.actionbar_bg2, R.color.actionbar_bg2, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                if (moduleHaveStatusBean.isIpsACInput1() || moduleHaveStatusBean.isIpsACInput2()) {
                    // Inputs 1 and 2 always show text when they exist: R.string.status followed by
                    // R.string.spare when the status flag is clear, or by R.string.work when it is set.
                    // When they do not exist the text is a single space.
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput1() ? (!moduleStatusBean.isIpsACInput1() ? context.getString(R.string.status) + context.getString(R.string.spare) : context.getString(R.string.status) + context.getString(R.string.work)) : " ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    // Example: input 1 exists with its status flag set and input 2 does not exist.
                    // The first cell shows R.string.status followed by R.string.work, and the
                    // second shows a single space. The second text of both cells is empty.
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput2() ? (!moduleStatusBean.isIpsACInput2() ? context.getString(R.string.status) + context.getString(R.string.spare) : context.getString(R.string.status) + context.getString(R.string.work)) : " ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                // Each later pair is added only when at least one of its two inputs exists and at
                // least one of its two flags is set, and then both cells are added. Example: input
                // 3 exists with flag clear, and input 4 is absent with flag set. Cell 3 gets -1,
                // R.drawable.corner_oval_rank_color009b42 and "  "; cell 4 gets -1,
                // R.drawable.corner_oval_rank_color_ff4400 and "  ".
                if (moduleHaveStatusBean.isIpsACInput3() || moduleHaveStatusBean.isIpsACInput4()) {
                    if (moduleStatusBean.isIpsACInput3() || moduleStatusBean.isIpsACInput4()) {
                        // The first argument is 0 and the label is shown only when the input both
                        // exists and is set. The background follows the status flag alone, so a
                        // set flag on an absent input still gets R.drawable.corner_oval_rank_color_ff4400, with a blank "  "
                        // label.
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput3() && moduleStatusBean.isIpsACInput3() ? 0 : -1, moduleStatusBean.isIpsACInput3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput3() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput3() && moduleStatusBean.isIpsACInput3() ? context.getString(R.string.single_phase_ac_power_failure) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput4() && moduleStatusBean.isIpsACInput4() ? 0 : -1, moduleStatusBean.isIpsACInput4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput4() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput4() && moduleStatusBean.isIpsACInput4() ? context.getString(R.string.single_phase_ac_power_failure) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                // Inputs 5 and 6 form the undervoltage pair, under the same gating and cell rules
                // as inputs 3 and 4.
                if (moduleHaveStatusBean.isIpsACInput5() || moduleHaveStatusBean.isIpsACInput6()) {
                    if (moduleStatusBean.isIpsACInput5() || moduleStatusBean.isIpsACInput6()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput5() && moduleStatusBean.isIpsACInput5() ? 0 : -1, moduleStatusBean.isIpsACInput5() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput5() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput5() && moduleStatusBean.isIpsACInput5() ? context.getString(R.string.single_phase_ac_undervoltage) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput6() && moduleStatusBean.isIpsACInput6() ? 0 : -1, moduleStatusBean.isIpsACInput6() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput6() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput6() && moduleStatusBean.isIpsACInput6() ? context.getString(R.string.single_phase_ac_undervoltage) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                // Inputs 7 and 8 form the open tripping pair, under the same rules; their label is
                // R.string.ac_open_tripping with " : ".
                if (moduleHaveStatusBean.isIpsACInput7() || moduleHaveStatusBean.isIpsACInput8()) {
                    if (moduleStatusBean.isIpsACInput7() || moduleStatusBean.isIpsACInput8()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput7() && moduleStatusBean.isIpsACInput7() ? 0 : -1, moduleStatusBean.isIpsACInput7() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput7() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput7() && moduleStatusBean.isIpsACInput7() ? context.getString(R.string.ac_open_tripping) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput8() && moduleStatusBean.isIpsACInput8() ? 0 : -1, moduleStatusBean.isIpsACInput8() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput8() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput8() && moduleStatusBean.isIpsACInput8() ? context.getString(R.string.ac_open_tripping) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                // Inputs 9 and 10 form the outage pair, under the same rules; their label is
                // R.string.ac_outage with " : ".
                if (moduleHaveStatusBean.isIpsACInput9() || moduleHaveStatusBean.isIpsACInput10()) {
                    if (moduleStatusBean.isIpsACInput9() || moduleStatusBean.isIpsACInput10()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput9() && moduleStatusBean.isIpsACInput9() ? 0 : -1, moduleStatusBean.isIpsACInput9() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput9() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput9() && moduleStatusBean.isIpsACInput9() ? context.getString(R.string.ac_outage) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput10() && moduleStatusBean.isIpsACInput10() ? 0 : -1, moduleStatusBean.isIpsACInput10() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleStatusBean.isIpsACInput10() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, moduleHaveStatusBean.isIpsACInput10() && moduleStatusBean.isIpsACInput10() ? context.getString(R.string.ac_outage) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                // Every branch above adds cells in twos, so a size of exactly two means only the
                // headings are present. Two blank cells then bring the list to four. Both
                // positions hold the same GridItemBean object, so a later change made through one
                // entry also shows in the other.
                if (items.size() == 2) {
                    GridItemBean emptyItem = new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                    items.add(emptyItem);
                    items.add(emptyItem);
                }
                break;
        }
        return items;
    }
    /**
     * Forwards unchanged to buildStatusItems.
     */
    public static List<GridItemBean> buildItems(Context context, ElectricBean bean) { return buildStatusItems(context, bean); }

    /**
     * Maps a bean's protocol type to a second code: 15 → 112, 22 → 104, 19 and 1201 → 107, 20 →
     * 118, 24 → 102, 25 → 100, and any other type or a null bean → 0. getColumnTitles gives the
     * same titles for both numbers of most pairs, but not for 1201. getColumnTitles(1201) lists
     * voltage, current, capacity, temperature, while getColumnTitles(107) lists voltage, current,
     * environmental temperature, capacity.
     */
    public static int getProtocolCode(ElectricBean bean) {
        if (bean == null) {
            return 0;
        }
        switch (bean.getElectricProtocolType()) {
            case 15:
                return 112;
            case 22:
                return 104;
            case 19:
            case 1201:
                return 107;
            case 20:
                return 118;
            case 24:
                return 102;
            case 25:
                return 100;
            default:
                return 0;
        }
    }

    /**
     * Types 1201, 1202, 1203 and 38 get fixed resource names; any other type returns the bean's
     * user sub-metering name through String.valueOf. With a null context or bean, the name comes
     * from element 18 of R.array.main_activity_title, read through the EApplication singleton
     * rather than context. That path needs the application instance and an array of at least
     * nineteen entries.
     */
    public static String getProtocolName(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            return EApplication.getInstance().getResources().getStringArray(R.array.main_activity_title)[18];
        }
        switch (bean.getElectricProtocolType()) {
            case 1201:
                return context.getString(R.string.battery_pack_condition);
            case 1202:
                return context.getString(R.string.individual_batteries_details);
            case 1203:
                return context.getString(R.string.charge_discharge_record);
            case 38:
                return context.getString(R.string.nuclear_capacity_record);
            default:
                return String.valueOf(bean.getUserSubMeteringName());
        }
    }

    /**
     * Never returns null. A null context gives a one-element list holding "", and a code with no
     * case gives an empty list. Several raw types share a case with their getProtocolCode value
     * (15/112, 22/104, 25/100, and 20 or 24 with 102/118), so either number selects the same
     * titles. Codes 108 to 110 share the 19/107 titles.
     */
    public static List<String> getColumnTitles(Context context, int protocolCode) {
        List<String> titles = new ArrayList<>();
        if (context == null) {
            titles.add("");
            return titles;
        }
        switch (protocolCode) {
            case 15:
            case 112:
                titles.add(context.getString(R.string.input_voltage));
                titles.add(context.getString(R.string.bypass_voltage));
                titles.add(context.getString(R.string.direct_voltage));
                titles.add(context.getString(R.string.output_voltage));
                titles.add(context.getString(R.string.load_rate));
                titles.add(context.getString(R.string.internal_temperature));
                break;
            case 22:
            case 104:
                titles.add(context.getString(R.string.Voltage_to_earth));
                titles.add(context.getString(R.string.negative_voltage_to_earth));
                titles.add(context.getString(R.string.resistance_to_ground));
                titles.add(context.getString(R.string.negative_resistance_to_earth));
                titles.add(context.getString(R.string.ac_surge_voltage));
                break;
            case 38:
                titles.add(context.getString(R.string.output_current));
                titles.add(context.getString(R.string.output_voltage));
                titles.add(context.getString(R.string.battery_current2));
                titles.add(context.getString(R.string.battery_voltage2));
                break;
            case 41:
                titles.add(context.getString(R.string.network_voltage));
                titles.add(context.getString(R.string.network_current));
                titles.add(context.getString(R.string.load_current));
                titles.add(context.getString(R.string.inductive_current));
                titles.add(context.getString(R.string.wendu));
                break;
            case 25:
            case 100:
                // Type 25 and code 100 give two titles: the same voltage string prefixed with #1
                // and #2, matching the two row labels in buildVoltageItems type 25.
                String mTitleVoltage = "#1" + context.getString(R.string.dianya);
                String mTitleVoltage2 = "#2" + context.getString(R.string.dianya);
                titles.add(mTitleVoltage);
                titles.add(mTitleVoltage2);
                break;
            case 20:
            case 24:
            case 102:
            case 118:
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.dianliu));
                break;
            case 3800:
                titles.add(context.getString(R.string.nuclear_capacity_voltage));
                titles.add(context.getString(R.string.nuclear_capacity_current));
                titles.add(context.getString(R.string.nuclear_capacity_capacity));
                break;
            case 10044:
                // Code 10044 uses fixed literal titles rather than resources, so these nine titles
                // are the same in every app language.
                titles.add("Ua");
                titles.add("Ub");
                titles.add("Uc");
                titles.add("Ia");
                titles.add("Ib");
                titles.add("Ic");
                titles.add("Ild");
                titles.add("Kr");
                titles.add("Kc");
                break;
            case 19:
            case 107:
            case 108:
            case 109:
            case 110:
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.environmental_temperature_with_no_unit));
                titles.add(context.getString(R.string.capacity));
                break;
            case 105:
                titles.add(context.getString(R.string.wendu));
                titles.add(context.getString(R.string.humidity_no_colon));
                break;
            case 43:
            case 44:
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.wendu));
                titles.add(context.getString(R.string.gonglv));
                break;
            case 45:
            case 46:
                titles.add(context.getString(R.string.gonglv));
                break;
            case 47:
                titles.add(context.getString(R.string.dianya));
                titles.add("SOC");
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.wendu));
                break;
            case 48:
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.active_power_only));
                titles.add(context.getString(R.string.load_ratio));
                break;
            case 1201:
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.capacity));
                titles.add(context.getString(R.string.wendu));
                break;
            case 1202:
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.internal_resistance));
                titles.add(context.getString(R.string.wendu));
                break;
            case 1203:
                titles.add(context.getString(R.string.dianya));
                titles.add(context.getString(R.string.dianliu));
                titles.add(context.getString(R.string.capacity));
                break;
        }
        return titles;
    }

    /**
     * Builds the live header table for a single device. The cell count per type matches
     * buildModuleItems: 8 for 19, 21 and 24, 16 for 22 and 12 for 25. That layout is also returned
     * for a null bean with non-null context (type 0, an empty list) and for a type 21 module
     * without status beans. Type 20 and unlisted types return an empty list.
     */
    public static List<GridItemBean> buildVoltageItems(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            return buildModuleItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }
        List<GridItemBean> items = new ArrayList<>();
        ElectricModuleBean mod = bean.getElectricModuleBean();
        switch (bean.getElectricProtocolType()) {
            // Type 19 builds the same eight cells as buildElectricItems, but the state cell uses
            // the status beans held on the ElectricBean itself rather than those of a second
            // bean's module.
            case 19: {
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String loadText = context.getString(R.string.environmental_temperature_with_no_unit) + "(" + context.getString(R.string.unit_temperature) + ")";
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, loadText, loadText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "电池组当前容量(Ah)", "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String busVoltageText = ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0));
                String capacityText = ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)) + "\n (" + busVoltageText + context.getString(R.string.unit_percent) + ")";
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, capacityText, capacityText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.current_state), context.getString(R.string.current_state), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Without a module the readings above were formatted from 0.0. The state cell is
                // then " " in both texts, and the method returns here without looking at the
                // status beans.
                if (mod == null) {
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    return items;
                }
                ModuleStatusBean moduleStatusBean = bean.getModuleStatusBean();
                ModuleHaveStatusBean moduleHaveStatusBean = bean.getModuleHaveStatusBean();
                if (moduleStatusBean != null && moduleHaveStatusBean != null) {
                    String powerSourceText = "";
                    switch (moduleStatusBean.getDcPowerIPSBusValue()) {
                        case 0:
                            powerSourceText = context.getString(R.string.floating_charge);
                            break;
                        case 1:
                            powerSourceText = context.getString(R.string.equalized_charging);
                            break;
                        case 2:
                            powerSourceText = context.getString(R.string.discharge);
                            break;
                    }
                    // The state rule is the same as in buildElectricItems, written as > 0.
                    // Example: have value 1 with status value 0 gives R.string.floating_charge,
                    // and have value 0 gives "--".
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", moduleHaveStatusBean.getDcPowerIPSBusValue() > 0 ? powerSourceText : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                } else {
                    // When either status bean is missing, both texts of the state cell are a
                    // single space here, where buildElectricItems shows "--".
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            }
            case 21: {
                // Type 21 needs the module's own status beans. If the module or either bean is
                // missing, the method returns the eight type 21 cells of buildModuleItems; no
                // cells have been added to items by then.
                ModuleHaveStatusBean haveStatusBean = mod == null ? null : mod.getmModuleHaveStatusBean();
                ModuleStatusBean statusBean = mod == null ? null : mod.getStatusBean();
                if (statusBean != null && haveStatusBean != null) {
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.feeder_total_circuit), context.getString(R.string.feeder_total_circuit), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    // The loop total comes from whatever module DcpModuleCache holds as active at
                    // call time, not from this bean. With no active module, the second text is the
                    // empty string.
                    DCPModuleBean activeModule = DcpModuleCache.getInstance().getActiveModule();
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", String.valueOf(activeModule != null ? activeModule.getLoopTotal() : ""), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_communication_status), context.getString(R.string.slave_communication_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    // The first argument and the text follow haveStatusBean, and the
                    // background follows statusBean. When the flag is clear, 201 falls
                    // back to R.drawable.corner_oval_rank_color009b42 and 202 to R.drawable.corner_oval_transport.
                    items.add(new GridItemBean(haveStatusBean.isIpsUPS201() ? 0 : -1, statusBean.isIpsUPS201() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", haveStatusBean.isIpsUPS201() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.slave_fault_status), context.getString(R.string.slave_fault_status), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(haveStatusBean.isIpsUPS202() ? 0 : -1, statusBean.isIpsUPS202() ? R.drawable.corner_oval_rank_color_ff4400 : R.drawable.corner_oval_transport, R.color.color_ffffff, " ", haveStatusBean.isIpsUPS202() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                } else {
                    return buildModuleItems(context, 21);
                }
                break;
            }
            case 22: {
                // Type 22 pairs seven labels with values taken in this order: effective values A,
                // B and C, line phases A, B and C, then zero-line current. Two "--" cells follow,
                // sixteen cells in all. A null module, or a reading equal to exactly -99.0, shows
                // "--" instead of a formatted number.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.Voltage_to_earth) + "(V)", context.getString(R.string.Voltage_to_earth) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Example: effective value A of -99.0 sends the text "--" to formatText, while
                // 220.0 first goes through formatValue with 1.0. Both texts of the cell get the
                // same result.
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.negative_voltage_to_earth) + "(V)", context.getString(R.string.negative_voltage_to_earth) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.resistance_to_ground) + "(kΩ)", context.getString(R.string.resistance_to_ground) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.negative_resistance_to_earth) + "(kΩ)", context.getString(R.string.negative_resistance_to_earth) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.ac_surge_voltage) + "(V)", context.getString(R.string.ac_surge_voltage) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // this value is shown as the raw number text, not through formatValue
                Object phaseBValue = mod == null || mod.getVoltageLinePhaseB() == -99.0 ? "--" : (Object) (mod.getVoltageLinePhaseB() * 1.0 / 1.0f);
                // Example: a phase B reading of 12.5 becomes the Double text "12.5" and 3 becomes
                // "3.0" before formatText; -99.0 gives "--".
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(String.valueOf(phaseBValue)), ValueFormatter.from(context).formatText(String.valueOf(phaseBValue)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.dc_channeling_resistance) + "(kΩ)", context.getString(R.string.dc_channeling_resistance) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, context.getString(R.string.bus_to_ground_capacitance) + "(f)", context.getString(R.string.bus_to_ground_capacitance) + "(f)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, ValueFormatter.from(context).formatText(mod == null || mod.getZeroLineCurrent() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getZeroLineCurrent(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getZeroLineCurrent() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getZeroLineCurrent(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            // Type 24 reads the switch point from the module's status beans, not from those on the
            // ElectricBean. The output voltage and current cells show effective values A and C,
            // each "--" for a null module or a reading of -99.0.
            case 24: {
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, context.getString(R.string.run_mode), context.getString(R.string.run_mode), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                ModuleHaveStatusBean haveStatusBean = mod == null ? null : mod.getmModuleHaveStatusBean();
                ModuleStatusBean statusBean = mod == null ? null : mod.getStatusBean();
                String onOffSwitchText = "";
                // The switch cell is "--" when the module has no switch point. When it has one, it
                // shows R.string.manual if the status flag is set and R.string.automatic if not. It stays empty
                // when either status bean is null.
                if (haveStatusBean != null && statusBean != null) {
                    if (haveStatusBean.isDcPowerHave10()) {
                        onOffSwitchText = statusBean.isDcPowerHave10() ? context.getString(R.string.manual) : context.getString(R.string.automatic);
                    } else {
                        onOffSwitchText = "--";
                    }
                }
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", onOffSwitchText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String voltageText = context.getString(R.string.output_voltage) + "(V)";
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String currentText = context.getString(R.string.output_current) + "(A)";
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            case 25: {
                // Type 25 fills the A/B/C block. Row #1 takes effective values A, B and C, and row
                // #2 takes line phases A, B and C. Each cell is "--" when the module is null or
                // the reading is -99.0.
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", "", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "A", "A", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "B", "B", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "C", "C", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#1" + context.getString(R.string.dianya) + "(V)", "#1" + context.getString(R.string.dianya) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#2" + context.getString(R.string.dianya) + "(V)", "#2" + context.getString(R.string.dianya) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            default:
                break;
        }
        return items;
    }

    /**
     * Turns a list of loop beans into a flat grid: a heading row, then one row per non-null bean.
     * Rows are five cells wide for type 21 and six for types 20 and 24, and any other code returns
     * an empty list. A null or empty list gets one blank row of the same width instead. context
     * must be non-null for these three types.
     */
    public static List<GridItemBean> buildLoopItems(Context context, List<DCPModuleBean> loops, int protocolCode) {
        List<GridItemBean> items = new ArrayList<>();
        switch (protocolCode) {
            case 21:
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.circuit_number), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.resistance_to_earth) + "(kΩ)", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.insulation_abnormal), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.accident_trip_only), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.switch_state), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                if (loops != null && loops.size() >= 1) {
                    for (int i = 0; i < loops.size(); i++) {
                        DCPModuleBean bean = loops.get(i);
                        if (bean != null) {
                            // The row number is the list position plus one, so null entries still
                            // use up a number: [a, null, c] shows rows numbered 1 and 3. Types 20
                            // and 24 use getModuleId instead.
                            int loopNumber = i + 1;
                            double resistance = bean.getResistance();
                            int breakdown = bean.getBreakdownStatus();
                            int switchAlarm = bean.getSwitchAlarm();
                            int switchStatus = bean.getSwitchStatus();
                            // resistance / 1f stays a double, so String.valueOf gives Java's
                            // double text before formatText. For example, 150.0 becomes "150.0".
                            String resistanceText = ValueFormatter.from(context).formatText(String.valueOf(resistance / 1f));
                            String content = "";
                            boolean breakdownAlarm = false;
                            boolean switchAlarmFlag = false;
                            // color is reset for each bean and changed only at t = 4, the last
                            // cell. So the open or close color never reaches another cell or the
                            // next row.
                            int color = R.color.color_222222;
                            // t runs from 0 to 4, so t % 6 == 0 holds only for t = 0, the number
                            // cell. For the other four cells, t % 5 equals t itself.
                            for (int t = 0; t < 5; t++) {
                                if (t % 6 == 0) {
                                    content = String.valueOf(loopNumber);
                                } else {
                                    switch (t % 5) {
                                        case 1:
                                            content = resistanceText;
                                            break;
                                        // The two alarm columns never show text. They become empty
                                        // cells with first argument 0 and second text "-99", and
                                        // only their drawable reflects the flag.
                                        case 2:
                                            content = "";
                                            breakdownAlarm = breakdown == 1;
                                            break;
                                        case 3:
                                            content = "";
                                            switchAlarmFlag = switchAlarm == 1;
                                            break;
                                        case 4:
                                            // A switchStatus of 1 shows R.string.opening in
                                            // color_ff4400. Any other value, including 0 and
                                            // negatives, shows R.string.close in R.color.actionbar_bg2.
                                            if (switchStatus == 1) {
                                                content = context.getString(R.string.opening);
                                                color = R.color.color_ff4400;
                                            } else {
                                                content = context.getString(R.string.close);
                                                color = R.color.actionbar_bg2;
                                            }
                                            break;
                                    }
                                }
                                boolean empty = TextUtils.isEmpty(content);
                                // breakdownAlarm is set at t = 2 and is still true at t = 3, and
                                // switchAlarmFlag stays set once raised. Each flag is therefore
                                // tested only together with its own column (t % 5 == 2 or 3), so a
                                // breakdown alarm never colours the switch alarm cell. Only empty
                                // cells can get R.drawable.corner_oval_rank_color_ff4400; cells with text always get -1.
                                int bg = empty && (breakdownAlarm && t % 5 == 2 || switchAlarmFlag && t % 5 == 3) ? R.drawable.corner_oval_rank_color_ff4400 : -1;
                                // Every cell's first text is "-99". The second text is "-99" for
                                // empty cells and the content otherwise. Example: resistance
                                // 150.0, breakdown 1, switch alarm 0 and switch status 1 give the
                                // cells "1", formatted "150.0", an empty cell with
                                // R.drawable.corner_oval_rank_color_ff4400, an empty cell with -1,
                                // and R.string.opening in R.color.color_ff4400.
                                GridItemBean item = new GridItemBean(empty ? 0 : -1, bg, R.color.color_ffffff, "-99", empty ? "-99" : content, R.color.color_222222, color, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                                items.add(item);
                            }
                        }
                    }
                } else {
                    // A null or empty list gives one row of five blank cells, one under each
                    // heading, so the grid still has a body row.
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            case 20:
            case 24:
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.module_code), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.dianya_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.dianliu_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.communication_state), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.fault_condition), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.protect_state), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                if (loops != null && loops.size() >= 1) {
                    for (int i = 0; i < loops.size(); i++) {
                        DCPModuleBean bean = loops.get(i);
                        if (bean != null) {
                            // Types 20 and 24 number rows by getModuleId, not by position, and
                            // read voltage, current and three status codes. Only a code equal to 1
                            // raises an alarm; 0, 2 or negatives leave it clear.
                            int loopNumber = bean.getModuleId();
                            double voltageDouble = bean.getVoltage();
                            double currentDouble = bean.getCurrent();
                            int powerOn = bean.getTelecomStatus();
                            int status = bean.getBreakdownStatus();
                            int conductive = bean.getProtectStatus();
                            // Example: a voltage of 53.5 gives the double text "53.5" before
                            // formatText, and current is handled the same way.
                            String voltageText = ValueFormatter.from(context).formatText(String.valueOf(voltageDouble / 1f));
                            String currentText = ValueFormatter.from(context).formatText(String.valueOf(currentDouble / 1f));
                            String content = "";
                            boolean statusAlarm = false;
                            boolean conductiveAlarm = false;
                            for (int t = 0; t < 6; t++) {
                                switch (t % 6) {
                                    case 0:
                                        content = String.valueOf(loopNumber);
                                        break;
                                    case 1:
                                        content = voltageText;
                                        break;
                                    case 2:
                                        content = currentText;
                                        break;
                                    case 3:
                                        // statusAlarm is assigned again in each status case, so
                                        // each of the three status cells reflects only its own
                                        // code. conductiveAlarm is true only while t = 3.
                                        statusAlarm = powerOn == 1;
                                        content = "";
                                        conductiveAlarm = true;
                                        break;
                                    case 4:
                                        statusAlarm = status == 1;
                                        content = "";
                                        conductiveAlarm = false;
                                        break;
                                    case 5:
                                        statusAlarm = conductive == 1;
                                        content = "";
                                        conductiveAlarm = false;
                                        break;
                                }
                                boolean empty = TextUtils.isEmpty(content);
                                // For an empty cell an alarm wins and gives R.drawable.corner_oval_rank_color_ff4400. Without an
                                // alarm, the t = 3 cell falls back to R.drawable.corner_oval_rank_color009b42 and the t = 4 and
                                // t = 5 cells to -1. Cells with text always get -1. Example:
                                // telecom 0, breakdown 1 and protect 0 give R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color_ff4400
                                // and -1.
                                int bg = empty
                                        ? statusAlarm
                                        ? R.drawable.corner_oval_rank_color_ff4400
                                        : conductiveAlarm
                                        ? R.drawable.corner_oval_rank_color009b42
                                        : -1
                                        : -1;

                                // The number, voltage and current cells carry text. The three
                                // status cells are always empty, so they get first argument 0 and
                                // second text "-99".
                                GridItemBean item = new GridItemBean(empty ? 0 : -1, bg, R.color.color_ffffff, "-99", empty ? "-99" : content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                                items.add(item);
                            }
                        }
                    }
                } else {
                    // A null or empty list gives one row of six blank cells, matching the six
                    // headings above.
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
        }
        return items;
    }

    /**
     * Uses the eleven-argument GridItemBean form. The list starts with a series-number heading,
     * then either two default headings or the caller's loopItems, then three cells per non-null
     * bean: module id, voltage and current. With no beans, three blank cells follow and the method
     * returns. addAll leaves loopItems unchanged and shares its objects.
     */
    public static List<GridItemBean> buildModuleGridItems(Context context, List<DCPModuleBean> loops, int protocolCode, List<GridItemBean> loopItems) {
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.series_number), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
        // A null or empty loopItems gives the voltage and current headings. Together with the
        // series-number cell, that makes three headings, one per value cell in each row.
        int loopSize = loopItems == null ? 0 : loopItems.size();
        if (loopSize <= 0) {
            items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.dianya_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.yx_data_table_line, "", context.getString(R.string.dianliu_with_unit), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
        } else {
            items.addAll(loopItems);
        }

        int loopCount = loops == null ? 0 : loops.size();
        if (loopCount < 1) {
            items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            return items;
        }

        // Null beans are skipped without a row, but i still counts them. So when the first entry
        // is null, no cell gets the -1 last argument.
        for (int i = 0; i < loopCount; i++) {
            DCPModuleBean bean = loops.get(i);
            if (bean == null) {
                continue;
            }
            int loopNumber = bean.getModuleId();
            double voltageDouble = bean.getVoltage();
            double currentDouble = bean.getCurrent();
            bean.getTelecomStatus();
            bean.getBreakdownStatus();
            bean.getProtectStatus();
            // / 1f keeps the value a double, so String.valueOf gives text such as "48.0" for 48.0
            // before formatText.
            String voltageText = ValueFormatter.from(context).formatText(String.valueOf(voltageDouble / 1f));
            String currentText = ValueFormatter.from(context).formatText(String.valueOf(currentDouble / 1f));
            String content = "";
            for (int t = 0; t < 3; t++) {
                switch (t % 3) {
                    case 0:
                        content = String.valueOf(loopNumber);
                        break;
                    case 1:
                        content = voltageText;
                        break;
                    case 2:
                        content = currentText;
                        break;
                }
                // An empty text gives first argument 0 and "-99" as second text; otherwise the
                // cell gets -1 and the content. The module id text from String.valueOf(int) is
                // never empty.
                int colspan = TextUtils.isEmpty(content) ? 0 : -1;
                // The last argument is -1 for the cells of the first list entry and 0 for later
                // entries; the headings above pass 1.
                GridItemBean item = new GridItemBean(colspan, 0, -1, R.color.color_ffffff, "-99", TextUtils.isEmpty(content) ? "-99" : content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, i == 0 ? -1 : 0);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Forwards unchanged to buildModuleGridItems.
     */
    public static List<GridItemBean> build(Context context, List<DCPModuleBean> loops, int protocolCode, List<GridItemBean> loopItems) { return buildModuleGridItems(context, loops, protocolCode, loopItems); }

    /**
     * Appends eight cells for type 15: four labels in the second text, each followed by a blank
     * cell, in the same order as the live cells of buildStatusItems type 15. context must be
     * non-null.
     */
    public static void addUpsItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.communication_state), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "UPS " + context.getString(R.string.fault), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "UPS " + context.getString(R.string.overload2), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", context.getString(R.string.dc_low_voltage), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.drawable.corner_oval_rank_color009b42, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    /**
     * Only deviceType 20 produces cells: the output voltage and output current labels, each
     * followed by the bean's getVoltageAverage or getCurrentTotal text, or " " for a null bean.
     * Other types return an empty list. Both labels are read from context before the type check,
     * so context must be non-null for every type.
     */
    public static List<GridItemBean> buildGridItemBeansVoltage(Context context, DCPModuleBean bean, int deviceType) {
        List<GridItemBean> gridItemBeans = new ArrayList<>();
        String voltageFlag = context.getString(R.string.output_voltage) + "(V)";
        String currentFlag = context.getString(R.string.output_current) + "(A)";
        if (deviceType == 20) {
            gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, voltageFlag, voltageFlag, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", bean == null ? " " : bean.getVoltageAverage(), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, currentFlag, currentFlag, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, " ", bean == null ? " " : bean.getCurrentTotal(), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        }
        return gridItemBeans;
    }

    /**
     * Forwards unchanged to buildGridItemBeansVoltage.
     */
    public static List<GridItemBean> buildVoltageCurrentItems(Context context, DCPModuleBean bean, int deviceType) { return buildGridItemBeansVoltage(context, bean, deviceType); }

    /**
     * Builds compact summary cells from a DictionaryBean's public fields. Types 20 and 24 give two
     * cells, each a label, ":" and a field, placed in the second text. Types 21 and 42 give one
     * cell with a fixed literal prefix plus count, built with the ten-argument form ending in 1. A
     * null data or any other type gives an empty list.
     */
    public static List<GridItemBean> buildGridItemBeansDictionary(Context context, DictionaryBean data, int deviceType) {
        List<GridItemBean> gridItemBeans = new ArrayList<>();
        String suffix = context.getString(R.string.output_voltage) + "(V)";
        String suffix2 = context.getString(R.string.output_current) + "(A)";
        String content = "";
        switch (deviceType) {
            case 20:
            case 24:
                if (data != null) {
                    // Example: a voltageAverage of 53.5 gives the output voltage string, "(V)",
                    // ":" and "53.5" joined into one second text.
                    content = suffix + ":" + data.voltageAverage;
                    gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    content = suffix2 + ":" + data.currentTotal;
                    gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, "", content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            case 21:
                if (data != null) {
                    // The prefix is a fixed literal, so it reads the same in every app language,
                    // and count is appended by plain string concatenation.
                    content = "绝缘检测仪数量:" + data.count;
                    gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, content, content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
                }
                break;
            case 42:
                if (data != null) {
                    content = "馈线总回路:" + data.count;
                    gridItemBeans.add(new GridItemBean(-1, R.drawable.corner_oval_rank_color009b42, R.color.color_ffffff, content, content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
                }
                break;
        }
        return gridItemBeans;
    }

    /**
     * Forwards unchanged to buildGridItemBeansDictionary.
     */
    public static List<GridItemBean> buildDictionaryItems(Context context, DictionaryBean data, int deviceType) { return buildGridItemBeansDictionary(context, data, deviceType); }
}
