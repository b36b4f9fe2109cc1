/*
 * Handles the server's reply to a registration existence check. Results are ignored once the
 * activity is finishing, and a null result shows a parse-error toast. Otherwise it branches on the
 * activity's step: other steps use the tip view and pending flag, step 3 uses the notice view and
 * busy flag. In each, result 0 shows an exists message, -20 or -6 clears the flag, and any other
 * code sets it. Every path ends by dismissing the progress indicator.
 */
package app.ui.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.RegisterActivity;

import app.base.observer.BaseObserver;

public class RegisterResponseCallback extends BaseObserver<UserBean> {
    public final RegisterActivity activity;
    public final Context context;

    public RegisterResponseCallback(RegisterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(UserBean user) {
        // The progress indicator is still dismissed for a finishing activity, but no views or
        // flags are touched.
        if (activity.isFinishing()) {
            RegisterActivity.callDismissProgress(activity);
            return;
        }
        if (user == null) {
            String error = context.getString(R.string.error_in_parsing_data);
            activity.showToast(error, "");
            RegisterActivity.callDismissProgress(activity);
            return;
        }
        int status = user.result;
        // This matches RegisterSubscriber, which sends the account field at step 3 and the phone
        // field at any other step.
        if (RegisterActivity.getStep(activity) != 3) {
            // Result 0: show the tip and the phone-number-exists toast, set pending, and lock the
            // timer view if it exists.
            if (status == 0) {
                if (RegisterActivity.getTvTip(activity) != null) {
                    RegisterActivity.getTvTip(activity).setVisibility(View.VISIBLE);
                }
                String msg = RegisterActivity.getAppContext(activity).getString(R.string.phone_number_exist);
                activity.showToast(msg, "");
                RegisterActivity.setPending(activity, true);
                if (RegisterActivity.getCountdownTimer(activity) != null) {
                    RegisterActivity.setTimerIdle(activity, false);
                    RegisterActivity.getCountdownTimer(activity).setAlpha(0.5f);
                    RegisterActivity.getCountdownTimer(activity).setEnabled(false);
                }
            } else {
                // The timer view is unlocked only when the confirm and nickname fields are both
                // non-empty and equal; e.g. "abc123" in both unlocks it, "abc123" against ""
                // leaves it unchanged.
                if (status == -20 || status == -6) {
                    RegisterActivity.setPending(activity, false);
                    if (RegisterActivity.getTvTip(activity) != null) {
                        RegisterActivity.getTvTip(activity).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(RegisterActivity.getEtPasswordConfirm(activity).getText().toString()) &&
                            !TextUtils.isEmpty(RegisterActivity.getEtNickname(activity).getText().toString()) &&
                            RegisterActivity.getEtPasswordConfirm(activity).getText().toString().equals(RegisterActivity.getEtNickname(activity).getText().toString())) {
                        if (RegisterActivity.getCountdownTimer(activity) != null) {
                            RegisterActivity.setTimerIdle(activity, true);
                            RegisterActivity.getCountdownTimer(activity).setAlpha(1.0f);
                            RegisterActivity.getCountdownTimer(activity).setEnabled(true);
                        }
                    }
                } else {
                    // Any other code, such as -1112 from ErrorToUserBeanMapper, sets pending but
                    // shows no message.
                    RegisterActivity.setPending(activity, true);
                }
                // The tip is hidden for every non-zero status, repeating the hide done in the
                // -20/-6 branch.
                if (RegisterActivity.getTvTip(activity) != null) {
                    RegisterActivity.getTvTip(activity).setVisibility(View.GONE);
                }
            }
        } else {
            // At step 3 the timer view is locked on result 0 but never unlocked, unlike the phone
            // branch.
            if (status == 0) {
                if (RegisterActivity.getTvNotice(activity) != null) {
                    RegisterActivity.getTvNotice(activity).setVisibility(View.VISIBLE);
                }
                String msg = RegisterActivity.getAppContext(activity).getString(R.string.user_id_exist);
                activity.showToast(msg, "");
                RegisterActivity.setBusy(activity, true);
                if (RegisterActivity.getCountdownTimer(activity) != null) {
                    RegisterActivity.setTimerIdle(activity, false);
                    RegisterActivity.getCountdownTimer(activity).setAlpha(0.5f);
                    RegisterActivity.getCountdownTimer(activity).setEnabled(false);
                }
            } else if (status == -20 || status == -6) {
                if (RegisterActivity.getTvNotice(activity) != null) {
                    RegisterActivity.getTvNotice(activity).setVisibility(View.GONE);
                }
                RegisterActivity.setBusy(activity, false);
            } else {
                if (RegisterActivity.getTvNotice(activity) != null) {
                    RegisterActivity.getTvNotice(activity).setVisibility(View.GONE);
                }
                RegisterActivity.setBusy(activity, true);
            }
        }
        // Reached on every path that got past the two early returns, so the indicator is dismissed
        // exactly once per result.
        RegisterActivity.callDismissProgress(activity);
    }
}
