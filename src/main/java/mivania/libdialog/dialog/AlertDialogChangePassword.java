package mivania.libdialog.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * Text or password input dialog. The five-argument form asks for a new password twice (the label
 * is the stored password, kept for the listener); the six-argument form shows one input with a
 * tip line under it, plus the two password rows when showPasswordRows is set.
 */
public class AlertDialogChangePassword extends AlertDialog {
    public String label;
    public boolean showInput;
    public boolean showPasswordRows;
    public EditText etInput;
    public TextView tvInputUnder;
    public EditText etNewPassword;
    public EditText etNewPassword3;

    public AlertDialogChangePassword(Context context, String label, boolean showPosBtn, boolean showNegBtn, boolean showTitle) {
        super(context, showPosBtn, showNegBtn, showTitle);
        this.label = label;
        this.showPasswordRows = true;
    }

    public AlertDialogChangePassword(Context context, String label, boolean showPosBtn, boolean showNegBtn, boolean showTitle, boolean showPasswordRows) {
        super(context, showPosBtn, showNegBtn, showTitle);
        this.label = label;
        this.showInput = true;
        this.showPasswordRows = showPasswordRows;
    }

    @Override
    protected void onBuild(LinearLayout content) {
        etInput = addInput(content, R.string.hint_input_new_name);
        etInput.setVisibility(showInput ? View.VISIBLE : View.GONE);
        // The tip stays hidden until a caller fills and shows it.
        tvInputUnder = new TextView(context);
        tvInputUnder.setVisibility(View.GONE);
        content.addView(tvInputUnder);
        etNewPassword = addInput(content, R.string.input_login_password);
        etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNewPassword3 = addInput(content, R.string.input_login_password);
        etNewPassword3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int rows = showPasswordRows ? View.VISIBLE : View.GONE;
        etNewPassword.setVisibility(rows);
        etNewPassword3.setVisibility(rows);
    }

    public EditText getInputIPEditText() {
        return etInput;
    }

    public TextView getInputIPUnderTextView() {
        return tvInputUnder;
    }

    public EditText getInputNewPasswordEditText() {
        return etNewPassword;
    }

    public EditText getInputNewPasswordEditText3() {
        return etNewPassword3;
    }
}
