package app.util;

import android.content.Context;

public class ValueFormatter {
    public static ValueFormatter getInstance(Context context) { return null; }
}
