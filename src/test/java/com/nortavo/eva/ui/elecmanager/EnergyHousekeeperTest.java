/*
 * Opens the electricity housekeeper list with the intent its menu opener builds and checks it
 * against the stub session's notes. Two notes are expected, newest first, and tapping the first
 * starts the module detail carrying that note's module and day. A second test switches the current
 * station to one with no notes, pulls down, and expects no data rows to be left. The tall screen
 * qualifier keeps every row laid out as a list child, because the helpers read rows from the
 * list's children.
 */
package com.nortavo.eva.ui.elecmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import app.config.StationManager;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** Electricity housekeeper (2127, note type 9): the notes of the last 100 hours, newest first; a note opens its module's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyHousekeeperTest {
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
     * rows are counted after the list's header views, so row 0 is the first note; only laid-out
     * children can be read.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(list.getHeaderViewsCount() + row).findViewById(id)).getText().toString();
    }

    @Test
    public void recentNotesListedAndOpenTheirModule() {
        // opener: ItemClickCallback2, menu code 20030500: action, data URI and flags, no NoteType extra (so 9)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElecHousekeeperActivity.class)
                .setAction("android.ontech.schemeurl.message.housekeeper.activity")
                .setData(Uri.parse("ontech://angtai.uri.message.housekeeper.activity?action=1"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ElecHousekeeperActivity a = Robolectric.buildActivity(ElecHousekeeperActivity.class, intent).setup().get();
        // the adapter is polled first; its rows are then read back from the list's children.
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() > 0, 10000));

        // elecNotes of S0001: N1 5 h ago and N2 30 h ago; N3 (240 h ago) is older than 100 hours
        ListView list = a.listView.getRefreshableView();
        assertEquals(2, a.adapter.getCount());
        assertEquals("HVAC feeder", text(list, 0, R.id.station_type));
        assertEquals("HVAC feeder above 90% of its rating", text(list, 0, R.id.warning_text));
        assertEquals("Production line", text(list, 1, R.id.station_type));
        // the shown time is saved so its first 10 characters can be compared with the detail's
        // start time.
        String noted = text(list, 0, R.id.current_warning_time2);

        // the note opens the detail of its module on the day of the note
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // peek, unlike getNext, leaves the intent queued for the follow below.
        Intent next = org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity();
        ModuleAnalysisBean module = (ModuleAnalysisBean) next.getSerializableExtra("ModuleAnalysisBean");
        assertEquals("G0001", module.getSerialNum());
        assertEquals(12, module.getAddress());
        // only the first 10 characters of each time are compared, so the time of day may differ
        // between the note and the picker's start.
        assertEquals(noted.substring(0, 10), ((TimePickerViewSmall.TimePickedEntity) next.getSerializableExtra("timePick")).timeStart.substring(0, 10));
        LoaderDetailActivity detail = Screens.follow(a, LoaderDetailActivity.class);
        assertEquals("HVAC feeder", ((TextView) detail.findViewById(R.id.text_chartname)).getText().toString());
    }

    @Test
    public void pullDownWithNoNotesLeftEmptiesTheList() {
        // built with no intent at all, unlike the first test; it must still load S0001's notes
        // before the station is switched.
        ElecHousekeeperActivity a = Robolectric.buildActivity(ElecHousekeeperActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() > 0, 10000));
        ListView list = a.listView.getRefreshableView();
        // the station picked meanwhile has no notes (sample.json: all are S0001's); the pull-down asks page 1 again
        StationBean other = new StationBean();
        other.setStationID("S0002");
        // a bean carrying only the id S0002 becomes current, so the next request asks for that
        // station's notes.
        StationManager.getInstance().saveStation(other);
        a.onPullDownToRefresh(a.listView);
        assertTrue(Screens.waitFor(() -> rows(list) == 0, 10000));
    }

    /**
     * counts children holding a warning_text view, so header and footer rows add 0 and only notes
     * are counted.
     */
    private static int rows(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.warning_text) != null ? 1 : 0;
        }
        return n;
    }
}
