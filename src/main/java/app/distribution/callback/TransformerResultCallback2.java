/*
 * Observer for the transformer-list reply. It first lets the activity stop if it is finishing,
 * then routes the bean. A null reply toasts the parse-error text and hides loading. A non-zero
 * result toasts desc and goes on to electric data. A zero result builds the transformer table.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

public class TransformerResultCallback2 extends BaseObserver<TransformerJsonBean> {

    private final MDTransformerAlarmActivity activity;
    private final Context context;

    public TransformerResultCallback2(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(TransformerJsonBean transformerJsonBean) {
        // A true return ends handling here, with no toast and no change to loading.
        if (MDTransformerAlarmActivity.invokeDismissIfFinishing(activity)) {
            return;
        }
        if (transformerJsonBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            return;
        } else if (transformerJsonBean.result != 0) {
            // A -1112 bean from TransformerErrorMapper4 lands here, so a failed request still goes
            // on to load electric data.
            String msg = transformerJsonBean.desc;
            activity.showToast(msg, "");
            MDTransformerAlarmActivity.invokeLoadElectricData(activity);
        } else {
            MDTransformerAlarmActivity.invokeLoadTransformerTable(activity, transformerJsonBean);
        }
    }
}
