/*
 * Reacts when a tab in the dictionary indicator is selected by storing the chosen table's display
 * mode, unit text, segment count and combId on the owning EnergyChartAdapter2. It then reloads the
 * chart through the owner and passes the new state to the owner's action and page listeners. The
 * owner's table list is shared with DictionaryTabAdapter, which builds the tabs from that same
 * list, so tab positions and list indexes match.
 */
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
        int size = owner.getTableBeans() == null ? 0 : owner.getTableBeans().size();
        // Returns early when there is no table list, the list is empty, the index is out of range,
        // or the index equals the previous one. Each of these means there is no new table to show.
        if (owner.getTableBeans() == null || select < 0 || size < 1 || select == preSelect || select >= size)
        {
            return;
        }
        // A preSelect of -1 means there was no earlier selection. The listener also skips the
        // reload when the owner already shows this index, so re-selecting the current tab does not
        // fetch the chart twice.
        if (preSelect == -1 || owner.getDisplayMode() == select)
        {
            return;
        }
        owner.setDisplayMode(select);
        DictionaryBean.TableBean bean = owner.getTableBeans().get(select);
        String name = bean == null ? "" : bean.name;
        String unit = bean == null ? "" : bean.unit;
        unit = TextUtils.isEmpty(unit) ? "" : unit;
        // A unit of "kWh" gives the unit_text string followed by "(kWh)". A missing or empty unit
        // gives an empty string, so no bare "()" label is shown.
        owner.setUnitText(TextUtils.isEmpty(unit) ? "" : (owner.getContext().getString(R.string.unit_text) + "(" + unit + ")"));
        unitView.setText(owner.getUnitText());
        String comment = bean == null ? "" : bean.comment;
        if (!TextUtils.isEmpty(comment)) {
            // The segment count is the number of pieces between '>' signs: "a>b>c" gives 3.
            // String.split drops trailing empty pieces, so "a>b>" gives 2. A comment without '>'
            // keeps the owner's earlier count.
            if (comment.contains(">")) {
                String[] sources = comment.split(">");
                int length = sources == null ? 0 : sources.length;
                owner.setSegmentCount(length);
            }
        }
        int combId = bean == null ? 0 : bean.CombId;
        owner.setCombId(combId);
        // Runs only after the mode, unit text, segment count and combId are stored on the owner,
        // and it is handed the freshly built unit text.
        owner.loadChartData(owner.getContext(), chart, owner.getUnitText());
        if (owner.getActionListener() != null) {
            owner.getActionListener().onItemAction(indicator, owner.getCombId(), select, owner.getUnitText());
        }
        if (owner.getPageListener() != null)
        {
            // The owner's combId is passed both as the first and the third argument, together with
            // the owner's current small-picker time entity.
            owner.getPageListener().onItemAction(owner.getCombId(), indicator, owner.getCombId(), owner.getSmallTimeEntity());
        }
    }
}
