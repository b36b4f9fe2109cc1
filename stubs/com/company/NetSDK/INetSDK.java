// Stand-in for Dahua's NetSDK (com.company.NetSDK.INetSDK): login, live stream, snapshot, PTZ and the device's
// capability and config queries against the cameras of stubcamera.Cameras.
package com.company.NetSDK;

import org.json.JSONException;
import org.json.JSONObject;
import stubcamera.Cameras;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class INetSDK {
    /** Error codes: 0x80000000 | number, as the app's error message table reads them. */
    static final int PASSWORD = 0x80000000 | 100, USER = 0x80000000 | 101, CONNECT = 0x80000000 | 107,
            INVALID_HANDLE = 0x80000000 | 4, UNSUPPORTED = 0x80000000 | 23;
    /** Stream capability bits: the main stream (bit 0) and one extra stream (bit 1), the two RealPlayEx serves. */
    static final int STREAM_CAP = 0x3;
    /** Capability and config documents (JSON text) by name, the same for every camera: streams, no alarm ports. */
    static final Map<String, String> DOCUMENTS = new LinkedHashMap<>();

    static {
        DOCUMENTS.put("DspEncodeCap", "{\"StreamCap\":" + STREAM_CAP + "}");
        DOCUMENTS.put("alarm.getAlarmCaps", "{\"AlarmIn\":0,\"AlarmOut\":0}");
    }

    static volatile int lastError;
    static volatile CB_fSnapRev snapCallback;
    /** Live streams: real-play handle to the login session, the channel it streams and the bytes it delivered. */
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

    /** The library is Java here: nothing to load. */
    public static void LoadLibrarys() {
    }

    /** Log settings, timeouts and the connection and message callbacks: nothing reads them (the cameras never drop). */
    public static boolean LogOpen(LOG_SET_PRINT_INFO info) {
        return true;
    }

    public static boolean Init(CB_fDisConnect callback) {
        return true;
    }

    public static void SetConnectTime(int timeout, int tries) {
    }

    public static void SetNetworkParam(NET_PARAM param) {
    }

    public static void SetAutoReconnect(CB_fHaveReConnect callback) {
    }

    public static void SetSubconnCallBack(CB_fSubDisConnect callback) {
    }

    public static void SetDVRMessCallBack(CB_fMessageCallBack callback) {
    }

    /** Writes the named document of the session's camera into the buffer; false when unknown or too long. */
    static boolean answer(long login, String name, char[] buffer, int size) {
        if (Cameras.session(login) == null) {
            return fail(INVALID_HANDLE);
        }
        String text = DOCUMENTS.get(name);
        if (text == null || text.length() >= Math.min(size, buffer.length)) {
            return fail(UNSUPPORTED);
        }
        text.getChars(0, text.length(), buffer, 0);
        buffer[text.length()] = 0;
        return true;
    }

    public static boolean QueryNewSystemInfo(long login, String command, int channel, char[] buffer, Integer error,
                                             int waitTime) {
        return answer(login, command, buffer, buffer.length);
    }

    public static boolean GetNewDevConfig(long login, String command, int channel, char[] buffer, int size,
                                          Integer error, int waitTime) {
        return answer(login, command, buffer, size);
    }

    /** Reads a document that QueryNewSystemInfo or GetNewDevConfig wrote into the struct of its kind. */
    public static boolean ParseData(String command, char[] buffer, Object out, Object reserved) {
        int end = 0;
        while (end < buffer.length && buffer[end] != 0) {
            end++;
        }
        try {
            JSONObject json = new JSONObject(new String(buffer, 0, end));
            if (out instanceof CFG_DSPENCODECAP_INFO) {
                ((CFG_DSPENCODECAP_INFO) out).dwStreamCap = json.getInt("StreamCap");
            }
            return out != null;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The app never reads the member names, so none are filled. */
    public static boolean GetMemberNames(long login, NET_IN_MEMBERNAME in, NET_OUT_MEMBERNAME out, int waitTime) {
        return true;
    }

    /** Type 26, the function switches: a stand-in camera plays live only (no recordings, so no playback or schedule). */
    public static boolean QuerySystemInfo(long login, int type, SDK_DEV_ENABLE_INFO info, int waitTime) {
        if (Cameras.session(login) == null) {
            return fail(INVALID_HANDLE);
        }
        if (type != 26) {
            return fail(UNSUPPORTED);
        }
        Arrays.fill(info.IsFucEnable, 0);
        return true;
    }

    /** Type 45, the encode capability: the streams RealPlayEx serves. */
    public static boolean QueryDevState(long login, int type, Object out, int waitTime) {
        if (Cameras.session(login) == null) {
            return fail(INVALID_HANDLE);
        }
        if (type != 45 || !(out instanceof SDKDEV_DSP_ENCODECAP_EX)) {
            return fail(UNSUPPORTED);
        }
        ((SDKDEV_DSP_ENCODECAP_EX) out).dwStreamCap = STREAM_CAP;
        return true;
    }

    /** The camera's video inputs (its channels); it takes no remote inputs. */
    public static boolean QueryProductionDefinition(long login, SDK_PRODUCTION_DEFNITION out, int waitTime) {
        Cameras.Camera camera = Cameras.session(login);
        if (camera == null) {
            return fail(INVALID_HANDLE);
        }
        out.nVideoInChannel = camera.channels;
        out.nMaxRemoteInputChannels = 0;
        return true;
    }

    /** Bytes the live stream has delivered so far; 0 when the stream is not one of this login's. */
    public static long GetStatiscFlux(long login, long handle) {
        long[] stream = streams.get(handle);
        if (stream == null || stream[0] != login) {
            return failHandle(INVALID_HANDLE);
        }
        return stream[2];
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
        streams.put(handle, new long[]{login, channel, 0});
        return handle;
    }

    public static boolean StopRealPlayEx(long handle) {
        Cameras.close(handle);
        return streams.remove(handle) != null || fail(INVALID_HANDLE);
    }

    /** Delivers the stream's frames (data type 0) to the callback, ten a second, until the stream or its login ends. */
    public static boolean SetRealDataCallBackEx(final long handle, final CB_fRealDataCallBackEx callback, int flag) {
        final long[] stream = streams.get(handle);
        if (stream == null || callback == null) {
            return fail(INVALID_HANDLE);
        }
        Thread t = new Thread(() -> {
            for (int n = 0; streams.get(handle) == stream && Cameras.session(stream[0]) != null; n++) {
                byte[] frame = new byte[1280];
                byte[] head = ("frame " + n + " channel " + stream[1]).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, frame, 0, head.length);
                callback.invoke(handle, 0, frame, frame.length, flag);
                stream[2] += frame.length;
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
