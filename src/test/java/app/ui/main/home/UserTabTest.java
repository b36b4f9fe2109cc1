/*
 * Tests the user tab of the main screen: the rows it shows, where each row leads, and logout. Each
 * test starts a logged-in session against the server and grants the storage permissions first.
 * openTab reaches the tab the way a user does, confirms the storage notice and waits until the
 * user's name arrives. confirmDialog finds the newest showing dialog that has a confirm button,
 * and serves for both the notice and the logout question. One test edits the server's account data
 * by reflection before the main screen is built, so the tabs are made from that changed reply.
 */
package app.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import app.config.StationManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.user.AboutActivity;
import com.nortavo.eva.ui.user.NoteActivity;
import com.nortavo.eva.ui.user.SystemSettingActivity;
import com.nortavo.eva.ui.user.UserInfoActivity;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The user tab of the main screen and its logout. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        app = RuntimeEnvironment.getApplication();
        // Granted on the application before any screen checks them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** On the main screen (built as LoginResultCallback starts it: no extras), taps the user tab and confirms the storage notice. */
    private UserFragment openTab(MainPageActivity main) {
        // The tab list is created after setup, so it is polled before the user tab is tapped.
        assertTrue("tabs built", Screens.waitFor(() -> MainPageActivity.getFragments(main) != null, 10000));
        main.findViewById(R.id.linear_layout_user).performClick();
        List<Fragment> tabs = MainPageActivity.getFragments(main);
        // The user tab is taken as the last entry of the tab list, however many tabs there are.
        UserFragment tab = (UserFragment) tabs.get(tabs.size() - 1);
        // the storage-permission notice comes first
        assertTrue(Screens.waitFor(() -> confirmDialog() != null, 5000));
        confirmDialog().findViewById(R.id.tv_pos).performClick();
        // Seeing Administrator in the name field means the tab has loaded the user's data.
        assertTrue("user loaded", Screens.waitFor(() -> "Administrator".equals(text(tab, R.id.user_pet_name)), 10000));
        return tab;
    }

    /** The last shown dialog that has a confirm button, while it shows. */
    private static Dialog confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first and only among dialogs still showing, so a dismissed notice is not
        // picked again.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_pos) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static String text(UserFragment tab, int id) {
        // Null when the tab has no view yet or lacks the id, which lets waitFor keep polling.
        View v = tab.getView() == null ? null : tab.getView().findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @Test
    public void userTabShowsUserAndOpensEachRow() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        UserFragment tab = openTab(main);
        View root = tab.getView();
        // rows enabled by the children of 20050000 in sample.json
        assertEquals("Energy Storage", text(tab, R.id.efficiency_label));
        assertEquals("Microgrid", text(tab, R.id.host_label));
        assertEquals("Efficiency", text(tab, R.id.gear_label));

        // Each click is followed before the next one, so each follow sees only that row's intent.
        root.findViewById(R.id.menu_item_1).performClick();
        Screens.follow(main, UserInfoActivity.class);
        root.findViewById(R.id.menu_item_5).performClick();
        Screens.follow(main, SystemSettingActivity.class);
        root.findViewById(R.id.menu_item_6).performClick();
        Screens.follow(main, AboutActivity.class);
        // The notes row is checked by its intent alone, with noteType 3, without building the
        // screen.
        root.findViewById(R.id.menu_item_2).performClick();
        Intent note = shadowOf(app).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(3, note.getIntExtra("noteType", 0));
    }

    @Test
    public void userWithNoneOfTheOptionalTabsGetsHomeAndUser() throws Exception {
        // the stand-in's admin loses the operation, main and safety menus; home and user entries stay
        Method user = StubServer.class.getDeclaredMethod("user", String.class);
        user.setAccessible(true);
        JsonArray off = new JsonArray();
        off.add(20020000L);
        off.add(20030000L);
        off.add(20040000L);
        ((JsonObject) user.invoke(server, "admin")).add("disabledMenus", off);
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        openTab(main);
        List<Fragment> tabs = MainPageActivity.getFragments(main);
        // Only the home and user tabs remain, with home first.
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof MainHomeFragment);
    }

    @Test
    public void logoutFromTheTabReturnsToLoginKeepingTheUserName() {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        UserFragment tab = openTab(main);
        tab.getView().findViewById(R.id.home_log_out).performClick();
        confirmDialog().findViewById(R.id.tv_pos).performClick();
        // 1251, then the client waits up to 6 s for the session to close before it leaves
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        // The main screen finishes itself as it starts the login screen.
        assertTrue(main.isFinishing());
        // Logout clears the saved station and stores an empty password, so the login screen shows
        // the name with an empty password field.
        assertNull(StationManager.getInstance().getStation());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("nortavo_userPassword", null));
        LoginActivity login = Screens.follow(main, LoginActivity.class);
        assertEquals("admin", ((TextView) login.findViewById(R.id.userNameEdit)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.passwordEdit)).getText().toString());
    }

    @Test
    public void logoutReturnsToLoginAlsoWhenTheMainScreenClosesMeanwhile() {
        // Kept as a controller so the test can take the main screen through pause, stop and
        // destroy.
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        UserFragment tab = openTab(main.get());
        tab.getView().findViewById(R.id.home_log_out).performClick();
        confirmDialog().findViewById(R.id.tv_pos).performClick();
        // the main screen is gone before the delayed last step of the logout runs
        main.pause().stop().destroy();
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        // peek does not consume the intent; the login screen must still be the one started.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }
}
