/*
 * Observable source that draws the about screen's QR code on the subscribing thread and emits it
 * once, then completes. When useTermsLink is true the code encodes a fixed link; otherwise it
 * encodes a download URL built from the base URL, the activity's upgrade path and the APK name.
 * The app icon is drawn in the centre.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.config.AppConstants;
import app.config.ServerConfig;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.nortavo.eva.ui.user.AboutActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import mivania.libdialog.R;

public class QrCodeEncoderSource implements ObservableOnSubscribe<Bitmap> {
    public final AboutActivity activity;
    public final Context context;
    public final boolean useTermsLink;

    public QrCodeEncoderSource(AboutActivity activity, Context context, boolean useTermsLink) {
        this.activity = activity;
        this.context = context;
        this.useTermsLink = useTermsLink;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        ServerConfig config = ServerConfig.getInstance();
        String serverIp = config.getServerIp();

        String apkUrl;
        // Example: base URL B, upgrade path p and APK name a give B/p/a.
        apkUrl = AppConstants.getBaseUrl() + "/" + AboutActivity.getUpgradePath(activity) + "/" + AboutActivity.getApkName(activity);

        // Width in pixels from the x200 dimension, matching the size QrBitmapObserver animates to.
        int width = (int) context.getResources().getDimension(R.dimen.x200);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), com.nortavo.eva.R.drawable.icon_app);
        // The encoding runs synchronously on the thread that subscribes, with a #222222 foreground
        // and the icon as the centre logo.
        Bitmap centerBitmap = QRCodeEncoder.syncEncodeQRCode(context,
                useTermsLink ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.nortavo.eva" : apkUrl,
                width,
                Color.parseColor("#222222"),
                bitmap
        );
        // If encoding returned null, RxJava turns the null onNext into an error, which
        // QrBitmapObserver.onError handles.
        emitter.onNext(centerBitmap);
        emitter.onComplete();
    }

}
