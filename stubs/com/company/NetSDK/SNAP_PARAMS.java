// Stand-in for Dahua NetSDK's snapshot request (com.company.NetSDK.SNAP_PARAMS).
package com.company.NetSDK;

public class SNAP_PARAMS {
    public int Channel;
    public int Quality;
    public int ImageSize;
    public int mode;
    public int InterSnap;
    public int CmdSerial;
}
