// Stand-in for Dahua NetSDK's production definition of a device (com.company.NetSDK.SDK_PRODUCTION_DEFNITION).
package com.company.NetSDK;

public class SDK_PRODUCTION_DEFNITION {
    public int nVideoInChannel;
    public int nMaxRemoteInputChannels;
}
