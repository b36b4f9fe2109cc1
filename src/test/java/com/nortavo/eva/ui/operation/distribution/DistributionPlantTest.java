/*
 * Shared screen helpers and two tests of the distribution plant screen. tapTile builds the main
 * screen, shows the operation tab and taps a tile by its label; openPlant follows that tap to the
 * plant screen, and other tests start from it. texts, listTexts, findInList and dialogText read
 * what the user would see: listTexts and findInList scroll each position into view first. One test
 * checks the plant's tabs, cabinet expansion and transformer order. The other removes one server
 * handler by reflection and checks that the failure shows as a toast with no transformer list.
 */
package com.nortavo.eva.ui.operation.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.main.home.OperationFragment;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The distribution plant from the operation tab's tile (menu 20020200). */
@RunWith(RobolectricTestRunner.class)
public class DistributionPlantTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tap as a finger gives it, for the tile grid's touch listener. */
    public static void tap(View child) {
        // The events go to the parent, whose touch listener maps the point to a tile; the tile's
        // left and top are in the parent's coordinates.
        View list = (View) child.getParent();
        // The centre of the tile: left 0 and width 200 give x = 100.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN at the same point, so the gesture reads as a tap and not a move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the main screen, shows the operation tab and taps the tile of that name. */
    public static MainPageActivity tapTile(String name) {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        // fragments2 is filled after setup returns, so the tab can't be read until it is non-null.
        assertTrue("tabs built", Screens.waitFor(() -> main.fragments2 != null, 10000));
        main.findViewById(R.id.linear_layout_alarm).performClick();
        // Index 1 of fragments2 is the operation tab; the cast fails if that order changes.
        OperationFragment tab = (OperationFragment) main.fragments2.get(1);
        assertTrue(Screens.waitFor(() -> tab.recyclerView != null && tab.recyclerView.getChildCount() > 0, 10000));
        // A RecyclerView lays out only what is on screen, so each position is scrolled to and the
        // looper idled before findViewByPosition; a tile still not laid out is passed over.
        for (int i = 0; i < tab.recyclerView.getAdapter().getItemCount(); i++) {
            tab.recyclerView.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View tile = tab.recyclerView.getLayoutManager().findViewByPosition(i);
            TextView label = tile == null ? null : tile.findViewById(R.id.tvMainMenu);
            if (label != null && name.equals(label.getText().toString())) {
                tap(tile);
                return main;
            }
        }
        // Reached when no tile in the whole adapter carries that label.
        throw new AssertionError("no tile " + name);
    }

    /** The plant screen as the Distribution Plant tile opens it. */
    public static DistributionPlantActivity openPlant() {
        return Screens.follow(tapTile("Distribution Plant"), DistributionPlantActivity.class);
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, since its children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Depth first: a view's own text comes before its children's, in child order; empty texts
        // are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every item of a list, scrolling each into view. */
    public static List<String> listTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each item is scrolled to before it is read, so rows below the screen are counted
            // too.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View item = list.getLayoutManager().findViewByPosition(i);
            if (item != null) {
                out.addAll(texts(item));
            }
        }
        // The list is left scrolled back to the top, so a caller's getChildAt(0) finds the first
        // item again.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        return out;
    }

    /** The first view of that id in a list's items, scrolled into view. */
    public static View findInList(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View item = list.getLayoutManager().findViewByPosition(i);
            // findViewById also matches the item view itself; the first position holding the id
            // wins.
            if (item != null && item.findViewById(id) != null) {
                return item.findViewById(id);
            }
        }
        throw new AssertionError("no view " + id);
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or it was dismissed; otherwise the list's toString, such
        // as "[Current limit, 100.0]".
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void tabsCabinetsBoxDevicesAndTransformers() {
        DistributionPlantActivity plant = openPlant();
        // the grandsons of 20020200 in sample.json, in menu order
        assertEquals(Arrays.asList("Transformer Cabinets", "Incoming Cabinets", "Transformers", "Capacitor Cabinets",
                "Outgoing Cabinets"), texts(plant.findViewById(R.id.tabmenu_indicator)));

        // first tab (type 3): of the four cabinets of S0001 (1402) only the transformer cabinet
        RecyclerView cabinets = plant.findViewById(R.id.cabinet_list_rv);
        assertTrue(Screens.waitFor(() -> texts(cabinets).contains("Transformer cabinet"), 10000));
        // getChildCount counts only the laid-out rows: one cabinet, collapsed.
        assertEquals(1, cabinets.getChildCount());
        // its box GG0001002 holds the two transformer meters (7037)
        cabinets.getChildAt(0).findViewById(R.id.layout_title_outer).performClick();
        // Three rows once expanded: the cabinet header and its two meters.
        assertTrue(Screens.waitFor(() -> cabinets.getChildCount() == 3, 10000));
        List<String> rows = texts(cabinets);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Transformer 1 LV meter", "Transformer 2 LV meter")));

        // Transformers tab: station devices (1403), then the transformers of S0001 (1209)
        DistributionPlantActivity.getIndicatorViewPager(plant).setCurrentItem(2, false);
        assertTrue(Screens.waitFor(() -> texts(plant.getWindow().getDecorView()).contains("Transformer 2"), 10000));
        List<String> all = texts(plant.getWindow().getDecorView());
        assertTrue(all.toString(), all.indexOf("Transformer 1") < all.indexOf("Transformer 2"));
    }

    /** The Transformers tab when the station's devices (1403) fail: the failure shows, and no transformer list follows. */
    @Test
    public void transformersTabShowsAFailedDeviceRequest() throws Exception {
        // handlers is reached by reflection; a command with no handler gets the "not served"
        // answer the toast below waits for.
        java.lang.reflect.Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(server)).remove(1403);
        DistributionPlantActivity plant = openPlant();
        DistributionPlantActivity.getIndicatorViewPager(plant).setCurrentItem(2, false);
        assertTrue(Screens.waitFor(() -> "command 1403 not served".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The result isn't asserted: this only gives a transformer list up to 2000 to appear, and
        // the next line checks it didn't.
        Screens.waitFor(() -> texts(plant.getWindow().getDecorView()).contains("Transformer 2"), 2000);
        assertTrue(!texts(plant.getWindow().getDecorView()).contains("Transformer 2"));
    }
}
