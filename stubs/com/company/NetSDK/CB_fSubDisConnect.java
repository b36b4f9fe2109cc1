// Stand-in for Dahua NetSDK's sub-connection disconnect callback (com.company.NetSDK.CB_fSubDisConnect).
package com.company.NetSDK;

public interface CB_fSubDisConnect {
    void invoke(int nConnectState, boolean bCommand, long dwUser, long pchDVRIP);
}
