// Stand-in for Dahua NetSDK's function indexes of SDK_DEV_ENABLE_INFO (com.company.NetSDK.SDK_DEV_FUNC).
package com.company.NetSDK;

public class SDK_DEV_FUNC {
    public static final int EN_SCHEDULE = 20;
    public static final int EN_PLAYBACK_SPEED_CTRL = 33;
}
