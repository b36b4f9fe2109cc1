package app.safety.video.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;

import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.NetSDK.INetSDK;
import com.company.PlaySDK.IPlaySDK;
import com.nortavo.eva.EApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Live play of a Dahua channel on a player port, and PTZ commands, for the device session that the login stored
 * in EApplication.
 */
public class BasePlayer {
    /** The device session: the login handle that LoginResultCallback stored. */
    public static class Session {
        public long getLoginHandle() {
            return EApplication.getInstance().getLastTime();
        }
    }

    public final Context context;
    public final Resources resources;
    public final Session loginModule = new Session();
    /** Stream type (0 main, 1 sub) to the real-play type of RealPlayEx. */
    public final Map<Integer, Integer> streamTypeMap = new HashMap<>();
    public final int playPort = IPlaySDK.PLAYGetFreePort();
    public long realPlayHandle = 0;
    public CB_fRealDataCallBackEx realDataCallback;
    public SurfaceView surface;

    public BasePlayer(Context context) {
        this.context = context;
        this.resources = context.getResources();
        streamTypeMap.put(0, 0);
        streamTypeMap.put(1, 3);
    }

    /** Opens the channel's stream and the player port on the surface; false when either fails. */
    public boolean prePlay(int channel, int playType, SurfaceView surface) {
        release();
        realPlayHandle = INetSDK.RealPlayEx(loginModule.getLoginHandle(), playType, channel);
        if (realPlayHandle == 0) {
            return false;
        }
        if (IPlaySDK.PLAYOpenStream(playPort, null, 0, 1024 * 1024 * 2) == 0) {
            release();
            return false;
        }
        setSurface(surface);
        return true;
    }

    public void setSurface(SurfaceView surface) {
        this.surface = surface;
        if (realPlayHandle != 0 && surface != null) {
            IPlaySDK.PLAYPlay(playPort, surface);
        }
    }

    public void release() {
        if (realPlayHandle == 0) {
            return;
        }
        IPlaySDK.PLAYStop(playPort);
        IPlaySDK.PLAYCloseStream(playPort);
        INetSDK.StopRealPlayEx(realPlayHandle);
        realPlayHandle = 0;
        realDataCallback = null;
    }

    /** One PTZ step (direction, zoom...) of the channel with the given speed. */
    public boolean sendCommand(int channel, int command, byte param) {
        return ptzControl(null, channel, command, (byte) 0, param);
    }

    public boolean ptzAction(int channel, int command, byte param) {
        return sendCommand(channel, command, param);
    }

    public boolean ptzControl(Object tag, int channel, int command, byte param1, byte param2) {
        return INetSDK.DHPTZControlEx(loginModule.getLoginHandle(), channel, command, param1, param2, 0, false);
    }
}
