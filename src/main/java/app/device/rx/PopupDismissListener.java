/*
 * Runs when a popup window closes. It puts the activity window's alpha back to 1.0 so the screen
 * is fully opaque again. It then reports the dismissal to the popup callback, if present, as
 * action -100.
 */
package app.device.rx;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.service.support.PopupCallback;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final DialogFactoryImpl owner;
  public final Activity activity;
  public final PopupCallback callback;
  public final Context context;
  public final PopupWindow popupWindow;

  public PopupDismissListener(DialogFactoryImpl owner, Activity activity, PopupCallback callback, Context context, PopupWindow popupWindow) {
    this.owner = owner;
    this.activity = activity;
    this.callback = callback;
    this.context = context;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onDismiss() {
    // The attributes object must be written back through setAttributes below for the new alpha to
    // take effect.
    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
    params.alpha = 1.0F;
    this.activity.getWindow().setAttributes(params);
    // The alpha reset above runs whether or not a callback exists. Only the notification depends
    // on it.
    if(this.callback != null) {
      this.callback.onPopupAction(this.context, this.popupWindow, -100);
    }

  }
}
