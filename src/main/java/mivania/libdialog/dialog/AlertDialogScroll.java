package mivania.libdialog.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * The message dialog used for long texts and for command progress: the message scrolls, and the
 * callers change it with setMsg while the dialog is open. With showDrawable the message carries
 * the warning icon at its start.
 */
public class AlertDialogScroll extends AlertDialog {
    public boolean showDrawable;

    public AlertDialogScroll(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle, boolean showIcon, boolean showDrawable) {
        super(context, showPosBtn, showNegBtn, showTitle, showIcon);
        this.showDrawable = showDrawable;
    }

    /** The scrolling message view. */
    public TextView getMessageTextView() {
        return txt_msg;
    }

    @Override
    protected void onBuild(LinearLayout content) {
        if (showDrawable) {
            txt_msg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warn, 0, 0, 0);
        }
    }
}
