package app.alarm.realtime;

import android.text.Editable;
import android.text.TextWatcher;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

/**
 * Watches the alarm search box. The search itself reads the box when it starts, so clearing the
 * box only drops the text kept from the last search.
 */
public class SearchWatcherImpl implements TextWatcher {
    public final RealTimeAlarmActivity activity;

    public SearchWatcherImpl(RealTimeAlarmActivity activity) {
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
        if (s.length() == 0) {
            activity.searchText = "";
        }
    }
}
