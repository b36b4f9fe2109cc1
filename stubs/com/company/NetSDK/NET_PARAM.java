// Stand-in for Dahua NetSDK's network timeouts (com.company.NetSDK.NET_PARAM).
package com.company.NetSDK;

public class NET_PARAM {
    public int nWaittime;
    public int nSearchRecordTime;
}
