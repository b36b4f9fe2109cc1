/*
 * Handles the Hikvision login result on DHVideoActivity. For a user ID other than -1, it stops any
 * running preview and starts a real-play on channel 1 into the second preview surface. The new
 * preview handle is stored on the activity. For -1 it shows the toolbar and playback text again
 * and reports the SDK's last error. Every path that runs ends by dismissing the progress.
 */
package app.safety.video.ui;

import android.view.View;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.nortavo.eva.hikdev.Control.SDKGuider;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

public class HikPreviewStarter extends BaseObserver<Integer>{

    public final DHVideoActivity activity;

    public HikPreviewStarter(DHVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {

        // When the activity is finishing, only the progress is dismissed and no SDK call is made.
        if(activity.isFinishing()){
            activity.dismissProgress();
            return;
        }
        LogUtil.logInfo(LogUtil.callerTag()+"[NetSDKSimpleDemo]", "NET_DVR_Login_V40 failed with:" + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError()+"\n-->result="+result);
        if (result != -1)
        {
            // 登录成功，先停止已有的预览，再启动预览
            if (activity.getPreviewHandle() != -1)
            {
                // A stored handle of -1 means no preview is running; any other value is stopped
                // before the new preview replaces it.
                SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(activity.getPreviewHandle());
            }
            final NET_DVR_PREVIEWINFO netDvrPreviewinfo = new NET_DVR_PREVIEWINFO();
            netDvrPreviewinfo.lChannel = 1;// 通道号，暂时取第一个视频通道
            netDvrPreviewinfo.dwStreamType = 1;// 码流类型
            netDvrPreviewinfo.bBlocked = 1;// 阻塞取流
            // Without a second preview surface, null is passed as the window handle.
            netDvrPreviewinfo.hHwnd = activity.getPreviewSurfaceSecond() == null ? null : activity.getPreviewSurfaceSecond().getHolder(); // 播放窗口句柄
            // The login user ID is the first argument to RealPlay_V40_jni. The returned handle is
            // stored on the activity before it is checked.
            activity.setPreviewHandle(SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_V40_jni(result, netDvrPreviewinfo, null));
            // A negative handle shows the SDK error, hides the progress and returns here.
            if (activity.getPreviewHandle() < 0)
            {
                String str ="NET_DVR_RealPlay_V40 fail,"+ " Err:" + SDKGuider.g_sdkGuider.GetLastError_jni();
                activity.showToast(str,"");
                activity.dismissProgress();
                return;
            }
            else
            {
                // Success hides the toolbar and playback text, the reverse of the login-failure
                // branch.
                activity.getToolBar().setVisibility(View.GONE);
                activity.getPlaybackText().setVisibility(View.GONE);
                activity.showToast("NET_DVR_RealPlay_V40 Succ ","");
            }
            // Reached only after a successful preview start, because the negative-handle branch
            // returns early.
            activity.dismissProgress();
        }
        else {
            // Login failed, so the toolbar and playback text are made visible and the SDK's last
            // error code is shown and logged.
            activity.getToolBar().setVisibility(View.VISIBLE);
            activity.getPlaybackText().setVisibility(View.VISIBLE);
            String err = String.valueOf(HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            activity.showToast("Login failed with "+ err,"");
            LogUtil.logError(LogUtil.callerTag()+"[NetSDKSimpleDemo]",
                    "NET_DVR_Login_V40 failed with:" + err);
            activity.dismissProgress();
        }
    }
}
