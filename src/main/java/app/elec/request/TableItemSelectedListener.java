/*
 * Reacts to a tab change in the point-table indicator by switching LoaderDetailActivity to the
 * chosen table. It sets the unit label, the page index and the selected CombId, then reloads the
 * energy data.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import app.util.LogUtil;

/**
 * Description: 点表切换
 */

public class TableItemSelectedListener implements Indicator.OnItemSelectedListener {
    public final LoaderDetailActivity activity;
    public final Context context;

    public TableItemSelectedListener(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Reselecting the same tab, or selecting a position past the end of the table list, does
        // nothing, so no reload happens.
        if (select != preSelect && select < LoaderDetailActivity.getTableBeans(activity).size()) {
            DictionaryBean.TableBean tableBean = LoaderDetailActivity.getTableBeans(activity).get(select);
            String tableName = tableBean == null ? "" : tableBean.name;
            String unitName = tableBean == null ? "" : tableBean.unit;
            unitName = TextUtils.isEmpty(unitName) ? "" : unitName;

            String powerType = "";
            // With unit "kW" the label reads the power-type text followed by "(kW)"; with no unit
            // the label is empty.
            if (!TextUtils.isEmpty(unitName)) {
                powerType = context.getString(R.string.string_power_type) + "(" + unitName + ")";
            }
            LoaderDetailActivity.setPowerUnit(activity, powerType);
            LoaderDetailActivity.getUnitView(activity).setText(LoaderDetailActivity.getPowerUnit(activity));

            String comment = tableBean == null ? "" : tableBean.comment;
            // The page index is the count of '>'-separated parts, e.g. "a>b>c" gives 3; split
            // drops trailing empty parts, so "a>b>" gives 2. A comment without '>' keeps the
            // previous page index.
            if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
                String[] arr = comment.split(">");
                int pageIndex = arr == null ? 0 : arr.length;
                LoaderDetailActivity.setPageIndex(activity, pageIndex);
            }

            // A null table bean sets CombId to 0 before the reload.
            int combId = tableBean == null ? 0 : tableBean.CombId;
            LoaderDetailActivity.setSelectedCombId(activity, combId);
            LoaderDetailActivity.invokeLoadEnergyData(activity);
        }
    }
}
