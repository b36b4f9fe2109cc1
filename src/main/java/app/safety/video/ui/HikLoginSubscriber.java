/*
 * Logs in to a Hikvision device through the HCNetSDK JNA binding. It fills a DeviceItem from the
 * bean's connect URL, mobile port, user name and password, and copies those values into a native
 * NET_DVR_USER_LOGIN_INFO structure. The structure is written out and NET_DVR_Login_V40 is called.
 * The returned user ID is emitted, or -1 for any negative result, and the stream completes.
 * HikPreviewStarter treats any value other than -1 as a user ID to start a preview with.
 */
package app.safety.video.ui;

import app.util.LogUtil;

import com.hcnetsdk.jna.HCNetSDKByJNA;
import com.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.hikdev.Control.DevManageGuider;
import com.nortavo.eva.hikdev.Control.SDKGuider;
import com.nortavo.eva.ui.safety.video.DHVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HikLoginSubscriber implements ObservableOnSubscribe<Integer>{

    public final DHVideoActivity activity;
    public final VideoMonitorBean bean;

    public HikLoginSubscriber(DHVideoActivity activity, VideoMonitorBean bean) {
        this.activity = activity;
        this.bean = bean;

    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        //用户登录
        SDKGuider sdkGuider = SDKGuider.g_sdkGuider;
        bean.getProduct();
        bean.getNetType();
        String ip = bean.getConnectUrl();
        String.valueOf(bean.getPort());
        // The login port comes from getMbPort, not getPort.
        String port = String.valueOf(bean.getMbPort());
        DevManageGuider.DeviceItem devItem = new DevManageGuider.DeviceItem();
        devItem.m_struNetInfo = new DevManageGuider.DevNetInfo();
        devItem.m_struNetInfo.m_szIp = ip;
        devItem.m_struNetInfo.m_szPort = port;
        devItem.m_struNetInfo.m_szUserName = bean.getUserName();
        devItem.m_struNetInfo.m_szPassword = bean.getPassword();
        devItem.m_struDevState.reset();
        LogUtil.logInfo(LogUtil.callerTag(),"---登录海康摄像头的打印--->devItem="+devItem.toString());
        LogUtil.logInfo(LogUtil.callerTag(),"---登录海康摄像头的打印--->devItem=-->ip="+ip+"-->mbPort="+port);
        HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO m_strLoginInfo = new HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO();//设备登录信息
        // Each string is copied into a fixed native field, with the copy count taken from the
        // string's encoded byte length.
        System.arraycopy(devItem.m_struNetInfo.m_szIp.getBytes(), 0, m_strLoginInfo.sDeviceAddress, 0, devItem.m_struNetInfo.m_szIp.getBytes().length);// 设备IP地址或者域名
        // getBytes uses the platform default charset. A string whose byte length exceeds the
        // target native field makes arraycopy throw, and Observable.create then delivers that as
        // onError.
        System.arraycopy(devItem.m_struNetInfo.m_szUserName.getBytes(), 0, m_strLoginInfo.sUserName, 0, devItem.m_struNetInfo.m_szUserName.getBytes().length);
        System.arraycopy(devItem.m_struNetInfo.m_szPassword.getBytes(), 0, m_strLoginInfo.sPassword, 0, devItem.m_struNetInfo.m_szPassword.getBytes().length);
        // The port is parsed and narrowed to short. For example, 8000 stays 8000, while 40000
        // wraps to -25536. Text that is not a number throws NumberFormatException.
        m_strLoginInfo.wPort = (short) Integer.parseInt(devItem.m_struNetInfo.m_szPort);//设备服务端口号
        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 m_strDeviceInfo = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();//设备信息
        // JNA write copies the Java-side fields into native memory, so it must come before the
        // pointer is handed to the SDK, or the SDK would read unfilled values.
        m_strLoginInfo.write();
        int lUserID = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(m_strLoginInfo.getPointer(), m_strDeviceInfo.getPointer());
        LogUtil.logInfo(LogUtil.callerTag() + "[NetSDKSimpleDemo]", "\n-->lUserID=" + lUserID);
        // Any negative ID collapses to -1, so -5 emits -1. Zero or above is passed on unchanged,
        // so 0 emits 0.
        int result = lUserID < 0 ? -1 : lUserID;
        emitter.onNext(result);
        emitter.onComplete();
    }
}
