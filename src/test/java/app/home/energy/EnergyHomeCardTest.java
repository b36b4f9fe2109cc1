/*
 * Checks the home energy card against energy rows built in setUp rather than those in the sample
 * file. setUp keeps the login state from Screens.session and stops that server. It then writes a
 * copy of the sample data in which station S0001 has two items this month and one last month,
 * starts a new server on that copy and points the app's stored port at it. The test opens the main
 * screen, waits for the card's total, and checks the slices, the month-on-month texts and the
 * intents that the counters start.
 */
package app.home.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.ui.main.home.MainHomeFragment;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.YearMonth;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The home energy card (EnergyAdapter, 1229): a slice per item, month-on-month change, counters that open their lists. */
@RunWith(RobolectricTestRunner.class)
public class EnergyHomeCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // session stores the login state and the server address; its server is stopped, so only
        // the port needs changing below.
        Screens.session().stop();
        // sample.json with S0001's energy rows replaced by two items this month and one last month
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/sample.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rows = new JsonArray();
        // Rows of other stations are kept as they are; only the rows of S0001 are replaced.
        for (JsonElement e : data.getAsJsonArray("energy")) {
            if (!"S0001".equals(e.getAsJsonObject().get("stationId").getAsString())) {
                rows.add(e);
            }
        }
        // This month: Grid is 400 + 300 + 200 = 900 and PV is 100 + 50 + 0 = 150, so the total is
        // 1050.
        rows.add(row(1, "Grid", YearMonth.now(), 400, 300, 200));
        rows.add(row(3, "PV", YearMonth.now(), 100, 50, 0));
        // Last month has only Grid, at 350 + 300 + 150 = 800.
        rows.add(row(1, "Grid", YearMonth.now().minusMonths(1), 350, 300, 150));
        data.add("energy", rows);
        // Written to a temp file that is removed when the JVM exits, so the shared sample file
        // stays unchanged.
        File file = File.createTempFile("energy-card", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take a free port, which is read back with getPort.
        server = StubServer.start(0, file);
        // commit writes at once, so the main screen built next reads this port.
        RuntimeEnvironment.getApplication().getSharedPreferences("server_nortavo_eva", Context.MODE_PRIVATE).edit()
                .putString("lncc_server_port_nortavo_eva", String.valueOf(server.getPort())).commit();
    }

    private static JsonObject row(int id, String name, YearMonth month, double peak, double level, double valley) {
        JsonObject o = new JsonObject();
        o.addProperty("stationId", "S0001");
        o.addProperty("id", id);
        o.addProperty("name", name);
        // YearMonth prints as year-month, so each row falls on the fifth day of its month.
        o.addProperty("date", month + "-05");
        o.addProperty("peak", peak);
        o.addProperty("level", level);
        o.addProperty("valley", valley);
        return o;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsItemSlicesChangeAndOpensLists() {
        // opener: LoginResultCallback -> startTargetActivity(MainPageActivity.class); the card is MainHomeFragment's first tab
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        assertTrue(Screens.waitFor(() -> main.fragments2 != null, 10000));
        MainHomeFragment home = (MainHomeFragment) main.fragments2.get(0);
        // The total is polled because it is filled only when the server's answer arrives; 1050.0
        // shows that this test's rows were used.
        assertTrue(Screens.waitFor(() -> home.getView() != null && text(home.getView(), R.id.tv_report_energy_change).startsWith("1050.0"), 10000));
        View card = home.getView();

        // one slice per item with energy this month
        IDataSet<?> slices = ((PieChart) card.findViewById(R.id.pieChart_report)).getData().getDataSetByIndex(0);
        // Grid and PV each have energy this month, so there are two slices, in row order.
        assertEquals(2, slices.getEntryCount());
        assertEquals("Grid", ((PieEntry) slices.getEntryForIndex(0)).getLabel());
        // Each slice's value is the sum of that item's peak, level and valley.
        assertEquals(900f, ((PieEntry) slices.getEntryForIndex(0)).getValue(), 0.01f);
        assertEquals("PV", ((PieEntry) slices.getEntryForIndex(1)).getLabel());
        assertEquals(150f, ((PieEntry) slices.getEntryForIndex(1)).getValue(), 0.01f);

        // this month against last: total 1050 vs 800, peak 500 vs 350, flat 350 vs 300, valley 200 vs 150
        assertEquals("1050.0kWh↑31.3%", text(card, R.id.tv_report_energy_change));
        assertEquals("500.0↑42.9%", text(card, R.id.tv_report_energy_p));
        assertEquals("350.0↑16.7%", text(card, R.id.tv_report_energy_v1));
        assertEquals("200.0↑33.3%", text(card, R.id.tv_report_energy_v2));
        // the item section starts on the first item: Grid 900 vs 800
        assertEquals("Grid", text(card, R.id.tv_report_item_select_value));

        // the counters open the inspection and fault work orders and the real-time alarms
        card.findViewById(R.id.tv_report_inspect_count).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against its own intent.
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(OMWorkOrderActivity.class.getName(), next.getComponent().getClassName());
        // OrderType is 1 for inspection orders and 2 for fault orders below; 0 would mean the
        // extra is absent.
        assertEquals(1, next.getIntExtra("OrderType", 0));
        card.findViewById(R.id.tv_report_work_order_count).performClick();
        assertEquals(2, shadowOf(main.getApplication()).getNextStartedActivity().getIntExtra("OrderType", 0));
        card.findViewById(R.id.tv_report_alarm_count).performClick();
        // follow fails unless the alarm screen was the one started.
        Screens.follow(main, RealTimeAlarmActivity.class);
    }
}
