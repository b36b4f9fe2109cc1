/*
 * Keeps a native real-play preview bound to the activity's surface as the surface is created and
 * destroyed. On creation it passes the new holder for the activity's preview handle to SDKGuider's
 * preview guider. On destruction it passes null, which detaches the preview. A handle of -1 means
 * no preview is running, and both paths return early in that case.
 */
package app.safety.video.ui;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.nortavo.eva.hikdev.Control.SDKGuider;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import app.util.LogUtil;

public class HikSurfaceCallback implements SurfaceHolder.Callback {
        private final DHVideoActivity activity;

        public HikSurfaceCallback(DHVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceChanged");
			// Fixes the buffer size to the reported width and height so frames render at the
			// surface's current size.
			holder.setFixedSize(width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceCreated");


            // The second surface, if there is one, gets a translucent format even when no preview
            // is running.
            if (DHVideoActivity.getPreviewSurfaceSecond(activity) != null) {
                DHVideoActivity.getPreviewSurfaceSecond(activity).getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
            if (-1 == DHVideoActivity.getPreviewHandle(activity)) {
                return;
            }

            if (holder.getSurface().isValid()) {
                LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK="
                        + DHVideoActivity.getPreviewHandle(activity) + "-->mFlagDH=");
                // A -1 return means the rebind failed; the toast shows the SDK's last error code.
                if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(DHVideoActivity.getPreviewHandle(activity), 0, holder)) {
                    Toast.makeText(activity.context, "NET_DVR_PlayBackSurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(),
                            Toast.LENGTH_SHORT).show();
                }
                LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK="
                        + DHVideoActivity.getPreviewHandle(activity) + "-->mFlagDH=");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.logInfo(LogUtil.callerTag() + "[playsdk]surface", "surfaceDestroyed");

            if (DHVideoActivity.getPreviewHandle(activity) == -1) {
                return;
            }
            if (-1 == DHVideoActivity.getPreviewHandle(activity)) {
                return;
            }

            // Detaching is only attempted while the surface is still valid.
            if (holder.getSurface().isValid()) {
                // Passing null as the holder unbinds the preview from the surface being destroyed.
                if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(DHVideoActivity.getPreviewHandle(activity), 0, null)) {
                    Toast.makeText(activity.context, "NET_DVR_RealPlaySurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
