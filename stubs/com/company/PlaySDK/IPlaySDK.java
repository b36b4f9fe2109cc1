// Stand-in for Dahua's PlaySDK (com.company.PlaySDK.IPlaySDK): player ports that take stream data for a SurfaceView.
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IPlaySDK {
    /** Open ports to the frames they took; a port plays once it has a surface. */
    static final Map<Integer, int[]> ports = new ConcurrentHashMap<>();
    static final Map<Integer, SurfaceView> surfaces = new ConcurrentHashMap<>();
    static int nextPort = 1;

    public static synchronized int PLAYGetFreePort() {
        return nextPort++;
    }

    public static int PLAYOpenStream(int port, byte[] head, int headLength, int bufferSize) {
        return ports.putIfAbsent(port, new int[1]) == null ? 1 : 0;
    }

    public static int PLAYPlay(int port, SurfaceView surface) {
        if (!ports.containsKey(port) || surface == null) {
            return 0;
        }
        surfaces.put(port, surface);
        return 1;
    }

    public static int PLAYInputData(int port, byte[] buffer, int length) {
        int[] frames = ports.get(port);
        if (frames == null || length <= 0) {
            return 0;
        }
        frames[0]++;
        return 1;
    }

    public static int PLAYStop(int port) {
        return surfaces.remove(port) != null ? 1 : 0;
    }

    public static int PLAYCloseStream(int port) {
        return ports.remove(port) != null ? 1 : 0;
    }
}
