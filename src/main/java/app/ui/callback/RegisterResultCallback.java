/*
 * Passes the Integer result of a registration request to the activity for display and then closes
 * its progress view. A finishing screen is skipped entirely, so its progress view is left as it
 * is.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import app.base.observer.BaseObserver;

public class RegisterResultCallback extends BaseObserver<Integer> {

    public final RegisterActivity activity;

    public RegisterResultCallback(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if (this.activity.isFinishing()) {
            return;
        }
        // The registration result is shown before the progress view is dismissed.
        RegisterActivity.callShowRegisterResult(this.activity, result);
        RegisterActivity.callDismissProgress(this.activity);
    }
}
