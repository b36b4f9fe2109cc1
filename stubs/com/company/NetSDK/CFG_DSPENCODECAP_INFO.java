// Stand-in for Dahua NetSDK's encode capability config that ParseData fills (com.company.NetSDK.CFG_DSPENCODECAP_INFO).
package com.company.NetSDK;

public class CFG_DSPENCODECAP_INFO {
    public int dwStreamCap;
}
