/*
 * Puts the transformer list reply into the activity's first adapter and shows or hides the data
 * view to match. A failure code clears the list and hides the view. A success shows the view only
 * when the list is non-empty. Both result paths then start the month-energy fetch.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import java.util.ArrayList;
import java.util.List;

public class TransformerListCallback extends BaseObserver<ModuleTeleControlBean> {

    public final Context    context;
    public final MDTransformerActivity activity;

    public TransformerListCallback(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean bean) {
        // Progress is dismissed only on this early exit and the null one; the normal paths go on
        // to fetchMonthEnergyStatic instead.
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.connect_server_fail), "");
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (bean.result != 0) {
            // An empty list rather than null is set, so the adapter is cleared of earlier rows.
            ArrayList<ModuleTeleControlBean> itemList = new ArrayList<ModuleTeleControlBean>();
            if (MDTransformerActivity.getFirstAdapter(activity) != null) {
                MDTransformerActivity.getFirstAdapter(activity).setItems(itemList);
            }
            MDTransformerActivity.setDataVisible(activity, false);
        } else {
            List<ModuleTeleControlBean> beans = bean.getmList();
            if (MDTransformerActivity.getFirstAdapter(activity) != null) {
                MDTransformerActivity.getFirstAdapter(activity).setItems(beans);
            }
            boolean viewVisible = false;
            // A null or empty success list hides the data view the same way a failure does.
            if (beans != null && beans.size() > 0) {
                viewVisible = true;
            }
            MDTransformerActivity.setDataVisible(activity, viewVisible);
        }
        MDTransformerActivity.fetchMonthEnergyStatic(activity);
    }
}
