/*
 * Dismiss listener for a popup window. It restores the host activity window's alpha to fully
 * opaque, then notifies an optional popup callback with the fixed action -100.
 */
package app.device.rx;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.service.support.PopupCallback;

public class PopupDismissAltListener implements PopupWindow.OnDismissListener {
  public final DialogFactoryImpl owner;
  public final Activity activity;
  public final PopupCallback callback;
  public final Context context;
  public final PopupWindow popupWindow;

  public PopupDismissAltListener(DialogFactoryImpl owner, Activity activity, PopupCallback callback, Context context, PopupWindow popupWindow) {
    this.owner = owner;
    this.activity = activity;
    this.callback = callback;
    this.context = context;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onDismiss() {
    // The layout params must be fetched, changed and written back with setAttributes; changing
    // alpha alone does not update the window.
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    // 1.0F means no transparency.
    params.alpha = 1.0F;
    activity.getWindow().setAttributes(params);
    // The window is restored before the callback check, so the alpha reset happens even when no
    // callback is set.
    if(callback != null) {
      callback.onPopupAction(context, popupWindow, -100);
    }

  }
}
