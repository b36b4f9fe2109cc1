package com.nortavo.eva.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.pdp.loader.EnergyAnalysisFragment;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * Storage analysis, microgrid analysis and parallel off-grid of station S0001 (sample.json
 * "storage"), each stepped back to yesterday with its small time picker so whole days are compared.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationStorageTest {
    // yesterday's batteryProfile of S0001: charge is the sum of its positive hours, discharge of its negative ones
    static final String DAY = "Sys charge text : 460.00kWh\n\nDischarge text : 414.00kWh";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first row of a vlayout list, once its adapter has bound it. */
    static View row(View list) {
        RecyclerView rv = (RecyclerView) list;
        assertTrue(Screens.waitFor(() -> rv.getChildCount() > 0, 10000));
        return rv.getChildAt(0);
    }

    /** The storage analysis tab of that position once its view is built. */
    static EnergyAnalysisFragment page(MitavikActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnergyAnalysisFragment && ((EnergyAnalysisFragment) f).tabPosition == position
                    && f.getView() != null && f.getView().findViewById(R.id.recycler_view) != null) {
                return (EnergyAnalysisFragment) f;
            }
        }
        return null;
    }

    @Test
    public void storageAnalysisEfficiencyOfTheDayBefore() {
        // nothing starts MitavikActivity (no intent or menu code names it); it reads no extras
        MitavikActivity a = OperationStationTest.open(MitavikActivity.class, new Intent());
        assertTrue(Screens.waitFor(() -> page(a, 0) != null, 10000));
        EnergyAnalysisFragment tab = page(a, 0);
        View card = row(tab.getView().findViewById(R.id.recycler_view));
        // the cycle count of S0001, then the 1239 reply's charge and discharge of yesterday (pie: 414 to 460)
        assertTrue(Screens.waitFor(() -> "Text view empty text 312".equals(text(card, R.id.text_view_count)), 10000));
        card.findViewById(R.id.time_picker_view).findViewById(R.id.preTime).performClick();
        assertEquals(LocalDate.now().minusDays(1).toString(), tab.efficiencyTime.timeStart.substring(0, 10));
        assertTrue(Screens.waitFor(() -> DAY.equals(text(card, R.id.text_view_cost)), 10000));
        PieDataSet pie = ((PieData) ((PieChart) card.findViewById(R.id.chart_01)).getData()).getDataSet();
        assertEquals(414f, pie.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(460f, pie.getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void emptyPickedStartOpensTheDayDialogAtToday() {
        MitavikActivity a = OperationStationTest.open(MitavikActivity.class, new Intent());
        assertTrue(Screens.waitFor(() -> page(a, 0) != null, 10000));
        View card = row(page(a, 0).getView().findViewById(R.id.recycler_view));
        // a picked time whose start is empty clears the picker's day; tapping the time still opens the day dialog
        TimePickerViewSmall.TimePickedEntity empty = new TimePickerViewSmall.TimePickedEntity();
        empty.timeType = 1;
        empty.timeStart = "";
        TimePickerViewSmall picker = card.findViewById(R.id.time_picker_view);
        picker.setTimePickerViewTime(empty);
        picker.findViewById(R.id.timeText).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(LocalDate.now().getDayOfMonth(), dialog.getDatePicker().getDayOfMonth());
    }

    @Test
    public void microgridAnalysisStorageCard() {
        // nothing starts MicroGridAnalysisActivity; its initData reads "timePick" (and an optional "ElectricBean")
        TimePickerViewSmall.TimePickedEntity day = new TimePickerViewSmall.TimePickedEntity();
        day.timeType = 1;
        day.timeStart = LocalDate.now().minusDays(1) + " 00:00:00";
        day.timeEnd = LocalDate.now().minusDays(1) + " 23:59:59";
        MicroGridAnalysisActivity a = OperationStationTest.open(MicroGridAnalysisActivity.class, new Intent().putExtra("timePick", day));
        assertTrue(Screens.waitFor(() -> Screens.describe(a).contains(DAY), 10000));
    }

    @Test
    public void microgridCurrentTabOfPageType20() {
        // the grid section's tabs come from ElectricGridBuilder.getColumnTitles(20) (dianya, dianliu); StationFragment
        // matches the tapped title against x_voltage / x_electric, which now read the same
        MicroGridAnalysisActivity a = OperationStationTest.open(MicroGridAnalysisActivity.class,
                new Intent().putExtra("ElectricBean", new ElectricBean("MG01", 1, "Microgrid meter", 20, 0)));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.waitFor(() -> a.voltageAdapterOne.indicator != null, 10000));
        ViewGroup tabs = (ViewGroup) a.voltageAdapterOne.indicator.getChildAt(0);
        assertEquals(a.getString(R.string.dianliu), text(tabs.getChildAt(1), R.id.tabTitleText));
        tabs.getChildAt(1).performClick();
        View row = a.voltageAdapterOne.indicator;
        while (row.findViewById(R.id.tv_energy_item_name) == null) {
            row = (View) row.getParent();
        }
        assertEquals(a.getString(R.string.x_unit) + "(A)", text(row, R.id.tv_energy_item_name));
        assertEquals(119, a.voltageAdapterOne.dataType);
    }

    @Test
    public void microgridPvPickerStartsToday() {
        // opened without "timePick", the PV section's own picker starts on today, as the storage card's does
        MicroGridAnalysisActivity a = OperationStationTest.open(MicroGridAnalysisActivity.class,
                new Intent().putExtra("ElectricBean", new ElectricBean("MG01", 1, "Microgrid meter", 20, 0)));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.waitFor(() -> a.storageAdapter.smallPicker != null && a.pvAdapter.smallPicker != null, 10000));
        String today = text(a.storageAdapter.smallPicker, R.id.timeText);
        assertFalse(today.isEmpty());
        assertEquals(today, text(a.pvAdapter.smallPicker, R.id.timeText));
    }

    @Test
    public void parallelOffGridBackWhileLoading() {
        // back while the day before still loads: the loading dialog goes with the screen
        ActivityController<ParallelOffNetworkActivity> c = Robolectric.buildActivity(ParallelOffNetworkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParallelOffNetworkActivity.class).putExtra("title", "Parallel Off-grid")).setup();
        ParallelOffNetworkActivity a = c.get();
        assertTrue(Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000));
        a.findViewById(R.id.vertical).findViewById(R.id.preTime).performClick();
        assertTrue(a.progressDialog.isShowing());
        a.findViewById(R.id.rl_left).performClick();
        c.pause().stop().destroy();
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void parallelOffGridHoursOfTheDayBefore() {
        // opener: ItemClickCallback2, menu code 20030600 -> the tile's name as "title"
        ParallelOffNetworkActivity a = OperationStationTest.open(ParallelOffNetworkActivity.class,
                new Intent().putExtra("title", "Parallel Off-grid"));
        assertTrue(Screens.waitFor(() -> a.energyValueView.getText().length() > 0 && a.chart.getData() != null, 10000));
        a.findViewById(R.id.vertical).findViewById(R.id.preTime).performClick();
        assertEquals(LocalDate.now().minusDays(1) + " 00:00:00", a.timePick.timeStart);
        // S0001 is off grid from 2 to 4 o'clock: 21 hours on grid (to the last sample, 23:00), 2 off
        Context c = a.getApplicationContext();
        String hour = c.getString(R.string.hour_text2);
        assertTrue(Screens.waitFor(() -> a.energyValueView.getText().toString().contains("21" + hour), 10000));
        assertTrue(a.powerValueView.getText().toString().contains("02" + hour));
        assertEquals(24, a.chart.getData().getDataSetByIndex(0).getEntryCount());
    }
}
