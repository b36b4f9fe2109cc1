/*
 * Runnable that loads one image URL into both the avatar view and the photo view of the user info
 * screen through loadImageWithFade, so the two stay in step.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class ProfileRefreshTask implements Runnable {
    public final UserInfoActivity activity;
    public final String url;

    public ProfileRefreshTask(UserInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.loadImageWithFade(url, UserInfoActivity.getAvatarView(activity), false);
        activity.loadImageWithFade(url, UserInfoActivity.getPhotoView(activity), false);
    }
}
