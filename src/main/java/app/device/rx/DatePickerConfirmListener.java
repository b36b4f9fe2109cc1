/*
 * Confirm handler for a date picker dialog. On each click it reads the dialog's current text and
 * passes it to the date callback. The dialog is not dismissed here.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.DateCallback;
import mivania.libdialog.dialog.DatePickerAlertDialog;

public class DatePickerConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final DatePickerAlertDialog dialog;
  public final DateCallback callback;
  public final Context context;

  public DatePickerConfirmListener(DialogFactoryImpl dialogObservableHandler, DatePickerAlertDialog dialog, DateCallback dateCallback, Context context) {
    this.owner = dialogObservableHandler;
    this.dialog = dialog;
    this.callback = dateCallback;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // The text is read at click time, so it reflects the picker's state when the button is
    // pressed, not when the listener was built.
    String message = dialog.getDomainMsg();
    // The callback is called without a null check, unlike the alert listeners.
    callback.onDateSelected(context, message);
  }
}
