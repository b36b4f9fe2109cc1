/*
 * Applies a picked month to a week time picker. A month after the current GMT+8 month becomes the
 * current one; otherwise it is stored as the year and the zero-padded 1-based month in timeFixed.
 * The label is then set with format style 3, and the picker refills its range and notifies.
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

public class WeekMonthPickListener implements DatePickerDialog.OnDateSetListener {
    public final TimePickerViewWeek weekPicker;
    public final TextView textView;

    /**
     * Only the first onDateSet call is acted on; the flag is never reset here.
     */
    public boolean handled;

    public WeekMonthPickListener(TimePickerViewWeek weekPicker, TextView textView) {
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
            if (yy < year || yy == year && ym < month) {
                weekPicker.timeFixed = DateUtils.currentDate().substring(0, 7);
            } else {
                if (month > 8) {
                    // e.g. month 9 gives Y-10, while month 0 takes the padded branch and gives
                    // Y-01.
                    weekPicker.timeFixed = "" + year + "-" + (month + 1);
                } else {
                    weekPicker.timeFixed = "" + year + "-0" + (month + 1);
                }
            }
            Context context = weekPicker.context;
            textView.setText(SystemTools.getInstance(context).formatDate(weekPicker.timeFixed, 3));
            /* 设置时间范围 */
            weekPicker.fillTimeRange();
            /* 通知时间改变 */
            weekPicker.notifyTimeChanged();
        }
    }
}
