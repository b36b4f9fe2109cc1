/*
 * Confirm handler for a domain alert dialog. Each click reads the dialog's current message string
 * and passes it to the selection callback. The dialog itself is left open.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.SelectionCallback;
import mivania.libdialog.dialog.DomainAlertDialog;

public class DomainAlertConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final DomainAlertDialog dialog;
  public final SelectionCallback callback;
  public final Context context;

  public DomainAlertConfirmListener(DialogFactoryImpl dialogObservableHandler, DomainAlertDialog dialog, SelectionCallback selectionCallback, Context context) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = selectionCallback;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // Read at click time, so it holds whatever the dialog shows when the button is pressed.
    String domain = dialog.getDomainMsg();
    // No null check guards the callback here.
    callback.onSelect(context, domain);
  }
}
