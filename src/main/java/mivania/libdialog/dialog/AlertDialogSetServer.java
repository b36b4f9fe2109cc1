package mivania.libdialog.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mivania.libdialog.R;

/**
 * Server address dialog: an address field and a port field. The port field shows once setMsgPort
 * is called, so the same dialog also serves as a one-field input (the callers then mask the
 * address field and give it their own hint).
 */
public class AlertDialogSetServer extends AlertDialog {
    public EditText etIp;
    public EditText etPort;

    public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn) {
        this(context, showPosBtn, showNegBtn, true);
    }

    public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle) {
        super(context, showPosBtn, showNegBtn, showTitle);
    }

    @Override
    protected void onBuild(LinearLayout content) {
        etIp = addInput(content, R.string.dialog_input_hint_hostaddress);
        etPort = addInput(content, R.string.dialog_input_hint_port);
        etPort.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPort.setVisibility(View.GONE);
    }

    public EditText getInputIPEditText() {
        return etIp;
    }

    public AlertDialogSetServer setMsgIP(String ip) {
        etIp.setText(ip);
        etIp.setSelection(etIp.getText().length());
        return this;
    }

    public AlertDialogSetServer setMsgPort(String port) {
        etPort.setText(port);
        etPort.setVisibility(View.VISIBLE);
        return this;
    }

    public String getMsgIP() {
        return etIp.getText().toString().trim();
    }

    public String getMsgPort() {
        return etPort.getText().toString().trim();
    }
}
