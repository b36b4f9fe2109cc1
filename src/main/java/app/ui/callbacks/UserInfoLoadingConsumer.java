/*
 * Subscription hook that shows the user info progress dialog when the stream is subscribed and
 * ignores the disposable; closing the dialog is left to invokeDismissProgressDialog calls in the
 * observers.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UserInfoLoadingConsumer implements Consumer<Disposable> {
    public final UserInfoActivity activity;

    public UserInfoLoadingConsumer(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Disposable disposable) {
        UserInfoActivity.invokeShowProgressDialog(this.activity);
    }
}
