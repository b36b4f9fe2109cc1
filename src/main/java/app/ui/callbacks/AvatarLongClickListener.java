/*
 * Long-press handler for the avatar on the user info screen that opens the photo options.
 */
package app.ui.callbacks;

import android.view.View;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class AvatarLongClickListener implements View.OnLongClickListener {
    public final UserInfoActivity activity;

    public AvatarLongClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        UserInfoActivity.invokeShowPhotoOptions(activity);
        // Returning true consumes the long press, so no ordinary click follows from the same
        // gesture.
        return true;
    }
}
