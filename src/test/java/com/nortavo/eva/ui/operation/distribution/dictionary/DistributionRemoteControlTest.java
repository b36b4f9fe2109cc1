package com.nortavo.eva.ui.operation.distribution.dictionary;

import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.dialogText;
import static com.nortavo.eva.ui.operation.distribution.DistributionPlantTest.listTexts;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.distribution.dictionary.task.DictionaryRefreshHandler;
import com.google.gson.JsonObject;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantTest;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Remote control on the device dictionary screen (2121, 2062, 7042). */
@RunWith(RobolectricTestRunner.class)
public class DistributionRemoteControlTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static EditText edit(View v) {
        if (v instanceof EditText && v.getVisibility() == View.VISIBLE) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Types into the latest dialog's field and taps its positive button. */
    static void answer(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        edit(d.getWindow().getDecorView()).setText(text);
        d.findViewById(R.id.tv_pos).performClick();
    }

    @Test
    public void wrongPasswordRefusedRightOneSetsValueAfterPolling() {
        MDDictionaryActivity feeder = DistributionDeviceTest.openDevice(DistributionPlantTest.openPlant(), 4, "Feeder 1",
                MDDictionaryActivity.class);
        RecyclerView list = feeder.findViewById(R.id.recyclerView);
        // FD01's set-point "Current limit" (1233 type 3) is 100 in sample.json
        assertTrue(Screens.waitFor(() -> listTexts(list).contains("100.0"), 10000));

        // a wrong control password: 2121 answers -13, the screen shows the server's reason
        DistributionPlantTest.findInList(list, R.id.tv_btn_unit).performClick();
        answer("wrong");
        String refused = feeder.getString(R.string.value_read_failed) + "wrong control password";
        assertTrue(Screens.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(dialogText(), dialogText().contains("wrong control password"));

        // admin's password: the value dialog, then 2062; 7042 first answers "executing", the retry finds it done
        DistributionPlantTest.findInList(list, R.id.tv_btn_unit).performClick();
        answer("123456");
        assertTrue(Screens.waitFor(() -> dialogText().contains("Current limit"), 10000));
        answer("120");
        assertTrue(Screens.waitFor(() -> "command sent to Current limit".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the reload after the done poll reads the kept value back (1233)
        assertTrue(Screens.waitFor(() -> listTexts(list).contains("120.0"), 20000));
    }

    /** The data file's control point of that device and name, as the server keeps it. */
    @SuppressWarnings("unchecked")
    JsonObject controlPoint(String devId, String name) throws Exception {
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject p : (Iterable<JsonObject>) list.invoke(server, "controlPoints")) {
            if (devId.equals(p.get("devId").getAsString()) && name.equals(p.get("name").getAsString())) {
                return p;
            }
        }
        throw new AssertionError("no control point " + name);
    }

    /** The laid-out item of the list at that position. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The position of the list's first item that shows that text. */
    static int positionOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (item(list, i) != null && DistributionPlantTest.texts(item(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void commandsBackAtTheServerShowTheirSectionAgain() throws Exception {
        // FD01's command (1233 type 5) is gone when the screen opens: its section title is the hidden "-99" row, the
        // divider under it the collapsed "-1" row
        JsonObject breaker = controlPoint("FD01", "Breaker close");
        breaker.addProperty("type", 0);
        MDDictionaryActivity feeder = DistributionDeviceTest.openDevice(DistributionPlantTest.openPlant(), 4, "Feeder 1",
                MDDictionaryActivity.class);
        RecyclerView list = feeder.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> listTexts(list).contains("100.0"), 10000));
        // back at the server, a pull reloads it: the row that held the hidden title shows the section's title
        breaker.addProperty("type", 5);
        new DictionaryRefreshHandler(feeder).onRefreshBegin(feeder.refreshLayout);
        assertTrue(Screens.waitFor(() -> listTexts(list).contains("Breaker close:"), 10000));
        View title = item(list, positionOf(list, feeder.getString(R.string.telecontrol))).findViewById(R.id.item_title);
        assertTrue(title.getHeight() > 0);
        // and the divider under the command, collapsed for the "-1" it held, is a bar again
        assertTrue(item(list, positionOf(list, "Breaker close:") + 1).getHeight() > 0);
    }
}
