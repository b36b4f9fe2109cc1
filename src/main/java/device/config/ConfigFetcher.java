/*
 * Reads a named configuration from a device through INetSDK into an object the caller supplies. It
 * returns true only when both the fetch and the parse succeed, and otherwise logs which step
 * failed.
 */
package device.config;

import app.util.LogUtil;

import com.company.NetSDK.INetSDK;

/**
 * 配置信息获取工具类
 */
public class ConfigFetcher {

    /**
     * 从设备读取指定名称的配置并解析到 config 中
     */
    public static boolean fetchConfig(String name, Object config, long devId, int channel, int bufferSize) {
        boolean result = false;
        // SDK 通过该对象回写错误码，不能使用缓存的 Integer
        Integer error = new Integer(0);
        // bufferSize sets both the char buffer's length and the size passed to the SDK, so one
        // value governs both.
        char[] buffer = new char[bufferSize];
        if (INetSDK.GetNewDevConfig(devId, name, channel, buffer, bufferSize, error, 10000)) {
            if (INetSDK.ParseData(name, buffer, config, null)) {
                result = true;
            } else {
                LogUtil.logInfo(LogUtil.callerTag(), "Parse " + name + " Config Failed!");
            }
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "Get" + name + " Config Failed!");
        }
        return result;
    }
}
