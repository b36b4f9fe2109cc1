// Stand-in for Dahua NetSDK's device info filled by a login (com.company.NetSDK.NET_DEVICEINFO_Ex).
package com.company.NetSDK;

public class NET_DEVICEINFO_Ex {
    public int nChanNum;
    public int nDVRType;
}
