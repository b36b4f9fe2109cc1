/*
 * Confirm listener for a text-entry dialog. It forwards the stored context, the tag and the
 * EditText itself to a typed-input callback, with a fixed 1 as the second argument.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.TypedInputCallback;

public class EditTextConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final TypedInputCallback callback;
  public final Context context;
  public final Object contextTag;
  public final EditText editText;

  public EditTextConfirmListener(DialogFactoryImpl dialogObservableHandler, TypedInputCallback typedClickListener, Context context, Object contextTag, EditText editText) {
    this.owner = dialogObservableHandler;
    this.callback = typedClickListener;
    this.context = context;
    this.contextTag = contextTag;
    this.editText = editText;
  }

  @Override
  public void onClick(View view) {
    // The EditText view is passed rather than its text, so the callback reads the contents itself
    // at click time. A null callback makes the click do nothing.
    if(callback != null) callback.onTypedInput(context, 1, contextTag, editText);
  }
}
