package app;

import com.nortavo.eva.EApplication;

/**
 * The start-up task that EApplication registers: SplashActivity fires it (event 1, 1) after the
 * privacy consent, and it runs initApp through EApplication.initialize, as AppStateCallback does.
 */
public class AppInitTask extends AppStateCallback {

    public AppInitTask(EApplication application) {
        super(application);
    }
}
