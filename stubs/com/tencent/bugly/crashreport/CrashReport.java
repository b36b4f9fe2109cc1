// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly.crashreport.CrashReport): the served library
// uploads to its own servers at start, which this machine cannot reach, so reports stay on the device's log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "crash reports for " + appId + " stay local");
    }
}
