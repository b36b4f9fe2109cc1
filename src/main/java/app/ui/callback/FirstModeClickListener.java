/*
 * Handles a click on the first option of a two-choice dialog. It writes the male label into the
 * activity's help text view, stores flag "1", shows the first icon, hides the second and closes
 * the dialog. SecondModeClickListener is its mirror, with the female label and "0".
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

public class FirstModeClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final AlertDialog dialog;

    public FirstModeClickListener(RegisterActivity activity, ImageView firstIcon, ImageView secondIcon, AlertDialog dialog) {
        this.activity = activity;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.getTvHelp(activity).setText(RegisterActivity.getAppContext(activity).getString(R.string.male));
        // The string flag and the visible icon must agree; both listeners set them together, so
        // the flag is "1" whenever the first icon is visible.
        RegisterActivity.setVisibilityFlag(activity, "1");
        firstIcon.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
