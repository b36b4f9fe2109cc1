/*
 * Binds station summary records to rows whose layout the ItemTypeProvider chooses. The
 * item_station_info_normal layout only has its title cleared, while item_station_info shows a name
 * and four figures: energy, cost, EUI and carbon. How the figures are written depends on which
 * localized string the name equals. Two names get plain values through ValueFormatter, and a third
 * gets signed percentages coloured by sign. For any other name the four texts are not set.
 * setDataList swaps the shown records through the base class's replaceItems.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortavo.eva.entity.StationAbstractBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ValueFormatter;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ItemTypeProvider;
import app.widget.adapter.ViewHolderHelper;
import mivania.libdialog.R;

public class StationSummaryAdapter extends HelperListAdapter<StationAbstractBean> {
    /**
     * Declared null, but the constructor sets it to an empty list, so any constructed adapter
     * holds a non-null list here.
     */
    public List<String> names = null;


    public StationSummaryAdapter(Context context, ArrayList<StationAbstractBean> mdatas, ItemTypeProvider<StationAbstractBean> typeProvider) {
        super(context, mdatas, typeProvider);
        names = new ArrayList<>();
    }

    public void setDataList(List<StationAbstractBean> list) { replaceItems(list); }

    @Override
    public void convert(ViewHolderHelper helper, StationAbstractBean item) {
        // helper.layoutId is the layout inflated for this row as picked by the type provider. A
        // layout that matches neither case is left untouched.
        switch (helper.layoutId) {
            case R.layout.item_station_info_normal:
                helper.<TextView>getView(R.id.info_title).setText("");
                break;
            case R.layout.item_station_info:
                String name = item.getName();

                TextView info_title = helper.getView(R.id.info_title);

                TextView tv_station_energy = helper.getView(R.id.tv_station_energy);
                TextView tv_station_cost = helper.getView(R.id.tv_station_cost);
                TextView tv_station_eni = helper.getView(R.id.tv_station_eui);
                TextView tv_station_carbon = helper.getView(R.id.tv_station_carbon);

                info_title.setText(name);

                // All four figures are set back to color_666666 first. This way a reused row that
                // showed a percentage in red or green does not keep that colour for a plain value.
                tv_station_energy.setTextColor(context.getResources().getColor(R.color.color_666666));
                tv_station_cost.setTextColor(context.getResources().getColor(R.color.color_666666));
                tv_station_eni.setTextColor(context.getResources().getColor(R.color.color_666666));
                tv_station_carbon.setTextColor(context.getResources().getColor(R.color.color_666666));

                // Names are compared with localized strings, so which branch runs follows the
                // device language. A null or empty name matches no branch.
                if (!TextUtils.isEmpty(name) && name.equals(context.getString(R.string.instrument))) {
                    // Dividing by 1.0f gives a floating-point value, so String.valueOf hands
                    // ValueFormatter a decimal text; for example, 12 becomes "12.0".
                    tv_station_energy.setText(ValueFormatter.of(context).formatValue(String.valueOf(item.getCpEnergyString()/1.0f)));
                    tv_station_cost.setText(ValueFormatter.of(context).formatCost(String.valueOf(item.getCpCostString()/1.0f)));
                    tv_station_eni.setText(ValueFormatter.of(context).formatEui(String.valueOf(item.getCpEuiString()/1.0f)));
                    tv_station_carbon.setText(ValueFormatter.of(context).formatCost(String.valueOf(item.getCpCarbonString()/1.0f)));
                } else if (!TextUtils.isEmpty(name) && name.equals(context.getString(R.string.yccp))) {
                    tv_station_energy.setText(ValueFormatter.of(context).formatValue(String.valueOf(item.getCpEnergyString()/1.0f)));
                    tv_station_cost.setText(ValueFormatter.of(context).formatCost(String.valueOf(item.getCpCostString()/1.0f)));
                    tv_station_eni.setText(ValueFormatter.of(context).formatEui(String.valueOf(item.getCpEuiString()/1.0f)));
                    tv_station_carbon.setText(ValueFormatter.of(context).formatCost(String.valueOf(item.getCpCarbonString()/1.0f)));
                } else if (!TextUtils.isEmpty(name) && name.equals(context.getString(R.string.today_chengpinglv))) {
                    // Each figure becomes a sign word, then the formatted absolute value, then
                    // percent_. The sign word is int_zheng for zero or above and int_fu below
                    // zero. For example, -3 gives int_fu, then the formatted 3, then percent_.
                    tv_station_energy.setText((item.getCpEnergyString() >= 0 ? context.getString(R.string.int_zheng) : context.getString(R.string.int_fu)) + ValueFormatter.of(context).formatValue(String.valueOf(Math.abs(item.getCpEnergyString()))) + context.getString(R.string.percent_));
                    tv_station_cost.setText((item.getCpCostString() >= 0 ? context.getString(R.string.int_zheng) : context.getString(R.string.int_fu)) + ValueFormatter.of(context).formatValue(String.valueOf(Math.abs(item.getCpCostString()))) + context.getString(R.string.percent_));
                    tv_station_eni.setText((item.getCpEuiString() >= 0 ? context.getString(R.string.int_zheng) : context.getString(R.string.int_fu)) + ValueFormatter.of(context).formatValue(String.valueOf(Math.abs(item.getCpEuiString()))) + context.getString(R.string.percent_));
                    tv_station_carbon.setText((item.getCpCarbonString() >= 0 ? context.getString(R.string.int_zheng) : context.getString(R.string.int_fu)) + ValueFormatter.of(context).formatValue(String.valueOf(Math.abs(item.getCpCarbonString()))) + context.getString(R.string.percent_));

                    // Zero or above is coloured color_ff4400 and below zero color_0bc46e,
                    // replacing the grey set earlier.
                    tv_station_energy.setTextColor(item.getCpEnergyString() >= 0 ? context.getResources().getColor(R.color.color_ff4400) : context.getResources().getColor(R.color.color_0bc46e));
                    tv_station_cost.setTextColor(item.getCpCostString() >= 0 ? context.getResources().getColor(R.color.color_ff4400) : context.getResources().getColor(R.color.color_0bc46e));
                    tv_station_eni.setTextColor(item.getCpEuiString() >= 0 ? context.getResources().getColor(R.color.color_ff4400) : context.getResources().getColor(R.color.color_0bc46e));
                    tv_station_carbon.setTextColor(item.getCpCarbonString() >= 0 ? context.getResources().getColor(R.color.color_ff4400) : context.getResources().getColor(R.color.color_0bc46e));
                }

                // Whichever branch ran, all four figures are left with no compound drawable on any
                // side.
                tv_station_energy.setCompoundDrawables(null, null, null, null);
                tv_station_cost.setCompoundDrawables(null, null, null, null);
                tv_station_eni.setCompoundDrawables(null, null, null, null);
                tv_station_carbon.setCompoundDrawables(null, null, null, null);

                break;
        }
    }
}
