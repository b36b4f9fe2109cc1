package com.nortavo.eva;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server stand-in on a free loopback port, the app's server setting pointed at it, screens as text. */
public final class Screens {
    private Screens() {
    }

    /** Starts the stand-in with the sample data and stores its loopback address as the app's server setting. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/data/sample.json"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("server_nortavo_eva", Context.MODE_PRIVATE).edit()
                .putString("lncc_server_ip_nortavo_eva", "127.0.0.1")
                .putString("lncc_server_port_nortavo_eva", String.valueOf(server.getPort()))
                .putString("lncc_nortavo_eva_server_ip_public_resource", "127.0.0.1").commit();
        return server;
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
