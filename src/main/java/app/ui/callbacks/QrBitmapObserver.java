/*
 * Shows the QR code bitmap made for the about screen. A bitmap is set on the icon view and
 * animated to the x200 size. A null bitmap or a failed stream falls back to the activity's plain
 * icon layout. Nothing happens once the activity is finishing.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.Bitmap;

import app.base.observer.BaseObserver;

import com.nortavo.eva.ui.user.AboutActivity;

import mivania.libdialog.R;

public class QrBitmapObserver extends BaseObserver<Bitmap> {
    public final AboutActivity activity;
    public final Context context;

    public QrBitmapObserver(AboutActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        // Skips all view work when the activity is closing.
        if (activity.isFinishing()) {
            return;
        }

        if (bitmap != null) {
            AboutActivity.getIconView(activity).setImageBitmap(bitmap);

            // getDimension returns pixels as a float, and the cast truncates it; x200 is also the
            // width QrCodeEncoderSource encodes at, so the animation ends at the code's size.
            int targetSize = (int) context.getResources().getDimension(R.dimen.x200);
            AboutActivity.animateView(activity, AboutActivity.getIconView(activity), targetSize);
        } else {
            AboutActivity.applyIconLayout(activity, context, AboutActivity.getIconView(activity));
        }
    }

    // a code that could not be drawn: the plain icon, as for a null bitmap
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // onResult repeats the isFinishing check, so an error after the screen closes changes
        // nothing.
        onResult(null);
    }
}
