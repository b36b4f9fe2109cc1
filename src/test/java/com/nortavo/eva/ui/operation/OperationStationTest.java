package com.nortavo.eva.ui.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import app.dcpower.list.DCPowerFragment;
import app.pdp.loader.PowerQualityFragment;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Power quality, DC power and battery analysis of station S0001. */
@RunWith(RobolectricTestRunner.class)
public class OperationStationTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T extends android.app.Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <F> F fragment(android.support.v4.app.FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (F) f;
            }
        }
        return null;
    }

    @Test
    public void powerQuality() {
        // opener: ItemClickCallback2, menu code 20030400 -> startTargetActivity(PowerQualityActivity.class), no extras
        PowerQualityActivity a = open(PowerQualityActivity.class, new Intent());
        assertTrue(Screens.waitFor(() -> a.titles.size() == 2, 10000));
        assertTrue(Screens.waitFor(() -> fragment(a, PowerQualityFragment.class) != null
                && fragment(a, PowerQualityFragment.class).abilityMapView.data.powerFactor > 0, 10000));
        assertEquals(Arrays.asList("Transformer 1", "Transformer 2"), a.titles);
        // 1225 scores of TR01 (sample.json): voltage 100 - 10 x 0.91 % deviation, power factor 0.95, current
        // distortion 100 - 10 x 2.4, voltage distortion 100 - 10 x 3.1, load 46.5 % in the best band
        assertEquals("[90, 95, 76, 69, 100]",
                Arrays.toString(fragment(a, PowerQualityFragment.class).abilityMapView.data.values()));
    }

    @Test
    public void dcPower() {
        // opener: ItemClickCallback, menu code 20020600 -> PagerType 0 and the tile's name
        DCPowerActivity a = open(DCPowerActivity.class, new Intent().putExtra("PagerType", 0).putExtra("Title", "DC Power"));
        assertTrue(Screens.waitFor(() -> a.pageBeans.size() > 0, 10000));
        // one page for the station's DC panel (type 19), with its bus, battery and charge readings
        assertEquals(1, a.pageBeans.size());
        assertEquals("DC panel 1", a.pageBeans.get(0).name);
        assertTrue(Screens.waitFor(() -> Screens.describe(a).contains("220.5V"), 10000));
        String seen = Screens.describe(a);
        assertTrue(seen, seen.contains("226.1V") && seen.contains("4.2A"));
    }

    @Test
    public void batteryAnalysis() {
        // opener: ItemClickCallback2, menu code 20030700 -> the tile's title
        BatteryAnalysisActivity a = open(BatteryAnalysisActivity.class, new Intent().putExtra("title", "Battery Analysis"));
        assertTrue(Screens.waitFor(() -> Screens.describe(a).contains("SOC = 76.4%"), 10000));
        assertTrue(Screens.waitFor(() -> a.mLineChart.getData() != null, 10000));
    }

    @Test
    public void batteryAnalysisChargeComparesWithTheWeekBefore() {
        BatteryAnalysisActivity a = open(BatteryAnalysisActivity.class, new Intent().putExtra("title", "Battery Analysis"));
        // charge tab (1321): S0001 charges 380 kWh in valley hours a day, from 0 o'clock on, so today so far is at most
        // the same day a week before (chrPre) and the valley change falls
        assertTrue(Screens.waitFor(() -> a.tvVoltage.getText().toString().contains("%"), 10000));
        assertTrue(a.tvVoltage.getText().toString(), a.tvVoltage.getText().toString().contains("\u2193"));
    }

    @Test
    public void batteryAnalysisTableWithoutStagesDrawsOneCurve() {
        BatteryAnalysisActivity a = open(BatteryAnalysisActivity.class, new Intent().putExtra("title", "Battery Analysis"));
        // point table 47: Battery voltage, State of charge, Cell temperature "Tmax>Tmin"; a single curve is named "Data",
        // the first of two stages "A"
        assertTrue(Screens.waitFor(() -> a.mLineChart.getData() != null && firstCurve(a).equals("Data"), 10000));
        a.mIndicator.setCurrentItem(2, false);
        assertTrue(Screens.waitFor(() -> firstCurve(a).equals("A"), 10000));
        a.mIndicator.setCurrentItem(0, false);
        assertTrue(Screens.waitFor(() -> firstCurve(a).equals("Data"), 10000));
    }

    static String firstCurve(BatteryAnalysisActivity a) {
        return a.mLineChart.getData().getDataSetByIndex(0).getLabel();
    }
}
