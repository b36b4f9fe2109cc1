package mivania.libdialog.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Date choice dialog. The picker starts on today and stays hidden until setDatePickerDatas();
 * getDomainMsg() gives the picked date as yyyy-MM-dd, e.g. "2024-03-09".
 */
public class DatePickerAlertDialog extends AlertDialog {
    public DatePicker datePicker;

    public DatePickerAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
        super(context, showPosBtn, showNegBtn, true);
    }

    @Override
    protected void onBuild(LinearLayout content) {
        datePicker = new DatePicker(context);
        datePicker.setVisibility(View.GONE);
        content.addView(datePicker);
    }

    public DatePickerAlertDialog setDatePickerDatas() {
        datePicker.setVisibility(View.VISIBLE);
        return this;
    }

    public String getDomainMsg() {
        return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }
}
