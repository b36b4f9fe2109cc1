/*
 * Registers a new account in RegisterActivity against a local StubServer. Typing the account and
 * the phone each sends a check request. step waits for the progress dialog of each such request to
 * be shown again and then dismissed. The code requested for the phone is read back from the
 * server, and the final result dialog must name the phone before its confirm button closes the
 * screen.
 */
package com.nortavo.eva.login;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.RegisterActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Registration with a verification code. Nothing in the first commit's code starts RegisterActivity (no intent names
 * it and LoginActivity.callRegister is missing), so the test starts it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000009";
    private StubServer server;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs a step that shows the progress dialog and waits until its reply has dismissed it. */
    private void step(Runnable action) {
        // Counting the shows before the action makes the wait require a fresh show followed by a
        // dismissal, not just a dialog hidden since an earlier step.
        Dialog progress = register.progressDialog;
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d == progress).count();
        action.run();
        assertTrue(Screens.waitFor(() -> !progress.isShowing()
                && ShadowDialog.getShownDialogs().stream().filter(d -> d == progress).count() > shown, 10000));
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    @Test
    public void newAccountRegistersWithTheCodeSentToItsPhone() {
        step(() -> type(R.id.activity_register_account, "solar_tech"));   // the account is checked as typed
        type(R.id.activity_register_password, "Solar Tech");
        type(R.id.activity_register_confirm, "secret1");
        type(R.id.activity_register_nickname, "secret1");
        step(() -> type(R.id.activity_register_phone, PHONE));           // so is the phone
        step(() -> register.findViewById(R.id.activity_register_time).performClick());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(PHONE));

        // server.issuedCode gives the code the server sent for PHONE, so the registration request
        // carries the code that was issued.
        type(R.id.activity_register_captcha, String.valueOf(server.issuedCode(PHONE)));
        register.findViewById(R.id.activity_register_checkagree).performClick();
        step(() -> register.findViewById(R.id.activity_register_register).performClick());

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        // The result message must contain the phone in brackets, as "[ 13900000009 ]".
        assertTrue(message.getText().toString(), message.getText().toString().contains("[ " + PHONE + " ]"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // Confirming the result dialog finishes RegisterActivity.
        assertTrue(register.isFinishing());
    }
}
