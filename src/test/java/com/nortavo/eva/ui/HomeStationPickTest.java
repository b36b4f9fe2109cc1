/*
 * Covers picking a station from the expandable project list and from the group list, and the
 * effect on the main screen's home tab. It also holds helpers the other screen tests call.
 * openMain keeps each controller in MAINS until closeMains destroys it, and clearBus empties the
 * event bus's receivers by reflection. homeTitle reads the home tab's title, and notice finds the
 * newest alert still showing. Tests wait on the stub server's replies with Screens.waitFor, then
 * check rows by name, StationManager's current station id and the home tab title. Further tests
 * reopen the user tab after the tabs are rebuilt and lay out the station list frame.
 */
package com.nortavo.eva.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.config.StationManager;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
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

/** Picking a station from the project tree and from the group list. */
@RunWith(RobolectricTestRunner.class)
public class HomeStationPickTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        HomeStationPickTest.clearBus();
        server = Screens.session();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        HomeStationPickTest.closeMains();
        server.stop();
    }

    /**
     * static so helpers called from other test classes add to and clear the same list; each test's
     * tearDown must call closeMains or the controllers pile up across tests.
     */
    private static final List<ActivityController<MainPageActivity>> MAINS = new ArrayList<>();

    /** The main screen as LoginResultCallback opens it, once its home tab shows the current station. */
    static MainPageActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // the controller is kept, not just the activity, so closeMains can later drive it through
        // pause, stop and destroy.
        MAINS.add(Robolectric.buildActivity(MainPageActivity.class, intent).setup());
        MainPageActivity main = MAINS.get(MAINS.size() - 1).get();
        // Harbour Storage Station is the session's starting station; the wait lasts until the home
        // tab shows it, for up to 10 s.
        assertTrue("home tab", Screens.waitFor(() -> "Harbour Storage Station".equals(homeTitle(main)), 10000));
        return main;
    }

    /** Drops receivers that main screens of earlier tests in this JVM left on the (static) station-change bus. */
    static void clearBus() throws Exception {
        // the private field "receivers" is read by reflection and cast to a Map; a different name
        // or type would throw NoSuchFieldException or ClassCastException here.
        java.lang.reflect.Field receivers = app.service.support.bus.EventBus.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        ((java.util.Map<?, ?>) receivers.get(app.service.support.bus.EventBus.getInstance())).clear();
    }

    /** Destroys the main screens a test opened, so their home tabs leave the (static) station-change bus. */
    static void closeMains() {
        for (ActivityController<MainPageActivity> c : MAINS) {
            // pause, stop and destroy follow the activity lifecycle order; destroying the activity
            // is what lets its home tab leave the bus.
            c.pause().stop().destroy();
        }
        // emptied so the next test does not destroy these controllers a second time.
        MAINS.clear();
    }

    static String homeTitle(MainPageActivity main) {
        List<?> tabs = MainPageActivity.getFragments(main);
        // returns null when there is no fragment list, view or title yet, so it can be polled
        // while the tab is still being built.
        View home = tabs == null ? null : ((android.support.v4.app.Fragment) tabs.get(0)).getView();
        TextView title = home == null ? null : home.findViewById(R.id.center_title);
        return title == null ? null : title.getText().toString();
    }

    /** The last alert shown (progress dialogs come and go in between), waiting for it a little. */
    static android.app.Dialog notice() {
        android.app.Dialog[] found = new android.app.Dialog[1];
        Screens.waitFor(() -> {
            List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            // dialogs are scanned from newest to oldest; the first one still showing with a tv_pos
            // button is taken, which skips closed progress dialogs.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_pos) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        }, 5000);
        // the waitFor result is ignored; this assert gives a clear message when no alert appeared
        // within 5 s.
        assertTrue("alert shown", found[0] != null);
        return found[0];
    }

    /** The names on a list's rows: the project tree's R.id.text, the group list's R.id.nameText. */
    private static List<String> rows(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // a ListView is the group list, read by nameText, and any other ViewGroup is read by
            // text; a row without the view adds null so indices stay aligned with the children.
            TextView text = list.getChildAt(i).findViewById(list instanceof ListView ? R.id.nameText : R.id.text);
            out.add(text == null ? null : text.getText().toString());
        }
        return out;
    }

    private static View row(ViewGroup list, String name) {
        // indexOf takes the first row with that name; a miss fails with every row found in the
        // message.
        int i = rows(list).indexOf(name);
        assertTrue("row " + name + " in " + rows(list), i >= 0);
        return list.getChildAt(i);
    }

    @Test
    public void pickedStationBecomesCurrentOnHomeTab() {
        MainPageActivity main = openMain();
        main.findViewById(R.id.rl_title).performClick();
        StationListSelectedActivity pick = Screens.follow(main, StationListSelectedActivity.class);
        // the storage notice comes first; going on asks for the permission, then loads the groups (2008)
        notice().findViewById(R.id.tv_pos).performClick();
        // the two top-level groups appear once the notice is confirmed and the reply arrives.
        assertTrue(Screens.waitFor(() -> rows(pick.recyclerView).size() == 2, 10000));
        assertEquals(java.util.Arrays.asList("Coastal Region", "Inland Region"), rows(pick.recyclerView));

        row(pick.recyclerView, "Coastal Region").performClick();   // its projects (2064)
        // a group expands in place: its one project is inserted right after it, so 2 rows become
        // 3.
        assertTrue(Screens.waitFor(() -> rows(pick.recyclerView).size() == 3, 10000));
        assertEquals(java.util.Arrays.asList("Coastal Region", "Harbour Industrial Park", "Inland Region"),
                rows(pick.recyclerView));

        row(pick.recyclerView, "Harbour Industrial Park").performClick();   // its stations (2007)
        // the project's two stations are inserted beneath it, so 3 rows become 5.
        assertTrue(Screens.waitFor(() -> rows(pick.recyclerView).size() == 5, 10000));
        assertEquals(java.util.Arrays.asList("Coastal Region", "Harbour Industrial Park", "Harbour Storage Station",
                "Harbour PV Roof", "Inland Region"), rows(pick.recyclerView));

        row(pick.recyclerView, "Harbour PV Roof").performClick();
        // picking a station finishes the picker before the home tab is checked.
        assertTrue(pick.isFinishing());
        assertEquals("S0002", StationManager.getInstance().getStation().getStationID());
        assertTrue("home tab shows the pick", Screens.waitFor(() -> "Harbour PV Roof".equals(homeTitle(main)), 10000));
        Screens.print(main);
    }

    @Test
    public void groupListPicksStationForHomeTab() {
        MainPageActivity main = openMain();
        // nothing in the program starts the group list: built as a plain start would build it
        HomeGroupListActivity groups = Robolectric.buildActivity(HomeGroupListActivity.class,
                new Intent(main, HomeGroupListActivity.class)).setup().get();
        ListView list = groups.listView.getRefreshableView();
        assertTrue("tree (1011)", Screens.waitFor(() -> rows(list).contains("Coastal Region"), 10000));
        row(list, "Coastal Region").performClick();
        // these waits' results are ignored; if a name never appears, row() fails and lists the
        // rows it found.
        Screens.waitFor(() -> rows(list).contains("Harbour Industrial Park"), 5000);
        row(list, "Harbour Industrial Park").performClick();
        Screens.waitFor(() -> rows(list).contains("Harbour PV Roof"), 5000);
        Screens.print(groups);
        row(list, "Harbour PV Roof").performClick();
        assertTrue(groups.isFinishing());
        assertEquals("S0002", StationManager.getInstance().getStation().getStationID());
        // the station-change event reaches the home tab
        assertTrue("home tab shows the pick", Screens.waitFor(() -> "Harbour PV Roof".equals(homeTitle(main)), 10000));
    }

    /** A station change rebuilds the tabs: the tab callback leaves the removed user tab, so the new one opens without error. */
    @Test
    public void userTabOpensWithoutErrorAfterStationChange() {
        MainPageActivity main = openMain();
        // opening the user tab first makes the user tab fragment the holder of the tab callback.
        main.findViewById(R.id.linear_layout_user).performClick();   // the user tab takes the tab callback
        notice().findViewById(R.id.tv_pos).performClick();
        // index 4 is the user tab before the change; it is kept to compare identity after the
        // rebuild.
        Object removed = MainPageActivity.getFragments(main).get(4);
        main.findViewById(R.id.rl_title).performClick();
        StationListSelectedActivity pick = Screens.follow(main, StationListSelectedActivity.class);
        for (String name : new String[]{"Coastal Region", "Harbour Industrial Park", "Harbour PV Roof"}) {
            assertTrue(name, Screens.waitFor(() -> rows(pick.recyclerView).contains(name), 10000));
            row(pick.recyclerView, name).performClick();
        }
        // a list of five with a different object at index 4 shows the tabs were rebuilt.
        assertTrue("tabs rebuilt", Screens.waitFor(() -> MainPageActivity.getFragments(main).size() == 5
                && MainPageActivity.getFragments(main).get(4) != removed, 10000));
        // FragmentSwitcher.showTab prints what the tab callback throws
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, so a click that throws still
        // leaves the JVM's error stream in place.
        PrintStream was = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            main.findViewById(R.id.linear_layout_user).performClick();
            // the wait's result is ignored; the assertSame below fails if no listener was set.
            Screens.waitFor(() -> MainPageActivity.getEventListener(main) != null, 5000);
        } finally {
            System.setErr(was);
        }
        assertFalse(err.toString(), err.toString().contains("Exception"));
        // the tab callback must now be held by the new user tab, not the removed one.
        assertSame(MainPageActivity.getFragments(main).get(4), MainPageActivity.getEventListener(main));
    }

    /** The station list's frame (nothing opens it: built as a plain start would) lays out and goes back. */
    @Test
    public void mainStationListLaysOutAndGoesBack() {
        // the marginBottom extra of 120 must come out as the container's bottom margin.
        MainStationListActivity list = Robolectric.buildActivity(MainStationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainStationListActivity.class)
                        .putExtra("marginBottom", 120)).setup().get();
        View container = list.findViewById(R.id.id_ll_container);
        View root = list.getWindow().getDecorView();
        // measured and laid out by hand at 480×800 px so the heights are real; without this pass,
        // getHeight returns 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(120, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin);
        // the container fills its parent less the margin; for example, a 700 px parent leaves 580
        // px.
        assertEquals(container.getHeight(), ((View) container.getParent()).getHeight() - 120);
        Screens.print(list);
        list.findViewById(R.id.id_title_bar_back).performClick();
        assertTrue(list.isFinishing());
    }
}
