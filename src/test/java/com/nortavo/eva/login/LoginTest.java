package com.nortavo.eva.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Logins that fail on the login screen: the server's refusal and an empty password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        Screens.signIn(login, "admin", "654321");
        // the stand-in refuses with -13 (wrong password); LoginResultCallback words it with SystemTools
        String expected = login.getString(R.string.tname_login_failure_info)
                + SystemTools.getInstance(login).getErrorMessage(login, -13);
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(() -> ShadowToast.showedToast(expected), 10000));
        assertEquals(null, Screens.nextStarted(login));
    }

    @Test
    public void emptyPasswordAsksForIt() {
        Screens.signIn(login, "admin", "");
        assertEquals(login.getString(R.string.please_input_pwd), ShadowToast.getTextOfLatestToast());
        assertEquals("admin", ((EditText) login.findViewById(R.id.userNameEdit)).getText().toString());
    }
}
