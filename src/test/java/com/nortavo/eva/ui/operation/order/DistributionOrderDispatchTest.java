/*
 * Drives the executor picker screen under Robolectric against a stub server. The first test checks
 * that confirming with nobody picked is refused with a toast and the screen stays open. It then
 * checks that picking a row sets the note id, and that confirming gives a success toast and closes
 * the screen. The second test checks that reloading after the server deactivates every user leaves
 * the list without rows. Each test gets a fresh stub session in setUp and stops it in tearDown, so
 * server-side changes such as deactivated users do not carry over to the next test.
 */
package com.nortavo.eva.ui.operation.order;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.entity.operationorder.AlarmMessageBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** An alarm handed to an executor as a work order (2128 executors, 2125 submit). */
@RunWith(RobolectricTestRunner.class)
public class DistributionOrderDispatchTest {
    /**
     * Replaced in setUp and stopped in tearDown, so each test method starts from the stub's
     * initial data.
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

    /** Nothing in the code starts it: built with the extras its initData reads (the alarm PCS fault, id 1, of S0001). */
    private static OrderExecutorListActivity open() {
        // One alarm with note id "1", wrapped in the bean list the screen reads; the three extra
        // keys below are the names the activity looks up.
        AlarmMessage alarm = new AlarmMessage();
        alarm.noteId = "1";
        AlarmMessageBean alarms = new AlarmMessageBean();
        alarms.data = new ArrayList<>(Arrays.asList(alarm));
        StationBean station = new StationBean();
        station.setStationID("S0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderExecutorListActivity.class)
                .putExtra("AlarmMessageBean", alarms).putExtra("ItemAlarmType", 17).putExtra("StationBean", station);
        // setup() takes the activity through create, start and resume, so its executor request has
        // gone out by the time the test holds it; the waits below cover the reply.
        return Robolectric.buildActivity(OrderExecutorListActivity.class, intent).setup().get();
    }

    @Test
    public void executorMustBeChosenThenAlarmBecomesHisWorkOrder() {
        OrderExecutorListActivity dispatch = open();
        // 2128 names no station: the active users who see a station that admin sees, i.e. all of sample.json
        assertTrue(Screens.waitFor(() -> listTexts(dispatch.recyclerView).containsAll(
                Arrays.asList("Administrator", "Site Operator", "Visitor")), 10000));

        // nobody chosen: the server refuses
        dispatch.confirmButton.performClick();
        // The expected toast is the app's error prefix followed by the server's reason text, so it
        // matches only if both the resource and the stub's message are as written.
        String refused = dispatch.getString(R.string.string_get_error_reason) + "choose an executor and alarms";
        assertTrue(Screens.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused confirm leaves the screen open for another pick.
        assertFalse(dispatch.isFinishing());

        // the visitor chosen: the order is made (2125), the screen closes after its delay
        View visitor = null;
        // Only attached children of the RecyclerView are scanned, so the visitor row must be laid
        // out; if several rows mention "Visitor", the last one wins.
        for (int i = 0; i < dispatch.recyclerView.getChildCount(); i++) {
            View row = dispatch.recyclerView.getChildAt(i);
            visitor = DistributionPlantTest.texts(row).contains("Visitor") ? row : visitor;
        }
        // Tapping the row's select container stores that user's note id on the activity, and the
        // following confirm sends it.
        visitor.findViewById(R.id.select_container).performClick();
        assertEquals("visitor_!!!_!", dispatch.noteId);
        dispatch.confirmButton.performClick();
        String made = dispatch.getString(R.string.string_report_success);
        assertTrue(Screens.waitFor(() -> made.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The success toast comes first and the screen finishes after a delay, so finishing gets
        // its own wait.
        assertTrue(Screens.waitFor(dispatch::isFinishing, 10000));
    }

    @Test
    public void executorsAllGoneEmptyTheListOnReload() throws Exception {
        OrderExecutorListActivity dispatch = open();
        assertTrue(Screens.waitFor(() -> listTexts(dispatch.recyclerView).contains("Visitor"), 10000));
        // every user is deactivated at the server (status 0); the list is loaded again (2128), as a pull to refresh does
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject u : (Iterable<JsonObject>) list.invoke(server, "users")) {
            u.addProperty("status", 0);
        }
        // The static loader takes the activity and requests the list again; the wait is on the
        // adapter's count because the rows change only after the data does.
        OrderExecutorListActivity.loadExecutors(dispatch);
        assertTrue(Screens.waitFor(() -> dispatch.executorAdapter.getItemCount() == 0, 10000));
        // Draining the main looper lets the RecyclerView lay out again after the adapter emptied;
        // without it, old rows could still be attached when their texts are gathered.
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < dispatch.recyclerView.getChildCount(); i++) {
            shown.addAll(DistributionPlantTest.texts(dispatch.recyclerView.getChildAt(i)));
        }
        assertEquals(new ArrayList<String>(), shown);
    }
}
