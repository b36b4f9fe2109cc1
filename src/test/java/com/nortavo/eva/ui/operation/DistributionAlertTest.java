/*
 * Robolectric tests drive the alert list and alert detail screens against a stub server, which
 * setUp starts for each test and tearDown stops. Two tests reach the list through a plant tile and
 * wait for the rows to arrive. The third opens the detail screen directly, passing an alert bean
 * in the intent. The rows helper reads each list row by rendering its adapter view, and pickDay
 * changes the day through the date picker that the header date opens. Every wait polls for up to
 * 10000 ms.
 */
package com.nortavo.eva.ui.operation;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.common.text.StatusTextProvider;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Alerts from the operation tab (menu 20020300), the day's alarms, detail and confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DistributionAlertTest {
    /**
     * A fresh stub server for each test; every test's requests go to it.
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

    /** The alarm names in the list, one per row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> t = texts(list.getAdapter().getView(i, null, list));
            if (t.contains("Harbour Storage Station")) {
                // The alarm name is taken as the text just before "Harbour Industrial Park". For
                // example, texts [..., "Door opened", "Harbour Industrial Park", ...] give "Door
                // opened". If a row had the station text but not the park text, indexOf would
                // return -1 and get(-2) would throw.
                out.add(t.get(t.indexOf("Harbour Industrial Park") - 1));
            }
        }
        return out;
    }

    /** Taps the list header's date and picks the day in the date picker that opens. */
    private static void pickDay(AlertMessageActivity alerts, LocalDate day) {
        alerts.findViewById(R.id.timeText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate counts months 1 to 12, but the picker counts them 0 to 11. March (3) is
        // therefore passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button's click passes the picked date on to the dialog's listener;
        // updateDate only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void daysAlarmsByPickedDayAndConfirmFromDetail() {
        AlertMessageActivity alerts = Screens.follow(DistributionPlantTest.tapTile("Repair Warning"), AlertMessageActivity.class);
        ListView list = ((PullToRefreshListView) alerts.findViewById(R.id.pullListView)).getRefreshableView();
        // the alarms of S0001 of today (2123): sample.json's newest one lands on today
        assertTrue(Screens.waitFor(() -> rows(list).size() > 0, 10000));
        assertEquals(List.of("Door opened"), rows(list));

        // another day picked: the alarm of two days before instead
        pickDay(alerts, LocalDate.now().minusDays(2));
        assertTrue(Screens.waitFor(() -> List.of("Temperature above 35 C").equals(rows(list)), 10000));

        // its detail, then confirm (1259): the screen reports success and closes
        View row = null;
        // Only attached children are searched, so the click lands on a view that is on screen. If
        // no child shows the alarm, row stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            row = texts(list.getChildAt(i)).contains("Temperature above 35 C") ? list.getChildAt(i) : row;
        }
        row.performClick();
        AlertMessageDetailActivity detail = Screens.follow(alerts, AlertMessageDetailActivity.class);
        List<String> seen = texts(detail.getWindow().getDecorView());
        // The message prints every text seen on the screen if either text is missing.
        assertTrue(seen.toString(), seen.contains("Temperature above 35 C")
                && seen.contains(detail.getString(R.string.not_verify)));
        detail.findViewById(R.id.tvAlertVerifyConfirm).performClick();
        assertTrue(Screens.waitFor(detail::isFinishing, 10000));
        assertEquals(detail.getString(R.string.label_verify_succeed), ShadowToast.getTextOfLatestToast());
        // Only the detail screen closes after confirming; the list screen below it stays open.
        assertFalse(alerts.isFinishing());
    }

    @Test
    public void detailShowsAddressAndLevelInTheirOwnRows() {
        // the alarm "Temperature above 35 C" of sample.json: device address 3, level 3
        AlertMessageBean alarm = new AlertMessageBean();
        alarm.setWarnStationDeviceElectricAddress(3);
        alarm.setWarnLevel(3);
        AlertMessageDetailActivity detail = OperationStationTest.open(AlertMessageDetailActivity.class,
                new Intent().putExtra("AlertMessageBean", alarm).putExtra("noteType", 4));
        // The device address 3 is shown with two decimals, as "3.00".
        assertEquals("3.00", ((TextView) detail.findViewById(R.id.tvAlertsAddress)).getText().toString());
        // The expected level text comes from StatusTextProvider for level 3, so the check does not
        // depend on the wording of that text.
        assertEquals(StatusTextProvider.getStatusText(detail, 3), ((TextView) detail.findViewById(R.id.tvAlertLevel)).getText().toString());
    }

    @Test
    public void rescueTileListsOnlyRescueAlarms() {
        AlertMessageActivity alerts = Screens.follow(DistributionPlantTest.tapTile("Rescue Warning"), AlertMessageActivity.class);
        ListView list = ((PullToRefreshListView) alerts.findViewById(R.id.pullListView)).getRefreshableView();
        // 2123 with item 101: four days before today S0001 had a rescue alarm and a repair alarm (Door held open)
        pickDay(alerts, LocalDate.now().minusDays(4));
        // On that day the repair alarm "Door held open" is left out, so only the rescue alarm is
        // listed.
        assertTrue(Screens.waitFor(() -> List.of("Cell over-temperature").equals(rows(list)), 10000));
    }
}
