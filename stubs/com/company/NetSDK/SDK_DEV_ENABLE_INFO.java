// Stand-in for Dahua NetSDK's function switches of a device (com.company.NetSDK.SDK_DEV_ENABLE_INFO).
package com.company.NetSDK;

public class SDK_DEV_ENABLE_INFO {
    /** Indexed by SDK_DEV_FUNC; non-zero where the device has the function. */
    public int[] IsFucEnable = new int[512];
}
