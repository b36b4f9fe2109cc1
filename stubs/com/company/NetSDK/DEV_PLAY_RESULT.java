// Stand-in for Dahua NetSDK's play result event (com.company.NetSDK.DEV_PLAY_RESULT).
package com.company.NetSDK;

public class DEV_PLAY_RESULT {
    public int dwResultCode;
    public long lPlayHandle;
}
