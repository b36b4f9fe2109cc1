/*
 * Callback of DialogFactory popups, receiving the PopupWindow and an int.
 */
package app.service.support;

import android.content.Context;
import android.widget.PopupWindow;

public interface PopupCallback {
    void onPopupAction(Context context, PopupWindow pw, int data);
}
