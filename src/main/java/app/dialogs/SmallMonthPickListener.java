/*
 * Handles a month picked for a small time picker. A month later than the current GMT+8 month is
 * clamped to the current one; otherwise the year and the 1-based, zero-padded month are stored as
 * the picker's fixed time. The label, range refresh and change notification follow in that order.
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
 * 绑定小范围月类型监听
 */
public class SmallMonthPickListener implements DatePickerDialog.OnDateSetListener {
    public final TimePickerViewSmall picker;
    public final TextView textView;
    public final Context context;

    public boolean handled;

    public SmallMonthPickListener(TimePickerViewSmall pickerViewSmall, TextView textView, Context context) {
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
            // Only year and month are compared against now; the day argument plays no part.
            if (yy < year || yy == year && ym < month) {
                // substring(0, 7) keeps the year-month prefix, given that currentDate has the same
                // layout as the strings built below.
                TimePickerViewSmall.setTimeFixed(picker, DateUtils.currentDate().substring(0, 7));
            } else {
                // e.g. month 10 gives Y-11, while month 3 takes the padded branch and gives Y-04.
                if (month > 8) {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-" + (month + 1));
                } else {
                    TimePickerViewSmall.setTimeFixed(picker, "" + year + "-0" + (month + 1));
                }
            }
            textView.setText(SystemTools.getInstance(context).formatDate(TimePickerViewSmall.getTimeFixed(picker), 3));
            /* 设置时间范围 */
            TimePickerViewSmall.refreshTimeRange(picker);
            /* 通知时间改变 */
            TimePickerViewSmall.notifyTimeChanged(picker);
        }
    }
}
