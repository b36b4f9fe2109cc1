package app;

import app.adapter.ItemEventListener;

import com.nortavo.eva.EApplication;

public class AppStateCallback implements ItemEventListener {

    private final EApplication application;

    public AppStateCallback(EApplication application) {
        this.application = application;
    }

    /**
     * Acts only when sender equals command and both are 1. It marks the app as exiting first, then
     * calls initialize with the stored application.
     */
    @Override
    public <T> void onItemEvent(int sender, int command, T receiver) {
        if (sender == command) {
            if (sender == 1) {
                EApplication.setAppExiting(true);
                EApplication.initialize(application);
            }
        }
    }

}
