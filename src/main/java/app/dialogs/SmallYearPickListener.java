/*
 * Handles a year picked for a small time picker. A year after the current GMT+8 year is replaced
 * with the current year, and the result is stored as the picker's fixed time. The value is shown
 * in the label with format style 4, then the picker refreshes its range and reports the change.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.SystemTools;

import com.nortavo.eva.widget.TimePickerViewSmall;

/**
 * 绑定小范围年类型监听
 */
public class SmallYearPickListener implements DatePickerDialog.OnDateSetListener {
    public final TimePickerViewSmall picker;
    public final TextView textView;
    public final Context context;

    /**
     * Guards against repeated callbacks: only the first onDateSet is processed.
     */
    public boolean handled;

    public SmallYearPickListener(TimePickerViewSmall pickerViewSmall, TextView textView, Context context) {
        this.picker = pickerViewSmall;
        this.textView = textView;
        this.context = context;
        handled = false;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (!handled) {
            handled = true;
            Time time = new Time("GMT+8");
            time.setToNow();
            int yy = time.year;
            // Month and day are not consulted; a year equal to or before the current one is kept
            // as picked, and a later one becomes the first four characters of
            // DateUtils.currentDate().
            if (yy < year) {
                TimePickerViewSmall.setTimeFixed(picker, DateUtils.currentDate().substring(0, 4));
            } else {
                TimePickerViewSmall.setTimeFixed(picker, String.valueOf(year));
            }
            textView.setText(SystemTools.getInstance(context).formatDate(TimePickerViewSmall.getTimeFixed(picker), 4));
            /* 设置时间范围 */
            TimePickerViewSmall.refreshTimeRange(picker);
            /* 通知时间改变 */
            TimePickerViewSmall.notifyTimeChanged(picker);
        }
    }
}
