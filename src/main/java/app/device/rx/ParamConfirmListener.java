/*
 * Confirm listener that sends three fixed integers and a tag to a data-input callback, with null
 * and true as the trailing arguments. The true flag is the only difference from the plain click
 * variant.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;

import app.service.support.DataInputCallback;

public class ParamConfirmListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final DataInputCallback callback;
  public final Context context;
  public final int firstArg;
  public final int secondArg;
  public final int thirdArg;
  public final Object contextTag;

  public ParamConfirmListener(DialogFactoryImpl dialogObservableHandler, DataInputCallback dialogInputCallback, Context context, int firstArg, int secondArg, int thirdArg, Object contextTag) {
    this.owner = dialogObservableHandler;
    this.callback = dialogInputCallback;
    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.contextTag = contextTag;
  }

  @Override
  public void onClick(View view) {
    // True marks this as the confirm path. Every other argument matches what the paired click
    // listener would send for the same construction values.
    if(callback != null) callback.onDataInput(context, firstArg, secondArg, thirdArg, contextTag, null, true);
  }
}
