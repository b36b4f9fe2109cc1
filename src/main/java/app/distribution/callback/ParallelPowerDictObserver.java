/*
 * Renders the dictionary reply on MDParallePowerActivity. On result 0 it stores the reply's table
 * beans and sorts them by display sequence. It also builds yx rows for the data adapter and yc
 * rows that become the activity's data rows for the table adapter. On a non-zero code it shows the
 * error text as a toast. Both outcomes then refresh table data and load tele-controls, in that
 * order; a null reply or a finishing activity only dismisses loading.
 */
package app.distribution.callback;

import android.content.Context;

import app.chart.ElectricChartHelper;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import app.base.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 遥测、遥调数据字典请求的观察者，返回之后渲染页面数据
 */
public class ParallelPowerDictObserver extends BaseObserver<DictionaryBean> {

    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerDictObserver(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean dictionaryBean) {
        if (activity.isFinishing()) {
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }

        if (dictionaryBean == null) {
            activity.showToast(context.getString(R.string.timeout_hints), "");
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }

        int code = dictionaryBean.result;
        if (code == 0) {
            List<DictionaryBean.TableBean> list = new ArrayList<>();
            // The sort below works on the list the activity hands back after this store, so the
            // activity's table beans end up ordered by dispSeq.
            MDParallePowerActivity.setTableBeans(activity, dictionaryBean.exist);

            List<DictionaryBean.TableBean> tableBeans = MDParallePowerActivity.getTableBeans(activity);
            int listSize = tableBeans == null ? 0 : tableBeans.size();
            // Lists of zero or one element are already ordered, and a null list would make the
            // sort throw.
            if (listSize > 1) {//Sort排序
                Collections.sort(MDParallePowerActivity.getTableBeans(activity),
                        new DisplaySeqComparator(this));
            }

            List<DataRowBean> ycTotal = ElectricChartHelper.buildYxRows(context, dictionaryBean);
            // The rows are stored on the activity first, and the table adapter reads them back
            // through getDataRows.
            MDParallePowerActivity.setDataRows(activity, ElectricChartHelper.buildYcRows(context,
                    dictionaryBean));
            if (MDParallePowerActivity.getDataAdapter(activity) != null)
                MDParallePowerActivity.getDataAdapter(activity).setData(ycTotal);
            if (MDParallePowerActivity.getTableAdapter(activity) != null)
                MDParallePowerActivity.getTableAdapter(activity).setData(MDParallePowerActivity.getDataRows(activity));
        } else {
            String errorMessage = context.getString(R.string.electric_data_error)
                    + SystemTools.getInstance(context).getErrorMessage(context, code);
            activity.showToast(errorMessage, "");
        }

        MDParallePowerActivity.invokeRefreshTableData(activity);
        MDParallePowerActivity.invokeLoadTeleControls(activity);
    }
}
