package com.nortavo.eva.ui.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.safety.request.EnergyChartFragment;
import app.ui.main.home.SafetyFragment;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.SafetyTabTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The device pager (1403), renaming a device from its tab (1077, then 1028 action 37). */
@RunWith(RobolectricTestRunner.class)
public class SafetyDevicePagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View tab(SafetyActivity a, int i) {
        return ((ViewGroup) a.indicatorView.getChildAt(0)).getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The dialog's first text field. */
    public static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The texts shown in a view tree. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Long-presses the right half of the first tab, types name into the rename dialog and confirms. */
    static void rename(SafetyActivity a, String name) {
        tab(a, 0).findViewById(R.id.right_layout).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        input(d.getWindow().getDecorView()).setText(name);
        d.findViewById(R.id.tv_pos).performClick();
    }

    @Test
    public void meterCardOpensTwoPagesAndLongPressRenamesTheDevice() {
        SafetyFragment safetyTab = SafetyTabTest.openTab();
        SafetyActivity a = SafetyTabTest.tapCard(safetyTab, "Lighting feeder", SafetyActivity.class);
        assertTrue(Screens.waitFor(() -> a.pagerAdapter != null && !a.progressDialog.isShowing(), 10000));
        // a meter (type 101) has an energy page and a load page
        assertEquals("Lighting feeder", text(a.getWindow().getDecorView(), R.id.text_name));
        assertEquals(2, a.pagerAdapter.getCount());
        assertEquals("Lighting feeder", text(tab(a, 0), R.id.name_view));
        assertEquals("1520.50" + a.getString(R.string.unit_temperature), text(tab(a, 0), R.id.value_view));
        assertEquals("42.00%", text(tab(a, 1), R.id.value_view));
        assertTrue(a.pagerAdapter.getCurrentFragment() instanceof EnergyChartFragment);

        // the rename dialog starts from the present name; the new one shows on the tab and the server keeps it
        rename(a, "Lighting circuit");
        assertTrue(Screens.waitFor(() -> "String module rename note".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Lighting circuit", text(tab(a, 0), R.id.name_view));
        ((android.os.Handler) (Object) safetyTab.handler).sendEmptyMessage(100012);
        assertTrue(Screens.waitFor(() -> SafetyTabTest.cards(safetyTab).contains("Lighting circuit | 1520.50kWh\n42.00%\n"), 10000));

        // a blank name is refused: the error dialog shows and the tab keeps its name
        rename(a, " ");
        assertTrue(Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000));
        assertEquals("String module rename error|Cgs errorcode e3|Console comm 2|",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals("Lighting circuit", text(tab(a, 0), R.id.name_view));
    }
}
