package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class UserInfoHideProgressTask implements Runnable {
    public final UserInfoActivity activity;

    public UserInfoHideProgressTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the photo view also gives up its layout space.
        UserInfoActivity.getPhotoView(this.activity).setVisibility(8);
    }
}
