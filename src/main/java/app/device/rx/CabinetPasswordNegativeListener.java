package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.service.support.TypedInputCallback;

/**
 * Forwards a cancel click to the typed-input callback with the value 0, passing the EditText as
 * the confirm listener does.
 */
public class CabinetPasswordNegativeListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final TypedInputCallback callback;
  public final Context context;
  public final Object contextTag;
  public final EditText editText;

  public CabinetPasswordNegativeListener(DialogFactoryImpl owner, TypedInputCallback callback, Context context, Object contextTag, EditText editText) {
    this.owner = owner;
    this.callback = callback;
    this.context = context;
    this.contextTag = contextTag;
    this.editText = editText;
  }

  @Override
  public void onClick(View view) {
    if(callback != null) callback.onTypedInput(context, 0, contextTag, editText);
  }
}
