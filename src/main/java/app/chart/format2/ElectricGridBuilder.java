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
 * Static builders of GridItemBean lists for the electric device tables. A list is laid out cell by
 * cell in order, so each method's cell count and order matter as much as the values. Most protocol
 * types have a placeholder list and a live list of the same shape.
 */
public class ElectricGridBuilder {

    /**
     * Six label cells, each ending in " : " with an empty value and first argument 1. The fourth
     * label uses color_ff4400. A null context returns null rather than an empty list.
     */
    public static List<GridItemBean> buildSummaryItems(Context context) {
        if (context == null) {
            return null;
        }
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131558895) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131558881) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559262) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559059) + " : ", "", R.color.color_ff4400, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559565) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559580) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    /**
     * The first two cells are labels with first argument 1. The remaining nine carry their text in
     * the second text slot with first argument 0. A null context returns null.
     */
    public static List<GridItemBean> buildDetailItems(Context context) {
        if (context == null) {
            return null;
        }
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559066) + " : ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131559716) + " : ", "", R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558887), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558892), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558886), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131559264), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131559335), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131559603), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558829), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558877), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(0, 2131230842, 2131230842, "", context.getString(2131558878), R.color.color_222222, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    /**
     * Builds placeholder layouts per protocol type, with the same cell count and order as the live
     * lists in buildVoltageItems, so a table can be drawn before readings exist. context is read
     * before the switch, so it must not be null. Unknown types give an empty list.
     */
    public static List<GridItemBean> buildModuleItems(Context context, int protocolType) {
        List<GridItemBean> items = new ArrayList<>();
        String voltageText = context.getString(2131559717) + "(V)";
        String currentText = context.getString(2131559715) + "(A)";
        switch (protocolType) {
            case 19:
                // Label and value cells alternate. Removing a " " value cell without its label
                // moves every later label into a value position.
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, String.valueOf(context.getString(2131559262) + "(" + context.getString(2131560311) + ")"), String.valueOf(context.getString(2131559262) + "(" + context.getString(2131560311) + ")"), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组当前容量(Ah)", "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559066), context.getString(2131559066), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 20:
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 21:
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131559323), context.getString(2131559323), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560019), context.getString(2131560019), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560020), context.getString(2131560020), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 22:
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558657) + "(V)", context.getString(2131558657) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Type 22 placeholders show "0" text for each reading, and the last two cells are
                // "--" like the live list.
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559625) + "(V)", context.getString(2131559625) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559949) + "(kΩ)", context.getString(2131559949) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559622) + "(kΩ)", context.getString(2131559622) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558720) + "(V)", context.getString(2131558720) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559081) + "(kΩ)", context.getString(2131559081) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558905) + "(f)", context.getString(2131558905) + "(f)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "0", "0", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 24:
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131559959), context.getString(2131559959), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 25: {
                // Type 25 placeholder: the blank corner and A, B, C header cells, then two rows of
                // label plus three readings.
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "A", "A", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "B", "B", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "C", "C", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#1" + context.getString(2131559151) + "(V)", "#1" + context.getString(2131559151) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each placeholder reading is ValueFormatter output for 0.0, so it reads as a zero
                // value rather than "--".
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, 0.0, 10.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#2" + context.getString(2131559151) + "(V)", "#2" + context.getString(2131559151) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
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
     * Three header cells with white text on yx_data_table_line, the same texts as the default
     * header in buildModuleGridItems.
     */
    public static List<GridItemBean> buildEmptyRowItems(Context context, int protocolType) {
        List<GridItemBean> items = new ArrayList<>();
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559992), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559153), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559150), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        return items;
    }

    public static List<GridItemBean> buildElectricItems(Context context, ElectricBean bean, ElectricBean bms) {
        if (context == null || bean == null || bms == null) {
            // A null bean or bms gives the type 19 placeholder layout, eight cells in the same
            // order as the live list.
            return buildModuleItems(context, 19);
        }
        // A null module bean is accepted. Every reading then shows formatted 0.0 and no cell is
        // skipped, so the list has eight cells, the same count and order as buildModuleItems type
        // 19.
        ElectricModuleBean mod = bean.getElectricModuleBean();
        List<GridItemBean> items = new ArrayList<>();

        items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // Both display texts are computed separately from the same reading, so edit them together
        // to keep them equal.
        items.add(new GridItemBean(-1, 2131230842, 2131230842,
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)),
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)),
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, String.valueOf(context.getString(2131559262) + "(" + context.getString(2131560252) + ")"),
                String.valueOf(context.getString(2131559262) + "(" + context.getString(2131560252) + ")"), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842,
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)),
                ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)),
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组当前容量(Ah)",
                "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        String busVoltageText = ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0));
        // The capacity cell holds two readings on two lines: formatted phase A, a newline, a space
        // and "(", then formatted phase B, the 2131560246 text and ")". Phase B is formatted first
        // only so that it can be embedded.
        String capacityText = String.valueOf(ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)) + "\n (" +
                busVoltageText + context.getString(2131560246) + ")");
        items.add(new GridItemBean(-1, 2131230842, 2131230842, capacityText, capacityText,
                R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559066),
                context.getString(2131559066), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        // The power-source cell is read from bms, not from bean; bean only supplies the readings
        // above. Either a null module on bms or a null status bean gives "--".
        ElectricModuleBean mod1 = bms.getElectricModuleBean();
        if (mod1 == null) {
            items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        } else {
            ModuleHaveStatusBean st = mod1.getmModuleHaveStatusBean();
            ModuleStatusBean st1 = mod1.getStatusBean();
            if (st != null && st1 != null) {
                String str = "";
                // Bus value 0, 1 and 2 select 2131559334, 2131559263 and 2131559158. Any other
                // value keeps the empty string.
                switch (st1.getDcPowerIPSBusValue()) {
                    case 0:
                        str = context.getString(2131559334);
                        break;
                    case 1:
                        str = context.getString(2131559263);
                        break;
                    case 2:
                        str = context.getString(2131559158);
                        break;
                }
                // The text comes from the status bean's bus value, but it is shown only when the
                // have-status bean's value is above 0. A status value other than 0, 1 or 2 leaves
                // an empty cell rather than "--".
                items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", st.getDcPowerIPSBusValue() <= 0 ? "--" : str,
                        R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            } else {
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            }
        }

        return items;
    }

    /**
     * A null context returns null. Unknown types return an empty list. Types 20, 21 and 24 share
     * addProtocolRows, which branches on the type again.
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
     * Types 20 and 24 get six header cells followed by six blank cells: a header row and one empty
     * row of the width buildLoopItems uses for those types.
     */
    public static void addProtocolRows(Context context, List<GridItemBean> items, int protocolType) {
        switch (protocolType) {
            case 20:
            case 24:
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559591), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559153), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559150), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131558999), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", context.getString(2131559313), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559856), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 21:
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131558962), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559948) + "(kΩ)", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559465), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
        }
    }

    /**
     * Only protocol type 21 produces rows; every other type returns an empty list.
     */
    public static List<GridItemBean> buildLoopTotalItems(Context context, ElectricBean bean, DCPModuleBean loopBean) {
        if (context == null || bean == null) {
            return buildModuleItems(context, bean == null ? 0 : bean.getElectricProtocolType());
        }
        ElectricModuleBean mod = bean.getElectricModuleBean();
        int protocolType = bean.getElectricProtocolType();
        List<GridItemBean> items = new ArrayList<>();
        if (protocolType == 21) {
            ModuleHaveStatusBean st1 = mod == null ? null : mod.getmModuleHaveStatusBean();
            ModuleStatusBean st = mod == null ? null : mod.getStatusBean();
            // If either status bean is null, the type 21 placeholder layout is returned instead of
            // a partial list.
            if (st1 == null || st == null) {
                return buildModuleItems(context, 21);
            }
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131559323), context.getString(2131559323), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            DCPModuleBean loopTotalBean = loopBean == null ? null : loopBean.getmLoopTotalBean();
            // The loop count comes from the loop total bean of loopBean. When either is null the
            // cell shows an empty string.
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", String.valueOf(loopTotalBean == null ? "" : loopTotalBean.getLoopTotal()), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560019), context.getString(2131560019), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(st1.isIpsUPS201() ? 0 : -1, st.isIpsUPS201() ? 2131230845 : 2131230842, R.color.color_ffffff, " ", st1.isIpsUPS201() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560020), context.getString(2131560020), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(st1.isIpsUPS202() ? 0 : -1, st.isIpsUPS202() ? 2131230845 : 2131230853, R.color.color_ffffff, " ", st1.isIpsUPS202() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        }
        return items;
    }

    public static List<GridItemBean> buildPowerItems(Context context, ElectricBean bean, DCPModuleBean loopBean) { return buildLoopTotalItems(context, bean, loopBean); }

    /**
     * The labels fall back to fixed Chinese text when context is null, so this method needs no
     * context. The value cells are "--", and the order matches buildStatusItems type 22.
     */
    public static void addBusFaultItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线绝缘故障" : context.getString(2131558908), context == null ? "母线绝缘故障" : context.getString(2131558908), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线交流过大" : context.getString(2131558904), context == null ? "母线交流过大" : context.getString(2131558904), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "两段直流母线窜电" : context.getString(2131560223), context == null ? "两段直流母线窜电" : context.getString(2131560223), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线对地压差过大" : context.getString(2131558909), context == null ? "母线对地压差过大" : context.getString(2131558909), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    /**
     * Twelve cells: two input headers, then two-cell rows with the same label repeated under each
     * header, mirroring the pairs built in buildStatusItems type 25.
     */
    public static void addAcInputItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "#1 交流输入" : "#1 " + context.getString(2131558709), context != null ? "#1 " + context.getString(2131558709) : "#1 交流输入", 2131099680, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "#2 交流输入" : "#2 " + context.getString(2131558709), context != null ? "#2 " + context.getString(2131558709) : "#2 交流输入", 2131099680, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131560081), " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(1, 2131230842, 2131230842, context.getString(2131560081), " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131560013) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131560013) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131560014) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131560014) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558713) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558713) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558714) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558714) + " : ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    public static List<GridItemBean> buildStatusItems(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            // With a null context buildProtocolItems returns null, so this method can return null
            // instead of a list. With a null bean and a context it returns the empty list for type
            // 0.
            return buildProtocolItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }
        List<GridItemBean> items = new ArrayList<>();
        ModuleStatusBean moduleStatusBean = bean.getModuleStatusBean();
        ModuleHaveStatusBean moduleHaveStatusBean = bean.getModuleHaveStatusBean();
        if (moduleHaveStatusBean == null || moduleStatusBean == null) {
            // Without status beans the placeholder rows for the same type are returned, so the
            // labels stay in place with empty or "--" values.
            return buildProtocolItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }

        switch (bean.getElectricProtocolType()) {
            case 15:
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "", context.getString(2131558999), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each status cell combines two beans. The ModuleHaveStatusBean flag decides
                // whether the point exists: first argument 0 with text "-99", or -1 with "--". The
                // ModuleStatusBean flag picks the background, 2131230845 when set.
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS1() ? 0 : -1, moduleStatusBean.isIpsUPS1() ? 2131230845 : 2131230842, moduleStatusBean.isIpsUPS1() ? 2131230845 : 2131230842, "-99", moduleHaveStatusBean.isIpsUPS1() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "UPS " + context.getString(2131559312), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS2() ? 0 : -1, moduleStatusBean.isIpsUPS2() ? 2131230845 : 2131230853, moduleStatusBean.isIpsUPS2() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isIpsUPS2() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "UPS " + context.getString(2131559733), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS3() ? 0 : -1, moduleStatusBean.isIpsUPS3() ? 2131230845 : 2131230853, moduleStatusBean.isIpsUPS3() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isIpsUPS3() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "", context.getString(2131559083), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isIpsUPS4() ? 0 : -1, moduleStatusBean.isIpsUPS4() ? 2131230845 : 2131230853, moduleStatusBean.isIpsUPS4() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isIpsUPS4() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 22:
                // Labels and their order match addBusFaultItems, so the placeholder and live lists
                // put each fault at the same position.
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线绝缘故障" : context.getString(2131558908), context == null ? "母线绝缘故障" : context.getString(2131558908), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Each fault value uses the same have/status pairing as the UPS cells, with
                // 2131230853 as the background when the status flag is clear.
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave1() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave1() ? 2131230845 : 2131230853, moduleStatusBean.isDcPowerInsulationHave1() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isDcPowerInsulationHave1() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线交流过大" : context.getString(2131558904), context == null ? "母线交流过大" : context.getString(2131558904), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave2() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave2() ? 2131230845 : 2131230853, moduleStatusBean.isDcPowerInsulationHave2() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isDcPowerInsulationHave2() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "两段直流母线窜电" : context.getString(2131560223), context == null ? "两段直流母线窜电" : context.getString(2131560223), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave3() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave3() ? 2131230845 : 2131230853, moduleStatusBean.isDcPowerInsulationHave3() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isDcPowerInsulationHave3() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "母线对地压差过大" : context.getString(2131558909), context == null ? "母线对地压差过大" : context.getString(2131558909), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(moduleHaveStatusBean.isDcPowerInsulationHave4() ? 0 : -1, moduleStatusBean.isDcPowerInsulationHave4() ? 2131230845 : 2131230853, moduleStatusBean.isDcPowerInsulationHave4() ? 2131230845 : 2131230853, "-99", moduleHaveStatusBean.isDcPowerInsulationHave4() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            case 25:
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "#1 交流输入" : "#1 " + context.getString(2131558709), context != null ? "#1 " + context.getString(2131558709) : "#1 交流输入", 2131099680, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context == null ? "#2 交流输入" : "#2 " + context.getString(2131558709), context == null ? "#2 交流输入" : "#2 " + context.getString(2131558709), 2131099680, 2131099680, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // Inputs are added in pairs (1/2, 3/4, 5/6, 7/8, 9/10), one cell under each
                // header, so every row holds both columns. A pair appears when either input
                // exists, and the absent one gets a blank label.
                if (moduleHaveStatusBean.isIpsACInput1() || moduleHaveStatusBean.isIpsACInput2()) {
                    // Inputs 1 and 2 always show text when they exist: 2131560081 followed by
                    // 2131560037 when the status flag is clear, or by 2131560328 when it is set.
                    // When they do not exist the text is a single space.
                    items.add(new GridItemBean(-1, 2131230842, 2131230842, moduleHaveStatusBean.isIpsACInput1() ? (!moduleStatusBean.isIpsACInput1() ? context.getString(2131560081) + context.getString(2131560037) : context.getString(2131560081) + context.getString(2131560328)) : " ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, 2131230842, moduleHaveStatusBean.isIpsACInput2() ? (!moduleStatusBean.isIpsACInput2() ? context.getString(2131560081) + context.getString(2131560037) : context.getString(2131560081) + context.getString(2131560328)) : " ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                // For inputs 3 to 10 a pair also needs at least one of its two status flags set. A
                // pair whose inputs exist but whose flags are both clear is left out entirely,
                // which shifts the later pairs up.
                if (moduleHaveStatusBean.isIpsACInput3() || moduleHaveStatusBean.isIpsACInput4()) {
                    if (moduleStatusBean.isIpsACInput3() || moduleStatusBean.isIpsACInput4()) {
                        // The first argument is 0 and the label is shown only when the input both
                        // exists and is set. The background follows the status flag alone, so a
                        // set flag on an absent input still gets 2131230845, with a blank "  "
                        // label.
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput3() && moduleStatusBean.isIpsACInput3() ? 0 : -1, moduleStatusBean.isIpsACInput3() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput3() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput3() && moduleStatusBean.isIpsACInput3() ? context.getString(2131560013) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput4() && moduleStatusBean.isIpsACInput4() ? 0 : -1, moduleStatusBean.isIpsACInput4() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput4() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput4() && moduleStatusBean.isIpsACInput4() ? context.getString(2131560013) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                if (moduleHaveStatusBean.isIpsACInput5() || moduleHaveStatusBean.isIpsACInput6()) {
                    if (moduleStatusBean.isIpsACInput5() || moduleStatusBean.isIpsACInput6()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput5() && moduleStatusBean.isIpsACInput5() ? 0 : -1, moduleStatusBean.isIpsACInput5() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput5() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput5() && moduleStatusBean.isIpsACInput5() ? context.getString(2131560014) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput6() && moduleStatusBean.isIpsACInput6() ? 0 : -1, moduleStatusBean.isIpsACInput6() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput6() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput6() && moduleStatusBean.isIpsACInput6() ? context.getString(2131560014) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                if (moduleHaveStatusBean.isIpsACInput7() || moduleHaveStatusBean.isIpsACInput8()) {
                    if (moduleStatusBean.isIpsACInput7() || moduleStatusBean.isIpsACInput8()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput7() && moduleStatusBean.isIpsACInput7() ? 0 : -1, moduleStatusBean.isIpsACInput7() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput7() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput7() && moduleStatusBean.isIpsACInput7() ? context.getString(2131558713) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput8() && moduleStatusBean.isIpsACInput8() ? 0 : -1, moduleStatusBean.isIpsACInput8() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput8() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput8() && moduleStatusBean.isIpsACInput8() ? context.getString(2131558713) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                if (moduleHaveStatusBean.isIpsACInput9() || moduleHaveStatusBean.isIpsACInput10()) {
                    if (moduleStatusBean.isIpsACInput9() || moduleStatusBean.isIpsACInput10()) {
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput9() && moduleStatusBean.isIpsACInput9() ? 0 : -1, moduleStatusBean.isIpsACInput9() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput9() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput9() && moduleStatusBean.isIpsACInput9() ? context.getString(2131558714) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                        items.add(new GridItemBean(moduleHaveStatusBean.isIpsACInput10() && moduleStatusBean.isIpsACInput10() ? 0 : -1, moduleStatusBean.isIpsACInput10() ? 2131230845 : 2131230842, moduleStatusBean.isIpsACInput10() ? 2131230845 : 2131230842, moduleHaveStatusBean.isIpsACInput10() && moduleStatusBean.isIpsACInput10() ? context.getString(2131558714) + " : " : "  ", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    }
                }
                // If none of the five input pairs was added, only the two header cells are
                // present. Two blank cells are then appended so a value row still exists. Both
                // entries are the same GridItemBean instance, so a later change to one also shows
                // in the other.
                if (items.size() == 2) {
                    GridItemBean emptyItem = new GridItemBean(-1, 2131230842, 2131230842, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                    items.add(emptyItem);
                    items.add(emptyItem);
                }
                break;
        }
        return items;
    }
    public static List<GridItemBean> buildItems(Context context, ElectricBean bean) { return buildStatusItems(context, bean); }

    /**
     * Maps a protocol type to the code used by getColumnTitles. Types 19 and 1201 share 107. A
     * null bean and any unlisted type, 21 included, give 0.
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
     * Types 1201, 1202, 1203 and 38 get fixed names. Others use the sub-metering name through
     * String.valueOf, so a null name becomes the text "null". With no context or bean, the name is
     * element 18 of an application string array, which must hold at least 19 entries.
     */
    public static String getProtocolName(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            return EApplication.getInstance().getResources().getStringArray(2130903052)[18];
        }
        switch (bean.getElectricProtocolType()) {
            case 1201:
                return context.getString(2131558888);
            case 1202:
                return context.getString(2131559429);
            case 1203:
                return context.getString(2131558953);
            case 38:
                return context.getString(2131559672);
            default:
                return String.valueOf(bean.getUserSubMeteringName());
        }
    }

    /**
     * Accepts both raw protocol types and the codes from getProtocolCode; for example 15 and 112
     * give the same titles. A null context gives one empty title, so the list is never empty then.
     * An unknown code gives an empty list.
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
                titles.add(context.getString(2131559454));
                titles.add(context.getString(2131558910));
                titles.add(context.getString(2131559157));
                titles.add(context.getString(2131559717));
                titles.add(context.getString(2131559514));
                titles.add(context.getString(2131559471));
                break;
            case 22:
            case 104:
                titles.add(context.getString(2131558657));
                titles.add(context.getString(2131559625));
                titles.add(context.getString(2131559949));
                titles.add(context.getString(2131559622));
                titles.add(context.getString(2131558720));
                break;
            case 38:
                titles.add(context.getString(2131559715));
                titles.add(context.getString(2131559717));
                titles.add(context.getString(2131558880));
                titles.add(context.getString(2131558894));
                break;
            case 41:
                titles.add(context.getString(2131559631));
                titles.add(context.getString(2131559627));
                titles.add(context.getString(2131559511));
                titles.add(context.getString(2131559431));
                titles.add(context.getString(2131560323));
                break;
            case 25:
            case 100:
                String mTitleVoltage = "#1" + context.getString(2131559151);
                String mTitleVoltage2 = "#2" + context.getString(2131559151);
                titles.add(mTitleVoltage);
                titles.add(mTitleVoltage2);
                break;
            case 20:
            case 24:
            case 102:
            case 118:
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131559149));
                break;
            case 3800:
                titles.add(context.getString(2131559673));
                titles.add(context.getString(2131559671));
                titles.add(context.getString(2131559670));
                break;
            case 10044:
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
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131559262));
                titles.add(context.getString(2131558929));
                break;
            case 105:
                titles.add(context.getString(2131560323));
                titles.add(context.getString(2131559413));
                break;
            case 43:
            case 44:
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131560323));
                titles.add(context.getString(2131559376));
                break;
            case 45:
            case 46:
                titles.add(context.getString(2131559376));
                break;
            case 47:
                titles.add(context.getString(2131559151));
                titles.add("SOC");
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131560323));
                break;
            case 48:
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131558732));
                titles.add(context.getString(2131559517));
                break;
            case 1201:
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131558929));
                titles.add(context.getString(2131560323));
                break;
            case 1202:
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131559470));
                titles.add(context.getString(2131560323));
                break;
            case 1203:
                titles.add(context.getString(2131559151));
                titles.add(context.getString(2131559149));
                titles.add(context.getString(2131558929));
                break;
        }
        return titles;
    }

    public static List<GridItemBean> buildVoltageItems(Context context, ElectricBean bean) {
        if (context == null || bean == null) {
            return buildModuleItems(context, bean != null ? bean.getElectricProtocolType() : 0);
        }
        List<GridItemBean> items = new ArrayList<>();
        ElectricModuleBean mod = bean.getElectricModuleBean();
        // Each case yields the same number of cells as buildModuleItems for that type (19: 8, 21:
        // 8, 22: 16, 24: 8, 25: 12), so the placeholder and live tables share a shape. Any other
        // type, 20 included, gives an empty list.
        switch (bean.getElectricProtocolType()) {
            case 19: {
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组电压(V)", "电池组电压(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String loadText = String.valueOf(context.getString(2131559262) + "(" + context.getString(2131560252) + ")");
                items.add(new GridItemBean(-1, 2131230842, 2131230842, loadText, loadText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "电池组当前容量(Ah)", "电池组当前容量(Ah)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String busVoltageText = ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseB(), 1.0));
                String capacityText = String.valueOf(ValueFormatter.from(context).formatText(ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)) + "\n (" + busVoltageText + context.getString(2131560246) + ")");
                items.add(new GridItemBean(-1, 2131230842, 2131230842, capacityText, capacityText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559066), context.getString(2131559066), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // With no module bean the list ends with one blank status cell, still eight cells
                // in all, and the status beans are not read.
                if (mod == null) {
                    items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    return items;
                }
                // Here the status beans come from bean itself, whereas buildElectricItems takes
                // them from the module of a second bean.
                ModuleStatusBean moduleStatusBean = bean.getModuleStatusBean();
                ModuleHaveStatusBean moduleHaveStatusBean = bean.getModuleHaveStatusBean();
                if (moduleStatusBean != null && moduleHaveStatusBean != null) {
                    String powerSourceText = "";
                    switch (moduleStatusBean.getDcPowerIPSBusValue()) {
                        case 0:
                            powerSourceText = context.getString(2131559334);
                            break;
                        case 1:
                            powerSourceText = context.getString(2131559263);
                            break;
                        case 2:
                            powerSourceText = context.getString(2131559158);
                            break;
                    }
                    // Same rule as in buildElectricItems: the text shows only when the have-status
                    // value is above 0, otherwise "--".
                    items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", moduleHaveStatusBean.getDcPowerIPSBusValue() > 0 ? powerSourceText : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                } else {
                    items.add(new GridItemBean(-1, 2131230842, 2131230842, " ", " ", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            }
            case 21: {
                // When either of the module's status beans is null, the whole type 21 list is
                // replaced by its placeholder, so no partial table is shown.
                ModuleHaveStatusBean st1 = mod == null ? null : mod.getmModuleHaveStatusBean();
                ModuleStatusBean st = mod == null ? null : mod.getStatusBean();
                if (st != null && st1 != null) {
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131559323), context.getString(2131559323), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    // The loop total comes from the active module in DcpModuleCache, whereas
                    // buildLoopTotalItems takes it from its loopBean argument. With no active
                    // module the cell is empty.
                    DCPModuleBean loopNumber = DcpModuleCache.getInstance().getActiveModule();
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", String.valueOf(loopNumber != null ? loopNumber.getLoopTotal() : ""), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560019), context.getString(2131560019), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    // The first argument and the text follow the have-status bean st1, and the
                    // background follows the status bean st. When the flag is clear, 201 falls
                    // back to 2131230842 and 202 to 2131230853.
                    items.add(new GridItemBean(st1.isIpsUPS201() ? 0 : -1, st.isIpsUPS201() ? 2131230845 : 2131230842, R.color.color_ffffff, " ", st1.isIpsUPS201() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131560020), context.getString(2131560020), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(st1.isIpsUPS202() ? 0 : -1, st.isIpsUPS202() ? 2131230845 : 2131230853, R.color.color_ffffff, " ", st1.isIpsUPS202() ? "-99" : "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                } else {
                    return buildModuleItems(context, 21);
                }
                break;
            }
            case 22: {
                // Type 22 is seven label/value pairs followed by two "--" cells, 16 cells to match
                // buildModuleItems type 22.
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558657) + "(V)", context.getString(2131558657) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // A reading is formatted unless the module is null or the reading is exactly
                // -99.0, which shows "--". A value only close to -99.0, such as -99.01, is
                // formatted like any other.
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559625) + "(V)", context.getString(2131559625) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559949) + "(kΩ)", context.getString(2131559949) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559622) + "(kΩ)", context.getString(2131559622) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558720) + "(V)", context.getString(2131558720) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                // this value is shown as the raw number text, not through formatValue
                Object phaseBValue = mod == null || mod.getVoltageLinePhaseB() == -99.0 ? "--" : (Object) (mod.getVoltageLinePhaseB() * 1.0 / 1.0f);
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(String.valueOf(phaseBValue)), ValueFormatter.from(context).formatText(String.valueOf(phaseBValue)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131559081) + "(kΩ)", context.getString(2131559081) + "(kΩ)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageLinePhaseC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageLinePhaseC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, context.getString(2131558905) + "(f)", context.getString(2131558905) + "(f)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, ValueFormatter.from(context).formatText(mod == null || mod.getZeroLineCurrent() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getZeroLineCurrent(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getZeroLineCurrent() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getZeroLineCurrent(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, 2131230842, "--", "--", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            case 24: {
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, context.getString(2131559959), context.getString(2131559959), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                ModuleHaveStatusBean st27 = mod == null ? null : mod.getmModuleHaveStatusBean();
                ModuleStatusBean st26 = mod == null ? null : mod.getStatusBean();
                String onOffSwitchText2 = "";
                // The switch cell is "--" when the module has no switch point. When it has one, it
                // shows 2131559555 if the status flag is set and 2131558862 if not. It stays empty
                // when either status bean is null.
                if (st27 != null && st26 != null) {
                    if (st27.isDcPowerHave10()) {
                        onOffSwitchText2 = st26.isDcPowerHave10() ? context.getString(2131559555) : context.getString(2131558862);
                    } else {
                        onOffSwitchText2 = "--";
                    }
                }
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", onOffSwitchText2, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String voltageText = context.getString(2131559717) + "(V)";
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, voltageText, voltageText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                String currentText = context.getString(2131559715) + "(A)";
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, currentText, currentText, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                break;
            }
            case 25: {
                // Type 25 is a four-wide table: a blank corner and A, B and C headers, then two
                // rows each of a label and three phase readings. The #1 row uses the effective
                // values and the #2 row the line-phase values.
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "", "", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "A", "A", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "B", "B", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.yx_data_table_line, R.color.yx_data_table_line, "C", "C", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#1" + context.getString(2131559151) + "(V)", "#1" + context.getString(2131559151) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueA() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueA(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueB() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueB(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), ValueFormatter.from(context).formatText(mod == null || mod.getVoltageEffectiveValueC() == -99.0 ? "--" : ValueFormatter.from(context).formatValue(context, mod == null ? 0.0 : mod.getVoltageEffectiveValueC(), 1.0)), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, R.color.color_ffffff, R.color.color_ffffff, "#2" + context.getString(2131559151) + "(V)", "#2" + context.getString(2131559151) + "(V)", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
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

    public static List<GridItemBean> buildLoopItems(Context context, List<DCPModuleBean> loops, int protocolCode) {
        List<GridItemBean> items = new ArrayList<>();
        switch (protocolCode) {
            case 21:
                // These five header cells fix the row width for type 21. Every loop row adds
                // exactly five cells, so a new header cell needs a matching cell in the loop body
                // and in the blank row.
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131558962), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559948) + "(kΩ)", R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559465), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131558726), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131560129), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                if (loops != null && loops.size() >= 1) {
                    for (int i = 0; i < loops.size(); i++) {
                        DCPModuleBean bean = loops.get(i);
                        // A null entry adds no cells at all, so the list stays a whole number of
                        // five-cell rows under the five header cells.
                        if (bean != null) {
                            // The number shown is the list position plus one, not a field of the
                            // bean. A null entry skipped above still uses up its number, so [a,
                            // null, b] is numbered 1 and 3.
                            int loopNumber = i + 1;
                            double resistance = bean.getResistance();
                            int breakdown = bean.getBreakdownStatus();
                            int switchAlarm = bean.getSwitchAlarm();
                            int switchStatus = bean.getSwitchStatus();
                            String resistanceText = ValueFormatter.from(context).formatText(String.valueOf(resistance / 1f));
                            String content = "";
                            boolean breakdownAlarm = false;
                            boolean switchAlarmFlag = false;
                            // color is reset for each bean and changed only at t = 4, the last
                            // cell of the row. Cells before it keep color_222222, and any cell
                            // added after t = 4 would take the switch status colour.
                            int color = R.color.color_222222;
                            // Each loop row is exactly five cells. t = 0 is the loop number; t % 6
                            // is 0 only there, because t stops at 4. t = 1 is the resistance text,
                            // t = 2 and t = 3 are empty cells whose background carries the
                            // breakdown and switch alarms, and t = 4 is the switch status text.
                            // For t from 1 to 4, t % 5 equals t.
                            for (int t = 0; t < 5; t++) {
                                if (t % 6 == 0) {
                                    content = String.valueOf(loopNumber);
                                } else {
                                    switch (t % 5) {
                                        case 1:
                                            content = resistanceText;
                                            break;
                                        case 2:
                                            content = "";
                                            // Only a value of exactly 1 raises the alarm; 0, 2 or
                                            // negative values all count as no alarm. The same
                                            // holds for switchAlarm below.
                                            breakdownAlarm = breakdown == 1;
                                            break;
                                        case 3:
                                            content = "";
                                            switchAlarmFlag = switchAlarm == 1;
                                            break;
                                        case 4:
                                            // A switchStatus of 1 shows 2131559700 in
                                            // color_ff4400. Any other value, including 0 and
                                            // negatives, shows 2131558971 in 2131099680.
                                            if (switchStatus == 1) {
                                                content = context.getString(2131559700);
                                                color = R.color.color_ff4400;
                                            } else {
                                                content = context.getString(2131558971);
                                                color = 2131099680;
                                            }
                                            break;
                                    }
                                }
                                boolean empty = TextUtils.isEmpty(content);
                                // breakdownAlarm is set at t = 2 and is still true at t = 3, and
                                // switchAlarmFlag stays set once raised. Each flag is therefore
                                // tested only together with its own column (t % 5 == 2 or 3), so a
                                // breakdown alarm never colours the switch alarm cell. Only empty
                                // cells can get 2131230845; cells with text always get -1.
                                int bg = empty && (breakdownAlarm && t % 5 == 2 || switchAlarmFlag && t % 5 == 3) ? 2131230845 : -1;
                                // An empty cell gets 0 as first argument and "-99" as text; a cell
                                // with content gets -1 and keeps its text. The first text slot is
                                // always "-99" in loop rows.
                                GridItemBean item = new GridItemBean(empty ? 0 : -1, bg, R.color.color_ffffff, "-99", empty ? "-99" : content, R.color.color_222222, color, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                                items.add(item);
                            }
                        }
                    }
                } else {
                    // With no loops the table still gets one blank row of five cells, the same
                    // width as the header, so header and body stay aligned.
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            case 20:
            case 24:
                // Six header cells for types 20 and 24, matched by six cells per loop and by six
                // blank cells when there are no loops.
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559591), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559153), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559150), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131558999), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559313), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                items.add(new GridItemBean(-1, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559856), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                if (loops != null && loops.size() >= 1) {
                    for (int i = 0; i < loops.size(); i++) {
                        DCPModuleBean bean = loops.get(i);
                        if (bean != null) {
                            // Unlike the type 21 rows, this number is the bean's module id, not
                            // its list position, so null entries leave no gap.
                            int loopNumber = bean.getModuleId();
                            double voltageDouble = bean.getVoltage();
                            double currentDouble = bean.getCurrent();
                            int powerOn = bean.getTelecomStatus();
                            int status = bean.getBreakdownStatus();
                            int conductive = bean.getProtectStatus();
                            // Dividing a double by 1f leaves the value unchanged and keeps it a
                            // double. formatText therefore receives Double.toString output, such
                            // as "48.0" for 48 or "1.0E7" for ten million.
                            String voltageText = ValueFormatter.from(context).formatText(String.valueOf(voltageDouble / 1f));
                            String currentText = ValueFormatter.from(context).formatText(String.valueOf(currentDouble / 1f));
                            String content = "";
                            boolean statusAlarm = false;
                            boolean conductiveAlarm = false;
                            // t = 0, 1 and 2 carry the module id, voltage and current. t = 3, 4
                            // and 5 are empty cells whose background shows telecom status,
                            // breakdown status and protect status, in that order.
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
                                        // statusAlarm is reassigned in every empty-cell case, so
                                        // one column's flag never carries into the next.
                                        // conductiveAlarm is true only for t = 3. As elsewhere,
                                        // only a status of exactly 1 counts as an alarm.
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
                                // For an empty cell an alarm wins and gives 2131230845. Without an
                                // alarm, the t = 3 cell falls back to 2131230842 and the t = 4 and
                                // t = 5 cells to -1. Cells with text always get -1. Example:
                                // telecom 0, breakdown 1 and protect 0 give 2131230842, 2131230845
                                // and -1.
                                int bg = empty
                                        ? statusAlarm
                                        ? 2131230845
                                        : conductiveAlarm
                                        ? 2131230842
                                        : -1
                                        : -1;

                                GridItemBean item = new GridItemBean(empty ? 0 : -1, bg, R.color.color_ffffff, "-99", empty ? "-99" : content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                                items.add(item);
                            }
                        }
                    }
                } else {
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    items.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
        }
        return items;
    }

    /**
     * Cells here use the constructor with a trailing int: 1 for header and blank cells, -1 for the
     * cells of the first loop and 0 for every later loop.
     */
    public static List<GridItemBean> buildModuleGridItems(Context context, List<DCPModuleBean> loops, int protocolCode, List<GridItemBean> loopItems) {
        List<GridItemBean> items = new ArrayList<>();
        // The header is this fixed cell followed either by the two default header cells or by all
        // of loopItems, added as given.
        items.add(new GridItemBean(-1, 0, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559992), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
        int loopSize = loopItems == null ? 0 : loopItems.size();
        if (loopSize <= 0) {
            items.add(new GridItemBean(-1, 0, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559153), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, 2131230842, R.color.yx_data_table_line, "", context.getString(2131559150), R.color.color_ffffff, R.color.color_ffffff, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
        } else {
            items.addAll(loopItems);
        }

        int loopCount = loops == null ? 0 : loops.size();
        // With no loops, three blank cells match the three-cell default header and the function
        // returns early.
        if (loopCount < 1) {
            items.add(new GridItemBean(-1, 0, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            items.add(new GridItemBean(-1, 0, 2131230842, R.color.color_ffffff, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
            return items;
        }

        // Null beans are skipped. Every other loop adds three cells: module id, voltage and
        // current.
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
                // The first argument is 0 only for empty text, which is then shown as "-99".
                int colspan = TextUtils.isEmpty(content) ? 0 : -1;
                GridItemBean item = new GridItemBean(colspan, 0, -1, R.color.color_ffffff, "-99", TextUtils.isEmpty(content) ? "-99" : content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, i == 0 ? -1 : 0);
                items.add(item);
            }
        }

        return items;
    }

    public static List<GridItemBean> build(Context context, List<DCPModuleBean> loops, int protocolCode, List<GridItemBean> loopItems) { return buildModuleGridItems(context, loops, protocolCode, loopItems); }

    /**
     * Eight cells: four labels, each followed by an empty value, in the same order as the live UPS
     * rows of buildStatusItems type 15.
     */
    public static void addUpsItems(Context context, List<GridItemBean> items) {
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", context.getString(2131558999), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "UPS " + context.getString(2131559312), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "UPS " + context.getString(2131559733), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", context.getString(2131559083), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        items.add(new GridItemBean(-1, 2131230842, 2131230842, "", "", R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
    }

    /**
     * Only device type 20 yields cells: label and value pairs for voltage and current. The values
     * are the bean's own strings, and a null bean shows " ".
     */
    public static List<GridItemBean> buildGridItemBeansVoltage(Context context, DCPModuleBean bean, int deviceType) {
        List<GridItemBean> gridItemBeans = new ArrayList<>();
        String voltageFlag = context.getString(2131559717) + "(V)";
        String currentFlag = context.getString(2131559715) + "(A)";
        if (deviceType == 20) {
            gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, voltageFlag, voltageFlag, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", bean == null ? " " : bean.getVoltageAverage(), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, currentFlag, currentFlag, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
            gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, " ", bean == null ? " " : bean.getCurrentTotal(), R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
        }
        return gridItemBeans;
    }

    public static List<GridItemBean> buildVoltageCurrentItems(Context context, DCPModuleBean bean, int deviceType) { return buildGridItemBeansVoltage(context, bean, deviceType); }

    /**
     * Types 20 and 24 give two cells, voltage and current. Types 21 and 42 give one count cell
     * built with the trailing-int constructor. Null data or any other type gives an empty list.
     */
    public static List<GridItemBean> buildGridItemBeansDictionary(Context context, DictionaryBean data, int deviceType) {
        List<GridItemBean> gridItemBeans = new ArrayList<>();
        String suffix = context.getString(2131559717) + "(V)";
        String suffix2 = context.getString(2131559715) + "(A)";
        String content = "";
        switch (deviceType) {
            case 20:
            case 24:
                if (data != null) {
                    // The value is appended after the label and ":", so a voltageAverage of 48
                    // gives the voltage label, "(V):" and then "48".
                    content = suffix + String.valueOf(":" + data.voltageAverage);
                    gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                    content = suffix2 + String.valueOf(":" + data.currentTotal);
                    gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, "", content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp));
                }
                break;
            case 21:
                if (data != null) {
                    content = "绝缘检测仪数量:" + data.count;
                    gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, content, content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
                }
                break;
            case 42:
                if (data != null) {
                    content = "馈线总回路:" + data.count;
                    gridItemBeans.add(new GridItemBean(-1, 2131230842, R.color.color_ffffff, content, content, R.color.color_222222, R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp, 1));
                }
                break;
        }
        return gridItemBeans;
    }

    public static List<GridItemBean> buildDictionaryItems(Context context, DictionaryBean data, int deviceType) { return buildGridItemBeansDictionary(context, data, deviceType); }
}
