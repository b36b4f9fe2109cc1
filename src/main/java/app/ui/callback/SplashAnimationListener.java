/*
 * When the splash animation ends, decides between starting the app and showing the privacy tips.
 * It stores the installed version code as the end time, the saved version code as the start time
 * and the saved privacy flag as ready. It starts up only if ready is true and both codes match.
 */
package app.ui.callback;

import android.content.Context;
import android.view.animation.Animation;

import com.nortavo.eva.ui.SplashActivity;

import app.config.AppConstants;
import app.util.PreferenceUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

public class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Context context = this.activity.getApplicationContext();
        SplashActivity.setEndTime(this.activity, (long) SystemTools.getInstance(context).getVersionCode(context));
        // With nothing saved, the start time defaults to 1 and ready defaults to false. For
        // example, a fresh install with version code 12 shows the tips.
        SplashActivity.setStartTime(this.activity, (Long)PreferenceUtil.get(context, AppConstants.getVersionCodeKey(), 1L,
                AppConstants.getServerSpKey()));
        SplashActivity.setReady(this.activity, (Boolean) PreferenceUtil.get(context, AppConstants.getPrivacyKey(),
                false, AppConstants.getServerSpKey()));
        if(SplashActivity.isReady(this.activity) && (SplashActivity.getStartTime(this.activity) == SplashActivity.getEndTime(this.activity))){
            SplashActivity.callStartup(this.activity);
        }else{
            SplashActivity.callShowPrivacyTips(this.activity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
