/*
 * Click listener whose onClick does nothing; it only keeps a reference to its owner.
 */
package app.device.rx;

import android.view.View;

public class PlainClickListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;

  public PlainClickListener(DialogFactoryImpl dialogObservableHandler) {
    this.owner = dialogObservableHandler;
  }

  @Override
  public void onClick(View view) {}
}
