/*
 * Delivers the predictive diagnosis response to its activity. Result 0 builds the tabs, a nonzero
 * result toasts the failure prefix plus the bean's desc, and a null bean toasts the parse-error
 * text. Every path ends by dismissing the progress dialog, including when the activity is
 * finishing.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;

import app.base.observer.BaseObserver;

public class PredictiveDiagnosisObserver extends BaseObserver<PredictiveDiagnosisBean> {
    public final PredictiveDiagnosisActivity activity;
    public final Context context;

    public PredictiveDiagnosisObserver(PredictiveDiagnosisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(PredictiveDiagnosisBean bean) {
        if (activity.isFinishing()) {//activity已经被kill了
            activity.dismissProgress();
        } else {//activity还未被kill，有效
            if (bean == null) {
                activity.showToast(context.getString(R.string.error_in_parsing_data),"");
                activity.dismissProgress();
                return;
            } else {
                if (bean.result != 0) {//出现异常
                    // desc is appended unchanged; a bean from the error mapper or from the
                    // request's catch block supplies the parse-error text here.
                    activity.showToast(activity.getContext().getString(R.string.fail_description) +
                            bean.desc,"");
                } else {//没有出现异常
                    activity.setupTabs(bean);
                }
                activity.dismissProgress();
            }
        }
    }
}
