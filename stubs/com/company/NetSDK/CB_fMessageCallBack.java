// Stand-in for Dahua NetSDK's device message callback (com.company.NetSDK.CB_fMessageCallBack).
package com.company.NetSDK;

public interface CB_fMessageCallBack {
    boolean invoke(int lCommand, long lLoginID, Object obj, String pchDVRIP, int nDVRPort);
}
