package com.nortavo.eva.hikdev.Control;

/**
 * A Hikvision device as the video screen logs in to it: its address and credentials and its login state.
 */
public class DevManageGuider {
    public static class DevNetInfo {
        public String m_szIp;
        public String m_szPort;
        public String m_szUserName;
        public String m_szPassword;
    }

    public static class DevState {
        public int m_lUserID = -1;

        public void reset() {
            m_lUserID = -1;
        }
    }

    public static class DeviceItem {
        public DevNetInfo m_struNetInfo;
        public DevState m_struDevState = new DevState();

        @Override
        public String toString() {
            return m_struNetInfo == null ? "" : m_struNetInfo.m_szIp + ":" + m_struNetInfo.m_szPort;
        }
    }
}
