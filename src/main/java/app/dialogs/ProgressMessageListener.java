/*
 * Receives progress messages for one ProgressDialog and turns them into bar and percent-text
 * updates, closing the dialog once the value leaves the 0 to 99 range.
 */
package app.dialogs;

import android.os.Bundle;

import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

import com.nortavo.eva.EApplication;

import mivania.libdialog.R;

public class ProgressMessageListener extends BaseBroadcastReceiver {
    public final ProgressDialog dialog;

    public ProgressMessageListener(ProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onMessage(Message2 message) {
        // Messages with another name or without a bundle are ignored. A bundle lacking the
        // progress key reads as 0 through Bundle.getInt. Values 0 to 99 set the bar and the text
        // as prefix, number, then the percent string, so 42 with prefix P shows P42 followed by
        // that string. A value of 100 or above, or any negative value, dismisses the dialog, which
        // also unregisters this listener.
        String name = message.getName();
        Bundle bundle = message.getBundle();
        if (name.equals("ontech.smart.cloud.system.dialog.progress") && bundle != null) {
            int progress = bundle.getInt("progress");
            String progressText = String.valueOf(progress);
            if (progress == 0) {
                /* Init default progress text & value */
                ProgressDialog.getProgressBar(dialog).setProgress(progress);
                ProgressDialog.getPercentText(dialog).setText(ProgressDialog.getPrefix(dialog) + progressText + EApplication.getInstance().getString(R.string.dialog_download_percent));
            } else
                if (progress > 0 && progress < 100) {
                    /* Updating progress text & value */
                    ProgressDialog.getProgressBar(dialog).setProgress(progress);
                    ProgressDialog.getPercentText(dialog).setText(ProgressDialog.getPrefix(dialog) + progressText + EApplication.getInstance().getString(R.string.dialog_download_percent));
                } else {
                    dialog.dismiss();
                }
        }
    }
}
