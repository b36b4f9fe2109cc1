/*
 * Handles selection of a table tab by storing the chosen table's index, unit label, segment count
 * and CombId in the EnergyChartAdapter through its static accessors. It shows the label in the
 * given TextView, then calls the controller's action listener. After stamping a time range onto
 * the table bean, it calls the controller's item listener.
 */
package app.workorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.DateUtils;
import app.util.LogUtil;
import mivania.libdialog.R;

/**
 * Reacts to a table tab being selected: updates the unit label and notifies the listeners.
 */
public class TableItemSelectListener implements Indicator.OnItemSelectedListener {

    public final ScrollIndicatorView indicator;

    public final TextView label;

    public final EnergyChartAdapter controller;

    public TableItemSelectListener(EnergyChartAdapter controller, TextView label, ScrollIndicatorView indicator) {
        this.controller = controller;
        this.label = label;
        this.indicator = indicator;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);

        int size = EnergyChartAdapter.getTableItems(controller) == null ? 0 : EnergyChartAdapter.getTableItems(controller).size();
        // A null or empty table list, or a negative index, ends the call with nothing changed.
        if (EnergyChartAdapter.getTableItems(controller) == null || select < 0 || size <= 0) {
            return;
        }

        // Also ignored: reselecting the same tab, an index past the list, a preSelect of -1, and
        // an index the controller already holds as selected, so the same table is not requested
        // twice.
        if (select == preSelect ||
                select >= size ||
                preSelect == -1 ||
                EnergyChartAdapter.getSelectedIndex(controller) == select) {
            return;
        }

        EnergyChartAdapter.setSelectedIndex(controller, select);
        DictionaryBean.TableBean group = EnergyChartAdapter.getTableItems(controller).get(select);
        String text = group == null ? "" : group.name;
        String unit = group == null ? "" : group.unit;
        String subTitle = TextUtils.isEmpty(unit) ? "" : unit;
        // With a unit such as kWh the label is the yc_unit_of_the_data string followed by (kWh);
        // with no unit it is empty.
        EnergyChartAdapter.setUnitLabel(controller, TextUtils.isEmpty(subTitle) ? "" : EnergyChartAdapter.getContext(controller).getString(R.string.yc_unit_of_the_data) + "(" + subTitle + ")");

        label.setText(EnergyChartAdapter.getUnitLabel(controller));

        String comment = group == null ? "" : group.comment;
        // The segment count is only updated when the comment holds a ">". For example, "a>b>c"
        // gives 3, while split drops trailing empty pieces, so "a>b>" gives 2.
        if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
            String[] choices = comment.split(">");
            int count = choices == null ? 0 : choices.length;
            EnergyChartAdapter.setSegmentCount(controller, count);
        }

        int combId = group == null ? 0 : group.CombId;

        EnergyChartAdapter.setCombId(controller, combId);
        if (EnergyChartAdapter.getActionListener(controller) != null) {
            EnergyChartAdapter.getActionListener(controller).onIndicatorSelected(indicator, EnergyChartAdapter.getCombId(controller), select, EnergyChartAdapter.getUnitLabel(controller));
        }

        if (EnergyChartAdapter.getListener(controller) != null) {
            // Without a week entity the range defaults to the current date-time for both ends and
            // a time type of 1.
            String sTime = DateUtils.currentDateTime();
            String eTime = DateUtils.currentDateTime();
            int dateCount = 1;

            if (EnergyChartAdapter.getWeekEntity(controller) != null) {
                sTime = EnergyChartAdapter.getWeekEntity(controller).timeStart;
                eTime = EnergyChartAdapter.getWeekEntity(controller).timeEnd;
                dateCount = EnergyChartAdapter.getWeekEntity(controller).timeType;

            }

            // The range is written onto the bean itself, so the listener receives it inside group.
            if (group != null) {
                group.sTime = sTime;
                group.eTime = eTime;
                group.timeType = dateCount;
            }
            // The CombId is passed both as the position argument and as the id argument.
            EnergyChartAdapter.getListener(controller).onItemAction(EnergyChartAdapter.getCombId(controller), indicator, EnergyChartAdapter.getCombId(controller), group);
        }
    }
}
