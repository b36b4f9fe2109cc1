/*
 * Drives the main page activity under Robolectric against a stub server that Screens.session
 * starts before each test, using the menus, stations and counts of stubs/data/sample.json. Each
 * test opens the activity through open(), which stores the controller that tearDown later runs to
 * destroy, so every test must call open() before it ends. The tests check which tabs the menus
 * build, what the home tab's energy card and work order counts show before and after a pull, which
 * screen each tile starts, and what the first back press does. The pull and tap helpers build
 * touch events by hand, with timestamps set a fixed distance apart.
 */
package com.nortavo.eva.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.config.AppConstants;
import app.config.UserInfo;
import app.home.operation.StationHomeFragment;
import app.ui.main.home.MainFragment;
import app.ui.main.home.MainHomeFragment;
import app.ui.main.home.OperationFragment;
import app.ui.main.home.SafetyFragment;
import app.ui.main.home.UserFragment;
import app.util.PreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;
import com.nortavo.eva.ui.operation.PowerQualityActivity;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mivania.libdialog.dialog.util.MD5Util;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The main screen: its tabs, home tab and station tiles, and its exit tip. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainPageTest {
    private StubServer server;
    /**
     * Set only by open() and shared with tearDown, which drives it through pause, stop and
     * destroy.
     */
    private ActivityController<MainPageActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The field is replaced in housekeeperLastShowsUnreadManagerMessages, so tearDown stops
        // whichever server the field holds when the test ends.
        server = Screens.session();
    }

    @After
    public void tearDown() {
        // the home tab leaves the (static) station-change bus
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Opened as LoginResultCallback opens it: startTargetActivity(MainPageActivity.class), no extras. */
    private MainPageActivity open() {
        // The same flags the login path uses, so the activity starts as it does after a login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        controller = Robolectric.buildActivity(MainPageActivity.class, intent).setup();
        MainPageActivity main = controller.get();
        // fragments2 is still null right after setup; waiting up to 10 s for it lets every test
        // index the tab list directly.
        assertTrue("tabs built", Screens.waitFor(() -> main.fragments2 != null, 10000));
        return main;
    }

    /**
     * Returns null instead of throwing when the root or the view is missing, for example before a
     * fragment has its view, so waitFor lambdas keep polling and assertEquals reports the
     * difference.
     */
    static String text(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Maps fragments to their classes so the tab order can be compared as one list of types.
     */
    private static List<Class<?>> classes(List<Fragment> fragments) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : fragments) {
            out.add(f.getClass());
        }
        return out;
    }

    @Test
    public void tabsComeFromStationsAndMenus() {
        MainPageActivity main = open();
        // admin sees every menu of sample.json: operation, monitoring and safety tabs between Home and Me
        assertEquals(Arrays.asList(MainHomeFragment.class, OperationFragment.class, MainFragment.class,
                SafetyFragment.class, UserFragment.class), classes(main.fragments2));
        for (int id : new int[]{R.id.tab_operation, R.id.tab_main, R.id.tab_safety}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(main.fragments2.get(0).isVisible());
        // The reporting button shows the fragment at index 2; the waitFor result is ignored
        // because the next assertion reports the failure with a message.
        main.findViewById(R.id.linear_layout_reporting).performClick();
        Screens.waitFor(() -> main.fragments2.get(2).isVisible(), 5000);
        assertTrue("monitoring tab shown", main.fragments2.get(2).isVisible());
        assertFalse(main.fragments2.get(0).isVisible());
        main.findViewById(R.id.linear_layout_home).performClick();
        Screens.waitFor(() -> main.fragments2.get(0).isVisible(), 5000);
        assertTrue("home tab shown again", main.fragments2.get(0).isVisible());
        assertFalse(main.fragments2.get(2).isVisible());
    }

    @Test
    public void disabledMenuDropsItsTabAndFirstStationOfUserIsCurrent() {
        // Logging in as another user with the MD5 of their password makes the server answer with
        // that user's menus and stations.
        UserInfo.getInstance().setUserName("operator");
        UserInfo.getInstance().setPassword(MD5Util.getMessageDigest("operator1".getBytes()));
        MainPageActivity main = open();
        // operator: safety (20040000) disabled, stations of P002 only
        assertEquals(Arrays.asList(MainHomeFragment.class, OperationFragment.class, MainFragment.class,
                UserFragment.class), classes(main.fragments2));
        assertEquals(View.GONE, main.findViewById(R.id.tab_safety).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_main).getVisibility());
        main.findViewById(R.id.linear_layout_reporting).performClick();
        Screens.waitFor(() -> main.fragments2.get(2).isVisible(), 5000);
        assertTrue("with four tabs the monitoring tab is at 2", main.fragments2.get(2).isVisible());
        // The home tab's title shows the first station the server lists for this user.
        View home = main.fragments2.get(0).getView();
        assertEquals("Hillside Microgrid", text(home, R.id.center_title));
    }

    @Test
    public void homeTabShowsEnergyCardAndWorkOrdersAndRefreshes() {
        MainPageActivity main = open();
        MainHomeFragment home = (MainHomeFragment) main.fragments2.get(0);
        // Each count on the card is shown with this string appended, so the expected texts are
        // built from it.
        String tips = main.getString(R.string.tips__num);
        // S0001 in sample.json: 4 inspection (xj), 2 fault (gz), 1 alarm work orders; soc 0.764, 312 cycles
        assertTrue("work orders shown", Screens.waitFor(
                () -> ("4" + tips).equals(text(home.getView(), R.id.tv_report_inspect_count)), 10000));
        assertTrue("energy shown", Screens.waitFor(() -> "76.4%".equals(text(home.getView(), R.id.tv_report_soc_value)), 10000));
        Screens.print(main);
        assertEquals("Harbour Storage Station", text(home.getView(), R.id.center_title));
        assertEquals("2" + tips, text(home.getView(), R.id.tv_report_work_order_count));
        assertEquals("1" + tips, text(home.getView(), R.id.tv_report_alarm_count));
        assertEquals("312次", text(home.getView(), R.id.tv_report_energy_count));
        // The day count runs from the station's start date in the data to today, so the expected
        // value is computed rather than fixed.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse("2023-02-01"), LocalDate.now())),
                text(home.getView(), R.id.tv_report_energy_days));

        // another screen made S0003 current; a pull reloads the card for it
        Context context = RuntimeEnvironment.getApplication();
        // Writing the station id under the key the app reads acts as if another screen had changed
        // the current station; the pull then reloads for it.
        PreferenceUtil.put(context, AppConstants.getStationIdKey(), "S0003", AppConstants.getServerSpKey());
        pull(home.refreshLayout);
        assertTrue("reloaded", Screens.waitFor(() -> "51.8%".equals(text(home.getView(), R.id.tv_report_soc_value)), 10000));
        assertEquals("0" + tips, text(home.getView(), R.id.tv_report_inspect_count));
        assertEquals("1" + tips, text(home.getView(), R.id.tv_report_work_order_count));
        assertEquals("97次", text(home.getView(), R.id.tv_report_energy_count));
        // the header closes once every request of the pull has answered and its least loading time has passed
        assertTrue("refresh ends", Screens.waitFor(() -> {
            // Each poll moves the looper's clock forward by 200 ms, so the header's least loading
            // time can pass; without it isRefreshing would stay true.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return !home.refreshLayout.isRefreshing();
        }, 10000));
    }

    /**
     * A finger pulling the list down and letting go. The header moves without animation: the looper's clock stands
     * still while it idles, so a timed scroll would never end.
     */
    static void pull(in.srain.cube.views.ptr.PtrFrameLayout layout) {
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        // Moves the finger from y=60 to y=1200 in 40 px steps, 29 moves in all, so the header is
        // dragged well past its refresh point before the release at y=1200.
        for (int y = 60; y <= 1200; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 50, 1200, 0));
    }

    /** A tap as a finger gives it, for the tile grid's touch listener. */
    private static void tap(View child) {
        // The events go to the parent list, where the grid's touch listener sits; the child's left
        // and top are in the parent's coordinates, so x and y hit the tile's centre.
        View list = (View) child.getParent();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stationTilesOpenTheirScreens() {
        MainPageActivity main = open();
        main.findViewById(R.id.linear_layout_reporting).performClick();
        MainFragment tiles = (MainFragment) main.fragments2.get(2);
        // Seven children are the seven tiles listed in names below.
        assertTrue(Screens.waitFor(() -> tiles.recyclerView != null && tiles.recyclerView.getChildCount() == 7, 10000));
        Screens.print(main);
        // the children of 20030000 in sample.json, in menu order
        List<String> names = Arrays.asList("Energy Overview", "Power Supply", "Load Analysis", "Power Quality",
                "Housekeeper", "Parallel Off-grid", "Battery Analysis");
        List<Class<?>> screens = Arrays.asList(ElecOverviewActivity.class, PowerSupplyActivity.class,
                LoadAnalysisActivity.class, PowerQualityActivity.class, ElecHousekeeperActivity.class,
                ParallelOffNetworkActivity.class, BatteryAnalysisActivity.class);
        for (int i = 0; i < names.size(); i++) {
            View tile = tiles.recyclerView.getChildAt(i);
            assertEquals(names.get(i), text(tile, R.id.tvMainMenu));
            tap(tile);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start its own tap caused; a null result fails with the tile's name.
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(names.get(i), screens.get(i).getName(), next == null ? null : next.getComponent().getClassName());
        }
        // the message count (1029) goes to a last Housekeeper tile only: here Battery Analysis is last
        for (int i = 0; i < 7; i++) {
            assertEquals(View.GONE, tiles.recyclerView.getChildAt(i).findViewById(R.id.tvMsgCount).getVisibility());
        }
        // the second tab host's grid (StationHomeFragment) opens a tile by its name: codes 20030100-20030600
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, new Intent(main,
                MainActivity.class).putExtra("MenuBean", tiles.getArguments().getSerializable("MenuBean"))).setup();
        long t = SystemClock.uptimeMillis();
        // A down event on the third button selects that tab, because the button group reacts to
        // touches rather than clicks.
        second.get().buttonGroup.layoutThird.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        StationHomeFragment grid = (StationHomeFragment) BaseActivity.getFragments(second.get())[2];
        // six tiles (20030700 has no tile here) and the load-more footer
        assertTrue(Screens.waitFor(() -> grid.recyclerView != null && grid.recyclerView.getChildCount() == 7, 10000));
        // Only these positions are tapped; names and screens are indexed by the same i, so this
        // grid must hold these tiles at the same positions as the first one.
        for (int i : new int[]{0, 1, 2, 4}) {
            View tile = grid.recyclerView.getChildAt(i);
            assertEquals(names.get(i), text(tile, R.id.tvMainMenu));
            tap(tile);
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(names.get(i), screens.get(i).getName(), next == null ? null : next.getComponent().getClassName());
        }
        // tearDown only destroys the main controller, so this second host is destroyed here.
        second.pause().stop().destroy();
    }

    @Test
    public void housekeeperLastShowsUnreadManagerMessages() throws Exception {
        // The shared server is stopped first so a new one can serve changed menus.
        server.stop();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/sample.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement m : data.getAsJsonArray("menus")) {
            // Moves the child at index 4 of this menu to the end, so the order becomes ...,
            // Parallel Off-grid, Battery Analysis, Housekeeper.
            if (m.getAsJsonObject().get("code").getAsLong() == 20030000L) {
                JsonArray kids = m.getAsJsonObject().getAsJsonArray("second");
                JsonElement housekeeper = kids.remove(4);
                kids.add(housekeeper);
            }
        }
        File file = File.createTempFile("home-menus", ".json");
        // The temp file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, file);
        // Storing the new server's port under the port key makes the activity opened next send its
        // requests to this server instead of the stopped one.
        RuntimeEnvironment.getApplication().getSharedPreferences("server_nortavo_eva", Context.MODE_PRIVATE).edit()
                .putString("lncc_server_port_nortavo_eva", String.valueOf(server.getPort())).commit();

        MainPageActivity main = open();
        main.findViewById(R.id.linear_layout_reporting).performClick();
        MainFragment tiles = (MainFragment) main.fragments2.get(2);
        // Waits for the message count text too, because it arrives after the tiles are laid out.
        assertTrue(Screens.waitFor(() -> tiles.recyclerView != null && tiles.recyclerView.getChildCount() == 7
                && "1".equals(text(tiles.recyclerView.getChildAt(6), R.id.tvMsgCount)), 10000));
        // sample.json: one unread manager message of admin at S0001
        View last = tiles.recyclerView.getChildAt(6);
        assertEquals("Housekeeper", text(last, R.id.tvMainMenu));
        assertEquals(View.VISIBLE, last.findViewById(R.id.tvMsgCount).getVisibility());
    }

    @Test
    public void firstBackPressOnlyShowsTheExitTip() {
        MainPageActivity main = open();
        // Only the first press is checked: it shows the exit tip and leaves the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.tip_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
