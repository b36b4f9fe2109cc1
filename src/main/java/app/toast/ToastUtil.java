package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, as the screens' showToast shows them.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }
}
