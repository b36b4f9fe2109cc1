/*
 * Drives PasswordActivity through its steps against a local StubServer: account name, code sent to
 * the account's phone, new password entered twice, closing step. Each request step goes through
 * tap, which waits until the reply has dismissed the progress dialog the click showed. The first
 * test opens the screen from the login screen's More menu and proves the change by logging in with
 * the new password. The second test checks that mismatched entries keep the screen on step three.
 */
package com.nortavo.eva.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.PasswordActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The forgotten password, from the login screen's More menu: account, code to the phone, new password, login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private StubServer server;
    private PasswordActivity reset;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a step's button and waits until the reply has dismissed the progress dialog it showed. */
    private void tap(int button) {
        // Counting shows before the click means the wait needs the dialog shown once more and then
        // hidden. A dialog already dismissed by an earlier step does not end it: shown twice
        // before, it must appear a third time and close.
        Dialog progress = reset.progressDialog;
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d == progress).count();
        reset.findViewById(button).performClick();
        assertTrue(Screens.waitFor(() -> !progress.isShowing()
                && ShadowDialog.getShownDialogs().stream().filter(d -> d == progress).count() > shown, 10000));
    }

    private void type(int id, String text) {
        ((EditText) reset.findViewById(id)).setText(text);
    }

    @Test
    public void codeToThePhoneSetsANewPasswordThatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.moreLabel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_middle).performClick();
        reset = Screens.follow(login, PasswordActivity.class);

        type(R.id.et_tuya_old_pwd, "admin");
        tap(R.id.btn_old_pwd_sure);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layout_step_02).getVisibility());
        String hint = ((TextView) reset.findViewById(R.id.tv_phone_number)).getText().toString();
        // The server's phone for admin is 13800000001; the hint keeps only its first three and
        // last four digits.
        assertTrue(hint, hint.contains("138****0001"));

        tap(R.id.btn_time_count);
        // server.issuedCode supplies the code the server issued to that phone, as the user would
        // read it from the message.
        type(R.id.et_tuya_phone, String.valueOf(server.issuedCode("13800000001")));
        tap(R.id.btn_tuya_phone_sure);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layout_step_03).getVisibility());

        type(R.id.et_tuya_new_pwd, "fresh42");
        type(R.id.et_tuya_confirm_pwd, "fresh42");
        tap(R.id.btn_tuya_pwd_sure);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layout_step_04).getVisibility());
        reset.findViewById(R.id.btn_cancel).performClick();
        assertTrue(reset.isFinishing());

        // The login screen opened at the start of the test signs in with the new password, which
        // works only if the server took the change.
        Screens.signIn(login, "admin", "fresh42");
        assertTrue(Screens.waitFor(() -> MainPageActivity.class.getName().equals(Screens.nextStarted(login)), 10000));
    }

    @Test
    public void newPasswordWithASpaceOnlyInOneFieldIsNotTaken() {
        reset = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(R.id.et_tuya_old_pwd, "admin");
        tap(R.id.btn_old_pwd_sure);
        tap(R.id.btn_time_count);
        type(R.id.et_tuya_phone, String.valueOf(server.issuedCode("13800000001")));
        tap(R.id.btn_tuya_phone_sure);

        type(R.id.et_tuya_new_pwd, "fresh42 ");
        type(R.id.et_tuya_confirm_pwd, "fresh42");
        // Clicked without tap, so the test waits for no progress dialog. The trailing space in one
        // field makes the entries differ, and the toast is checked right after the click.
        reset.findViewById(R.id.btn_tuya_pwd_sure).performClick();
        assertEquals(reset.getString(R.string.different_gesture_password_enter_again), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layout_step_03).getVisibility());
    }
}
