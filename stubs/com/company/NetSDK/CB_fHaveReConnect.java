// Stand-in for Dahua NetSDK's reconnect callback (com.company.NetSDK.CB_fHaveReConnect).
package com.company.NetSDK;

public interface CB_fHaveReConnect {
    void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
