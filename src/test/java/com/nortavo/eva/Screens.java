package com.nortavo.eva;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.command.CommandSender;
import app.command.HeartbeatManager;
import app.config.StationManager;
import app.config.UserInfo;
import app.data.cache.ElectricBeanManager;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.LoginActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import mivania.libdialog.dialog.util.MD5Util;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server stand-in on a free loopback port, the app's server setting pointed at it, screens as text. */
public final class Screens {
    private Screens() {
    }

    private static final List<Activity> shown = new ArrayList<>();

    /** Starts the stand-in with the sample data and stores its loopback address as the app's server setting. */
    public static StubServer startServer() throws Exception {
        // screens left by an earlier test still run their refresh timers: end them as the system would
        for (Activity old : shown) {
            try {
                if (!old.isDestroyed()) {
                    old.finish();
                    // through the controller that built it (ActivityController.of would attach the screen again)
                    ReflectionHelpers.<ActivityController<?>>getField(shadowOf(old), "controller").pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // its window awaited a redraw in the earlier test's (reset) queue: its removal throws after onDestroy
            }
        }
        shown.clear();
        // a new process has no server link: let one left by an earlier test (its server stopped) go first
        CommandSender link = CommandSender.getInstance();
        if (!waitFor(() -> !link.isConnected(), 2000)) {
            link.closeConnection();
        }
        // a request an earlier test sent as its server stopped holds the link's send lock while it waits for a
        // reply that never comes (SessionChannel.write, up to 10 s): let it give up before this test sends
        synchronized (link) {
            link.getCallbacks();
        }
        // nor a heartbeat receiver: the one an earlier test registered went with its application
        link.alarmRegistered = false;
        UserInfo.instance = null;
        // the permission helper keeps the application it first met and the screen resumed there: this test's own,
        // made by its provider as the app's start would (Robolectric creates no provider that the manifest declares)
        ReflectionHelpers.setStaticField(com.qw.soul.permission.SoulPermission.class, "instance", null);
        Robolectric.setupContentProvider(com.qw.soul.permission.InitProvider.class, "com.nortavo.eva.permission.provider");
        app.data.parse.ProjectTreeParser.instance = null;
        // the file provider keeps the storage roots of the application it first served: this test's are others
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        Application app = RuntimeEnvironment.getApplication();
        // the meter table of this test's own (new) database, not the one an earlier test's process kept open
        if (ElectricBeanManager.instance != null) {
            ElectricBeanManager.instance.releaseInstance();
        }
        // the device clock shows today, as the stand-in's readings do (Robolectric's starts at 1970)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        StubServer server = StubServer.start(0, new File("stubs/data/sample.json"));
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { shown.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        app.getSharedPreferences("server_nortavo_eva", Context.MODE_PRIVATE).edit()
                .putString("lncc_server_ip_nortavo_eva", "127.0.0.1")
                .putString("lncc_server_port_nortavo_eva", String.valueOf(server.getPort()))
                .putString("lncc_nortavo_eva_server_ip_public_resource", "127.0.0.1").commit();
        return server;
    }

    /** Logged in as LoginActivity.performLogin leaves it (admin/123456, station S0001): the first request logs in. */
    public static StubServer session() throws Exception {
        StubServer server = startServer();
        // the login screen came first: it loaded the stored resource host (loadServerIp)
        Robolectric.buildActivity(LoginActivity.class).create().destroy();
        UserInfo.getInstance().setUserName("admin");
        UserInfo.getInstance().setPassword(MD5Util.getMessageDigest("123456".getBytes()));
        HeartbeatManager.state = 1;
        StationBean station = new StationBean();
        station.setStationID("S0001");
        station.setStationName("Harbour Storage Station");
        station.setProjectID("P001");
        StationManager.getInstance().saveStation(station);
        return server;
    }

    /** Ticks the agreement on the login screen, types the account, taps login and confirms the storage notice. */
    public static void signIn(LoginActivity login, String user, String password) {
        shadowOf(login.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!login.passwordVisible) {
            login.findViewById(R.id.passwordToggle).performClick();
        }
        ((EditText) login.findViewById(R.id.userNameEdit)).setText(user);
        if (!password.isEmpty()) {
            ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        }
        login.findViewById(R.id.loginButton).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.tv_pos) != null) {
            notice.findViewById(R.id.tv_pos).performClick();
        }
    }

    /** The activity that the application was last asked to start, or null. */
    public static String nextStarted(Activity from) {
        Intent next = shadowOf(from.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds, letting network threads answer meanwhile. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the activity that the last started intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started, got " + next);
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        print(activity);
        return activity;
    }

    /** The activity's name and the texts a person sees on it. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " " + texts;
    }

    public static void print(Activity activity) {
        System.out.println("screen: " + describe(activity));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
