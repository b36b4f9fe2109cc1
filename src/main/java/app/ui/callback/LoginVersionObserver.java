/*
 * Receives the version-check reply on the login screen. It hides the progress indicator on every
 * path and passes only successful replies of type 301 to handleVersion.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.LoginActivity;

import app.base.observer.BaseObserver;

public class LoginVersionObserver extends BaseObserver<VersionBean> {

    public final LoginActivity activity;
    public final Context context;

    public LoginVersionObserver(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }



    @Override
    public void onResult(VersionBean versionBean) {
        // If the activity is closing, only the progress indicator is dismissed, so no toast or
        // version dialog is shown on a dying screen.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }

        if(null == versionBean){
            activity.showToast(context.getString(R.string.err_data),"");
            activity.dismissProgress();
            return;
        }


        // A non-zero result, including the -1112 produced by LoginVersionErrorMapper, shows
        // nothing to the user.
        if(versionBean.result != 0){
            activity.dismissProgress();


        }else{
            // The type 301 matches the type that LoginVersionQuery puts in its request; a success
            // of any other type falls through and does nothing.
            if(versionBean.type == 301){

                activity.handleVersion(versionBean);

            }
        }

        activity.dismissProgress();

    }
}
