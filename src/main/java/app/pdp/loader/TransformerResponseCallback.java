/*
 * Applies a transformer reply to PowerQualityActivity. Failures show a message, dismiss the
 * progress dialog and reveal the activity's text view; success hides that view and passes the bean
 * to loadTransformers.
 */
package app.pdp.loader;

import android.content.Context;
import android.view.View;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

public class TransformerResponseCallback extends BaseObserver<TransformerJsonBean> {
    public final PowerQualityActivity activity;
    public final Context context;
    public TransformerResponseCallback(PowerQualityActivity qualityActivity, Context context) {
        this.activity = qualityActivity;
        this.context = context;
    }
    @Override
    public void onResult(TransformerJsonBean transformerJsonBean) {
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (transformerJsonBean == null) {
            activity.showMessage(context.getString(R.string.modify_error_prompt), "");
            activity.dismissProgress();
            return;
        }
        // For a nonzero result the bean's own desc is shown, for example the modify_error_prompt
        // text of the -1112 bean that TransformerQuerySubscriber builds.
        if (transformerJsonBean.result != 0) {
            activity.showMessage(transformerJsonBean.desc, "");
            activity.dismissProgress();
            if (PowerQualityActivity.getTextView(activity) != null) {
                PowerQualityActivity.getTextView(activity).setVisibility(View.VISIBLE);
            }
        } else {
            // On success the progress dialog is not dismissed here; the text view is hidden before
            // loadTransformers runs.
            if (PowerQualityActivity.getTextView(activity) != null) {
                PowerQualityActivity.getTextView(activity).setVisibility(View.GONE);
            }
            activity.loadTransformers(transformerJsonBean);
        }
    }
}
