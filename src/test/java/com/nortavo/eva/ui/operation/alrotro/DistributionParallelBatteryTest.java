/*
 * Tests the path from the Parallel Battery tile through the battery list and a cabinet screen to
 * its capacity record, under Robolectric against a stub server. openRecord drives the three
 * screens in turn, asserting each one's rows before tapping on, and returns the record screen. The
 * second test then edits the server's charge records, pulls the table again and checks what the
 * table's layout wrote to System.err. setUp opens a session per test and tearDown stops it, so
 * edits to the server's data never reach another test.
 */
package com.nortavo.eva.ui.operation.alrotro;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import app.pdp.loader.NuclearRecordRefreshHandler;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The parallel battery list (menu 20020800), a battery cabinet and its capacity record. */
@RunWith(RobolectricTestRunner.class)
public class DistributionParallelBatteryTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept for tearDown and for the reflective edit of its records in the second
        // test.
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void batteryListCabinetAndItsCapacityRecordOfLast30Days() {
        openRecord();
    }

    /** A record aged out of the 30 days goes at the next pull; the table lays out the rest without error. */
    @Test
    public void capacityRecordPulledWithARecordFewerLaysOutWithoutError() throws Exception {
        NuclearCapacityRecordActivity record = openRecord();
        // list is reached by reflection; the loop changes the returned records themselves, so the
        // test relies on them being the objects the server answers from.
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject r : (Iterable<JsonObject>) list.invoke(server, "chargeRecords")) {
            if ("CR2".equals(r.get("noteId").getAsString())) {
                // Record CR2 is the one shown as "Capacity test 97%", as the wait below shows; at
                // 40 days it lies past the 30-day window, so the next pull leaves it out.
                r.addProperty("daysAgo", 40);
            }
        }
        RecyclerView records = record.findViewById(R.id.yx_list_view);
        // FixedVirtualLayoutManager prints what the table's layout throws
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The old stream is put back in finally, so a failing wait doesn't leave System.err
        // redirected for later tests.
        PrintStream was = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // Starts the same refresh a pull-down gesture would, straight on a new handler for the
            // record screen.
            new NuclearRecordRefreshHandler(record).onRefreshBegin(record.refreshLayout);
            assertTrue(Screens.waitFor(() -> !listTexts(records).contains("Capacity test 97%"), 10000));
        } finally {
            System.setErr(was);
        }
        // The captured output is the failure message, so any layout trace shows in the report.
        assertFalse(err.toString(), err.toString().contains("Inconsistency detected"));
        // Only the aged record goes; the 98% one, two days old, must stay.
        assertTrue(listTexts(records).contains("Capacity test 98%"));
    }

    /** The record screen of PB01, opened from its cabinet, once its rows show. */
    private NuclearCapacityRecordActivity openRecord() {
        AlroTroActivity list = Screens.follow(DistributionPlantTest.tapTile("Parallel Battery"), AlroTroActivity.class);
        // the type-38 devices of S0001 (1403)
        assertTrue(Screens.waitFor(() -> listTexts(list.recyclerView).containsAll(
                Arrays.asList("Parallel battery 1", "Parallel battery 2")), 10000));
        // Exactly two items, the two batteries named above.
        assertEquals(2, list.electricAdapter.getItemCount());

        // The first item with a detail_layout is the first battery, so its cabinet opens.
        DistributionPlantTest.findInList(list.recyclerView, R.id.detail_layout).performClick();
        MDParallePowerActivity cabinet = Screens.follow(list, MDParallePowerActivity.class);
        RecyclerView rows = cabinet.findViewById(R.id.recycler_view);
        // PB01's commands and set-points (1233) and points (1294)
        assertTrue(Screens.waitFor(() -> listTexts(rows).containsAll(Arrays.asList("Parallel battery 1", "Breaker close:",
                "Current limit:", "Battery voltage", "State of charge")), 10000));

        DistributionPlantTest.findInList(rows, R.id.action).performClick();
        NuclearCapacityRecordActivity record = Screens.follow(cabinet, NuclearCapacityRecordActivity.class);
        // PB01's charge records of the last 30 days (1287): 2 and 9 days ago, not the one of 45 days ago
        RecyclerView records = record.findViewById(R.id.yx_list_view);
        assertTrue(Screens.waitFor(() -> listTexts(records).contains("Capacity test 97%"), 10000));
        List<String> seen = listTexts(records);
        // The failure message is the full list of texts seen.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("Capacity test 98%", "196.0", "194.0")));
        // The 99% record is the one of 45 days ago, outside the window.
        assertFalse(seen.toString(), seen.contains("Capacity test 99%"));
        return record;
    }
}
