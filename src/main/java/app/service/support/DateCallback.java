/*
 * Callback of DialogFactory.createDatePickerDialog, receiving the date as a string.
 */
package app.service.support;

import android.content.Context;

public interface DateCallback {
    void onDateSelected(Context context, String tradeDateString);
}
