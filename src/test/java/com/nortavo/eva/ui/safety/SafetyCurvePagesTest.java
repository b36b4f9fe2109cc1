/*
 * Robolectric tests drive the safety tab's curve, detail and energy pages against a stub server
 * that is started before each test and stopped after it. content turns a page's list into one
 * FrameLayout by creating and binding a holder for every adapter item, so searches also reach rows
 * that are off screen. curve walks a view tree depth first to the first LineChart and sums up its
 * first series as a point count and a min..max range. page combines the two: it taps a card,
 * checks the fragment class, readings and today's curve, then picks the previous day and waits for
 * a full 24 points. The refresh test edits the stub server's alarm data through reflection before
 * and after the page loads.
 */
package com.nortavo.eva.ui.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.safety.request.ElectricDetailFragment;
import app.safety.request.EnergyChartFragment;
import app.safety.request.PullRefreshHandler;
import app.safety.request.SafetyCurveFragment;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.SafetyTabTest;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The curve and energy pages: readings (1294), curves (1404) and their day picker. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCurvePagesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page as a person scrolls through it: a list page's items bound one after the other. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View content(Fragment page) {
        // ElectricDetailFragment keeps its list under verticalRecyclerView and other pages under
        // recyclerView; a page with neither is returned as it is.
        RecyclerView list = page.getView().findViewById(page instanceof ElectricDetailFragment ? R.id.verticalRecyclerView : R.id.recyclerView);
        if (list == null) {
            return page.getView();
        }
        FrameLayout all = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.Adapter adapter = list.getAdapter();
        // the detail page's load-more footer is a view of its own, not bound
        int items = list instanceof SwipeMenuRecyclerView ? adapter.getItemCount() - 1 : adapter.getItemCount();
        // Each item goes into a new holder in adapter order rather than using the list's attached
        // children, so every item is rendered whatever the scroll position.
        for (int i = 0; i < items; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            all.addView(holder.itemView);
        }
        return all;
    }

    /** Points and value range of the first chart's first series. */
    static String curve(View v) {
        if (v instanceof LineChart) {
            ChartData<?> d = ((LineChart) v).getData();
            // An empty string means a chart was found but has no data, while null means there is
            // no chart; waitFor therefore keeps polling either way.
            if (d == null || d.getDataSetCount() == 0) {
                return "";
            }
            IDataSet<?> series = d.getDataSetByIndex(0);
            // max starts at -MAX_VALUE because Float.MIN_VALUE is the smallest positive float;
            // entries 26.5 and 26.5 give "2 points 26.5..26.5".
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int i = 0; i < series.getEntryCount(); i++) {
                min = Math.min(min, series.getEntryForIndex(i).getY());
                max = Math.max(max, series.getEntryForIndex(i).getY());
            }
            return series.getEntryCount() + " points " + min + ".." + max;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = curve(((ViewGroup) v).getChildAt(i));
            // An empty string is not null, so an empty chart also ends the search.
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the card's page, checks its readings and today's curve, then picks the day before. */
    static void page(app.ui.main.home.SafetyFragment tab, String card, Class<?> pageClass, String readings, String values) {
        SafetyActivity a = SafetyTabTest.tapCard(tab, card, SafetyActivity.class);
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null, 10000));
        Fragment page = a.pagerAdapter.getCurrentFragment();
        assertEquals(pageClass, page.getClass());
        // curve is computed again on every poll because content rebuilds the tree each time.
        assertTrue(Screens.waitFor(() -> curve(content(page)) != null && curve(content(page)).contains(values), 10000));
        assertTrue(SafetyDevicePagerTest.texts(content(page)), SafetyDevicePagerTest.texts(content(page)).contains(readings));
        // today's hourly points up to now; the day before has all 24
        int today = Integer.parseInt(curve(content(page)).split(" ")[0]);
        assertTrue(today >= 1 && today <= 24);
        // preTime is looked up in the rebuilt tree; its bound item views carry the listeners the
        // adapter set on them.
        View picker = content(page);
        picker.findViewById(R.id.preTime).performClick();
        assertTrue(curve(content(page)), Screens.waitFor(() -> curve(content(page)).startsWith("24 points ") && curve(content(page)).contains(values), 10000));
        // Finishing the activity makes the next call start again from a card tap on the tab.
        a.finish();
    }

    @Test
    public void readingsAndCurvesOfTodayAndTheDayBefore() {
        app.ui.main.home.SafetyFragment tab = SafetyTabTest.openTab();
        // sample.json: the sensors' fixed readings (meterConfig point tables 108, 103) and the feeder's active power
        // (meter G0001/11 profile)
        page(tab, "Room temperature", SafetyCurveFragment.class, "Temperature(C)|26.50|Humidity(%)|48.00|", "26.5..26.5");
        page(tab, "SF6 gas", ElectricDetailFragment.class, "SF6(ppm)|310.00|O2(%)|20.80|", "310.0..310.0");
        // ".." only checks that a range is shown, since the feeder's power values are not fixed.
        page(tab, "Lighting feeder", EnergyChartFragment.class, "Active power(kW)|", "..");
    }

    @Test
    public void detailPageAlertGoneAtTheServerLeavesTheListOnRefresh() throws Exception {
        // an alarm of the SF6 sensor (SG01/5) is listed under its detail page
        Field data = StubServer.class.getDeclaredField("data");
        // The private field is a live JsonObject, so edits made to it show up in the server's
        // later replies.
        data.setAccessible(true);
        JsonArray alarms = ((JsonObject) data.get(server)).getAsJsonArray("alarms");
        // deepCopy keeps the new addr and name from changing the first alarm.
        JsonObject alarm = alarms.get(0).getAsJsonObject().deepCopy();
        alarm.addProperty("addr", 5);
        alarm.addProperty("name", "SF6 above 1000 ppm");
        alarms.add(alarm);
        SafetyActivity a = SafetyTabTest.tapCard(SafetyTabTest.openTab(), "SF6 gas", SafetyActivity.class);
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null, 10000));
        ElectricDetailFragment page = (ElectricDetailFragment) a.pagerAdapter.getCurrentFragment();
        assertTrue(Screens.waitFor(() -> SafetyDevicePagerTest.texts(content(page)).contains("SF6 above 1000 ppm"), 10000));
        RecyclerView list = page.getView().findViewById(R.id.verticalRecyclerView);
        int rows = list.getAdapter().getItemCount();

        // the alarm is deleted at the server: a pull to refresh drops its row
        alarms.remove(alarm);
        // onRefreshBegin is called directly with a null frame instead of through a pull gesture.
        new PullRefreshHandler(page).onRefreshBegin(null);
        assertTrue(Screens.waitFor(() -> !page.progressDialog.isShowing() && page.getAlertMessages().isEmpty(), 10000));
        // The listed alarm's row is the only row expected to go, so the count falls by exactly
        // one.
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }
}
