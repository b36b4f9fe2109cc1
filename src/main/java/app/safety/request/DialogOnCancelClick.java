package app.safety.request;

import android.content.DialogInterface;

import app.dialogs.LoadingDialog;

/**
 * The loading dialog's callback as the tele-control screen writes it: the dialog's end reaches
 * onCancel with its result code. The dialog itself is not handed on.
 */
public abstract class DialogOnCancelClick implements LoadingDialog.ResultCallback {

    public abstract boolean onCancel(DialogInterface dialog, int which);

    @Override
    public void onResult(boolean overtime, int result, int type) {
        onCancel(null, result);
    }
}
