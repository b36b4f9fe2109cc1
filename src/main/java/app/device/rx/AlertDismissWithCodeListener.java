/*
 * Alert button listener that closes its dialog and passes a fixed integer code to a click callback
 * through onClick2. Unlike the item-style listeners, it carries no tag, only the context and the
 * code.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ClickCallback;
import mivania.libdialog.dialog.AlertDialog;

public class AlertDismissWithCodeListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final AlertDialog dialog;
  public final ClickCallback callback;
  public final Context context;
  public final int code;

  public AlertDismissWithCodeListener(DialogFactoryImpl dialogObservableHandler, AlertDialog dialog, ClickCallback clickCallback, Context context, int code) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = clickCallback;
    this.context = context;
    this.code = code;
  }

  @Override
  public void onClick(View view) {
    // The close happens before the callback, so the callback never sees the dialog still showing.
    dialog.dismiss();
    // A null callback reduces the click to a plain dismiss.
    if(callback != null) {
      callback.onClick2(context, code);
    }

  }
}
