/*
 * Responds to a tab change on the transformer screen by loading the matching table's curve. It
 * reads the selected table from the activity's table list and builds the unit label shown above
 * the curve. It takes a count from the table's comment, stores the table's CombId and then
 * requests curve data. Selections that are out of range, repeated or coming from no previous tab
 * (-1) are ignored.
 */
package app.distribution.callback;

import android.text.TextUtils;
import android.view.View;

import app.util.LogUtil;
import com.shizhefei.view.indicator.Indicator;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

public class TransformerTabSelectListener implements Indicator.OnItemSelectedListener {

    public final MDTransformerActivity activity;

    public TransformerTabSelectListener(MDTransformerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(View view, int select, int preSelect) {
        LogUtil.logError(LogUtil.callerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        int size = MDTransformerActivity.getTableList(activity) == null ? 0 : MDTransformerActivity.getTableList(activity).size();
        // Nothing happens unless the list exists, the index is non-negative and the list has
        // entries.
        if (MDTransformerActivity.getTableList(activity) != null && select >= 0 && size > 0) {
            if (select != preSelect) {
                // A preSelect of -1 means nothing was chosen before, so that first selection does
                // not request data.
                if (select < size && preSelect != -1) {
                    // 获取选中的表格
                    DictionaryBean.TableBean selectedTable = MDTransformerActivity.getTableList(activity).get(select);
                    // 获取表格名称
                    String tableName = selectedTable != null ? selectedTable.name : "";
                    // 获取表格单位信息
                    String tableUnit = (selectedTable == null) ? "" : selectedTable.unit;
                    // 如果单位信息为空
                    if (TextUtils.isEmpty(tableUnit)) {
                        tableUnit = "";
                    }
                    // A unit such as "kV" gives "<unit_label>(kV)", and an empty unit clears the
                    // label.
                    MDTransformerActivity.setUnitLabel(activity, TextUtils.isEmpty(tableUnit) ?
                            "" : activity.getContext().getString(R.string.unit_label) + "(" + tableUnit + ")");
                    // 更新单位显示
                    MDTransformerActivity.getUnitText(activity).setText(MDTransformerActivity.getUnitLabel(activity));
                    // 获取表格的 comment 属性，如果不存在则返回空字符串
                    String tableComment = (selectedTable != null) ? selectedTable.comment : "";
                    // The count is only updated when the comment contains ">". For example,
                    // "a>b>c" gives 3, while "a>b>" gives 2 because split drops trailing empty
                    // strings.
                    if (!TextUtils.isEmpty(tableComment) && tableComment.contains(">")) {
                        String[] splitTable = tableComment.split(">");
                        int len = splitTable == null ? 0 : splitTable.length;
                        MDTransformerActivity.setCount(activity, len);
                    }
                    // 设置CombId
                    MDTransformerActivity.setCombId(activity, selectedTable != null ? selectedTable.CombId : 0);
                    // The request comes last, so it reads the unit, count and CombId just set.
                    MDTransformerActivity.invokeRequestCurveData(activity);
                }
            }
        }
    }
}
