/*
 * Watches a text field on the location screen. After each edit that leaves the field non-empty, it
 * reads the address input and the city view, logs both, and starts a city search with the trimmed
 * address. Only afterTextChanged does any work.
 */
package app.action.xa;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

import app.util.LogUtil;

/**
 * CityTextWatcher  => 城市输入监听
 *
 */
public class CityTextWatcher implements TextWatcher {
    public final LatLngLocationActivity activity;
    public CityTextWatcher(LatLngLocationActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited text only gates the search. The search term is read again from the address
        // input, which need not be the field being watched.
        if (TextUtils.isEmpty(s)) {
        } else {
            if (s.length() > 0) {
                //获取数据
                String string = LatLngLocationActivity.getAddressInput(activity).getText().toString();
                String city = LatLngLocationActivity.getCityView(activity).getText().toString();
                LogUtil.logInfo(LogUtil.callerTag(), "-->city=" + city + "-->string=" + string);
                // An empty address stops here and no search runs. The city value is only logged
                // and is not passed to the search.
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                //搜索位置信息
                LatLngLocationActivity.searchCity(activity,string.trim());
            }
        }
    }
}
