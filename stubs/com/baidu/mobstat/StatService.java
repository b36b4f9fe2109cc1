// Stand-in for Baidu Mobile Statistics' StatService: usage statistics go to Baidu's servers, which can't be
// reached here, so nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void start(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
