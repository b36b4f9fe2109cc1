// Stand-in for Dahua's NetSDK (com.company.NetSDK.INetSDK): login, live stream, snapshot and PTZ against the cameras of stubcamera.Cameras.
package com.company.NetSDK;

import stubcamera.Cameras;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class INetSDK {
    /** Error codes: 0x80000000 | number, as the app's error message table reads them. */
    static final int PASSWORD = 0x80000000 | 100, USER = 0x80000000 | 101, CONNECT = 0x80000000 | 107,
            INVALID_HANDLE = 0x80000000 | 4;
    static volatile int lastError;
    static volatile CB_fSnapRev snapCallback;
    /** Live streams: real-play handle to the login session and channel it streams. */
    static final Map<Long, long[]> streams = new ConcurrentHashMap<>();

    static boolean fail(int error) {
        lastError = error;
        return false;
    }

    static long failHandle(int error) {
        lastError = error;
        return 0;
    }

    public static int GetLastError() {
        return lastError;
    }

    /** Logs in to the camera at ip:port; 0 and GetLastError() when the address, user or password does not match. */
    public static long LoginEx2(String ip, int port, String user, String password, int loginType, Object extra,
                                NET_DEVICEINFO_Ex deviceInfo, Integer error) {
        Cameras.Camera camera = Cameras.find(ip, port);
        if (camera == null) {
            return failHandle(CONNECT);
        }
        if (!camera.user.equals(user)) {
            return failHandle(USER);
        }
        if (!camera.password.equals(password)) {
            return failHandle(PASSWORD);
        }
        if (deviceInfo != null) {
            deviceInfo.nChanNum = camera.channels;
        }
        return Cameras.open(camera);
    }

    /** The older login: the same check as LoginEx2, with the channel count in the older device info. */
    public static long LoginEx(String ip, int port, String user, String password, int loginType, Object extra,
                               NET_DEVICEINFO deviceInfo, Integer error) {
        NET_DEVICEINFO_Ex info = new NET_DEVICEINFO_Ex();
        long login = LoginEx2(ip, port, user, password, loginType, extra, info, error);
        if (deviceInfo != null) {
            deviceInfo.byChanNum = (byte) info.nChanNum;
        }
        return login;
    }

    public static boolean Logout(long login) {
        return Cameras.close(login) || fail(INVALID_HANDLE);
    }

    public static long RealPlayEx(long login, int type, int channel) {
        Cameras.Camera camera = Cameras.session(login);
        if (camera == null || channel < 0 || channel > camera.channels) {
            return failHandle(INVALID_HANDLE);
        }
        long handle = Cameras.open(camera);
        streams.put(handle, new long[]{login, channel});
        return handle;
    }

    public static boolean StopRealPlayEx(long handle) {
        Cameras.close(handle);
        return streams.remove(handle) != null || fail(INVALID_HANDLE);
    }

    /** Delivers the stream's frames (data type 0) to the callback, ten a second, until the stream stops. */
    public static boolean SetRealDataCallBackEx(final long handle, final CB_fRealDataCallBackEx callback, int flag) {
        final long[] stream = streams.get(handle);
        if (stream == null || callback == null) {
            return fail(INVALID_HANDLE);
        }
        Thread t = new Thread(() -> {
            for (int n = 0; streams.get(handle) == stream; n++) {
                byte[] frame = new byte[1280];
                byte[] head = ("frame " + n + " channel " + stream[1]).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, frame, 0, head.length);
                callback.invoke(handle, 0, frame, frame.length, flag);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "netsdk-stream-" + handle);
        t.setDaemon(true);
        t.start();
        return true;
    }

    public static void SetSnapRevCallBack(CB_fSnapRev callback) {
        snapCallback = callback;
    }

    /** Takes a JPEG (encode type 10) of the channel and hands it to the snapshot callback. */
    public static boolean SnapPictureEx(long login, SNAP_PARAMS params) {
        Cameras.Camera camera = Cameras.session(login);
        if (camera == null) {
            return fail(INVALID_HANDLE);
        }
        byte[] jpeg = camera.picture(params.Channel);
        if (snapCallback != null) {
            snapCallback.invoke(login, jpeg, jpeg.length, 10, params.CmdSerial);
        }
        return true;
    }

    /** Pan/tilt/zoom: the camera records the command; stop ends the movement. */
    public static boolean DHPTZControlEx(long login, int channel, int command, int param1, int param2, int param3,
                                         boolean stop) {
        Cameras.Camera camera = Cameras.session(login);
        if (camera == null) {
            return fail(INVALID_HANDLE);
        }
        camera.ptz.add(channel + ":" + command + ":" + param1 + ":" + param2 + (stop ? ":stop" : ""));
        return true;
    }
}
