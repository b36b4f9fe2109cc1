/*
 * Wraps INetSDK device login and logout. It keeps three values between calls: the returned handle,
 * the device info passed to the SDK, and the last error code. login stores a nonzero handle on
 * success, and logout clears the handle only when the SDK reports success.
 */
package com.nortavo.eva.ui.safety.video;

import app.util.LogUtil;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.nortavo.eva.entity.VideoMonitorBean;

public class IPLoginModule {
    //P2P与IP登录方式
    enum LOGIN_TYPE {
        IP,
        P2P,
    };

    /**
     * Mode value passed to LoginEx2; the constructor sets it to the IP mode through setLoginType.
     */
    public int loginType = 0;

    // 上次错误
    public int lastError = 0;

    // 设备登录句柄
    public long loginHandle = 0;
    // 设备信息
    public NET_DEVICEINFO_Ex deviceInfo;

    public IPLoginModule() {
        setLoginType(LOGIN_TYPE.IP);
    }

    //设置登录方式
    public void setLoginType(LOGIN_TYPE loginType) {
        if (LOGIN_TYPE.IP == loginType)
            this.loginType = 20;
        else if (LOGIN_TYPE.P2P == loginType)
            this.loginType = 19;
    }

    // 返回设备登录时的设备信息
    public NET_DEVICEINFO_Ex getDeviceInfo() {
        return deviceInfo;
    }

    // 返回设备的登录句柄
    public long getLoginHandle() {
        return loginHandle;
    }

    public long getLoginId() { return getLoginHandle(); }

    /**
     * 登出设备
     *
     */
    public boolean logout() {
        // With no handle, returns false without calling the SDK.
        if (0 == loginHandle)
            return false;

        boolean bLogout = INetSDK.Logout(loginHandle);
        if (bLogout) {
            loginHandle = 0;
        }

        return bLogout;
    }

    /**
     * 登录设备
     *
     * strIp - 设备的IP地址 / P2P序列号 strPort - 访问设备的端口 strUser - 访问设备的用户 strPwd
     * - 访问设备的密码 bean - 提供通道个数与设备类型，可为 null
     */
    public boolean login(String strIp, String strPort, String strUser, String strPwd,VideoMonitorBean bean) {
        // 返回参数设备错误代码
        int error = 0;
        Integer nError = new Integer(error);
        // A non-numeric strPort makes Integer.parseInt throw NumberFormatException in the login
        // call, after deviceInfo has already been replaced.
        deviceInfo = new NET_DEVICEINFO_Ex();

        // A null bean leaves the channel count and device type at 0.
        deviceInfo.nChanNum = bean == null ? 0 : bean.getChannel();    // 通道个数
        deviceInfo.nDVRType = bean == null ? 0 : bean.getConnectType(); // 设备类型

        // 登陆设备
        loginHandle = INetSDK.LoginEx2(strIp, Integer.parseInt(strPort), strUser, strPwd, loginType, null, deviceInfo, nError);

        // A zero handle means failure. lastError is written only here, so after a later successful
        // login it still holds the earlier code.
        if (0 == loginHandle) {
            lastError = INetSDK.GetLastError();
            LogUtil.logError(LogUtil.callerTag(), "Failed to Login Device " + strIp);
            return false;
        }

        return true;
    }

    // 返回上次出错的错误代码
    public int getLastError() {
        return lastError;
    }

    public int getErrorCode() { return getLastError(); }
}
