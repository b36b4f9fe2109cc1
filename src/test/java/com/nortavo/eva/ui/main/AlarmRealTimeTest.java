package com.nortavo.eva.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.AlertMessageBean;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Real-time alarms (2123, 2140, 1315) and the alarm detail with its confirmation (1259) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRealTimeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened as app/ui/main/home/MainItemClickListener case 3 (the home energy card's alarm counter) opens it: no extras. */
    private RealTimeAlarmActivity open() {
        Intent intent = new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), RealTimeAlarmActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(RealTimeAlarmActivity.class, intent).setup().get();
    }

    /** The texts of the list's rows as a person sees them. */
    private static String rows(RealTimeAlarmActivity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.adapter.getCount(); i++) {
            View row = a.adapter.getView(i, null, new FrameLayout(a));
            b.append(text(row, R.id.alarm_comment_view)).append(" | ").append(text(row, R.id.stationname)).append(" | ")
                    .append(text(row, R.id.current_value)).append("\n");
        }
        return b.toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Scrolls to the list's end (dy < 0) or top and drags it by dy pixels there. */
    private static void pull(RealTimeAlarmActivity a, float dy) {
        ListView lv = a.listView.getRefreshableView();
        lv.setSelection(dy < 0 ? lv.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View list = a.listView;
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 10, 300 + step[1] * dy, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Taps the popup row that shows name. */
    private static void pick(RealTimeAlarmActivity a, String name) {
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.lv_pop_datas);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (name.equals(text(row, R.id.tv_name))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no popup row " + name);
    }

    /** Taps Search and returns the rows the reply brings. */
    private static String search(RealTimeAlarmActivity a) {
        a.findViewById(R.id.rtab_filter_alert_search).performClick();
        assertTrue(Screens.waitFor(() -> !a.loadingDialog.isShowing(), 10000));
        return rows(a);
    }

    /** Taps the list's row that shows the alarm comment. */
    private static void tapRow(RealTimeAlarmActivity a, String comment) {
        ListView lv = a.listView.getRefreshableView();
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (row.findViewById(R.id.alarm_comment_view) != null && comment.equals(text(row, R.id.alarm_comment_view))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + comment);
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsStationAlarmsNewestFirstAndLoadsMoreUntilTheEnd() {
        RealTimeAlarmActivity a = open();
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() == 6, 10000));
        assertEquals("Door opened | Harbour Storage Station | Unknown\n"
                + "Temperature above 35 C | Harbour Storage Station | Unknown\n"
                + "Cell over-temperature | Harbour Storage Station | Unknown\n"
                + "Door held open | Harbour Storage Station | Unknown\n"
                + "PCS fault | Harbour Storage Station | Unknown\n"
                + "Low SOC | Harbour Storage Station | Unknown\n", rows(a));

        // pull up: page 2 is empty, the list keeps its rows and says it reached the end
        pull(a, -200);
        assertTrue(Screens.waitFor(() -> toast("Rtn realtime pull end"), 10000));
        assertEquals(6, a.adapter.getCount());
        pull(a, -200);
        assertTrue(toast("List no more"));

        // pull down: the list starts again from page 1
        pull(a, 200);
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() == 6, 10000));
        assertEquals(6, a.adapter.getCount());
    }

    @Test
    public void filterNarrowsActiveAlarmsByDayTextStationAndDeviceType() {
        RealTimeAlarmActivity a = open();
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() == 6, 10000));
        a.findViewById(R.id.rtab_search_toggle).performClick();
        assertEquals(View.VISIBLE, a.filterLayout.getVisibility());

        // today, every station: the one active alarm of today
        assertEquals("Door opened | Harbour Storage Station | Unknown\n", search(a));
        // the day before, with and without the search text
        a.findViewById(R.id.preTime).performClick();
        ((EditText) a.findViewById(R.id.search_input)).setText("door");
        assertEquals("", search(a));
        assertTrue(toast("Rtn realtime no log"));
        ((EditText) a.findViewById(R.id.search_input)).setText("");
        assertEquals("Gateway offline | Hillside Microgrid | Unknown\n", search(a));

        // the station list (1315) narrows to S0001, which had no alarm that day
        a.findViewById(R.id.rtab_filter_station).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null, 10000));
        pick(a, "Harbour Storage Station");
        assertEquals("Harbour Storage Station", ((TextView) a.findViewById(R.id.rtab_filter_alert_station_tv)).getText().toString());
        assertEquals("", search(a));

        // three days earlier: only the active one of that day's two alarms, and none of the inverter type
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.preTime).performClick();
        }
        assertEquals("Cell over-temperature | Harbour Storage Station | Unknown\n", search(a));
        a.findViewById(R.id.rtab_filter_device).performClick();
        pick(a, "逆变器");
        assertEquals("", search(a));
    }

    @Test
    public void confirmingAnAlarmShowsTheConfirmingUserOnDetailAndList() {
        RealTimeAlarmActivity a = open();
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() == 6, 10000));
        tapRow(a, "Door opened");
        RTADetailActivity d = Screens.follow(a, RTADetailActivity.class);
        assertEquals("Door opened", text(d.getWindow().getDecorView(), R.id.comment_txt));
        assertEquals("Harbour Industrial Park", text(d.getWindow().getDecorView(), R.id.project_name_txt));
        assertEquals("Door contact", text(d.getWindow().getDecorView(), R.id.device_name_txt));
        assertEquals("Rta confirm no", text(d.getWindow().getDecorView(), R.id.confirm_user_name_txt));

        d.findViewById(R.id.confirm_txt).performClick();
        assertTrue(Screens.waitFor(d::isFinishing, 10000));
        assertTrue(toast("Remote open doc success"));
        assertTrue(rows(a).startsWith("Door opened | Harbour Storage Station | admin\n"));

        // the stand-in kept the confirmation: a reload shows it, and the detail has no confirm button any more
        pull(a, 200);
        assertTrue(Screens.waitFor(() -> a.adapter.getCount() == 6, 10000));
        assertTrue(rows(a).startsWith("Door opened | Harbour Storage Station | admin\n"));
        tapRow(a, "Door opened");
        RTADetailActivity again = Screens.follow(a, RTADetailActivity.class);
        assertEquals("admin", text(again.getWindow().getDecorView(), R.id.confirm_user_name_txt));
        assertEquals(View.GONE, again.findViewById(R.id.confirm_txt).getVisibility());
    }

    @Test
    public void confirmThatFailsKeepsTheDetailOpenWithTheReason() {
        // opened as RealTimeAlarmActivity.onItemClick opens it, for an alarm the server no longer has
        AlertMessageBean gone = new AlertMessageBean();
        gone.setWarnNoteID("99");
        gone.setComment("Removed alarm");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RTADetailActivity.class)
                .putExtra("AlertMessageBean", gone).putExtra("InvokeStartTime", "").putExtra("InvokeEndTime", "")
                .putExtra("noteType", 0);
        RTADetailActivity d = Robolectric.buildActivity(RTADetailActivity.class, intent).setup().get();
        d.findViewById(R.id.confirm_txt).performClick();
        assertTrue(Screens.waitFor(() -> toast("Response failedalarm does not exist"), 10000));
        assertTrue(!d.isFinishing() && !d.progressDialog.isShowing());

        // with the server gone the send fails, and the caller still gets a result to report
        server.stop();
        ShadowToast.reset();
        d.findViewById(R.id.confirm_txt).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Response failed"), 15000));
        assertTrue(!d.isFinishing() && !d.progressDialog.isShowing());
    }
}
