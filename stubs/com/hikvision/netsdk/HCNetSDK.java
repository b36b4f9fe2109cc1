// Stand-in for Hikvision's HCNetSDK (com.hikvision.netsdk.HCNetSDK): live view, snapshot, PTZ and logout on the cameras of stubcamera.Cameras.
package com.hikvision.netsdk;

import android.view.SurfaceHolder;

import stubcamera.Cameras;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HCNetSDK {
    /** Error numbers: NET_DVR_NOINIT 3 (no such handle), NET_DVR_CHANNEL_ERROR 4, NET_DVR_PARAMETER_ERROR 17. */
    static final int NO_HANDLE = 3, CHANNEL = 4, PARAMETER = 17;
    static final HCNetSDK INSTANCE = new HCNetSDK();
    /** Live views: play handle to {user id, channel}. */
    final Map<Integer, int[]> previews = new ConcurrentHashMap<>();
    volatile int lastError;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    boolean fail(int error) {
        lastError = error;
        return false;
    }

    int failHandle(int error) {
        lastError = error;
        return -1;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    /** Starts the live view of a logged-in user's channel on the preview's surface; -1 on failure. */
    public int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO preview, Object callback) {
        Cameras.Camera camera = Cameras.session(userId);
        if (camera == null) {
            return failHandle(NO_HANDLE);
        }
        if (preview == null || preview.lChannel < 1 || preview.lChannel > camera.channels) {
            return failHandle(CHANNEL);
        }
        int handle = (int) Cameras.open(camera);
        previews.put(handle, new int[]{userId, preview.lChannel});
        return handle;
    }

    public boolean NET_DVR_StopRealPlay(int handle) {
        Cameras.close(handle);
        return previews.remove(handle) != null || fail(NO_HANDLE);
    }

    /** Moves the live view to another surface (null: none); -1 for an unknown handle. */
    public int NET_DVR_RealPlaySurfaceChanged(int handle, int index, SurfaceHolder holder) {
        return previews.containsKey(handle) ? 0 : failHandle(NO_HANDLE);
    }

    /** Writes the live view's current picture to a JPEG file. */
    public boolean NET_DVR_CapturePicture(int handle, String fileName) {
        int[] preview = previews.get(handle);
        if (preview == null) {
            return fail(NO_HANDLE);
        }
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(Cameras.session(handle).picture(preview[1]));
            return true;
        } catch (IOException e) {
            return fail(PARAMETER);
        }
    }

    /** Pan/tilt/zoom through a live view: the camera records the command; stop 1 ends the movement. */
    public boolean NET_DVR_PTZControl(int handle, int command, int stop) {
        int[] preview = previews.get(handle);
        if (preview == null) {
            return fail(NO_HANDLE);
        }
        Cameras.session(handle).ptz.add(preview[1] + ":" + command + (stop == 1 ? ":stop" : ""));
        return true;
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        return Cameras.close(userId) || fail(NO_HANDLE);
    }
}
