/*
 * Applies the second choice in the gender dialog. It shows the woman label, stores gender "0" in
 * the activity, hides the first check icon and shows the second, closes the dialog, and sends the
 * change to be saved.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.UserInfoActivity;

public class SecondOptionClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final Context context;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final AlertDialog dialog;

    public SecondOptionClickListener(UserInfoActivity activity, Context context, ImageView firstIcon, ImageView secondIcon, AlertDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.getSexView(activity).setText(context.getString(R.string.user_info_sex_woman));
        // "0" is the only value UploadAvatarObserver shows as woman; FirstOptionClickListener
        // stores "1".
        UserInfoActivity.setGender(activity, "0");
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.VISIBLE);
        dialog.dismiss();
        String value = context.getString(R.string.common_server_no);
        String gender = UserInfoActivity.getGender(activity);
        // Attribute 25 matches the gender case in UploadAvatarObserver, which sets the label again
        // and updates the cached sex once the server accepts.
        UserInfoActivity.invokeUploadHeadImage(activity, 1202, 25, value, gender);
    }
}
