/*
 * Walks the app from its launcher intent to the main screen and then starts it again, against a
 * local StubServer started before the test and stopped after it. launch builds SplashActivity from
 * a launcher intent and lets its delayed work run. The test accepts the privacy dialog, logs in,
 * confirms the storage notice and waits for MainPageActivity. The second launch runs in the same
 * test and shares the app's stored state, so it can check that the privacy choice and the last
 * user name were kept.
 */
package com.nortavo.eva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.SplashActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/**
 * The program from its launcher: Splash, the privacy choice, the login screen, a login against the server stand-in,
 * the main screen. Each screen reached is printed; the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTourTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // Both storage permissions are granted before any screen starts.
        // LoginTest.toStorageSettings runs without them and meets the system permission request
        // after the notice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Screens.print(splash);
        // Advances the main looper's clock by two seconds so the splash screen's delayed posts run
        // before the caller looks for the privacy dialog or the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void launcherReachesMainScreenThroughPrivacyAndLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EApplication);
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog on first start", privacy);
        privacy.findViewById(R.id.btn_enter).performClick();
        LoginActivity login = Screens.follow(splash, LoginActivity.class);

        ((EditText) login.findViewById(R.id.userNameEdit)).setText("admin");
        ((EditText) login.findViewById(R.id.passwordEdit)).setText("123456");
        login.findViewById(R.id.passwordToggle).performClick();
        login.findViewById(R.id.loginButton).performClick();
        // the storage-permission notice (dialog 5009): confirm it, as a person would
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // The login reply comes back from the server asynchronously, so the test polls for up to
        // 10000 ms until LoginActivity has started MainPageActivity.
        assertTrue("main screen after login", Screens.waitFor(
                () -> MainPageActivity.class.getName().equals(Screens.nextStarted(login)), 10000));
        Screens.follow(login, MainPageActivity.class);

        // the privacy choice is stored: the next start goes straight on to the login screen, offering the last user
        ShadowDialog.reset();
        SplashActivity again = launch();
        // The dialog record was reset, so every dialog listed here came from the second launch;
        // none of them holds btn_enter, which means the privacy dialog was not offered again.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btn_enter) != null));
        LoginActivity next = Screens.follow(again, LoginActivity.class);
        assertEquals("admin", ((EditText) next.findViewById(R.id.userNameEdit)).getText().toString());
    }
}
