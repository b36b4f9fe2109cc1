// Stand-in for Dahua NetSDK's member-name query (com.company.NetSDK.NET_IN_MEMBERNAME).
package com.company.NetSDK;

public class NET_IN_MEMBERNAME {
    public String szCommand;
}
