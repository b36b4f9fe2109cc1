/*
 * Logs in to a video device when subscribed. It registers the activity's reconnect, sub-connection
 * disconnect and device message callbacks with INetSDK, then passes the bean's address, port and
 * credentials to SdkRequestHandler. The handler emits the login result that LoginCallback
 * receives.
 */
package app.safety.request;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.device.rx.SdkRequestHandler;

/**
 * description 登录视频可发射类<br/>
 */
public class VideoLoginObservable implements ObservableOnSubscribe<Long> {

    public final IVideoMonitorActivity activity;

    public final VideoMonitorBean bean;

    public VideoLoginObservable(IVideoMonitorActivity activity, VideoMonitorBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        // The callbacks are registered before login, so SDK events that follow the login reach
        // this activity's inner handlers.
        INetSDK.SetAutoReconnect(activity.new ReConnect());
        INetSDK.SetSubconnCallBack(activity.new SubDisConnect());
        INetSDK.SetDVRMessCallBack(activity.new DevMessageCallback());

        String deviceIp = bean.getConnectUrl();
        int devicePort = bean.getPort();
        String deviceUser = bean.getUserName();
        String devicePwd = bean.getPassword();
        // Replaces the activity's static device info with a new object on every login, so info
        // from an earlier device is not reused. The login call fills it in.
        IVideoMonitorActivity.deviceInfo = new NET_DEVICEINFO();
        Integer errorCode = new Integer(0);
        // The emitter goes to the handler, which emits the result, and the arguments after the
        // credentials are passed through unchanged.
        new SdkRequestHandler().loginDevice(activity.context, emitter, deviceIp, devicePort, deviceUser, devicePwd,
                20, null, IVideoMonitorActivity.deviceInfo, errorCode);
    }
}
