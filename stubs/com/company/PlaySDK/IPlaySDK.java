// Stand-in for Dahua's PlaySDK (com.company.PlaySDK.IPlaySDK): player ports that take stream data for a SurfaceView,
// with their sound and volume.
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IPlaySDK {
    /** Open ports to {frames taken, volume 0..0xFFFF, sound on}; a port plays once it has a surface. */
    static final Map<Integer, int[]> ports = new ConcurrentHashMap<>();
    static final Map<Integer, SurfaceView> surfaces = new ConcurrentHashMap<>();
    static int nextPort = 1;

    public static synchronized int PLAYGetFreePort() {
        return nextPort++;
    }

    public static int PLAYOpenStream(int port, byte[] head, int headLength, int bufferSize) {
        return ports.putIfAbsent(port, new int[]{0, 0xFFFF, 0}) == null ? 1 : 0;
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

    /** A playing port's surface was made again: it draws on the new one. */
    public static int InitSurface(int port, SurfaceView surface) {
        return surface != null && surfaces.replace(port, surface) != null ? 1 : 0;
    }

    /** Sound of a playing port. */
    public static int PLAYPlaySoundShare(int port) {
        int[] state = ports.get(port);
        if (state == null || !surfaces.containsKey(port)) {
            return 0;
        }
        state[2] = 1;
        return 1;
    }

    public static int PLAYStopSoundShare(int port) {
        int[] state = ports.get(port);
        if (state == null || state[2] == 0) {
            return 0;
        }
        state[2] = 0;
        return 1;
    }

    public static int PLAYGetVolume(int port) {
        int[] state = ports.get(port);
        return state == null ? -1 : state[1];
    }

    public static int PLAYSetVolume(int port, int volume) {
        int[] state = ports.get(port);
        if (state == null || volume < 0 || volume > 0xFFFF) {
            return 0;
        }
        state[1] = volume;
        return 1;
    }

    public static int PLAYStop(int port) {
        return surfaces.remove(port) != null ? 1 : 0;
    }

    public static int PLAYCloseStream(int port) {
        return ports.remove(port) != null ? 1 : 0;
    }
}
