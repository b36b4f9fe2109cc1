/*
 * Robolectric tests of the operation tab's tiles and the predictive diagnosis screens they open,
 * run against a stub server that is started in setUp and stopped in tearDown. One test taps tiles
 * through the DistributionPlantTest helpers, then checks the intents they start and the
 * FunctionType chosen by the "+" popup's rows. The diagnosis tests follow a tile to its screen,
 * find each tab's fragment by tabIndex, wait for its adapter to fill and compare row names. The
 * last test edits the server's data by reflection before the screen loads, then puts it back and
 * checks that a pull-down fetches the list again.
 */
package com.nortavo.eva.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.pdp.loader.PredictiveDiagnosisFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.ui.main.home.OperationFragment;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The operation tab's tiles and the predictive diagnosis they open. */
@RunWith(RobolectricTestRunner.class)
public class OperationTabTest {
    /**
     * A fresh stub session for each test; the last test reaches into this same object by
     * reflection.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Names are taken in mainFragmentList order, so the assertion below checks the tiles' order as
     * well as which tiles are present.
     */
    static List<String> tiles(OperationFragment tab) {
        List<String> out = new ArrayList<>();
        tab.mainFragmentList.forEach(b -> out.add(b.name));
        return out;
    }

    @Test
    public void tilesOpenTheirScreensAndPlusOpensProjectProperty() {
        MainPageActivity main = DistributionPlantTest.tapTile("DC Power");
        // getNextStartedActivity removes the intent it returns from the queue, so each call
        // consumes one start and the order of taps matters.
        Intent dc = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(DCPowerActivity.class.getName(), dc.getComponent().getClassName());
        assertEquals(0, dc.getIntExtra("PagerType", -1));
        assertEquals("DC Power", dc.getStringExtra("Title"));
        // Index 1 of fragments2 is taken to be the operation tab; the cast fails if that order
        // changes.
        OperationFragment tab = (OperationFragment) main.fragments2.get(1);
        // the enabled children of 20020000 in sample.json that the tab knows, in menu order (no Work Orders tile)
        assertEquals(Arrays.asList("Predictive Diagnosis", "Distribution Plant", "Repair Warning", "DC Power",
                "Charging Piles", "Parallel Battery", "Rescue Warning"), tiles(tab));

        // Child 4 is the fifth tile, "Charging Piles", which opens the same DC power screen but
        // with PagerType 1 instead of 0.
        DistributionPlantTest.tap(tab.recyclerView.getChildAt(4));
        Intent auto = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(1, auto.getIntExtra("PagerType", -1));
        assertEquals("Charging Piles", auto.getStringExtra("Title"));

        // the "+" popup: its second row (project group) opens the property screen with FunctionType 12, the
        // first (station project) with 11
        tab.getView().findViewById(R.id.rl_perform).performClick();
        // The latest popup is the one that the rl_perform click has just shown.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.move).performClick();
        // A row click must dismiss the popup before the next one is opened, which is why the
        // second popup is fetched afresh.
        assertTrue(!popup.isShowing());
        Intent add = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ProjectPropertyActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(12, add.getIntExtra("FunctionType", -1));
        tab.getView().findViewById(R.id.rl_perform).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.modify_name).performClick();
        assertEquals(11, shadowOf(main.getApplication()).getNextStartedActivity().getIntExtra("FunctionType", -1));
    }

    /**
     * Reads rows through the adapter rather than the list's child views, so rows not yet laid out
     * still count.
     */
    static List<String> names(PredictiveDiagnosisFragment page) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            out.add(page.adapter.getItem(i).getName());
        }
        return out;
    }

    /**
     * Matches fragments on tabIndex rather than pager position, and throws instead of returning
     * null so a missing page fails with its index.
     */
    static PredictiveDiagnosisFragment page(PredictiveDiagnosisActivity pd, int select) {
        for (android.support.v4.app.Fragment f : pd.getSupportFragmentManager().getFragments()) {
            if (f instanceof PredictiveDiagnosisFragment && ((PredictiveDiagnosisFragment) f).tabIndex == select) {
                return (PredictiveDiagnosisFragment) f;
            }
        }
        throw new AssertionError("no page " + select);
    }

    @Test
    public void diagnosisTabsRowsAndDetailCurve() {
        PredictiveDiagnosisActivity pd = Screens.follow(DistributionPlantTest.tapTile("Predictive Diagnosis"),
                PredictiveDiagnosisActivity.class);
        assertTrue(Screens.waitFor(() -> pd.titles.size() > 0, 10000));
        PredictiveDiagnosisFragment first = page(pd, 0);
        // The adapter is filled after an asynchronous load, so the test waits rather than reading
        // it at once.
        assertTrue(Screens.waitFor(() -> first.adapter != null && first.adapter.getCount() > 0, 10000));
        // the five categories; the imbalance tab lists the devices with imbalance events in the last 30 days
        // (sample.json "diagnosis"; the 40-day-old transformer record is out), most events first
        assertEquals(5, pd.titles.size());
        assertEquals(Arrays.asList("Lighting feeder", "Production line", "HVAC feeder"), names(first));
        // the leakage tab: only the two devices with leakage events, the production line first (2 to 1)
        pd.viewPager.setCurrentItem(1, false);
        PredictiveDiagnosisFragment leak = page(pd, 1);
        assertTrue(Screens.waitFor(() -> leak.adapter != null && leak.adapter.getCount() > 0, 10000));
        assertEquals(Arrays.asList("Production line", "HVAC feeder"), names(leak));

        // a row opens its point table (1294) and curve (1404)
        leak.adapter.getView(1, null, leak.lvDiagnosis.getRefreshableView()).performClick();
        PDPQLoaderDetailActivity detail = Screens.follow(pd, PDPQLoaderDetailActivity.class);
        assertEquals("HVAC feeder", ((TextView) detail.chartHeader.findViewById(R.id.module_name_view)).getText().toString());
        assertEquals(1, detail.predictiveDiagnosisType);
        assertTrue(Screens.waitFor(() -> detail.indicatorView.getIndicatorAdapter() != null
                && detail.indicatorView.getIndicatorAdapter().getCount() > 0
                && detail.lineChart.getData() != null && detail.lineChart.getData().getEntryCount() > 0, 10000));

        // The small time picker's "previous" steps the range back a day and reloads the curve
        String start = detail.timePickedEntity.timeStart;
        // Clearing the chart first means getData is null until the reload answers, so the wait
        // below can't pass on the old curve.
        detail.lineChart.clear();
        detail.timePickerHeader.findViewById(R.id.preTime).performClick();
        assertTrue(Screens.waitFor(() -> detail.lineChart.getData() != null, 10000));
        // A start on day N must become day N minus 1; only the date part is compared, not the
        // time.
        assertEquals(java.time.LocalDate.parse(start.substring(0, 10)).minusDays(1).toString(),
                detail.timePickedEntity.timeStart.substring(0, 10));
    }

    /** A tab whose list the screen's first answer left empty fetches it itself (1262) and shows what comes. */
    @Test
    public void emptyDiagnosisTabShowsWhatItsOwnRequestBrings() throws Exception {
        // The stub's private data field holds the JSON it serves, so edits made here are seen by
        // every later request.
        java.lang.reflect.Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        // Keyed by identity because JsonObject equality compares content, so two equal records
        // would share a single entry in an ordinary map.
        java.util.Map<JsonObject, JsonElement> leakage = new java.util.IdentityHashMap<>();
        for (JsonElement d : ((JsonObject) data.get(server)).getAsJsonArray("diagnosis")) {
            leakage.put(d.getAsJsonObject(), d.getAsJsonObject().get("leakage"));
            // With every leakage count at 0, the screen's first answer leaves the leakage tab
            // empty.
            d.getAsJsonObject().addProperty("leakage", 0);
        }
        PredictiveDiagnosisActivity pd = Screens.follow(DistributionPlantTest.tapTile("Predictive Diagnosis"),
                PredictiveDiagnosisActivity.class);
        assertTrue(Screens.waitFor(() -> pd.titles.size() > 0, 10000));
        pd.viewPager.setCurrentItem(1, false);
        PredictiveDiagnosisFragment leak = page(pd, 1);
        // The visible hint marks the empty list that the test then expects the tab to refill on
        // its own.
        assertTrue(Screens.waitFor(() -> leak.tvHint != null && leak.tvHint.getVisibility() == View.VISIBLE, 10000));

        // the leakage events come in at the server; a pull-down asks again
        leakage.forEach((d, n) -> d.add("leakage", n));
        // Calling the refresh listener directly stands in for the user's pull-down and sends the
        // tab's own request.
        leak.onPullDownToRefresh(leak.lvDiagnosis);
        assertTrue(Screens.waitFor(() -> leak.adapter.getCount() > 0, 10000));
        assertEquals(Arrays.asList("Production line", "HVAC feeder"), names(leak));
    }
}
