/*
 * Popup option listener that passes R.id.rb_no_record to an optional popup callback and then
 * dismisses the popup if it is still visible.
 */
package app.device.rx;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.service.support.PopupCallback;
import com.nortavo.eva.R;

public class PopupOptionOneListener implements View.OnClickListener {
  public final DialogFactoryImpl owner;
  public final PopupCallback callback;
  public final Context context;
  public final PopupWindow popupWindow;

  public PopupOptionOneListener(DialogFactoryImpl owner, PopupCallback callback, Context context, PopupWindow popupWindow) {
    this.owner = owner;
    this.callback = callback;
    this.context = context;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view) {
    // Reporting first means the callback sees the popup before it is closed.
    if(callback != null) callback.onPopupAction(context, popupWindow, R.id.rb_no_record);

    // Guarding with isShowing avoids a second dismiss when the callback has already closed the
    // popup.
    if(popupWindow.isShowing()) {
      popupWindow.dismiss();
    }

  }
}
