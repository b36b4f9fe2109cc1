/*
 * Handles a click on the second option of a two-choice dialog. It writes the female label into the
 * activity's help text view, stores flag "0", hides the first icon, shows the second and closes
 * the dialog. It mirrors FirstModeClickListener, which uses the male label and "1".
 */
package app.ui.callback;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.RegisterActivity;

public class SecondModeClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final AlertDialog dialog;

    public SecondModeClickListener(RegisterActivity activity, ImageView firstIcon, ImageView secondIcon, AlertDialog dialog) {
        this.activity = activity;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.getTvHelp(activity).setText(RegisterActivity.getAppContext(activity).getString(R.string.female));
        // The string flag and the visible icon must agree; both listeners set them together, so
        // the flag is "0" whenever the second icon is visible.
        RegisterActivity.setVisibilityFlag(activity, "0");
        firstIcon.setVisibility(View.GONE);
        secondIcon.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
