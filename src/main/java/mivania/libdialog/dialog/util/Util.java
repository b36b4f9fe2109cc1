package mivania.libdialog.dialog.util;

import android.content.Context;

/**
 * Screen unit helpers.
 */
public final class Util {
    private Util() {
    }

    /**
     * Pixels to dp, rounded: 1080 px at density 3 gives 360.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
