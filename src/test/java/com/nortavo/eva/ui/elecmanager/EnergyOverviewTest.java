/*
 * Drives ElecOverviewActivity under Robolectric against a fresh stub server and compares its bar
 * chart, line chart and summary list with sums that EnergySample computes over all S0001 meters.
 * The tests move the period with the previous-time button or with pick, which confirms a
 * DatePickerDialog. Before checking values, each test polls with Screens.waitFor until the time
 * pick, the progress dialog and the bar count show that the new reply has been drawn. Before
 * asking for another period, the tests let the current reply finish. The last test saves an
 * unknown station first and expects an error toast and empty charts.
 */
package com.nortavo.eva.ui.elecmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Energy overview: station summary (1261) and the peak/flat/valley bars and total line (2126) for the picked day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyOverviewTest {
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
     * The cast holds because the bar data sets carry stacked BarEntry values. The returned array
     * has five values per bar.
     */
    private static float[] stack(IDataSet<?> set, int i) {
        return ((BarEntry) set.getEntryForIndex(i)).getYVals();
    }

    /** The energy, cost, EUI and carbon texts of the summary row with the given title. */
    private static String[] summaryRow(ElecOverviewActivity a, String title) {
        // Scans only the laid-out children of the summary list. The first row whose title matches
        // wins, and a missing row fails the test.
        ViewGroup list = a.findViewById(R.id.list_station_abstract);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.info_title);
            // contentEquals compares with the CharSequence text directly, without converting it to
            // a String.
            if (t != null && title.contentEquals(t.getText())) {
                return new String[]{text(row, R.id.tv_station_energy), text(row, R.id.tv_station_cost),
                        text(row, R.id.tv_station_eui), text(row, R.id.tv_station_carbon)};
            }
        }
        throw new AssertionError("no summary row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void previousDayShowsItsBandsTotalsAndSummary() {
        // opener: ItemClickCallback2, menu code 20030100 -> startTargetActivity(ElecOverviewActivity.class), no extras
        ElecOverviewActivity a = Robolectric.buildActivity(ElecOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecOverviewActivity.class)).setup().get();
        assertTrue(Screens.waitFor(() -> a.lineChart.getData() != null, 10000));

        LocalDate day = LocalDate.now().minusDays(1);
        // A null devId selects every meter of S0001, so all expected figures here are station
        // totals.
        List<JsonObject> meters = EnergySample.meters("S0001", null, 0);
        // Computed before the click, so the wait below can recognize when hour 0 shows yesterday's
        // values instead of today's.
        float[] first = EnergySample.hourStack(meters, day.atStartOfDay());
        a.findViewById(R.id.preTime).performClick();
        // Arrays.equals needs exact float equality. This relies on the chart carrying the same
        // two-place rounding that hourStack applies. copyOf keeps only the three band values.
        assertTrue(Screens.waitFor(() -> a.barChart.getData().getEntryCount() == 24
                && java.util.Arrays.equals(first, java.util.Arrays.copyOf(stack(a.barChart.getData().getDataSetByIndex(0), 0), 3)), 10000));

        IDataSet<?> bars = a.barChart.getData().getDataSetByIndex(0);
        IDataSet<?> line = a.lineChart.getData().getDataSetByIndex(0);
        assertEquals(24, line.getEntryCount());
        for (int h = 0; h < 24; h++) {
            float[] expected = EnergySample.hourStack(meters, day.atTime(h, 0));
            assertArrayEquals("hour " + h, new float[]{expected[0], expected[1], expected[2], 0, 0}, stack(bars, h), 0.001f);
            assertEquals(expected[0] + expected[1] + expected[2], line.getEntryForIndex(h).getY(), 0.01f);
        }

        // The day before feeds the expected "last cycle" row, while the picked day feeds the "this
        // cycle" row.
        double[] cur = EnergySample.day(meters, day);
        double[] pre = EnergySample.day(meters, day.minusDays(1));
        String[] thisPeriod = summaryRow(a, a.getString(R.string.lately_one_cycle));
        // The summary texts must parse as plain decimals. The 0.006 tolerance allows for two-place
        // rounding.
        assertEquals(EnergySample.total(cur), Double.parseDouble(thisPeriod[0]), 0.006);
        // The expected cost weights the peak, flat and valley kWh by 1.12, 0.71 and 0.33. For
        // example, 10, 20 and 5 kWh give 11.2 + 14.2 + 1.65 = 27.05.
        assertEquals(cur[0] * 1.12 + cur[1] * 0.71 + cur[2] * 0.33, Double.parseDouble(thisPeriod[1]), 0.006);
        assertEquals(EnergySample.total(pre), Double.parseDouble(summaryRow(a, a.getString(R.string.last_cycle))[0]), 0.006);
    }

    @Test
    public void monthViewHasOneBarPerDayOfTheMonth() {
        ElecOverviewActivity a = Robolectric.buildActivity(ElecOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecOverviewActivity.class)).setup().get();
        assertTrue(Screens.waitFor(() -> a.lineChart.getData() != null, 10000));

        // the month tab, then the month before: a full month of daily sums
        YearMonth month = YearMonth.now().minusMonths(1);
        // Switches to the month tab, which asks for the current month.
        a.findViewById(R.id.timeMonth).performClick();
        // replies find their request by command id alone: let this month's answer come before asking again
        assertTrue(Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000));
        // Steps back to last month only after the current month's reply is done.
        a.findViewById(R.id.preTime).performClick();
        // timeStart must begin with the month's year-month text, loading must be over, and there
        // must be one bar per day. For example, a 30-day month needs 30 bars.
        assertTrue(Screens.waitFor(() -> a.timePick.timeStart.startsWith(month.toString()) && !a.progressDialog.isShowing()
                && a.barChart.getData().getEntryCount() == month.lengthOfMonth(), 10000));
        IDataSet<?> bars = a.barChart.getData().getDataSetByIndex(0);
        List<JsonObject> meters = EnergySample.meters("S0001", null, 0);
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            double[] e = EnergySample.day(meters, month.atDay(d));
            // Daily sums are unrounded doubles here. The 0.01 tolerance covers the rounding in
            // what the chart holds.
            assertArrayEquals("day " + d, new float[]{(float) e[0], (float) e[1], (float) e[2], 0, 0}, stack(bars, d - 1), 0.01f);
        }
    }

    /** Opens the date text's picker (day, month or year, as the tab is), picks the date and confirms it. */
    private static void pick(ElecOverviewActivity a, LocalDate date) {
        // Fails at once if the date text opened no DatePickerDialog.
        a.findViewById(R.id.timeText).performClick();
        assertTrue("picker opens", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1. For the month and
        // year tabs the callers pass day 1, and January 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * With the README start's clock: the date text opens each tab's picker, and a past day, month
     * and year picked there are kept and load their own readings (not today's).
     */
    @Test
    public void pickersLoadThePickedDayMonthAndYear() {
        ElecOverviewActivity a = Robolectric.buildActivity(ElecOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecOverviewActivity.class)).setup().get();
        // Also waits for the progress dialog to close, so the first pick does not overlap the
        // initial load.
        assertTrue(Screens.waitFor(() -> a.lineChart.getData() != null && !a.progressDialog.isShowing(), 10000));
        List<JsonObject> meters = EnergySample.meters("S0001", null, 0);

        // a day ten days back (another weekday, so other readings): its hours
        LocalDate day = LocalDate.now().minusDays(10);
        // Ten days back always falls on a different weekday, so the weekday factor differs from
        // today's readings.
        pick(a, day);
        // The timeStart prefix shows that the picked day was kept, and 24 bars show an hourly
        // reply.
        assertTrue(Screens.waitFor(() -> a.timePick.timeStart.startsWith(day.toString()) && !a.progressDialog.isShowing()
                && a.barChart.getData().getEntryCount() == 24, 10000));
        IDataSet<?> hours = a.barChart.getData().getDataSetByIndex(0);
        for (int h = 0; h < 24; h++) {
            assertArrayEquals("hour " + h, EnergySample.hourStack(meters, day.atTime(h, 0)),
                    java.util.Arrays.copyOf(stack(hours, h), 3), 0.001f);
        }

        // the month tab, then a month three back: its days
        a.findViewById(R.id.timeMonth).performClick();
        // replies find their request by command id alone: let this month's answer come before asking again
        assertTrue(Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000));
        // Three months back keeps the pick clear of the month shown after the tab switch.
        YearMonth month = YearMonth.now().minusMonths(3);
        pick(a, month.atDay(1));
        assertTrue(Screens.waitFor(() -> a.timePick.timeStart.startsWith(month.toString()) && !a.progressDialog.isShowing()
                && a.barChart.getData().getEntryCount() == month.lengthOfMonth(), 10000));
        IDataSet<?> days = a.barChart.getData().getDataSetByIndex(0);
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            double[] e = EnergySample.day(meters, month.atDay(d));
            // Only the three band values are compared; the two trailing stack entries are ignored
            // here.
            assertArrayEquals("day " + d, new float[]{(float) e[0], (float) e[1], (float) e[2]},
                    java.util.Arrays.copyOf(stack(days, d - 1), 3), 0.01f);
        }

        // the year tab, then last year: its months
        a.findViewById(R.id.timeYear).performClick();
        // (bars run up to now, so no bar count tells this year's answer: the day at 11 h has 12 too)
        assertTrue(Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000));
        // Last year is picked through January 1.
        int year = LocalDate.now().getYear() - 1;
        // Kept so the wait below can demand a different data object, by identity, after the pick.
        Object thisYear = a.barChart.getData();
        pick(a, LocalDate.of(year, 1, 1));
        // Requires the new timeStart, a new data object and twelve monthly bars.
        assertTrue(Screens.waitFor(() -> a.timePick.timeStart.startsWith(year + "-01-01")
                && a.barChart.getData() != thisYear && a.barChart.getData().getEntryCount() == 12, 10000));
        IDataSet<?> bars = a.barChart.getData().getDataSetByIndex(0);
        for (int m = 1; m <= 12; m++) {
            // Sums each band over every day of month m, using that month's real length, February
            // included.
            double[] e = new double[3];
            for (int d = 1; d <= YearMonth.of(year, m).lengthOfMonth(); d++) {
                double[] x = EnergySample.day(meters, LocalDate.of(year, m, d));
                e[0] += x[0];
                e[1] += x[1];
                e[2] += x[2];
            }
            // The wide 0.5 tolerance absorbs the gap between these unrounded month sums and the
            // chart's figures across up to 31 days.
            assertArrayEquals("month " + m, new float[]{(float) e[0], (float) e[1], (float) e[2], 0, 0}, stack(bars, m - 1), 0.5f);
        }
    }

    @Test
    public void unknownStationShowsTheFaultAndEmptyCharts() {
        // Saves a station with ID S0999 through StationManager before the activity is built. The
        // assertions below expect the stub to reject its requests.
        com.nortavo.eva.entity.StationBean gone = new com.nortavo.eva.entity.StationBean();
        gone.setStationID("S0999");
        app.config.StationManager.getInstance().saveStation(gone);
        ElecOverviewActivity a = Robolectric.buildActivity(ElecOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecOverviewActivity.class)).setup().get();
        // The line chart still gets data after the failed request, so this wait ends.
        assertTrue(Screens.waitFor(() -> a.lineChart.getData() != null, 10000));

        // both requests fail: the fault is shown and each chart gets one empty entry without a legend
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("station does not exist"));
        // A single placeholder entry with a maximum of 0 stands for the empty chart.
        assertEquals(1, a.barChart.getData().getEntryCount());
        assertEquals(0f, a.barChart.getData().getYMax(), 0f);
        // The legend is switched off for the empty chart.
        assertFalse(a.barChart.getLegend().isEnabled());
        assertEquals(1, a.lineChart.getData().getDataSetByIndex(0).getEntryCount());
    }
}
