// Stand-in for MarsDaemon's DaemonClient. The real one forks native watchdog processes that restart the app's
// services; that can't run here, so this stand-in starts nothing and the app runs as a plain process.
package com.marswin89.marsdaemon;

import android.content.Context;

public class DaemonClient {
    public DaemonClient(DaemonConfigurations configurations) {
    }

    public void onAttachBaseContext(Context base) {
    }
}
