package app.energy.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.LogUtil;

/**
 * Switches the owner to the selected table in this order: display mode, unit text, segment count
 * and CombId, then the chart reload, then both listeners.
 */
public class DictionarySelectListener implements Indicator.OnItemSelectedListener
{
    public final EnergyChartAdapter2 owner;
    public final TextView unitView;
    public final LineChart chart;
    public final ScrollIndicatorView indicator;

    public DictionarySelectListener(EnergyChartAdapter2 owner, TextView unitView, LineChart chart, ScrollIndicatorView indicator)
    {
        this.owner = owner;
        this.unitView = unitView;
        this.chart = chart;
        this.indicator = indicator;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect)
    {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        int size = EnergyChartAdapter2.getTableBeans(owner) == null ? 0 : EnergyChartAdapter2.getTableBeans(owner).size();
        // Ignores a null list, an out-of-range index, and reselecting the same tab.
        if (EnergyChartAdapter2.getTableBeans(owner) == null || select < 0 || size < 1 || select == preSelect || select >= size)
        {
            return;
        }
        // Also ignores a preSelect of -1 and a tab that is already the display mode, so neither
        // reloads the chart.
        if (preSelect == -1 || EnergyChartAdapter2.getDisplayMode(owner) == select)
        {
            return;
        }
        EnergyChartAdapter2.setDisplayMode(owner, select);
        DictionaryBean.TableBean bean = EnergyChartAdapter2.getTableBeans(owner).get(select);
        String name = bean == null ? "" : bean.name;
        String unit = bean == null ? "" : bean.unit;
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        // Unit text is the unit_text string followed by the unit in brackets, e.g. "kWh" gives
        // unit_text + "(kWh)". An empty unit gives empty text. It is stored before loadChart,
        // which receives it.
        EnergyChartAdapter2.setUnitText(owner, TextUtils.isEmpty(unit) ? "" : (EnergyChartAdapter2.getContext(owner).getString(R.string.unit_text) + "(" + unit + ")"));
        unitView.setText(EnergyChartAdapter2.getUnitText(owner));
        String comment = bean == null ? "" : bean.comment;
        if (!TextUtils.isEmpty(comment)) {
            // Segment count is the number of ">"-separated parts, e.g. "a>b>c" gives 3, and "a>b>"
            // gives 2 because split drops trailing empties. A comment without ">" keeps the
            // previous count.
            if (comment.contains(">")) {
                String[] sources = comment.split(">");
                int length = sources == null ? 0 : sources.length;
                EnergyChartAdapter2.setSegmentCount(owner, length);
            }
        }
        // Stored before loadChart and the callbacks, which read it back from the owner. A null
        // bean gives 0.
        int combId = bean == null ? 0 : bean.CombId;
        EnergyChartAdapter2.setCombId(owner, combId);
        EnergyChartAdapter2.loadChart(owner, EnergyChartAdapter2.getContext(owner), chart, EnergyChartAdapter2.getUnitText(owner));
        if (EnergyChartAdapter2.getActionListener(owner) != null) {
            EnergyChartAdapter2.getActionListener(owner).onSelectionChanged(indicator, EnergyChartAdapter2.getCombId(owner), select, EnergyChartAdapter2.getUnitText(owner));
        }
        if (EnergyChartAdapter2.getPageListener(owner) != null)
        {
            // CombId is passed as both the first and third arguments, together with the current
            // small time entity.
            EnergyChartAdapter2.getPageListener(owner).onItemAction(EnergyChartAdapter2.getCombId(owner), indicator, EnergyChartAdapter2.getCombId(owner), EnergyChartAdapter2.getSmallTimeEntity(owner));
        }
    }
}
