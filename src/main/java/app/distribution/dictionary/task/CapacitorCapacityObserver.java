/*
 * Applies a capacitor capacity response to MDDCapacitorActivity and starts the next request. On
 * success it builds table rows from the response data, takes a selected position from the second
 * row, and fills the capacity adapter and bottom spacer. It also turns the response's curve list
 * into table beans stored on the activity. After either outcome it refreshes the point table. If
 * any table beans are stored, it then requests the curve for the current point and selected
 * position, leaving the progress to that request.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.DataRowCapacityBean;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;
import app.chart.TableRowBuilder;
import app.util.ValueFormatter;

// 收尾工作
public class CapacitorCapacityObserver extends BaseObserver<ModuleDetailCapacityBean> {

    public final Context context;
    public final MDDCapacitorActivity activity;

    public CapacitorCapacityObserver(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Order matters here. Rows and table beans are stored on the activity before
     * refreshPointTable, and the progress stays visible only when requestCurve runs at the
     * end.
     */
    @Override
    public void onResult(ModuleDetailCapacityBean capacityBean) {
        // A finishing activity only gets its progress dismissed; nothing is stored and no further
        // request is made.
        if (activity.isFinishing()) {
            MDDCapacitorActivity.dismissProgressFor(activity);
            return;
        }
        if (null == capacityBean) {
            activity.showMessageDialog(context.getString(R.string.str_server_err), "");
            // 隐藏加载进度条
            MDDCapacitorActivity.dismissProgressFor(activity);
            return;
        }
        // On failure the stored table beans are not replaced, so the check at the end can still
        // find beans from an earlier load and go on to requestCurve.
        if (capacityBean.result != 0) {
            activity.showMessageDialog(context.getString(R.string.str_convert_failed) + capacityBean.desc, "");
            // 隐藏加载进度条
            MDDCapacitorActivity.dismissProgressFor(activity);
        } else {

            // 把从服务器中获取的数据，构建成需要的实体集合
            List<DataRowCapacityBean> list = TableRowBuilder.buildSwitchCapacityRows(context, capacityBean.data);
            MDDCapacitorActivity.setCapacityRows(activity, list);

            // 取列表中下标为 1 的行的编号
            int size = list == null ? 0 : list.size();
            // Only the row at index 1 sets the selected position, and only when its number is
            // numeric. For example, rows [A, B with "7", C] set position 7. A one-row list leaves
            // bean null and keeps the previous position.
            if (size > 0) {
                DataRowCapacityBean bean = null;
                if (size > 1) {
                    bean = list.get(1);
                }
                if (bean != null) {
                    String number = bean.getNumber();
                    if (!TextUtils.isEmpty(number) && ValueFormatter.getInstance(context).isNumeric(number)) {
                        MDDCapacitorActivity.setSelectedPosition(activity, Integer.parseInt(number));
                    }
                }
                if (MDDCapacitorActivity.getCapacityAdapter(activity) != null) {
                    // The adapter receives the rows just stored by setCapacityRows, read back
                    // through getCapacityRows.
                    MDDCapacitorActivity.getCapacityAdapter(activity).setData(MDDCapacitorActivity.getCapacityRows(activity));
                }
                if (MDDCapacitorActivity.getBottomSpacer(activity) != null) {
                    List<String> colors = new ArrayList<>();
                    // A non-empty table sets the spacer's colors to the single value "f4f4f4". An
                    // empty one sets a placeholder list holding "-1" instead.
                    colors.add("f4f4f4");
                    MDDCapacitorActivity.getBottomSpacer(activity).setColors(colors);
                }
            } else {
                if (MDDCapacitorActivity.getCapacityAdapter(activity) != null) {
                    MDDCapacitorActivity.getCapacityAdapter(activity).setData(null);
                }
                if (MDDCapacitorActivity.getBottomSpacer(activity) != null) {
                    List<String> placeholders = new ArrayList<>();
                    placeholders.add("-1");
                    MDDCapacitorActivity.getBottomSpacer(activity).setPlaceholders(placeholders);
                }
            }

            // Table beans are rebuilt from scratch on success. A null or empty curve list
            // therefore replaces earlier beans with an empty list, and the check at the end then
            // dismisses the progress.
            List<CurveBean> curveBeans = capacityBean.curve;
            size = curveBeans == null ? 0 : curveBeans.size();
            List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                CurveBean item = curveBeans.get(i);
                // Null curve entries are skipped, so the number of table beans can be smaller than
                // the curve list size.
                if (item == null) {
                    continue;
                }
                DictionaryBean.TableBean tableItem = new DictionaryBean.TableBean();
                tableItem.name = item.name;
                tableItem.unit = item.unit;
                // pointId is narrowed with an int cast. Every bean gets the same fixed comment
                // string.
                tableItem.pointId = (int) item.pointId;
                tableItem.tableId = item.tableId;
                tableItem.comment = "1<1<1>";
                tableBeans.add(tableItem);
            }
            MDDCapacitorActivity.setTableBeans(activity, tableBeans);
        }

        // 初始化模块遥测列表
        MDDCapacitorActivity.refreshPointTable(activity);

        // Progress is dismissed here only when there are no table beans. Otherwise
        // requestCurve runs with the current point ID and selected position.
        int size = MDDCapacitorActivity.getTableBeans(activity) != null ? MDDCapacitorActivity.getTableBeans(activity).size() : 0;
        if (size != 0) {
            MDDCapacitorActivity activity1 = this.activity;
            MDDCapacitorActivity.requestCurve(activity1, MDDCapacitorActivity.getSelectedPosition(activity1), MDDCapacitorActivity.getPointId(activity1));
        } else {
            MDDCapacitorActivity.dismissProgressFor(activity);
        }
    }

}
