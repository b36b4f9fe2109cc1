/*
 * Builds its whole content in the constructor, a vertical centred box with a platform spinner
 * above one text row, so the caller only needs show() and dismiss(); the text is fixed once built.
 */
package mivania.libdialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Busy spinner with an optional message under it. cancelable lets the back key close it;
 * dimBehind darkens the activity behind it. show() does nothing for a
 * finishing activity.
 */
public class EProgressDialog extends Dialog {
    public Activity activity;

    public EProgressDialog(Activity activity, String message, boolean cancelable, boolean dimBehind) {
        super(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.activity = activity;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        box.addView(text);
        setContentView(box);
        setCancelable(cancelable);
        // Touches outside never close it, whatever cancelable says; only the back key follows that
        // flag.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The theme dims by default, so clearing the flag is what turns dimming off; a null window
        // leaves the theme's dimming as it is.
        if (window != null && !dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
