/*
 * Applies a ModuleTeleControlBean result to the MDTransformerActivity screen and then calls
 * invokeRefreshTeleControlData. A finishing activity or a null result stops early. A nonzero
 * result empties one list adapter and hides the summary. A successful result puts the returned
 * list into another adapter and shows the summary only when that list has at least one item.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

public class TransformerDataObserver  extends BaseObserver<ModuleTeleControlBean> {
    public final MDTransformerActivity activity;
    public final Context context;

    public TransformerDataObserver(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean bean) {
        // A finishing activity, like a null bean below, ends with the progress dismissed, so
        // invokeRefreshTeleControlData is not called for it.
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.error_timeout_summary), "");
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if(bean.result!=0){
            List<ModuleTeleControlBean> emptyBeans = new ArrayList<>();
            if (MDTransformerActivity.getFirstAdapter( activity) != null) {
                MDTransformerActivity.getLowVoltageAdapter( activity).replaceItems(emptyBeans);
            }
            MDTransformerActivity.setSummaryVisible(activity, false);
        }else {
            List<ModuleTeleControlBean> beans = bean.getmList();
            if (MDTransformerActivity.getSecondAdapter( activity) != null) {
                MDTransformerActivity.getSuperiorAdapter( activity).replaceItems(beans);
            }
            // A null list counts as 0: getmList() returning null gives count 0, and the summary is
            // hidden.
            int count =beans == null ? 0 : beans.size();
            if (count > 0 ) {
                MDTransformerActivity.setSummaryVisible(activity, true);
            } else {
                MDTransformerActivity.setSummaryVisible(activity, false);
            }

        }
        // Reached after both failed and successful results.
        MDTransformerActivity.invokeRefreshTeleControlData(activity);
    }
}
