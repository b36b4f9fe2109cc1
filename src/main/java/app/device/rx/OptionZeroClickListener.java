/*
 * Password-change button listener that passes its captured context, option index, tag, EditText
 * and TextView to the callback, with 0 in the third position. Its paired listener sends 1 instead,
 * which is how the callback can tell the two buttons apart.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.service.support.PasswordChangeCallback;

public class OptionZeroClickListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final PasswordChangeCallback callback;
  public final Context context;
  public final int optionIndex;
  public final Object contextTag;
  public final EditText editText;
  public final TextView textView;

  public OptionZeroClickListener(DialogFactoryImpl owner, PasswordChangeCallback callback, Context context, int optionIndex, Object contextTag, EditText editText, TextView textView) {
    this.owner = owner;
    this.callback = callback;
    this.context = context;
    this.optionIndex = optionIndex;
    this.contextTag = contextTag;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  public void onClick(View view) {
    // Without a callback the click is ignored.
    if(callback != null) {
      // The fields are forwarded as live view references, not copied text, so their current state
      // is what the callback sees.
      callback.onPasswordChange(context, optionIndex, 0, contextTag, editText, textView);
    }

  }
}
