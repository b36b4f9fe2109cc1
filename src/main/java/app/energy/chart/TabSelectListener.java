/*
 * Reacts to a tab change in the scroll indicator by copying the chosen table's settings into the
 * host panel, then asking the host's listeners to reload. The new position becomes the host's
 * count, the table's unit becomes the title text, its comment sets the step count and its CombId
 * is stored. All of this happens before either listener runs, so the listeners read the new values
 * through the host's accessors.
 */
package app.energy.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.util.DateUtils;
import app.util.LogUtil;
import mivania.libdialog.R;

public class TabSelectListener implements Indicator.OnItemSelectedListener {
    
    public final EnergyChartAdapter3 host;
    public final TextView titleView;
    public final ScrollIndicatorView indicatorView;
    
    public TabSelectListener(final EnergyChartAdapter3 host, final TextView titleView, final ScrollIndicatorView indicatorView) {
        this.host = host;
        this.titleView = titleView;
        this.indicatorView = indicatorView;
    }
    
    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        int size = EnergyChartAdapter3.getTableList(host) == null ? 0 : EnergyChartAdapter3.getTableList(host).size();
        // Acts only on a real change. The position must index the list and differ both from the
        // previous position and from the host's stored count. A previous position of -1 is
        // rejected, so a selection with no earlier tab does nothing.
        if (EnergyChartAdapter3.getTableList(host) != null
                && select >= 0
                && size > 0
                && select != preSelect
                && select < size && preSelect != -1
                && EnergyChartAdapter3.getCount(host) != select) {
            EnergyChartAdapter3.setCount(host, select);
            final DictionaryBean.TableBean tableBean = EnergyChartAdapter3.getTableList(host).get(select);
            final String name = (null == tableBean ? "" : tableBean.name);
            String unit = (null == tableBean ? "" : tableBean.unit);
            unit = TextUtils.isEmpty(unit) ? "" : unit;
            // A non-empty unit becomes the title_unit string followed by the unit in brackets, so
            // "kW" gives title_unit + "(kW)". An empty unit leaves the title blank.
            unit = (TextUtils.isEmpty(unit) ? "" : (EnergyChartAdapter3.getContext(host).getString(R.string.title_unit) + "(" + unit + ")"));
            EnergyChartAdapter3.setUnit(host, unit);
            titleView.setText(EnergyChartAdapter3.getUnit(host));
            final String comment = (null == tableBean ? "" : tableBean.comment);
            if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                // The step count is the number of parts split by '>'. "a>b>c" gives 3, and "a>b>"
                // gives 2 because split drops trailing empty parts. A comment without '>' leaves
                // the host's previous step count in place.
                final String[] stepContent = comment.split(">");
                int step = (null == stepContent ? 0 : stepContent.length);
                EnergyChartAdapter3.setStepCount(host, step);
            }
            int combId = (null == tableBean ? 0 : tableBean.CombId);
            // Stored before the listeners run, because both of them read the CombId back from the
            // host.
            EnergyChartAdapter3.setCombId(host, combId);
            if (EnergyChartAdapter3.getChartListener(host) != null) {
                EnergyChartAdapter3.getChartListener(host).onItemAction(indicatorView, EnergyChartAdapter3.getCombId(host), select, EnergyChartAdapter3.getUnit(host));
            }
            if (EnergyChartAdapter3.getListener(host) != null) {
                // Start and end are both the current time, with time type 1, written into the
                // table entry. This happens only when the time listener is set.
                String startTime = DateUtils.currentDateTime();
                String endTime = DateUtils.currentDateTime();
                if (null != tableBean) {
                    tableBean.sTime = startTime;
                    tableBean.eTime = endTime;
                    tableBean.timeType = 1;
                }
                // The stored CombId is sent in both id arguments, together with the host's
                // small-time value.
                EnergyChartAdapter3.getListener(host).onTimeRangeChanged(EnergyChartAdapter3.getCombId(host), indicatorView, EnergyChartAdapter3.getCombId(host), EnergyChartAdapter3.getSmallTimePicked(host));
            }
        }
    }
}
