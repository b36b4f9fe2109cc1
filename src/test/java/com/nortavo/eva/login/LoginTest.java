package com.nortavo.eva.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.command.CommandSender;
import app.config.AppConstants;
import app.config.UserInfo;
import app.util.PreferenceUtil;
import app.util.SystemTools;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.service.UpdateDownloadService;
import com.nortavo.eva.ui.LoginActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The login screen: logins that fail, its start-up account and its resource host setting. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private ActivityController<LoginActivity> screen;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        login = screen.get();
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

    /** The password typed first, then the account, the agreement left as it is: the login button is ready. */
    @Test
    public void passwordFirstThenAccountEnablesLogin() {
        ((EditText) login.findViewById(R.id.userNameEdit)).setText("");
        ((EditText) login.findViewById(R.id.passwordEdit)).setText("123456");
        ((EditText) login.findViewById(R.id.userNameEdit)).setText("admin");
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }

    @Test
    public void startUpAccountLogsInWhenTheScreenAsksAfterTheLinkDropped() {
        // onStart linked with the built-in account but logged nothing in, so no heartbeat keeps the link: it drops
        CommandSender link = CommandSender.getInstance();
        assertTrue(Screens.waitFor(link::isConnected, 5000));
        server.dropConnections();
        assertTrue(Screens.waitFor(() -> !link.isConnected(), 5000));
        toStorageSettings(login);
        // back on the screen, its version check links again and logs in with the built-in account (a sign issued)
        screen.pause().resume();
        assertTrue(Screens.waitFor(() -> UserInfo.getInstance().getSignatureTime() != 0, 10000));
        assertEquals("=*&^%#$@!)({};123456", UserInfo.getInstance().getUserName());
        // and the version reply arrives: sample.json offers 1.1.1, so the update dialog (155) asks
        String update = login.getString(R.string.dialog_hint_update);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(update), 10000));
    }

    @Test
    public void resourceSetDialogPointsFileRequestsAtTheStandIn() throws Exception {
        // a first start: nothing stored, so the login screen stores its default resource host
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.getServerSpKey(), Context.MODE_PRIVATE)
                .edit().remove("lncc_nortavo_eva_server_ip_public_resource").commit();
        ActivityController<LoginActivity> firstScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity first = firstScreen.get();
        assertEquals("http://resource.example:50001", AppConstants.getBaseUrl());
        // More -> Resource set -> the stand-in's host
        first.findViewById(R.id.moreLabel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_middle_language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText("127.0.0.1");
        dialog.findViewById(R.id.tv_pos).performClick();
        assertEquals("127.0.0.1", PreferenceUtil.get(first, "lncc_nortavo_eva_server_ip_public_resource", "",
                AppConstants.getServerSpKey()));
        // the files the app fetches there come from the stand-in: the login screen's own update (1.1.1 in sample.json),
        // asked once the user is back from the storage settings that the login sent them to
        Application app = RuntimeEnvironment.getApplication();
        toStorageSettings(first);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateDownloadService.class), service.binder);
        firstScreen.pause().resume();
        String update = login.getString(R.string.dialog_hint_update);
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(update), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // update (155)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // on mobile data (156)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // storage notice
        assertEquals("http://127.0.0.1:50001/apk/eva.apk", EApplication.getInstance().getLastMessage());
        // the download ends in the package installer with the downloaded file
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()), 15000));
        File apk = new File(Environment.getExternalStorageDirectory(), "updateApkDemo/3GQQ_AppUpdate.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), 0, 13, StandardCharsets.UTF_8).startsWith("version 1.1.1"));
    }

    /**
     * A login without storage permission: the notice, the system's prompt that the user refuses for good,
     * then the settings dialog (102) sends the user to the settings.
     */
    private static void toStorageSettings(LoginActivity a) {
        if (!a.passwordVisible) {
            a.findViewById(R.id.passwordToggle).performClick();
        }
        ((EditText) a.findViewById(R.id.userNameEdit)).setText("admin");
        ((EditText) a.findViewById(R.id.passwordEdit)).setText("123456");
        a.findViewById(R.id.loginButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // the first request of the start asks the user: the permission helper knew the screen from the app's start
        Intent ask = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, names[0]);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
    }

    /** The first EditText under a view. */
    private static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The texts under a view. */
    private static String texts(View v) {
        return com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.texts(v).toString();
    }
}
