/*
 * Holds static, mutable settings for captured images. The directory paths under external storage
 * are computed once, when the class loads, and the file-name suffixes are for remote captures.
 * captureDir and captureDirAlt start out with the same path.
 */
package device.config;

import android.os.Environment;

/**
 * 抓拍图片相关配置项
 */
public class CaptureConfig {

    public static String netSdkDir = Environment.getExternalStorageDirectory().getPath() + "/NetSDK/";
    public static String captureDir = Environment.getExternalStorageDirectory().getPath() + "/com.nortavo.eva/capture/";
    public static String captureDirAlt = Environment.getExternalStorageDirectory().getPath() + "/com.nortavo.eva/capture/";
    public static int mode;
    /** Real-play type of RealPlayEx: 0, the real-time main stream. */
    public static int RealPlayType = 0;

    public static String remoteJpgSuffix = "_remote.jpg";
    public static String dhRemoteJpgSuffix = "_dh_remote.jpg";
    public static String hkRemoteJpgSuffix = "_hk_remote.jpg";
}
