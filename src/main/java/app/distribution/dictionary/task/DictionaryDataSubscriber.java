/*
 * Applies a dictionary reply to the ATS screen. A finishing activity just has its progress
 * dismissed, and a null reply shows the no-connection text. A nonzero result shows the fail
 * description with the server text. On success, rows from buildYxRows go to the grid adapter, and
 * rows from buildYcRows are stored on the activity and then set on the table adapter.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import java.util.ArrayList;
import java.util.List;

public class DictionaryDataSubscriber extends BaseObserver<DictionaryBean> {
    public final MDDATSActivity activity;
    public final Context context;

    public DictionaryDataSubscriber(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        // Only these two early exits call callDismissProgress; the other paths end with
        // callDoNothing and callLoadStatus instead.
        if(activity.isFinishing()){
            MDDATSActivity.callDismissProgress(activity);
            return;
        }
        if(bean == null){
            activity.showMessage(context.getString(R.string.no_connection_label),"");
            MDDATSActivity.callDismissProgress(activity);
            return;
        }
        if(bean.result != 0){
            activity.showMessage(context.getString(R.string.fail_description) + bean.desc,"");
        }else{
            List<DataRowBean> pandas = new ArrayList<>();
            MDDATSActivity.getProtocolType(activity);
            pandas = ElectricChartHelper.buildYxRows(context, bean);
            // The built rows are stored on the activity even when no table adapter exists.
            MDDATSActivity.setDataRows(activity,ElectricChartHelper.buildYcRows(context,bean));
            // Each adapter is updated only if the activity currently has one.
            if(MDDATSActivity.getDataTableAdapter(activity) != null){
                MDDATSActivity.getDataTableAdapter(activity).setItems(MDDATSActivity.getDataRows(activity));
            }
            if(MDDATSActivity.getDataGridAdapter(activity) != null){
                MDDATSActivity.getDataGridAdapter(activity).setItems(pandas);
            }
        }

        // Both the failure and success branches reach these two calls.
        MDDATSActivity.callDoNothing(activity);
        MDDATSActivity.callLoadStatus(activity);
    }
}
