// Stand-in for Hikvision's JNA binding of HCNetSDK (com.hcnetsdk.jna.HCNetSDKJNAInstance): login to the cameras of stubcamera.Cameras.
package com.hcnetsdk.jna;

import stubcamera.Cameras;

import java.nio.charset.StandardCharsets;

public class HCNetSDKJNAInstance {
    /** Error numbers: NET_DVR_PASSWORD_ERROR 1 (user or password), NET_DVR_NETWORK_FAIL_CONNECT 7, NET_DVR_PARAMETER_ERROR 17. */
    static final int PASSWORD = 1, CONNECT = 7, PARAMETER = 17;
    static final HCNetSDKJNAInstance INSTANCE = new HCNetSDKJNAInstance();
    volatile int lastError;

    public static HCNetSDKJNAInstance getInstance() {
        return INSTANCE;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    static String text(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) {
            n++;
        }
        return new String(b, 0, n, StandardCharsets.UTF_8);
    }

    /** Logs in with the login info's memory; the user id, or -1 and NET_DVR_GetLastError(). */
    public int NET_DVR_Login_V40(HCNetSDKByJNA.Structure loginInfo, HCNetSDKByJNA.Structure deviceInfo) {
        byte[][] m = loginInfo == null ? null : loginInfo.memory;
        if (m == null) {
            lastError = PARAMETER;
            return -1;
        }
        Cameras.Camera camera = Cameras.find(text(m[0]), (m[3][0] & 0xff) << 8 | m[3][1] & 0xff);
        if (camera == null) {
            lastError = CONNECT;
            return -1;
        }
        if (!camera.user.equals(text(m[1])) || !camera.password.equals(text(m[2]))) {
            lastError = PASSWORD;
            return -1;
        }
        return (int) Cameras.open(camera);
    }
}
