// Stand-in for the network cameras that the camera SDK stand-ins (com.company.NetSDK, com.hikvision.netsdk, com.hcnetsdk.jna) reach.
package stubcamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cameras by address and port, filled by the run or the test (the server stand-in registers the cameras of its data
 * file). Each keeps its credentials, its sessions and the PTZ commands it was sent.
 */
public final class Cameras {
    public static final class Camera {
        public final String vendor, address, user, password;
        public final int port, channels;
        public final List<String> ptz = new ArrayList<>();

        Camera(String vendor, String address, int port, String user, String password, int channels) {
            this.vendor = vendor;
            this.address = address;
            this.port = port;
            this.user = user;
            this.password = password;
            this.channels = channels;
        }

        /** A JPEG of the given channel's current picture: the camera's address and the time. */
        public byte[] picture(int channel) {
            Bitmap b = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.DKGRAY);
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            p.setTextSize(18);
            c.drawText(address + " ch" + channel + " " + System.currentTimeMillis(), 10, 90, p);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        }
    }

    static final Map<String, Camera> CAMERAS = new ConcurrentHashMap<>();
    /** Sessions (login handles) of either SDK to the camera they were opened on. */
    static final Map<Long, Camera> SESSIONS = new ConcurrentHashMap<>();
    static long nextHandle = 1;

    private Cameras() {
    }

    public static void register(String vendor, String address, int port, String user, String password, int channels) {
        CAMERAS.put(address + ":" + port, new Camera(vendor, address, port, user, password, channels));
    }

    public static void clear() {
        CAMERAS.clear();
        SESSIONS.clear();
    }

    public static Camera find(String address, int port) {
        return CAMERAS.get(address + ":" + port);
    }

    public static synchronized long open(Camera camera) {
        long handle = nextHandle++;
        SESSIONS.put(handle, camera);
        return handle;
    }

    public static Camera session(long handle) {
        return SESSIONS.get(handle);
    }

    public static boolean close(long handle) {
        return SESSIONS.remove(handle) != null;
    }
}
