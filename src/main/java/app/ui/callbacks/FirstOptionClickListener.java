/*
 * Applies the first choice in the gender dialog. It shows the man label, stores gender "1" in the
 * activity, shows the first check icon and hides the second, closes the dialog, and sends the
 * change to be saved.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.user.UserInfoActivity;

public class FirstOptionClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final Context context;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final AlertDialog dialog;

    public FirstOptionClickListener(UserInfoActivity activity, Context context, ImageView firstIcon, ImageView secondIcon, AlertDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserInfoActivity.getSexView(activity).setText(context.getString(R.string.user_info_sex_man));
        // Gender is kept as a string: "1" here and "0" in SecondOptionClickListener.
        // UploadAvatarObserver maps "0" to woman and anything else to man.
        UserInfoActivity.setGender(activity, "1");
        firstIcon.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.GONE);
        dialog.dismiss();
        String value = context.getString(R.string.common_server_no);
        String gender = UserInfoActivity.getGender(activity);

        // Attribute 25 matches the gender case in UploadAvatarObserver, which sets the label again
        // and updates the cached sex once the server accepts.
        UserInfoActivity.invokeUploadHeadImage(activity, 1202, 25, value, gender);
    }
}
