/*
 * Handles the date chosen in a date picker dialog for a small time picker. It clamps any future
 * date to today, formats the result as a zero-padded year-month-day string, and stores it in the
 * picker. It then updates the label and asks the picker to refresh its range and notify its
 * listeners. Today is read in the GMT+8 zone, and Time.month is 0-based like the picker's month,
 * so the comparison needs no offset.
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
 * 绑定小型日期类型监听
 */
public class SmallDatePickListener implements DatePickerDialog.OnDateSetListener {
    public final TimePickerViewSmall picker;
    public final TextView textView;
    public final Context context;

    /**
     * Set on the first onDateSet and never cleared here, so each instance acts on one callback
     * only and ignores later calls.
     */
    public boolean handled;

    public SmallDatePickListener(TimePickerViewSmall pickerViewSmall, TextView textView, Context context) {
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
            int ym = time.month;
            int yd = time.monthDay;
            // Compares year, then month, then day against today; a picked date later than today is
            // replaced with DateUtils.currentDate().
            if (yy < year || yy == year && ym < month || yy == year && ym == month && yd < day) {
                TimePickerViewSmall.setTimeFixed(picker, DateUtils.currentDate());
            } else {
                // month is 0-based, so month > 8 means a two-digit displayed month; e.g. month 2,
                // day 5 in year Y becomes Y-03-05, and month 10, day 12 becomes Y-11-12.
                if (month > 8 && day > 9) {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-" + (month + 1) + "-" + day);
                } else if (month < 9 && day > 9) {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-0" + (month + 1) + "-" + day);
                } else if (month > 8 && day < 10) {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-" + (month + 1) + "-0" + day);
                } else if (month < 9 && day < 10) {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-0" + (month + 1) + "-0" + day);
                }
            }
            // formatDate gets style 1 here, while the month and year variants pass 3 and 4 for
            // their shorter values; the range refresh and notification then see the new fixed
            // time.
            textView.setText(SystemTools.getInstance(context).formatDate(TimePickerViewSmall.getTimeFixed(picker), 1));
            /* 设置时间范围 */
            TimePickerViewSmall.refreshTimeRange(picker);
            /* 通知时间改变 */
            TimePickerViewSmall.notifyTimeChanged(picker);
        }
    }
}
