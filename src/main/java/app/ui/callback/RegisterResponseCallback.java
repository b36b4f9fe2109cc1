package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.RegisterActivity;

import app.base.observer.BaseObserver;

/**
 * Applies a registration code response to the form. Step 3 uses the notice view and busy flag;
 * every other step uses the tip view and pending flag.
 */
public class RegisterResponseCallback extends BaseObserver<UserBean> {
    public final RegisterActivity activity;
    public final Context context;

    public RegisterResponseCallback(RegisterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(UserBean user) {
        // The activity is closing, so only the progress indicator is cleared.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (user == null) {
            String error = context.getString(2131559291);
            activity.showToast(error, "");
            activity.dismissProgress();
            return;
        }
        // 0 is success, and -20 or -6 release the pending or busy flag. Any other code, including
        // -1112 from ErrorToUserBeanMapper, leaves the flag set.
        int status = user.result;
        if (activity.step != 3) {
            // On success the countdown button is locked at alpha 0.5 and disabled.
            if (status == 0) {
                if (activity.tvTip != null) {
                    activity.tvTip.setVisibility(View.VISIBLE);
                }
                String msg = activity.appContext.getString(2131559778);
                activity.showToast(msg, "");
                activity.pending = true;
                if (activity.countdownTimer != null) {
                    activity.timerIdle = false;
                    activity.countdownTimer.setAlpha(0.5f);
                    activity.countdownTimer.setEnabled(false);
                }
            } else {
                if (status == -20 || status == -6) {
                    activity.pending = false;
                    if (activity.tvTip != null) {
                        activity.tvTip.setVisibility(View.GONE);
                    }
                    // The countdown button is re-enabled only when both fields are non-empty and
                    // hold equal text.
                    if (!TextUtils.isEmpty(activity.etPasswordConfirm.getText().toString()) &&
                            !TextUtils.isEmpty(activity.etNickname.getText().toString()) &&
                            activity.etPasswordConfirm.getText().toString().equals(activity.etNickname.getText().toString())) {
                        if (activity.countdownTimer != null) {
                            activity.timerIdle = true;
                            activity.countdownTimer.setAlpha(1.0f);
                            activity.countdownTimer.setEnabled(true);
                        }
                    }
                } else {
                    activity.pending = true;
                }
                // Hides the tip for every non-zero code, repeating the hide above for -20 and -6.
                if (activity.tvTip != null) {
                    activity.tvTip.setVisibility(View.GONE);
                }
            }
        } else {
            if (status == 0) {
                if (activity.tvNotice != null) {
                    activity.tvNotice.setVisibility(View.VISIBLE);
                }
                String msg = activity.appContext.getString(2131560277);
                activity.showToast(msg, "");
                activity.busy = true;
                if (activity.countdownTimer != null) {
                    activity.timerIdle = false;
                    activity.countdownTimer.setAlpha(0.5f);
                    activity.countdownTimer.setEnabled(false);
                }
            } else if (status == -20 || status == -6) {
                if (activity.tvNotice != null) {
                    activity.tvNotice.setVisibility(View.GONE);
                }
                activity.busy = false;
            } else {
                if (activity.tvNotice != null) {
                    activity.tvNotice.setVisibility(View.GONE);
                }
                activity.busy = true;
            }
        }
        // Reached on every path that did not return early, so progress is always dismissed.
        activity.dismissProgress();
    }
}
