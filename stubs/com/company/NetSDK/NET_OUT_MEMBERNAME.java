// Stand-in for Dahua NetSDK's member-name reply (com.company.NetSDK.NET_OUT_MEMBERNAME).
package com.company.NetSDK;

public class NET_OUT_MEMBERNAME {
    public int nRetNameCount;
    public final byte[][] szNames;

    /** Room for nMaxNameCount names of nNameLength bytes. */
    public NET_OUT_MEMBERNAME(int nMaxNameCount, int nNameLength) {
        szNames = new byte[nMaxNameCount][nNameLength];
    }
}
