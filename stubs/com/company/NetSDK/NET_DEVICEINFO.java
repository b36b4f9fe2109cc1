// Stand-in for Dahua NetSDK's older device info filled by LoginEx (com.company.NetSDK.NET_DEVICEINFO).
package com.company.NetSDK;

public class NET_DEVICEINFO {
    public byte byChanNum;
    public byte byAlarmOutPortNum;
}
