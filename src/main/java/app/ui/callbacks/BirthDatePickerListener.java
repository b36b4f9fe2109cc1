/*
 * Turns a date picked in the birthday dialog into year-MM-dd text in the given view, then sends
 * that text to be saved as the user's birthday. A date later than today, taken in GMT+8, is
 * replaced by the value of DateUtils.currentDateTime.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import app.util.DateUtils;

import com.nortavo.eva.ui.user.UserInfoActivity;

public class BirthDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final UserInfoActivity activity;
    public final TextView dateView;

    public BirthDatePickerListener(UserInfoActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    //当DatePickerDialog关闭时，更新日期显示
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Today is read in the GMT+8 zone, so near midnight it can differ by a day from the
        // device's local date.
        Time time = new Time("GMT+8");
        time.setToNow();

        int sysYear = time.year;
        int sysMonth = time.month;
        int sysDay = time.monthDay;

        //校验所选日期的合法性，晚于当前日期则设置为当前系统时间
        if (sysYear < year || (sysYear == year && sysMonth < monthOfYear) || (sysYear == year && sysMonth == monthOfYear &&
                sysDay < dayOfMonth)) {
            // Reached only for a future pick; the field gets the current date text instead of the
            // picked date.
            dateView.setText(DateUtils.currentDateTime());
        } else {
            // monthOfYear is zero based, so values above 8 are months 10 to 12 after adding 1 and
            // need no padding; days above 9 need none either. The four branches cover every month
            // 0–11 and day 1–31.
            if (monthOfYear > 8 && dayOfMonth > 9) {
                StringBuilder dateBuilder = new StringBuilder()
                        .append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
                dateView.setText(dateBuilder);
            } else if (monthOfYear < 9 && dayOfMonth > 9) {
                StringBuilder dateBuilder = new StringBuilder().append(year).append("-0")
                        .append(monthOfYear + 1).append("-").append(dayOfMonth);
                dateView.setText(dateBuilder);
            } else if (monthOfYear > 8 && dayOfMonth < 10) {
                StringBuilder dateBuilder = new StringBuilder().append(year).append("-")
                        .append(monthOfYear + 1).append("-0").append(dayOfMonth);
                dateView.setText(dateBuilder);
            } else if (monthOfYear < 9 && dayOfMonth < 10) {
                // Example: monthOfYear 2 and dayOfMonth 5 land here and give year-03-05.
                StringBuilder dateBuilder = new StringBuilder().append(year).append("-0")
                        .append(monthOfYear + 1).append("-0").append(dayOfMonth);
                dateView.setText(dateBuilder);
            }
        }
        // The picked date is saved like the other fields (1202, attribute 26 = birthday).
        UserInfoActivity.invokeUploadHeadImage(activity, 1202, 26, "", dateView.getText().toString());
    }
}
