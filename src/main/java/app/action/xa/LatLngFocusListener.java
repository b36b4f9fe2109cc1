/*
 * When the watched view gains focus, asks the activity to show its message with the app context
 * and the address input. Losing focus does nothing.
 */
package app.action.xa;

import android.view.View;

import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

/**
 * LatLngFocusListener  => 经纬度设置焦点变化
 *
 */
public class LatLngFocusListener implements View.OnFocusChangeListener {
    public final LatLngLocationActivity activity;

    public LatLngFocusListener(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus == true) {
            activity.showMessage(LatLngLocationActivity.getAppContext(activity), LatLngLocationActivity.getAddressInput(activity));
        }
    }
}
