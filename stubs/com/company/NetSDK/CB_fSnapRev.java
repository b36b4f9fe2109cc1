// Stand-in for Dahua NetSDK's snapshot callback (com.company.NetSDK.CB_fSnapRev).
package com.company.NetSDK;

public interface CB_fSnapRev {
    void invoke(long lLoginID, byte[] pBuf, int RevLen, int EncodeType, int CmdSerial);
}
