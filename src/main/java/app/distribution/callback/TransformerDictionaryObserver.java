/*
 * Handles the dictionary answer of the transformer screen. On success it registers two extra
 * percentage tables, load rate and attrition rate. On both success and failure it then refreshes
 * the tables and starts the curve request. A finishing activity or a null result only closes the
 * loading state, with a toast for null, and stops before any curve request.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the dictionary result of the transformer screen.
 */
public class TransformerDictionaryObserver extends BaseObserver<DictionaryBean> {
    public final Context context;
    public final MDTransformerActivity activity;

    public TransformerDictionaryObserver(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissLoading(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            MDTransformerActivity.dismissLoading(activity);
            return;
        }
        // Both a failed and a successful answer fall through to updateTables and
        // invokeRequestCurveData below.
        if (bean.result != 0) {
            // A failure keeps whatever extra tables were set before, because only the success
            // branch calls setExtraTables.
            activity.showToast(context.getString(R.string.fail_description) + bean.desc, "");
        } else {
            // two extra percentage entries with fixed ids
            List<DictionaryBean.TableBean> otherList = new ArrayList<>();
            DictionaryBean.TableBean tableBean2 = new DictionaryBean.TableBean();
            tableBean2.name = context.getString(R.string.load_rate);
            // The two added tables use the fixed CombIds 10000 and 10001 and a "%" unit, and take
            // their names from string resources.
            tableBean2.CombId = 10000;
            tableBean2.unit = "%";
            otherList.add(tableBean2);
            DictionaryBean.TableBean tableBean3 = new DictionaryBean.TableBean();
            tableBean3.name = context.getString(R.string.attrition_rate);
            tableBean3.CombId = 10001;
            tableBean3.unit = "%";
            otherList.add(tableBean3);
            MDTransformerActivity.setExtraTables(activity, otherList);
        }
        MDTransformerActivity.updateTables(activity);
        MDTransformerActivity.invokeRequestCurveData(activity);
    }
}
