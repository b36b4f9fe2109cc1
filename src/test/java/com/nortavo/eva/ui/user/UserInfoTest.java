/*
 * Drives the user info screen under Robolectric against a stub server that setUp starts and
 * tearDown stops. Each test first opens the main screen, switches to the user tab, confirms the
 * storage notice and waits for the user to load, then follows the tab's first row into
 * UserInfoActivity. From there the tests edit fields through DataModificationActivity, pick and
 * crop an avatar by feeding results back through the activity's shadow, change the password
 * through its dialog, and log out. Outcomes are checked through toasts, screen text, the cached
 * user record and the server itself.
 */
package com.nortavo.eva.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.config.AppConstants;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.ui.main.home.UserFragment;
import app.util.ImageTools;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** User info: field edits, avatar, password change and logout, reached from the user tab. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * Returned by Screens.session() in setUp and stopped in tearDown, so each test talks to the
     * server its own setUp obtained.
     */
    private StubServer server;
    private Application app;
    /**
     * Both are set by openUserInfo. Later assertions read the tab's views and reload it, so a test
     * must call openUserInfo before it uses either field.
     */
    private MainPageActivity main;
    private UserFragment tab;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        app = RuntimeEnvironment.getApplication();
        // This must run before any test hands a file to FileProvider, because its cached roots
        // would otherwise still point at an earlier test's storage folder.
        forgetFileProviderRoots();
        // Granting these up front lets the screens' permission checks pass without a system prompt
        // during avatar picking and photo handling.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user tab loads the user (2027, cached); its first row opens user info as MenuItemClickListener does. */
    private UserInfoActivity openUserInfo() {
        // the main screen as LoginResultCallback starts it: no extras
        main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // getFragments returns null until the tabs are built. Clicking the user tab earlier would
        // leave no fragment to cast.
        assertTrue("tabs built", Screens.waitFor(() -> MainPageActivity.getFragments(main) != null, 10000));
        main.findViewById(R.id.linear_layout_user).performClick();
        List<Fragment> tabs = MainPageActivity.getFragments(main);
        // The user tab is taken as the last entry of the fragment list.
        tab = (UserFragment) tabs.get(tabs.size() - 1);
        // the storage-permission notice comes first
        assertTrue(Screens.waitFor(() -> confirmDialog() != null, 5000));
        // Confirming the notice lets the tab go on to load the user. The wait below only succeeds
        // after that load fills in the nickname.
        confirmDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue("user loaded", Screens.waitFor(() -> "Administrator".equals(tabText(R.id.user_pet_name)), 10000));
        tab.getView().findViewById(R.id.menu_item_1).performClick();
        return Screens.follow(main, UserInfoActivity.class);
    }

    /** The last shown dialog that has a confirm button, while it shows. */
    static Dialog confirmDialog() {
        // The search runs from the newest shown dialog backwards, so a dismissed dialog with the
        // same button id is skipped and the most recent showing one wins. It returns null when
        // none is showing, and cancelledAvatarCropAsksNothing relies on that.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_pos) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private String tabText(int id) {
        // This yields null while the tab has no view yet or the id is absent, so waitFor
        // predicates can poll it before the fragment is laid out.
        View v = tab.getView() == null ? null : tab.getView().findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Calling equals on the expected text keeps this false, rather than throwing, when no toast
     * has been shown and the latest text is null.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the editor for one row, types the value and saves. */
    private DataModificationActivity edit(UserInfoActivity info, int row, String value) {
        // The editor is returned without waiting, so callers can check isFinishing: it finishes on
        // an accepted value and stays open on a rejected one.
        info.findViewById(row).performClick();
        DataModificationActivity editor = Screens.follow(info, DataModificationActivity.class);
        ((EditText) editor.findViewById(R.id.txt_data_modify_info)).setText(value);
        editor.findViewById(R.id.btn_data_modify_bar_right).performClick();
        return editor;
    }

    @Test
    public void nicknameEditIsSavedAndShownOnTheTab() {
        UserInfoActivity info = openUserInfo();
        assertEquals("Administrator", text(info, R.id.user_info_pet_name_tv));
        DataModificationActivity editor = edit(info, R.id.user_info_pet_name_layout, "Night Shift");
        // The editor closes at once, but the server's answer arrives later and is awaited through
        // the success toast.
        assertTrue(editor.isFinishing());
        assertTrue(Screens.waitFor(() -> toastIs(string(R.string.msg_operate_success)), 10000));
        assertEquals("Night Shift", text(info, R.id.user_info_pet_name_tv));
        // The tab picks up the new nickname within 2 s, without a reload.
        assertTrue(Screens.waitFor(() -> "Night Shift".equals(tabText(R.id.user_pet_name)), 2000));
        // kept by the stand-in: a new 2027 load of the tab shows it
        tab.loadUser();
        // The tab has just reloaded its user bean, so the nickname it now shows comes from the
        // server's stored copy.
        assertTrue(Screens.waitFor(() -> "Night Shift".equals(UserFragment.getUserBean(tab).getPetName()), 10000));
    }

    @Test
    public void fieldRulesAndPickers() {
        UserInfoActivity info = openUserInfo();
        // a malformed email or phone keeps the editor open and sends nothing
        DataModificationActivity editor = edit(info, R.id.user_info_email_layout, "not-an-email");
        // Both rejected edits leave their editors open. The phone row still shows the sample
        // number, so nothing was saved.
        assertFalse(editor.isFinishing());
        assertEquals(string(R.string.editor_ip_prompt), ShadowToast.getTextOfLatestToast());
        editor = edit(info, R.id.user_info_telephone_num_layout, "12ab");
        assertFalse(editor.isFinishing());
        assertEquals("13800000001", text(info, R.id.user_info_telephone_num_tv));

        // The row text is polled for up to 10 s instead of being read at once, because it changes
        // only after the save completes.
        edit(info, R.id.user_info_telephone_num_layout, "13911112222");
        assertTrue(Screens.waitFor(() -> "13911112222".equals(text(info, R.id.user_info_telephone_num_tv)), 10000));
        edit(info, R.id.user_info_email_layout, "ops@example.com");
        assertTrue(Screens.waitFor(() -> "ops@example.com".equals(text(info, R.id.user_info_email_tv)), 10000));

        // gender through its dialog (attribute 25), birthday through the date picker (attribute 26)
        info.findViewById(R.id.user_info_sex_layout).performClick();
        // Resetting before the choice ensures the next success toast comes from this change, not
        // from the earlier email save.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_female).performClick();
        assertTrue(Screens.waitFor(() -> toastIs(string(R.string.msg_operate_success)), 10000));
        info.findViewById(R.id.user_info_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the row shows 1990-05-17.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A success toast left over from the gender change would otherwise satisfy this wait
        // immediately.
        ShadowToast.reset();
        assertTrue(Screens.waitFor(() -> toastIs(string(R.string.msg_operate_success)), 10000));
        assertEquals("1990-05-17", text(info, R.id.user_info_birthday_tv));
        // findLastUser reads the locally cached record for admin, so the date was written to the
        // local user store as well.
        assertEquals("1990-05-17", UserDataManager.getInstance(app).findLastUser("admin").getBornData());
    }

    @Test
    public void avatarFromAlbumIsUploadedAndRecorded() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.user_info_profile_imageview_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Request code 4 marks the album pick. The crop started from its result uses 5.
        assertEquals(4, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the album hands back a picture; the crop (request 5) writes into the output file
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 40x40 red PNG gives the picker a real, decodable picture file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the pick to the activity's result handling, which then starts the
        // crop as the next activity for result.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(5, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The accepted crop carries no data intent, and the screen goes on to its save
        // confirmation.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        // confirm, upload through OkGo to the stand-in, record with 1202 attribute 34
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> toastIs(string(R.string.msg_operate_success)), 15000));
        // The avatar is recorded by file name only, while the server serves the bytes at the
        // file-manage URL plus that name.
        assertEquals("admin.jpg", UserDataManager.getInstance(app).findLastUser("admin").getUserPath());
        HttpURLConnection get = (HttpURLConnection) new URL(AppConstants.getFileManageUrl() + "admin.jpg").openConnection();
        assertEquals(200, get.getResponseCode());
        try (InputStream in = get.getInputStream()) {
            // The file the screen uploaded is read from ImageTools' userPic path. It must be
            // non-empty and match the server's copy byte for byte.
            byte[] sent = Files.readAllBytes(new File(ImageTools.getImagePath("userPic")).toPath());
            assertTrue(sent.length > 0 && java.util.Arrays.equals(sent, in.readAllBytes()));
        }
        // the user tab's avatar now loads the new picture
        assertTrue(Screens.waitFor(() -> tab.getUserDirectory().equals(AppConstants.getFileManageUrl() + "admin.jpg"), 5000));
        // full-size preview
        info.findViewById(R.id.user_info_profile_image).performClick();
        // Tapping the avatar shows the full-size view on the same screen instead of starting
        // another activity.
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_info_show_photo_view).getVisibility());
    }

    @Test
    public void cancelledAvatarCropAsksNothing() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.user_info_profile_imageview_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the pick succeeds here, because the crop result delivered below is RESULT_CANCELED.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the user backs out of the crop: no save question, nothing uploaded
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // confirmDialog only counts showing dialogs with a confirm button, so null here means no
        // save question was raised.
        assertEquals(null, confirmDialog());
    }

    @Test
    public void passwordChangeAndStaleOldPassword() {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.user_info_change_password_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A rejected entry leaves the dialog open, so the same dialog takes the next attempts.
        typePasswords(dialog, "abc12", "abc12");
        assertEquals(string(R.string.s_tip93), ShadowToast.getTextOfLatestToast());
        // a confirmation that differs is refused before anything is sent
        String before = UserInfo.getInstance().getPassword();
        typePasswords(dialog, "newpass88", "newpass89");
        assertEquals(string(R.string.user_password_has_error), ShadowToast.getTextOfLatestToast());
        assertEquals(before, UserInfo.getInstance().getPassword());
        typePasswords(dialog, "newpass88", "newpass88");
        assertTrue(Screens.waitFor(() -> toastIs(string(R.string.cmd_modify_success)), 10000));
        // The client keeps the digest of the new password, not the plain text, both in UserInfo
        // and in the cached user record.
        String digest = mivania.libdialog.dialog.util.MD5Util.getMessageDigest("newpass88".getBytes());
        assertEquals(digest, UserInfo.getInstance().getPassword());
        assertEquals(digest, UserDataManager.getInstance(app).findLastUser("admin").getPasswordMD5());

        // a cached digest that no longer matches the server's (changed elsewhere) is refused
        UserDataManager.getInstance(app).updatePasswordMD5("admin",
                mivania.libdialog.dialog.util.MD5Util.getMessageDigest("elsewhere1".getBytes()));
        // The cached digest now differs from the server's. The server's refusal reaches the user
        // as modify_fail followed by the server's own message.
        info.findViewById(R.id.user_info_change_password_layout).performClick();
        typePasswords(ShadowDialog.getLatestDialog(), "another99", "another99");
        // String.valueOf turns a missing toast into "null", so the poll does not throw.
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(string(R.string.modify_fail)), 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("old password is wrong"));
    }

    /** Types the new password and its confirmation into the dialog's two visible fields and confirms. */
    private static void typePasswords(Dialog dialog, String password, String confirmation) {
        // This fails fast unless exactly two visible text fields exist. In layout order, the first
        // takes the password and the second the confirmation.
        List<EditText> fields = new java.util.ArrayList<>();
        visibleEdits(dialog.getWindow().getDecorView(), fields);
        assertEquals(2, fields.size());
        fields.get(0).setText(password);
        fields.get(1).setText(confirmation);
        dialog.findViewById(R.id.tv_pos).performClick();
    }

    private static void visibleEdits(View v, List<EditText> out) {
        // An invisible or gone view hides its whole subtree, so fields inside it are skipped as
        // well.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                visibleEdits(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void logoutFromUserInfoReturnsToLogin() {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.quit_login_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // 1251, then the client waits up to 6 s for the session to close before it leaves
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        LoginActivity login = Screens.follow(info, LoginActivity.class);
        assertTrue(info.isFinishing());
        // The login screen is prefilled with the session's user name and leaves the password
        // empty.
        assertEquals("admin", text(login, R.id.userNameEdit));
        assertEquals("", text(login, R.id.passwordEdit));
    }

    /** FileProvider keeps its roots in a static cache, while Robolectric gives each test a new storage folder. */
    static void forgetFileProviderRoots() throws Exception {
        // This reflects on FileProvider's private static sCache map. Clearing it makes the next
        // getUriForFile build its roots from the current test's folders.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
