package com.nortavo.eva.hikdev.Control;

import android.view.SurfaceHolder;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;

/**
 * Entry to the Hikvision SDK for the video screen: the live-view calls go through m_comPreviewGuider.
 */
public class SDKGuider {
    public static SDKGuider g_sdkGuider = new SDKGuider();
    public PreviewGuider m_comPreviewGuider = new PreviewGuider();

    public int GetLastError_jni() {
        return HCNetSDK.getInstance().NET_DVR_GetLastError();
    }

    public static class PreviewGuider {
        /** A play handle, or -1. */
        public int RealPlay_V40_jni(int userId, NET_DVR_PREVIEWINFO previewInfo, Object callback) {
            return HCNetSDK.getInstance().NET_DVR_RealPlay_V40(userId, previewInfo, callback);
        }

        public boolean RealPlay_Stop_jni(int playHandle) {
            return HCNetSDK.getInstance().NET_DVR_StopRealPlay(playHandle);
        }

        /** 0, or -1 when the surface could not be changed. */
        public int RealPlaySurfaceChanged_jni(int playHandle, int index, SurfaceHolder holder) {
            return HCNetSDK.getInstance().NET_DVR_RealPlaySurfaceChanged(playHandle, index, holder);
        }

        /** Saves the live view's picture as a JPEG file. */
        public boolean RealPlay_Snap(int playHandle, String fileName) {
            return HCNetSDK.getInstance().NET_DVR_CapturePicture(playHandle, fileName);
        }
    }
}
