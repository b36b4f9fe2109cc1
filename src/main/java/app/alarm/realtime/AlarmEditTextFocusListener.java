/*
 * Shows the soft keyboard for an edit text when it gains focus and hides it when it loses focus,
 * delegating both to the activity's showInput and hideInput with the stored context and edit text.
 */
package app.alarm.realtime;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.util.LogUtil;

import com.nortavo.eva.ui.main.RealTimeAlarmActivity;

public class AlarmEditTextFocusListener implements View.OnFocusChangeListener {
    public final RealTimeAlarmActivity activity;
    public final Context context;
    public final EditText editText;

    public AlarmEditTextFocusListener(RealTimeAlarmActivity activity, Context context, EditText editText) {
        this.activity = activity;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogUtil.logInfo(LogUtil.callerTag(), "--->b=" + hasFocus);
        // The view argument is ignored and the stored editText is always the one acted on, so this
        // listener belongs only on that view.
        if (hasFocus) {
            activity.showInput(context, editText);
        } else {
            activity.hideInput(context, editText);
        }
    }
}
