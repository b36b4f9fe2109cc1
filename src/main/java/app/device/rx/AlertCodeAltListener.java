/*
 * Click handler for an alert dialog button. It closes the dialog, then sends the stored code and
 * tag to an optional item callback. Every value is fixed in the constructor, so each instance
 * serves one button with one outcome.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ItemCallback2;
import mivania.libdialog.dialog.AlertDialog;

public class AlertCodeAltListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final AlertDialog dialog;
  public final ItemCallback2 callback;
  public final Context context;
  public final int code;
  public final Object tag;

  public AlertCodeAltListener(DialogFactoryImpl dialogObservableHandler, AlertDialog dialog, ItemCallback2 itemCallback2, Context context, int code, Object tag) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = itemCallback2;
    this.context = context;
    this.code = code;
    this.tag = tag;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed before the callback runs, so it is already closed by then. It stays
    // closed even if the callback throws.
    dialog.dismiss();
    // A null callback is allowed; the click then only closes the dialog.
    if(callback != null) {
      callback.onItemChosen(context, code, tag);
    }

  }
}
