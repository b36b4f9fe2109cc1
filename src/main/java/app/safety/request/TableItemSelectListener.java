/*
 * Handles selection changes in an EnergyChartFragment's indicator. For a valid new selection it
 * reads the chosen table entry from the list and copies its unit and CombId into the fragment,
 * then shows the unit in the fragment's unit view.
 */
package app.safety.request;

import android.view.View;

import app.util.LogUtil;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import java.util.List;

public class TableItemSelectListener implements Indicator.OnItemSelectedListener
{
    public final EnergyChartFragment owner;
    public final List items;

    public TableItemSelectListener(EnergyChartFragment fragment, List list)
    {
        owner = fragment;
        items = list;
    }

    @Override
    public void onItemSelected(View itemView, int select, int preSelect)
    {
        LogUtil.logError(LogUtil.callerTag(),
                "----选中位置--->select="+select+"--preSelect="+preSelect);
        int total = items == null ? 0 : items.size();
        // Ignores a null or empty list, an index outside 0..size-1, a re-selection of the same
        // item and any event whose preSelect is -1. Example: with 3 items, select=2 and
        // preSelect=0 passes, while select=1 and preSelect=-1 is skipped.
        if(items != null && select >= 0 && total > 0 && select != preSelect
                && select < total && preSelect != -1)
        {
            // Items are cast to TableBean. A null element sets the unit to "" and the CombId to 0.
            DictionaryBean.TableBean bean = (DictionaryBean.TableBean) items.get(select);
            String energyType = bean != null ? bean.name : "";
            EnergyChartFragment.setUnit(owner, bean == null ? "" : bean.unit);
            EnergyChartFragment.setCombId(owner, bean != null ? bean.CombId : 0);
            EnergyChartFragment.getUnitView(owner).setText(EnergyChartFragment.getUnit(owner));

        }
    }
}
