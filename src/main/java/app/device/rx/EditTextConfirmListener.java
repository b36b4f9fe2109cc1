package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.TypedInputCallback;

/**
 * Forwards a click to the typed-input callback with the button's id (1 confirm, 0 cancel). It
 * passes the EditText itself rather than its text.
 */
public class EditTextConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final TypedInputCallback callback;
  public final Context context;
  public final Object contextTag;
  public final EditText editText;
  public final int id;

  public EditTextConfirmListener(DialogFactoryImpl dialogObservableHandler, TypedInputCallback typedClickListener, Context context, Object contextTag, EditText editText, int id) {
    this.owner = dialogObservableHandler;
    this.callback = typedClickListener;
    this.context = context;
    this.contextTag = contextTag;
    this.editText = editText;
    this.id = id;
  }

  @Override
  public void onClick(View view) {
    if(callback != null) callback.onTypedInput(context, id, contextTag, editText);
  }
}
