// Stand-in for Dahua NetSDK's log settings (com.company.NetSDK.LOG_SET_PRINT_INFO).
package com.company.NetSDK;

public class LOG_SET_PRINT_INFO {
    public boolean bSetFilePath;
    public byte[] szLogFilePath = new byte[260];
}
