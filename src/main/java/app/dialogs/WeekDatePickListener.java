/*
 * Applies a picked date to a week time picker. Dates after today (GMT+8) become today; other dates
 * are written as zero-padded year-month-day into the picker's timeFixed field. The label update,
 * range fill and change notification follow in that order. It follows the same rules as
 * SmallDatePickListener, but it calls the picker's instance members and takes the Context from the
 * picker.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.SystemTools;

import com.nortavo.eva.widget.TimePickerViewWeek;

public class WeekDatePickListener implements DatePickerDialog.OnDateSetListener {
    public final TimePickerViewWeek weekPicker;
    public final TextView textView;

    /**
     * Set on the first callback and not cleared, so this listener applies one date at most.
     */
    public boolean handled;

    public WeekDatePickListener(TimePickerViewWeek weekPicker, TextView textView) {
        this.weekPicker = weekPicker;
        this.textView = textView;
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
            // Any picked date later than today, compared by year, then 0-based month, then day, is
            // clamped to today.
            if (yy < year || yy == year && ym < month || yy == year && ym == month && yd < day) {
                weekPicker.timeFixed = DateUtils.currentDate();
            } else {
                if (month > 8 && day > 9) {
                    weekPicker.timeFixed = "" + year + "-" + (month + 1) + "-" + day;
                } else if (month < 9 && day > 9) {
                    weekPicker.timeFixed = "" + year + "-0" + (month + 1) + "-" + day;
                } else if (month > 8 && day < 10) {
                    weekPicker.timeFixed = "" + year + "-" + (month + 1) + "-0" + day;
                } else if (month < 9 && day < 10) {
                    // The four branches cover every mix of a one- or two-digit displayed month and
                    // day; e.g. month 8, day 9 gives Y-09-09.
                    weekPicker.timeFixed = "" + year + "-0" + (month + 1) + "-0" + day;
                }
            }
            // Formatting uses the picker's own context, since this listener holds none.
            Context context = weekPicker.context;
            textView.setText(SystemTools.getInstance(context).formatDate(weekPicker.timeFixed, 1));
            /* 设置时间范围 */
            weekPicker.fillTimeRange();
            /* 通知时间改变 */
            weekPicker.notifyTimeChanged();
        }
    }
}
