/*
 * Connects the full-screen video activity's surface to the playback SDK. Only surface creation
 * does work: it binds the activity's SurfaceView to the shared playback port. Changes and
 * destruction are only logged.
 */
package app.safety.request;

import android.view.SurfaceHolder;

import com.company.PlaySDK.IPlaySDK;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;
import com.nortavo.eva.ui.safety.VideoMonitorFullScreenActivity;

import app.util.LogUtil;

public class PlaySurfaceCallback implements SurfaceHolder.Callback {

    public final VideoMonitorFullScreenActivity activity;

    public PlaySurfaceCallback(VideoMonitorFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.logInfo("[playsdk]surface", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logInfo("[playsdk]surface", "surfaceCreated");
        // The SDK surface can only be bound once the surface exists, which is why this is done in
        // surfaceCreated. The port comes from the static playPort shared through
        // IVideoMonitorActivity.
        IPlaySDK.InitSurface(IVideoMonitorActivity.playPort, VideoMonitorFullScreenActivity.getSurfaceView(activity));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logInfo("[playsdk]surface", "surfaceDestroyed");
    }
}
