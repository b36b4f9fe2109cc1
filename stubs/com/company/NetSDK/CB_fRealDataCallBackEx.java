// Stand-in for Dahua NetSDK's live-stream data callback (com.company.NetSDK.CB_fRealDataCallBackEx).
package com.company.NetSDK;

public interface CB_fRealDataCallBackEx {
    void invoke(long lRealHandle, int dwDataType, byte[] pBuffer, int dwBufSize, int param);
}
