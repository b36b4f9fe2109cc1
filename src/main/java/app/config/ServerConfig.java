/*
 * Stores the server IP and port as strings in a preference file and mirrors the latest value in
 * static fields. Getters reread the file each time, setters write both places, and the short
 * aliases delegate to them.
 */
package app.config;

import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;

/**
 * 功能: 服务器配置
 */

public class ServerConfig {

    public static String serverIp = "203.0.113.10";
    public static String serverPort = "36996";

    public static ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String getServerIp() {
        // The default is an empty string, so before any setServerIp this returns "" and overwrites
        // the initial static value.
        serverIp = (String)PreferenceUtil.get(EApplication.getInstance(), getIpKey(), "", getPreferenceName());
        return serverIp;
    }
    public String getHost() { return getServerIp(); }

    public void setServerPort(String serverPort) {
        ServerConfig.serverPort = serverPort;
        // getServerPort reads the same key and preference name, so a port set here is what it
        // returns.
        PreferenceUtil.put(EApplication.getInstance(), getPortKey(), serverPort, getPreferenceName());
    }
    public void setPort(String serverPort) { setServerPort(serverPort); }

    public String getServerPort() {
        serverPort = (String)PreferenceUtil.get(EApplication.getInstance(), getPortKey(), "", getPreferenceName());
        return serverPort;
    }
    public String getPort() { return getServerPort(); }

    public void setServerIp(String serverIp) {
        ServerConfig.serverIp = serverIp;
        PreferenceUtil.put(EApplication.getInstance(), getIpKey(), serverIp, getPreferenceName());
    }
    public void setHost(String serverIp) { setServerIp(serverIp); }

    public final String getIpKey() {
        return "lncc_server_ip_nortavo_eva";
    }

    public final String getPortKey() {
        return "lncc_server_port_nortavo_eva";
    }

    /**
     * This equals AppConstants.getServerSpKey(), so these entries sit in the same preference file
     * as the resource host.
     */
    public final String getPreferenceName() {
        return "server_nortavo_eva";
    }

}
