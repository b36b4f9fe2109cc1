/*
 * Opens each device type's screen from a cabinet's device row and checks it shows that device's
 * data. openDevice switches the plant to a cabinet tab, expands the first cabinet if the device
 * isn't shown, taps its device row and follows to the screen class given; the remote-control tests
 * open the feeder the same way. The test reuses one plant screen for all four devices.
 */
package com.nortavo.eva.ui.operation.distribution.dictionary;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.table.holder.TableRowHolder;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The device screens by device type from a cabinet's device row. */
@RunWith(RobolectricTestRunner.class)
public class DistributionDeviceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened as ElectricItemClickListener opens it: the cabinet tab, the cabinet's header, the device row. */
    public static <T extends Activity> T openDevice(DistributionPlantActivity plant, int tab, String device, Class<T> screen) {
        DistributionPlantActivity.getIndicatorViewPager(plant).setCurrentItem(tab, false);
        View page = DistributionPlantActivity.getFragments(plant).get(tab).getView();
        // The page is taken once before the wait, so the wait only covers its list getting rows.
        assertTrue(Screens.waitFor(() -> page != null && page.findViewById(R.id.cabinet_list_rv) != null
                && ((RecyclerView) page.findViewById(R.id.cabinet_list_rv)).getChildCount() > 0, 10000));
        RecyclerView list = page.findViewById(R.id.cabinet_list_rv);
        // The first cabinet's header is clicked only while the device isn't shown, so a cabinet
        // already expanded by an earlier call is left open.
        if (!texts(list).contains(device)) {
            list.getChildAt(0).findViewById(R.id.layout_title_outer).performClick();
            assertTrue(Screens.waitFor(() -> texts(list).contains(device), 10000));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows whose holder is a TableRowHolder are device rows, so a header with the
            // same text is never clicked.
            if (list.getChildViewHolder(row) instanceof TableRowHolder && texts(row).contains(device)) {
                ((TableRowHolder) list.getChildViewHolder(row)).rowLayout.performClick();
                // follow is given the plant, the screen the row tap starts from.
                return Screens.follow(plant, screen);
            }
        }
        throw new AssertionError("no device " + device);
    }

    private static void assertShows(RecyclerView list, String... texts) {
        // listTexts scrolls through every item, so rows off screen count toward containsAll.
        assertTrue(Screens.waitFor(() -> listTexts(list).containsAll(Arrays.asList(texts)), 10000));
    }

    @Test
    public void eachDeviceTypeOpensItsScreenWithItsData() {
        DistributionPlantActivity plant = DistributionPlantTest.openPlant();
        // boxes of sample.json: FD01 (type 2) and BP01 (type 18) in the outgoing cabinet, AT01 (14) incoming, CP01 (5) capacitor
        MDDictionaryActivity feeder = openDevice(plant, 4, "Feeder 1", MDDictionaryActivity.class);
        // its points (1294), commands and set-points (1233), curve tabs (1404)
        assertShows(feeder.findViewById(R.id.recyclerView), "Feeder 1", "Breaker close:", "Current limit:", "100.0",
                "Phase voltage(V)", "230.10", "Phase current(A)", "42.50");
        // Same tab as the feeder, whose cabinet is already open, so openDevice goes straight to
        // the row.
        MDDBatteryPackActivity pack = openDevice(plant, 4, "Battery pack 1", MDDBatteryPackActivity.class);
        // cells of BP01 (1281) and its pack-voltage point (1284)
        assertShows(pack.findViewById(R.id.recycler_view), "Battery pack 1", "Breaker close:", "12.80", "1.50", "12.70", "1.40",
                "Pack voltage");
        MDDATSActivity ats = openDevice(plant, 1, "ATS 1", MDDATSActivity.class);
        assertShows(ats.findViewById(R.id.recycler_view), "ATS 1", "Source voltage(V)", "230.50", "Switch position",
                "Breaker close:", "Current limit:");
        // "3", "2" and "1" are among the texts expected for the three banks of CP01.
        MDDCapacitorActivity capacitor = openDevice(plant, 3, "Capacitor bank 1", MDDCapacitorActivity.class);
        // the three banks of CP01 (1281) and its bank-current point (1284)
        assertShows(capacitor.findViewById(R.id.id_multi_recyclerview), "Capacitor bank 1", "Reactive power(kvar)", "120.00",
                "3", "2", "1", "Bank current");
    }
}
