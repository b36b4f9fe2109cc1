package app.ui.callbacks;

import android.view.View;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class UserInfoHideProgressTask implements Runnable {
    public final UserInfoActivity activity;

    public UserInfoHideProgressTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // GONE, so the photo view also gives up its layout space.
        UserInfoActivity.getPhotoView(this.activity).setVisibility(View.GONE);
    }
}
