// Stand-in for Dahua NetSDK's encode capability state that QueryDevState fills (com.company.NetSDK.SDKDEV_DSP_ENCODECAP_EX).
package com.company.NetSDK;

public class SDKDEV_DSP_ENCODECAP_EX {
    public int dwStreamCap;
}
