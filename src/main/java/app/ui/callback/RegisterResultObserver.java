/*
 * Shows the register request's outcome as a toast and hides the progress indicator on every path.
 * A closing activity gets no toast, and a null reply shows the generic data error.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.RegisterActivity;

import app.base.observer.BaseObserver;

public class RegisterResultObserver extends BaseObserver<ResultJsonBean> {

    public final RegisterActivity activity;
    public final Context context;

    public RegisterResultObserver(RegisterActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean monitorBean) {
        if (activity.isFinishing()) {
            RegisterActivity.callDismissProgress(activity);
            return;
        }

        if(null == monitorBean){
            activity.showToast(context.getString(R.string.err_data),"");
            RegisterActivity.callDismissProgress(activity);
            return;
        }


        // On success the server's own desc is shown as it is; on failure the text_server string is
        // put before it, so the user sees where the error came from.
        if(monitorBean.result == 0){
            activity.showToast(monitorBean.desc,"");
            RegisterActivity.callDismissProgress(activity);

        }else{
            String errStr = monitorBean.desc;
            RegisterActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.text_server)+errStr,"");
        }
    }
}
