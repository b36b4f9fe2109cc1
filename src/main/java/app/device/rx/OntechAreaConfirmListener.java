/*
 * Confirm listener for an area selection alert dialog. On each click it reads the dialog's current
 * message text and delivers it to the selection callback. It leaves dismissing the dialog to other
 * code.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.SelectionCallback;
import mivania.libdialog.dialog.OntechAreaAlertDialog;

public class OntechAreaConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final OntechAreaAlertDialog dialog;
  public final SelectionCallback callback;
  public final Context context;

  public OntechAreaConfirmListener(DialogFactoryImpl dialogObservableHandler, OntechAreaAlertDialog dialog, SelectionCallback selectionCallback, Context context) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = selectionCallback;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // Taken at click time, so the latest selection shown in the dialog is the one reported.
    String domain = dialog.getDomainMsg();
    // The callback is used without a null check.
    callback.onSelect(context, domain);
  }
}
