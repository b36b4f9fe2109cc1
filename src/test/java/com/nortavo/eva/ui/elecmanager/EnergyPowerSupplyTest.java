/*
 * Drives PowerSupplyActivity under Robolectric against a stub server started before each test.
 * After the day is moved to yesterday, the test checks three sub-item groups ranked by energy, the
 * expansion of the first group into its two modules, and the intent a module click starts. It then
 * follows that intent into LoaderDetailActivity. The helpers numbers and yesterdayKwh are
 * package-visible statics that EnergyLoadAnalysisTest imports.
 */
package com.nortavo.eva.ui.elecmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import java.time.LocalDate;
import java.util.ArrayList;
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

/** Power supply (1263): sub-items ranked by energy, a sub-item opens to its modules, a module opens its loader detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyPowerSupplyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The numbers in the texts of the given view id, row by row, in list order. */
    static List<Double> numbers(RecyclerView list, int id) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && v.isShown()) {
                out.add(Double.parseDouble(((TextView) v).getText().toString().replace(",", "").replaceAll("[^0-9.]+", " ").trim().split(" ")[0]));
            }
        }
        return out;
    }

    /**
     * Sums yesterday's peak, flat and valley kWh over the S0001 meters that match the devId and
     * addr. An addr of 0 would match every address of that device.
     */
    static double yesterdayKwh(String devId, int addr) {
        return EnergySample.total(EnergySample.day(EnergySample.meters("S0001", devId, addr), LocalDate.now().minusDays(1)));
    }

    @Test
    public void subItemsRankedModulesExpandAndOpenDetail() {
        // opener: ItemClickCallback2, menu code 20030200 -> startTargetActivity(PowerSupplyActivity.class), no extras
        PowerSupplyActivity a = Robolectric.buildActivity(PowerSupplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerSupplyActivity.class)).setup().get();
        // The three groups load before any date change; only their count is awaited.
        assertTrue(Screens.waitFor(() -> a.groupDatas.size() == 3, 10000));
        // The previous-time button inside time_picker_small moves the selection to yesterday.
        a.findViewById(R.id.time_picker_small).findViewById(R.id.preTime).performClick();

        // sub-items by user item: 3 Production (line + storage charger), 2 HVAC, 1 Lighting; largest first
        double production = yesterdayKwh("G0001", 13) + yesterdayKwh("G0002", 21);
        double hvac = yesterdayKwh("G0001", 12);
        double lighting = yesterdayKwh("G0001", 11);
        // Requires three values, with production first, so the list shows yesterday's ranking and
        // not today's.
        assertTrue(Screens.waitFor(() -> numbers(a.recyclerView, R.id.analytical_label_value).size() == 3
                && Math.abs(numbers(a.recyclerView, R.id.analytical_label_value).get(0) - production) < 0.2, 10000));
        List<Double> groups = numbers(a.recyclerView, R.id.analytical_label_value);
        assertEquals(hvac, groups.get(1), 0.2);
        assertEquals(lighting, groups.get(2), 0.2);

        // the first sub-item opens to its modules, largest first
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Six children are the row at position 0, three groups and two modules. The wait's result
        // is not asserted; the size check below catches a missed expansion.
        Screens.waitFor(() -> a.recyclerView.getChildCount() == 6, 2000);
        // Only module rows carry txtPowerTotal, so group values are not counted.
        List<Double> modules = numbers(a.recyclerView, R.id.txtPowerTotal);
        assertEquals(2, modules.size());
        assertEquals(yesterdayKwh("G0001", 13), modules.get(0), 0.2);
        assertEquals(yesterdayKwh("G0002", 21), modules.get(1), 0.2);

        // a module opens its loader detail for the picked day
        a.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // peekNextStartedActivity reads the recorded intent without starting the activity.
        Intent next = org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity();
        ModuleAnalysisBean module = (ModuleAnalysisBean) next.getSerializableExtra("ModuleAnalysisBean");
        // Position 2 is the first module, the production line at G0001 address 13.
        assertEquals("G0001", module.getSerialNum());
        assertEquals(13, module.getAddress());
        // The first ten characters of timeStart are the yyyy-MM-dd day, which must be the
        // yesterday picked on this screen.
        assertEquals(LocalDate.now().minusDays(1).toString(),
                ((TimePickerViewSmall.TimePickedEntity) next.getSerializableExtra("timePick")).timeStart.substring(0, 10));
        LoaderDetailActivity detail = Screens.follow(a, LoaderDetailActivity.class);
        // The detail screen's chart name is the name of the module that was clicked.
        assertEquals("Production line", ((TextView) detail.findViewById(R.id.text_chartname)).getText().toString());
    }
}
