package com.nortavo.eva.ui.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.safety.request.TeleControlFragment;
import com.google.gson.JsonObject;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.SafetyTabTest;
import com.nortavo.eva.R;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The tele-control page: stored points (greenDAO), then the server's (1294, 1233), a control (2062) and its result (7042). */
@RunWith(RobolectricTestRunner.class)
public class SafetyTeleControlTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page's rows as its adapters bind them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rows(TeleControlFragment page) {
        RecyclerView.Adapter adapter = page.recyclerView.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(page.recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(SafetyDevicePagerTest.texts(holder.itemView));
        }
        return out;
    }

    /** The bound rows, to tap a button in them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View row(TeleControlFragment page, String text) {
        RecyclerView.Adapter adapter = page.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(page.recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (SafetyDevicePagerTest.texts(holder.itemView).startsWith(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opened by tapping the ventilation card (type 105) on the safety tab, as MainMenuClickListener opens it. */
    static TeleControlFragment open(app.ui.main.home.SafetyFragment tab) {
        SafetyActivity a = SafetyTabTest.tapCard(tab, "Ventilation control", SafetyActivity.class);
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null, 10000));
        TeleControlFragment page = (TeleControlFragment) a.pagerAdapter.getCurrentFragment();
        assertTrue(Screens.waitFor(() -> page.progressDialog != null && !page.progressDialog.isShowing()
                && page.secondaryControlAdapter.getItemCount() > 0, 20000));
        return page;
    }

    /** Taps the button on the first row that shows it and confirms the command. */
    static void control(TeleControlFragment page, String row, String button) {
        SafetyModulePageTest.find(row(page, row), button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
    }

    @Test
    public void pointsFromServerAndStoreAndAControlPolledToItsResult() {
        app.ui.main.home.SafetyFragment tab = SafetyTabTest.openTab();
        TeleControlFragment page = open(tab);
        // sample.json SG01/2: the fan runs (Fan on is the present state), the speed has no options; the server's
        // points (1233) and those stored from them (greenDAO) are both shown
        List<String> rows = rows(page);
        assertEquals(Arrays.asList("Safety device 13|", "Fan switch:|Fan on|Fan off|", "Fan speed:|", "|",
                "Safety device 14|", "Fan switch:|Fan on|Fan off|", "Fan speed:|"), rows.subList(2, 9));
        assertFalse(SafetyModulePageTest.find(row(page, "Fan switch:"), "Fan on").hasOnClickListeners());

        // switching the fan off (2062) is polled every 5 s (7042) until the server no longer says it is executing
        control(page, "Fan switch:", "Fan off");
        assertTrue(Screens.waitFor(() -> "Sensor 1executed: Fan switch = 0".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(ShadowToast.showedToast("Sensor 27"));
        // the page opened again shows the fan off
        page.getActivity().finish();
        TeleControlFragment again = open(tab);
        assertFalse(SafetyModulePageTest.find(row(again, "Fan switch:"), "Fan off").hasOnClickListeners());
        assertTrue(SafetyModulePageTest.find(row(again, "Fan switch:"), "Fan on").hasOnClickListeners());
    }

    @Test
    public void controlOfAnOfflineDeviceReportsTheServersReason() throws Exception {
        TeleControlFragment page = open(SafetyTabTest.openTab());
        // the device goes offline at the server after the page loaded: the control is refused and the page says why
        SafetyTabTest.device(server, "Ventilation control").addProperty("status", 0);
        control(page, "Fan switch:", "Fan off");
        assertTrue(Screens.waitFor(() -> "Sensor 1device offline".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    @Test
    public void aRowLeftByTheFanSwitchKeepsNoButtonsForAPointOfAnotherType() throws Exception {
        TeleControlFragment page = open(SafetyTabTest.openTab());
        // the fan's points lose their options and show no names (notUseName 1): the reply (1233) then leads with a
        // point of type 0, bound in a row that showed the fan switch's buttons
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject p : (Iterable<JsonObject>) list.invoke(server, "controlPoints")) {
            if ("SG01".equals(p.get("devId").getAsString()) && p.get("addr").getAsInt() == 2) {
                p.addProperty("exeResult", "");
                p.addProperty("notUseName", 1);
            }
        }
        page.refreshLayout.autoRefresh(true, 0);
        assertTrue(Screens.waitFor(() -> !page.progressDialog.isShowing() && page.secondaryControlAdapter.getItemCount() == 3, 20000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            shown.append(SafetyDevicePagerTest.texts(page.recyclerView.getChildAt(i))).append('/');
        }
        assertFalse(shown.toString(), shown.toString().contains("Fan on"));
    }
}
