/*
 * Turns the yc entries of a dictionary response into text cells for the telecom activity's
 * parameter grid, then calls invokeLoadPower. If the activity is finishing or the response is
 * null, it hides the progress dialog and returns; a null response also shows the
 * connection-failure toast. A non-zero result shows the query-result text with desc and gives the
 * parameter adapter an empty list. On success, activity.gridItems is cleared and refilled from the
 * entries after they are sorted by display. That same list object is then handed to the adapter.
 */
package app.telecom.power.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mivania.libdialog.R;

public class TelecomGridCallback extends BaseObserver<DictionaryBean> {
    public final TelecomPowerActivity activity;
    public final Context context;
    public TelecomGridCallback(TelecomPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean response) {
        activity.getSelf();
        if (activity.isFinishing()) {
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }
        if (response == null) {
            activity.showToast(context.getString(com.nortavo.eva.R.string.conn_hosts_fail), "");
            TelecomPowerActivity.invokeHideProgress(activity);
            return;
        }
        if (response.result != 0) {
            String statement = context.getString(com.nortavo.eva.R.string.query_result) + response.desc;
            activity.showToast(statement, "");
            if (TelecomPowerActivity.getParamAdapter(activity) != null) {
                List<GridItemBean> data = new ArrayList<GridItemBean>();
                TelecomPowerActivity.getParamAdapter(activity).setData(data);
            }
        } else {
            List<DictionaryBean.TableBean> tableBeans = response.yc;
            // The activity's list is reused: it is cleared in place here and refilled below, not
            // replaced.
            int size = activity.gridItems == null ? 0 : activity.gridItems.size();
            if (size > 0) {
                activity.gridItems.clear();
            }
            size = tableBeans == null ? 0 : tableBeans.size();
            // Sorting is skipped for zero or one entry. Otherwise response.yc itself is reordered
            // by ascending display, so the cells follow that order.
            if (size > 1) {
                Collections.sort(tableBeans, new TableBeanDisplayComparator(this));
            }
            for (int i = 0; i < size; i++) {
                DictionaryBean.TableBean bean = tableBeans.get(i);
                // Null entries are skipped and add no cell.
                if (bean == null)
                    continue;
                if (bean.yao4Type != 6 && bean.yao4Type != 9) {
                    // The unit is wrapped in parentheses only when it is non-empty: "V" becomes
                    // "(V)", and an empty unit adds nothing.
                    String unitDesc = TextUtils.isEmpty(bean.unit) ? "" : "(" + bean.unit + ")";
                    String presentValue = String.valueOf(bean.value);
                    // Only strings that ValueFormatter recognises as numbers are reformatted; any
                    // other value is shown as String.valueOf gives it.
                    if (!TextUtils.isEmpty(presentValue) && ValueFormatter.getInstance(context).isNumber(presentValue)) {
                        presentValue = ValueFormatter.getInstance(context).formatNumber(presentValue);
                    }
                    StringBuilder builder = new StringBuilder();
                    // For example, name "Voltage", unit "V" and value 53.5 give "Voltage(V):53.5",
                    // before any number formatting.
                    builder.append(bean.name).append(unitDesc + ":" + presentValue);
                    String state = builder.toString();
                    // Types 5 and 7 drop the unit, so the same example becomes "Voltage:53.5".
                    if (bean.yao4Type == 5 || bean.yao4Type == 7) {
                        builder = new StringBuilder();
                        builder.append(bean.name).append(":").append(presentValue);
                        state = builder.toString();
                    }
                    // The colours and text sizes come from the imported library R, while the
                    // drawable is the app's own; both the label and the value cell use size
                    // dimen_14_sp.
                    GridItemBean item = new GridItemBean(-1, com.nortavo.eva.R.drawable.bg_table_cell_normal,
                            R.color.color_ffffff, "", state, R.color.color_222222,
                            R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                    activity.gridItems.add(item);
                } else {
                    // Types 6 and 9 show the unit text after the colon and no value: name "A" with
                    // unit "B" gives "A:B".
                    StringBuilder builder = new StringBuilder();
                    builder.append(bean.name).append(":" + bean.unit);
                    String state = builder.toString();
                    GridItemBean item = new GridItemBean(-1, com.nortavo.eva.R.drawable.bg_table_cell_normal,
                            R.color.color_ffffff, "", state, R.color.color_222222,
                            R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                    activity.gridItems.add(item);
                    // A second cell with empty text follows, so each type 6 or 9 entry takes two
                    // grid cells instead of one.
                    item = new GridItemBean(-1, com.nortavo.eva.R.drawable.bg_table_cell_normal,
                            R.color.color_ffffff, "", "", R.color.color_222222,
                            R.color.color_222222, R.dimen.dimen_14_sp, R.dimen.dimen_14_sp);
                    activity.gridItems.add(item);
                }
            }
            if (TelecomPowerActivity.getParamAdapter(activity) != null) {
                TelecomPowerActivity.getParamAdapter(activity).setData(activity.gridItems);
            }
        }
        // Runs after both the error branch and the success branch, but not after the early
        // returns.
        TelecomPowerActivity.invokeLoadPower(activity);
    }
}
