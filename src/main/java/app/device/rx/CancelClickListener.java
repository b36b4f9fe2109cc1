/*
 * Click handler that dismisses the alert dialog it was built with whenever the attached view is
 * tapped, with no callback or other side effect.
 */
package app.device.rx;

import android.view.View;

import mivania.libdialog.dialog.AlertDialog;

public class CancelClickListener implements View.OnClickListener {
    
    public final DialogFactoryImpl host;
    public final AlertDialog dialog;
    
    public CancelClickListener(DialogFactoryImpl host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
    
}
