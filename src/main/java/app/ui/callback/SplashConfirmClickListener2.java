/*
 * Handles the confirm button of the privacy dialog. It dismisses the dialog and stores the
 * activity's end time under the version-code key and true under the privacy key, both with the
 * ServerSpKey argument. It then shows a confirmation toast and starts the app through callStartup.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.config.AppConstants;
import app.core.common.dialogs.privacy.Dialog2;
import app.util.PreferenceUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.SplashActivity;

public class SplashConfirmClickListener2 implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog2 dialog;
    public final Context context;

    public SplashConfirmClickListener2(SplashActivity activity, Dialog2 dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 确认按钮
        dialog.dismiss();
        PreferenceUtil.save(context, AppConstants.getVersionCodeKey(), SplashActivity.getEndTime(activity),AppConstants.getServerSpKey());
        // 已经同意
        PreferenceUtil.save(context, AppConstants.getPrivacyKey(), true,AppConstants.getServerSpKey());

        Toast.makeText(context, activity.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
        // Both preference values are written before callStartup runs.
        SplashActivity.callStartup(activity);
    }
}
