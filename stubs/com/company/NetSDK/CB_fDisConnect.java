// Stand-in for Dahua NetSDK's disconnect callback (com.company.NetSDK.CB_fDisConnect).
package com.company.NetSDK;

public interface CB_fDisConnect {
    void invoke(long lLoginID, String pchDVRIP, int nDVRPort);
}
