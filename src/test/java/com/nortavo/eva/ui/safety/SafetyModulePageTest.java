package com.nortavo.eva.ui.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.safety.request.SafetyFragment;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.SafetyTabTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** A security module's page: states (1294), controls (1233), alerts (2106, 1259), switching (2121, 2062, 7042). */
@RunWith(RobolectricTestRunner.class)
public class SafetyModulePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list's rows as the adapter binds them, one line each. */
    static String rows(BaseAdapter adapter) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            b.append(SafetyDevicePagerTest.texts(row(adapter, i))).append("\n");
        }
        return b.toString();
    }

    static View row(BaseAdapter adapter, int i) {
        return adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    /** The view in the tree that shows text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the control password into the dialog the tap opened and confirms. */
    static void password(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        SafetyDevicePagerTest.input(d.getWindow().getDecorView()).setText(text);
        d.findViewById(R.id.tv_pos).performClick();
    }

    static String dialogText() {
        return SafetyDevicePagerTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void doorContactPageConfirmsAlertsAndSwitchesAfterThePassword() {
        SafetyActivity a = SafetyTabTest.tapCard(SafetyTabTest.openTab(), "Door contact", SafetyActivity.class);
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null, 10000));
        assertEquals(1, a.pagerAdapter.getCount());
        SafetyFragment page = (SafetyFragment) a.pagerAdapter.getCurrentFragment();
        assertTrue(Screens.waitFor(() -> page.progressDialog != null && !page.progressDialog.isShowing()
                && page.alertAdapter.getCount() > 0, 10000));
        // sample.json SG01/1: the door state, the arm control, the siren scene at 0 (Silence), and of its two
        // alarms the one of the last 100 hours, not confirmed
        assertEquals("Door|\n", rows(page.gridAdapter));
        assertEquals("|||Arm:|\n", rows(page.moduleAdapter));
        assertEquals("|||Siren test:|Sound|Silence|\n", rows(page.sceneAdapter));
        assertTrue(find(row(page.sceneAdapter, 0), "Sound").hasOnClickListeners());
        assertFalse(find(row(page.sceneAdapter, 0), "Silence").hasOnClickListeners());
        assertTrue(rows(page.alertAdapter), rows(page.alertAdapter).matches("View auth service\\|Confirm\\|[-0-9: ]+\\|Door opened\\|Door opened\\|\\|\\|\n"));

        // confirming the alert (1259): the row shows who confirmed it and loses its button
        row(page.alertAdapter, 0).findViewById(R.id.btn_hand_over).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> "Response message read success".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(rows(page.alertAdapter), rows(page.alertAdapter).matches("Upload id card data\\|[-0-9: ]+\\|Door opened\\|Door opened\\|admin\\|[-0-9: ]+\\|\n"));

        // a wrong control password (2121) stops the switch with the server's reason
        find(row(page.sceneAdapter, 0), "Sound").performClick();
        password("654321");
        assertTrue(Screens.waitFor(() -> "Error control whenwrong control password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Eva string value prompt|wrong control password|Eva string value attention|", dialogText());

        // the right one and the prompt send the command (2062); the polled result (7042) reloads the page with the
        // siren sounding
        find(row(page.sceneAdapter, 0), "Sound").performClick();
        password("123456");
        assertTrue(Screens.waitFor(() -> dialogText().startsWith("Eva string value last check is awake|"), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> !find(row(page.sceneAdapter, 0), "Sound").hasOnClickListeners(), 20000));
        assertTrue(ShadowToast.showedToast("command sent to Siren test"));
        assertTrue(find(row(page.sceneAdapter, 0), "Silence").hasOnClickListeners());
    }
}
