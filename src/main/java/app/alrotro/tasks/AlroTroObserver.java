/*
 * Shows the outcome of the AlroTro list request. A null bean gets the parse-error text. A nonzero
 * result shows fail_description followed by the bean's desc. Code 0 puts the bean's data list into
 * the adapter. Loading is hidden after each of these cases.
 */
package app.alrotro.tasks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

import java.util.List;

import app.base.observer.BaseObserver;

public class AlroTroObserver extends BaseObserver<ElectricBean> {

    public final AlroTroActivity activity;
    public final Context context;

    public AlroTroObserver(AlroTroActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ElectricBean electric) {
        // A finished activity is left as is: no message is shown and loading is not hidden.
        if (AlroTroActivity.isFinished(activity)) return;

        if (electric == null) {
            activity.showMessage(context.getString(R.string.error_in_parsing_data), "");
            AlroTroActivity.hideLoading(activity);
            return;
        }

        int result = electric.result;
        if (result != 0) {
            activity.showMessage(context.getString(R.string.fail_description) + electric.desc, "");
        } else {
            // The data list replaces the adapter's contents as is, even when it is null.
            List<ElectricBean> beans = electric.data;
            if (AlroTroActivity.getAdapter(activity) != null) {
                AlroTroActivity.getAdapter(activity).setData(beans);
            }
        }
        AlroTroActivity.hideLoading(activity);
    }
}
