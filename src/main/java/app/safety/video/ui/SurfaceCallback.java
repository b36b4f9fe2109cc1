/*
 * Keeps the PreviewPlayer pointed at the activity's preview surface. Each time the surface is
 * created, the surface is handed to the existing player. If no player exists yet, nothing happens,
 * and startPlay in LoginResultCallback supplies the surface later. Destruction only logs.
 */
package app.safety.video.ui;

import android.view.SurfaceHolder;

import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.util.LogUtil;

public class SurfaceCallback implements SurfaceHolder.Callback {
    private final DHVideoActivity activity;

    public SurfaceCallback(DHVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceChanged");
        // Fixes the buffer size to the new view dimensions.
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceCreated");
        // The surface is reattached to the existing player instead of play being restarted.
        if (DHVideoActivity.getPtzController(activity) != null) {
            DHVideoActivity.getPtzController(activity).setSurface(DHVideoActivity.getPreviewSurface(activity));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceDestroyed");
    }
};
