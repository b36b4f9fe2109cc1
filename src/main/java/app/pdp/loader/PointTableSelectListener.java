/*
 * Reacts to tab changes in the indicator by taking the chosen table bean from the activity's list.
 * It updates the unit label, the item count and the selected comb id from that bean, then loads
 * data for it with loadDataByType.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import app.util.LogUtil;

import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getSelectedIndex;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getTableBeans;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getUnit;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.getUnitTextView;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.loadDataByType;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setSelectedIndex;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setSelectedItem;
import static com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity.setUnit;

public class PointTableSelectListener implements Indicator.OnItemSelectedListener {
    public final PDPQLoaderDetailActivity activity;

    public final Context context;

    public PointTableSelectListener(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--" + "preSelect=" + preSelect);
        int len = getTableBeans(activity) == null ? 0 : getTableBeans(activity).size();
        // Events are ignored for a null or empty list, for an index out of range, for reselecting
        // the same tab and whenever preSelect is -1; for example, with 5 tabs, select=5 or
        // select=preSelect=2 returns at once.
        if (getTableBeans(activity) == null || select < 0 || len <= 0 || select == preSelect || select >= len || preSelect == -1) {
            return;
        }
        String unit;
        DictionaryBean.TableBean tableBean = getTableBeans(activity).get(select);
        if (tableBean != null) {
            String strName = tableBean.name;
        }
        String strUnit = tableBean == null ? "" : tableBean.unit;
        strUnit = TextUtils.isEmpty(strUnit) ? "" : strUnit;
        // For a unit of "V", the label becomes the cjz string followed by "(V)"; an empty or null
        // unit gives an empty label.
        unit = TextUtils.isEmpty(strUnit) ? "" : context.getString(R.string.cjz) + "(" + strUnit + ")";
        setUnit(activity, unit);
        getUnitTextView(activity).setText(getUnit(activity));

        String comment = tableBean == null ? "" : tableBean.comment;
        // As in PointTableObserver, the item count is the number of '>'-separated segments, and a
        // comment with no '>' keeps the earlier count.
        if (!TextUtils.isEmpty(comment) && comment.contains(">")) {
            String[] comments = comment.split(">");
            int itemss = comments == null ? 0 : comments.length;
            setSelectedItem(activity, itemss);
        }

        // A null tab sets the comb id to 0.
        int pre = tableBean != null ? tableBean.CombId : 0;
        setSelectedIndex(activity, pre);
        // The load uses the value read back from the activity, which is the CombId stored just
        // above.
        loadDataByType(activity, getSelectedIndex(activity));
    }
}
