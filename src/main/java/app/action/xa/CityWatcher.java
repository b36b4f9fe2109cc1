package app.action.xa;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

/**
 * Looks up the coordinates of the city shown in the city view whenever its text changes.
 */
public class CityWatcher implements TextWatcher {
    public final LatLngLocationActivity activity;

    public CityWatcher(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            LatLngLocationActivity.searchCity(activity, s.toString().trim());
        }
    }
}
