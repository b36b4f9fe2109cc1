/*
 * Closes the privacy dialog and saves the current version code together with a false privacy flag.
 * It then finishes the splash screen and exits the app.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.SplashActivity;

import app.config.AppConstants;
import app.util.PreferenceUtil;
import app.core.common.dialogs.privacy.Dialog2;

public class SplashConfirmClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog2 dialog;
    public final Context context;

    public SplashConfirmClickListener(SplashActivity activity, Dialog2 dialog, Context context){
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        PreferenceUtil.put(this.context, AppConstants.getVersionCodeKey(), SplashActivity.getEndTime(this.activity),
                AppConstants.getServerSpKey());
        // Because the flag is stored as false, the next SplashAnimationListener check fails even
        // though the version codes now match, so the privacy tips appear again.
        PreferenceUtil.put(this.context, AppConstants.getPrivacyKey(), false, AppConstants.getServerSpKey());
        this.activity.finish();
        EApplication.getInstance().exitApp();
    }
}
