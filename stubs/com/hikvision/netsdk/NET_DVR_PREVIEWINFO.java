// Stand-in for Hikvision HCNetSDK's live-view request (com.hikvision.netsdk.NET_DVR_PREVIEWINFO).
package com.hikvision.netsdk;

import android.view.SurfaceHolder;

public class NET_DVR_PREVIEWINFO {
    public int lChannel;
    public int dwStreamType;
    public int bBlocked;
    public SurfaceHolder hHwnd;
}
