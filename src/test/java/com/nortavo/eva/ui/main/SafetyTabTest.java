package com.nortavo.eva.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.chart.ControlManager;
import app.home.operation.IntelligentSecurityFragment;
import app.ui.main.home.SafetyFragment;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** The safety tab's security device cards (1214). */
@RunWith(RobolectricTestRunner.class)
public class SafetyTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The cards as the grid binds them (a person scrolls to see the last ones). */
    static List<View> cardViews(SafetyFragment tab) {
        return cardViews(tab.cardAdapter, tab.recyclerView);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<View> cardViews(RecyclerView.Adapter adapter, RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    public static List<String> cards(SafetyFragment tab) {
        return cards(cardViews(tab));
    }

    static List<String> cards(List<View> cardViews) {
        List<String> out = new ArrayList<>();
        for (View card : cardViews) {
            TextView value = card.findViewById(R.id.main_fragment_child_item_text3);
            out.add(((TextView) card.findViewById(R.id.main_fragment_child_item_title)).getText()
                    + (value.getVisibility() == View.VISIBLE ? " | " + value.getText() : ""));
        }
        return out;
    }

    /** The main screen's safety tab with its cards loaded: with five tabs the statistics button shows it (index 3). */
    public static SafetyFragment openTab() {
        // opened as LoginResultCallback opens it: startTargetActivity(MainPageActivity.class), no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
        assertTrue("tabs built", Screens.waitFor(() -> main.fragments2 != null, 10000));
        main.findViewById(R.id.linear_layout_statistics).performClick();
        SafetyFragment tab = (SafetyFragment) main.fragments2.get(3);
        assertTrue(Screens.waitFor(() -> tab.cardAdapter != null && tab.cardAdapter.getItemCount() == 7, 10000));
        return tab;
    }

    /** Taps the card that shows name and starts the screen the tap names (MainMenuClickListener). */
    public static <T extends Activity> T tapCard(SafetyFragment tab, String name, Class<T> next) {
        for (View card : cardViews(tab)) {
            if (name.contentEquals(((TextView) card.findViewById(R.id.main_fragment_child_item_title)).getText())) {
                card.findViewById(R.id.layout_bg).performClick();
                return Screens.follow(tab.getActivity(), next);
            }
        }
        throw new AssertionError("no card " + name);
    }

    @Test
    public void cardsSortedAlarmOffOnAndPolled() throws Exception {
        SafetyFragment tab = openTab();
        MainPageActivity main = (MainPageActivity) tab.getActivity();
        // sample.json S0001: the header card, then the door contact with its active alarm, the offline water
        // sensor, then the online devices in reply order
        assertEquals(Arrays.asList("Environment Monitoring", "Door contact | Security open",
                "Cable trench water | 2.50cm\n", "Ventilation control | 1.00\n", "Room temperature | 26.50C",
                "SF6 gas | 310.00ppm\n20.80%\n", "Lighting feeder | 1520.50kWh\n42.00%\n"), cards(tab));

        // the ventilation goes offline at the server; the timer's tick (a thread's 100012 to the tab's handler,
        // after 80 s and then every 16 s) reloads the cards
        device(server, "Ventilation control").addProperty("status", 0);
        ScheduledExecutorService timer = tab.refreshExecutor;
        assertFalse(timer.isShutdown());
        ((Handler) (Object) tab.handler).sendEmptyMessage(100012);
        assertTrue(Screens.waitFor(() -> cards(tab).get(2).startsWith("Ventilation"), 10000));
        assertEquals(Arrays.asList("Environment Monitoring", "Door contact | Security open",
                "Ventilation control | 1.00\n", "Cable trench water | 2.50cm\n", "Room temperature | 26.50C",
                "SF6 gas | 310.00ppm\n20.80%\n", "Lighting feeder | 1520.50kWh\n42.00%\n"), cards(tab));

        // another tab stops the polling; coming back loads again and starts a new timer
        main.findViewById(R.id.linear_layout_home).performClick();
        assertTrue(Screens.waitFor(timer::isShutdown, 5000));
        main.findViewById(R.id.linear_layout_statistics).performClick();
        assertTrue(Screens.waitFor(() -> tab.refreshExecutor != timer && !tab.refreshExecutor.isShutdown(), 5000));

        // a later menu reply replaces the tabs (MenuResponseCallback); the old one leaves the control registry
        MainPageActivity.setFragments(main, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ControlManager.getInstance().listeners.contains(tab));
    }

    /** A device moved to another station loses its card at the next tick; the grid (all cards in view) lays out the rest without error. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void cardOfADeviceMovedAwayGoesAtTheTick() throws Exception {
        SafetyFragment tab = openTab();
        assertTrue(Screens.waitFor(() -> tab.recyclerView.getChildCount() == 7, 10000));
        device(server, "Ventilation control").addProperty("stationId", "S0002");
        // FixedVirtualLayoutManager prints what the grid's layout throws
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream was = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            ((Handler) (Object) tab.handler).sendEmptyMessage(100012);
            assertTrue(Screens.waitFor(() -> tab.cardAdapter.getItemCount() == 6 && tab.recyclerView.getChildCount() == 6, 10000));
        } finally {
            System.setErr(was);
        }
        assertFalse(err.toString(), err.toString().contains("Inconsistency detected"));
    }

    /** The second tab host (MainActivity, opened directly) shows the same cards on its safety tab. */
    @Test
    public void secondHostSafetyTabShowsCards() {
        MenuBean menu = new MenuBean();
        menu.root = new ArrayList<>();
        for (long code : new long[]{20020000L, 20040000L}) {
            MenuBean tab = new MenuBean();
            tab.code = code;
            tab.enable = 1;
            tab.nickName = code == 20040000L ? "Safety" : "Monitor";
            menu.root.add(tab);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MenuBean", menu);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = screen.get();
        Screens.print(main);
        // the safety button (fourth) reports a touch, as ButtonGroup listens for them
        long t = System.currentTimeMillis();
        main.buttonGroup.layoutFourth.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        IntelligentSecurityFragment tab = (IntelligentSecurityFragment) BaseActivity.getFragments(main)[3];
        assertTrue(Screens.waitFor(() -> tab.cardAdapter.getItemCount() == 7, 10000));
        assertEquals(Arrays.asList("Environment Monitoring", "Door contact | Security open",
                "Cable trench water | 2.50cm\n", "Ventilation control | 1.00\n", "Room temperature | 26.50C",
                "SF6 gas | 310.00ppm\n20.80%\n", "Lighting feeder | 1520.50kWh\n42.00%\n"),
                cards(cardViews(tab.cardAdapter, tab.recyclerView)));
        // closing the screen takes the tab out of the control registry with its view
        screen.pause().stop().destroy();
        assertFalse(ControlManager.getInstance().listeners.contains(tab));
    }

    /** The stand-in's record of a security device, to change what the server reports. */
    @SuppressWarnings("unchecked")
    public static JsonObject device(StubServer server, String name) throws Exception {
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject d : (Iterable<JsonObject>) list.invoke(server, "safetyDevices")) {
            if (name.equals(d.get("name").getAsString())) {
                return d;
            }
        }
        throw new AssertionError("no device " + name);
    }
}
