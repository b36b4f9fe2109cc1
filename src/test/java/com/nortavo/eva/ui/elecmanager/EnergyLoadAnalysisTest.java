/*
 * Drives LoadAnalysisActivity under Robolectric against a stub server that is started before each
 * test and stopped after it. Expected values come from EnergySample, which reads
 * stubs/data/sample.json. Each test builds the activity, uses tab to find a pager page's fragment
 * by its "position" argument, and polls with Screens.waitFor until the rows loaded in the
 * background appear. It then reads row texts with texts and row values with the numbers helper
 * shared from EnergyPowerSupplyTest. The first test steps back one period to yesterday, so its
 * expectations use yesterdayKwh; the second steps back by years to one with no usage.
 */
package com.nortavo.eva.ui.elecmanager;

import static com.nortavo.eva.ui.elecmanager.EnergyPowerSupplyTest.numbers;
import static com.nortavo.eva.ui.elecmanager.EnergyPowerSupplyTest.yesterdayKwh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.elec.subentry.LoadAnalysisFragment;
import app.elec.subentry.LoadAnalysisFragment2;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** Load analysis: module ranking (1271) on the first tab, sub-items by user item (1268) and device item (1269) on the others. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyLoadAnalysisTest {
    /**
     * Set by Screens.session in setUp and stopped in tearDown, so each test gets its own stub
     * server.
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
     * Reads only the children the list has laid out, not the whole adapter, in child order. Rows
     * without a view of that id, such as a picker or header row, are skipped, so the result holds
     * one entry per matching row.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    /**
     * Throws AssertionError while the pager has not yet created that page, so callers set the
     * current item before asking for any page other than the first.
     */
    private static <T extends Fragment> T tab(LoadAnalysisActivity a, Class<T> type, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt("position") == position) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    @Test
    public void rankingAndSubItemTabsShowThePickedDay() {
        // opener: ItemClickCallback2, menu code 20030300 -> startTargetActivity(LoadAnalysisActivity.class), no extras
        LoadAnalysisActivity a = Robolectric.buildActivity(LoadAnalysisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadAnalysisActivity.class)).setup().get();
        LoadAnalysisFragment2 ranking = tab(a, LoadAnalysisFragment2.class, 0);
        // Rows arrive in the background, so this waits up to 10 s for exactly four module titles.
        assertTrue(Screens.waitFor(() -> texts(ranking.recyclerView, R.id.tv_analysis_title).size() == 4, 10000));
        // Clicks the previous-time button of the header's time picker. Every expectation below is
        // yesterday's total, so this click moves the selection from today to yesterday.
        ranking.headerView.findViewById(R.id.tps_dhc).findViewById(R.id.preTime).performClick();

        // modules largest first over the picked day
        double storage = yesterdayKwh("G0002", 21);
        // Polls on the first value instead of asserting at once, because the list keeps today's
        // figures until the new reply lands. The 0.2 kWh tolerance covers the rounding of the
        // displayed text.
        assertTrue(Screens.waitFor(() -> Math.abs(numbers(ranking.recyclerView, R.id.tv_analysis_subtitle).get(0) - yesterdayKwh("G0001", 13)) < 0.2, 10000));
        assertEquals(Arrays.asList("Production line", "HVAC feeder", "Storage charger", "Lighting feeder"),
                texts(ranking.recyclerView, R.id.tv_analysis_title));
        List<Double> kwh = numbers(ranking.recyclerView, R.id.tv_analysis_subtitle);
        assertEquals(yesterdayKwh("G0001", 12), kwh.get(1), 0.2);
        assertEquals(storage, kwh.get(2), 0.2);
        assertEquals(yesterdayKwh("G0001", 11), kwh.get(3), 0.2);

        // a ranked module opens its loader detail
        ranking.recyclerView.getChildAt(2).performClick();
        // Child 2 is the second ranked module, HVAC feeder, because the list's first child holds
        // no module title. peekNextStartedActivity only reads the recorded intent; no activity has
        // started yet.
        Intent next = org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity();
        assertEquals("HVAC feeder", ((ModuleAnalysisBean) next.getSerializableExtra("ModuleAnalysisBean")).getModuleName());
        Screens.follow(a, LoaderDetailActivity.class);

        // the device item tab groups modules by device item: 1 feeders (lighting, HVAC, production), 2 storage
        a.viewPager.setCurrentItem(2);
        // The page must be selected first, otherwise tab finds no fragment at position 2 and
        // throws.
        LoadAnalysisFragment devices = tab(a, LoadAnalysisFragment.class, 2);
        // recyclerView is checked for null because the fragment's view may not exist yet when its
        // page is first selected.
        assertTrue(Screens.waitFor(() -> devices.recyclerView != null && texts(devices.recyclerView, R.id.analytical_label_name).size() == 2, 10000));
        // On this tab the time picker is the list's first child rather than a header view.
        devices.recyclerView.getChildAt(0).findViewById(R.id.preTime).performClick();
        // Device item 1 sums the three G0001 feeders. For example, 10, 20 and 30 kWh give 60 in
        // the first row. The tolerance is 0.3 because three rounded parts add up.
        double feeders = yesterdayKwh("G0001", 11) + yesterdayKwh("G0001", 12) + yesterdayKwh("G0001", 13);
        assertTrue(Screens.waitFor(() -> Math.abs(numbers(devices.recyclerView, R.id.analytical_label_value).get(0) - feeders) < 0.3, 10000));
        assertEquals(Arrays.asList("Distribution feeders", "Storage and PV"), texts(devices.recyclerView, R.id.analytical_label_name));
        // The second device item holds only the G0002 storage module.
        assertEquals(storage, numbers(devices.recyclerView, R.id.analytical_label_value).get(1), 0.2);
    }

    @Test
    public void yearWithoutUsageShowsZeroShares() {
        LoadAnalysisActivity a = Robolectric.buildActivity(LoadAnalysisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadAnalysisActivity.class)).setup().get();
        a.viewPager.setCurrentItem(2);
        LoadAnalysisFragment devices = tab(a, LoadAnalysisFragment.class, 2);
        assertTrue(Screens.waitFor(() -> devices.recyclerView != null && texts(devices.recyclerView, R.id.analytical_label_name).size() == 2, 10000));
        // back to 2022, before S0001 started (2023-02-01): every module used nothing
        View picker = devices.recyclerView.getChildAt(0);
        // Switches the picker to year mode, which starts at the current year.
        picker.findViewById(R.id.timeYear).performClick();
        // Waits for each load to finish before clicking again, so no request overlaps an open one.
        // For a current year three after 2022, the loop waits four times and clicks three times,
        // and the last pass only waits.
        for (int year = LocalDate.now().getYear(); year >= 2022; year--) {
            assertTrue(Screens.waitFor(() -> !devices.progressDialog.isShowing(), 10000));
            if (year > 2022) {
                picker.findViewById(R.id.preTime).performClick();
            }
        }
        // Only the two device-item rows have a shown value view, so exactly two zeros are
        // expected.
        assertEquals(Arrays.asList(0.0, 0.0), numbers(devices.recyclerView, R.id.analytical_label_value));
        // The expected share text is the share label string followed directly by "0%".
        String none = a.getString(R.string.power_usage_share) + "0%";
        assertEquals(Arrays.asList(none, none), texts(devices.recyclerView, R.id.power_percent));

        // the first item opens on its modules, each 0 % of the total
        devices.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Adapter position 1 is the first device item, because position 0 is the picker row. This
        // waits until the expanded module rows with their share text appear.
        assertTrue(Screens.waitFor(() -> !texts(devices.recyclerView, R.id.txtCountPercent).isEmpty(), 10000));
        // The wait above guarantees at least one share text, so this loop checks every expanded
        // module at least once.
        for (String share : texts(devices.recyclerView, R.id.txtCountPercent)) {
            assertEquals(none, share);
        }
    }
}
