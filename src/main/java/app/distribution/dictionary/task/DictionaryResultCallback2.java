package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

/**
 * Handles the point-table dictionary reply for MDDictionaryActivity. It stores the reply's exist
 * tables on the activity, sorts them by ascending dispSeq and refreshes the table. It then builds
 * the yx and yc rows with ElectricChartHelper and hands them to their adapters. A failed result
 * shows the description, while success fills the views, but both stop the refresh and call
 * loadTeleControlStatic. A finishing activity or a null reply only hides progress and ends the
 * chain.
 */
public class DictionaryResultCallback2 extends BaseObserver<DictionaryBean> {
    public final MDDictionaryActivity activity;
    public final Context context;
    public DictionaryResultCallback2(MDDictionaryActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onResult(DictionaryBean beanObj) {
        // No view work and no telecontrol load for a closing activity.
        if(activity.isFinishing()){
            MDDictionaryActivity.hideProgressStatic(activity);
            return;
        }
        if (beanObj == null) {
            activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");

            MDDictionaryActivity.hideProgressStatic(activity);
            return;
        }
        if (beanObj.result != 0) {
            // The reply's desc is appended to the failure text; a null desc shows as "null".
            activity.showToast(this.context.getString(R.string.fail_description)+beanObj.desc, "");
            MDDictionaryActivity.stopRefreshStatic(activity);
            MDDictionaryActivity.loadTeleControlStatic(activity);
            return;
        }
        List<DictionaryBean.TableBean>  tableBeans = new ArrayList<>();
        // The sort below works on the list as returned by getTableBeans after this call.
        MDDictionaryActivity.setTableBeans(activity, beanObj.exist);
        int size = MDDictionaryActivity.getTableBeans(activity) == null ? 0 : MDDictionaryActivity.getTableBeans(activity).size();
        // Lists with zero or one entry are already ordered, so sorting is skipped.
        if (size > 1) {
            Collections.sort(MDDictionaryActivity.getTableBeans(activity), new TableBeanDispSeqComparator(this));
        }

        MDDictionaryActivity.refreshTableStatic(activity);

        // Both row lists come from the same reply; only the yc rows are stored on the activity,
        // while the yx rows go straight to their adapter.
        List<DataRowBean> yxGroups = ElectricChartHelper.buildYxRows(context, beanObj);
        List<DataRowBean> ycGroups = ElectricChartHelper.buildYcRows(context, beanObj);

        MDDictionaryActivity.setYcRows(activity, ycGroups);

        // 更新遥信数据内容
        if (MDDictionaryActivity.getYxAdapter(activity) != null) {
            MDDictionaryActivity.getYxAdapter(activity).setData(yxGroups);
        }
        // 更新遥测数据内容
        if (MDDictionaryActivity.getYcAdapter(activity) != null) {
            MDDictionaryActivity.getYcAdapter(activity).setData(MDDictionaryActivity.getYcRows(activity));
        }

        // Success ends with the same two calls as the failure branch, so the telecontrol load runs
        // either way.
        MDDictionaryActivity.stopRefreshStatic(activity);
        MDDictionaryActivity.loadTeleControlStatic(activity);
    }
}
