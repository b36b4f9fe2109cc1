package app.ui.callbacks;

import android.graphics.Bitmap;

import com.nortavo.eva.ui.user.AboutActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorToNullFunction implements Function<Throwable, Bitmap> {
    public final AboutActivity activity;

    public ErrorToNullFunction(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap apply(@NonNull Throwable throwable) {
        // RxJava refuses the null, so the stream ends in QrBitmapObserver.onError, which shows the
        // plain icon as a null bitmap does.
        return null;
    }
}
