/*
 * Implements both an item event listener and the activity lifecycle callbacks for one application
 * object, but only the item event path does any work. When sender and command are both 1, it marks
 * the application as exiting and then runs its static initialization with the stored instance;
 * every lifecycle callback is empty.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.adapter.ItemEventListener;

import com.nortavo.eva.EApplication;

public class AppStateCallback implements ItemEventListener, Application.ActivityLifecycleCallbacks {

    private final EApplication application;

    public AppStateCallback(EApplication application) {
        this.application = application;
    }

    @Override
    public <T> void onItemEvent(int sender, int command, T receiver) {
        // Equal values other than 1, such as 2 and 2, pass this check but do nothing, and the
        // receiver argument is never read.
        if (sender == command) {
            if (sender == 1) {
                EApplication.setAppExiting(true);
                EApplication.initialize(application);
            }
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }

}
