/*
 * Starts LoaderDetailActivity directly with a ModuleAnalysisBean for G0001 address 12 and checks
 * what it shows against EnergySample figures. The first test also passes a yesterday
 * TimePickedEntity. It checks the tab strip against the sample point table, the 24 stacked hourly
 * bars and the matching power line, then clicks the second tab and checks the three phase curves
 * at the last hour. The second test passes no time pick; it waits until tabs exist and then
 * expects the content layout shown and the empty view hidden.
 */
package com.nortavo.eva.ui.elecmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import java.time.LocalDate;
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

/** Loader detail: one module's energy by hour (1293), its point table as tabs (1294) and the curve of the picked point (1404). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyLoaderDetailTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moduleBarsTabsAndCurveOfThePickedPoint() {
        // opener: ElecHousekeeperActivity.onAlertSelected, extras as it builds them for an alert of the HVAC feeder yesterday
        LocalDate day = LocalDate.now().minusDays(1);
        // The start and end come from a 10:00 time yesterday through the widget's own padToStart
        // and computeEndOfPeriod, so they have the widget's format.
        TimePickerViewSmall.TimePickedEntity pick = new TimePickerViewSmall.TimePickedEntity();
        pick.timeType = 1;
        pick.timeStart = TimePickerViewSmall.padToStart(day + " 10:00:00");
        pick.timeEnd = TimePickerViewSmall.computeEndOfPeriod(day + " 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaderDetailActivity.class)
                .putExtra("ModuleAnalysisBean", new ModuleAnalysisBean("G0001", 12, "HVAC feeder"))
                .putExtra("ActivityFlag", "LoadAnalysisActivity").putExtra("timePick", pick);
        LoaderDetailActivity a = Robolectric.buildActivity(LoaderDetailActivity.class, intent).setup().get();
        // Both charts load in the background; the wait requires data on the bar chart and on the
        // line chart.
        assertTrue(Screens.waitFor(() -> a.barChart.getData() != null && a.lineChart.getData() != null, 10000));

        // one tab per point of the module's table (protocol 18); the first point, active power, is plotted
        List<JsonObject> points = EnergySample.points(18);
        // The indicator's first child holds the tab views, one per point of the table.
        ViewGroup tabs = (ViewGroup) a.indicatorView.getChildAt(0);
        assertEquals(points.size(), tabs.getChildCount());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(points.get(i).get("name").getAsString(), ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_index)).getText().toString());
        }
        // Only the meter of G0001 at address 12 feeds the expected bars and line.
        List<JsonObject> meter = EnergySample.meters("S0001", "G0001", 12);
        IDataSet<?> bars = a.barChart.getData().getDataSetByIndex(0);
        IDataSet<?> power = a.lineChart.getData().getDataSetByIndex(0);
        assertEquals(24, bars.getEntryCount());
        assertEquals(24, power.getEntryCount());
        for (int h = 0; h < 24; h++) {
            float[] e = EnergySample.hourStack(meter, day.atTime(h, 0));
            // Each bar is a five-value stack: the peak, flat and valley kWh, then two zeros.
            // EnergySample.hour puts all of an hour's kWh into that hour's single band. So a
            // flat-band hour with 3.5 kWh expects {0, 3.5, 0, 0, 0}.
            assertArrayEquals("hour " + h, new float[]{e[0], e[1], e[2], 0, 0}, ((BarEntry) bars.getEntryForIndex(h)).getYVals(), 0.001f);
            // The power line at each hour equals the sum of the three rounded band values, within
            // 0.01.
            assertEquals("hour " + h, e[0] + e[1] + e[2], power.getEntryForIndex(h).getY(), 0.01f);
        }
        // the legend names the stacks as they are plotted: peak, flat, valley
        assertEquals(Arrays.asList(a.getString(R.string.energy_peak), a.getString(R.string.energy_flat), a.getString(R.string.energy_valley)),
                Arrays.asList(((IBarDataSet) bars).getStackLabels()).subList(0, 3));

        // the phase voltage tab plots its three phases
        tabs.getChildAt(1).performClick();
        // The old single-set line data fails both conditions, so this wait passes only after the
        // phase-voltage reply has been plotted.
        assertTrue(Screens.waitFor(() -> a.lineChart.getData().getDataSetCount() >= 3
                && a.lineChart.getData().getDataSetByIndex(1).getEntryCount() == 24, 10000));
        for (int phase = 0; phase < 3; phase++) {
            // The expected value at hour index 23 for each phase is that phase's entry in the
            // point's "series" array in the sample file.
            float v = points.get(1).getAsJsonArray("series").get(phase).getAsFloat();
            assertEquals(v, a.lineChart.getData().getDataSetByIndex(phase).getEntryForIndex(23).getY(), 0.001f);
        }
    }

    @Test
    public void pointTableRowsHideTheEmptyPlaceholder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaderDetailActivity.class)
                .putExtra("ModuleAnalysisBean", new ModuleAnalysisBean("G0001", 12, "HVAC feeder"))
                .putExtra("ActivityFlag", "LoadAnalysisActivity");
        LoaderDetailActivity a = Robolectric.buildActivity(LoaderDetailActivity.class, intent).setup().get();
        // The tab strip is filled only after the point table arrives, so a non-empty strip marks
        // the end of loading.
        assertTrue(Screens.waitFor(() -> a.indicatorView.getChildCount() > 0
                && ((ViewGroup) a.indicatorView.getChildAt(0)).getChildCount() > 0, 10000));
        // Checked only after that wait, so the test sees the view state after the data arrived.
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }
}
