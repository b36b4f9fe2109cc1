/*
 * Alert button listener that closes the dialog and reports only a tag to an item callback. It
 * fills the code slot with -1, since this variant stores no code of its own.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.ItemCallback2;
import mivania.libdialog.dialog.AlertDialog;

public class AlertPayloadAltListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final AlertDialog dialog;
  public final ItemCallback2 callback;
  public final Context context;
  public final Object tag;

  public AlertPayloadAltListener(DialogFactoryImpl dialogObservableHandler, AlertDialog dialog, ItemCallback2 itemCallback2, Context context, Object tag) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = itemCallback2;
    this.context = context;
    this.tag = tag;
  }

  @Override
  public void onClick(View view) {
    // The dialog is closed first, so it stays dismissed whatever the callback does.
    dialog.dismiss();
    if(callback != null) {
      // The -1 is a literal here. Callers that receive this event must tell it apart by the tag,
      // not the code.
      callback.onItemChosen(context, -1, tag);
    }

  }
}
