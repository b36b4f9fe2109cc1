/*
 * Cancel-button listener that dismisses an alert dialog and then, if a click callback exists,
 * reports the fixed code -99 for the given context.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ClickCallback;
import mivania.libdialog.dialog.AlertDialog;

public class DismissCancelListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final AlertDialog dialog;
  public final ClickCallback callback;
  public final Context context;

  public DismissCancelListener(DialogFactoryImpl dialogObservableHandler, AlertDialog dialog, ClickCallback dialogCallback, Context context) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = dialogCallback;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // Closing first means the callback runs with the dialog already dismissed.
    dialog.dismiss();
    if(callback != null) {
      // -99 is hard-coded, so every instance reports the same value no matter where it is
      // attached.
      callback.onClick2(context, -99);
    }

  }
}
