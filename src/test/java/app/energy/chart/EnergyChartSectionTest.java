/*
 * Drives the app from the main screen to a sensor page and checks its line charts against the
 * server's sample data. Each test gets a logged-in session from Screens.session and stops its
 * server afterwards. openCard taps through the safety tab to a named card and follows the
 * SafetyActivity that this starts. charts and values then read the drawn charts from the view
 * tree, and every check polls with Screens.waitFor because the data arrives from network threads.
 */
package app.energy.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.main.home.SafetyFragment;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.interfaces.datasets.IDataSet;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.safety.SafetyActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** The energy chart section (EnergyChartAdapter2) on a sensor page of SafetyActivity: the point curve (1404) and its day picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class EnergyChartSectionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server and sets the user and station as a login would, so the screens built
        // later need no login screen.
        server = Screens.session();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test starts its own server on a new free port.
        server.stop();
    }

    static View card(SafetyFragment tab, String title) {
        // Only the recycler's attached children are searched, so a card that is not laid out is
        // not found; a null recycler or no match gives null, which openCard polls on.
        for (int i = 0; tab.recyclerView != null && i < tab.recyclerView.getChildCount(); i++) {
            View card = tab.recyclerView.getChildAt(i);
            TextView t = card.findViewById(R.id.main_fragment_child_item_title);
            // contentEquals compares the characters of any CharSequence, so a styled title still
            // matches.
            if (t != null && title.contentEquals(t.getText())) {
                return card;
            }
        }
        return null;
    }

    /** The line charts of the page, top to bottom. */
    static List<LineChart> charts(View root) {
        List<LineChart> out = new ArrayList<>();
        // A matching chart is added and not searched further; depth-first order returns the charts
        // in layout order.
        if (root instanceof LineChart && root.getId() == R.id.segment_chart) {
            out.add((LineChart) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(charts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        // Only the first data set is read; a chart with no data yet gives an empty list, which the
        // waits treat as not ready.
        IDataSet<?> set = chart.getData() == null ? null : chart.getData().getDataSetByIndex(0);
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getY());
        }
        return out;
    }

    /** The safety tab's card as MainMenuClickListener opens it (Position = device type, MainFragmentBean = the card). */
    static SafetyActivity openCard(String name) {
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        // fragments2 is filled after setup, so the test waits for it before tapping the statistics
        // tab.
        assertTrue(Screens.waitFor(() -> main.fragments2 != null, 10000));
        main.findViewById(R.id.linear_layout_statistics).performClick();
        // Index 3 of the tab list is taken as the safety tab.
        SafetyFragment tab = (SafetyFragment) main.fragments2.get(3);
        assertTrue(Screens.waitFor(() -> card(tab, name) != null, 10000));
        card(tab, name).performClick();
        // Screens.follow fails unless the last started activity is SafetyActivity, and then builds
        // it.
        return Screens.follow(main, SafetyActivity.class);
    }

    @Test
    public void sensorCurvesFollowTheSmallPicker() {
        SafetyActivity page = openCard("Room temperature");

        // the room sensor's first point (protocol 108): temperature, 26.5 C, hourly from midnight up to now
        assertTrue(Screens.waitFor(() -> !charts(page.getWindow().getDecorView()).isEmpty()
                && values(charts(page.getWindow().getDecorView()).get(0)).contains(26.5f), 10000));
        List<LineChart> charts = charts(page.getWindow().getDecorView());
        // Today's curve has one point per hour so far, so its count changes with the time of day
        // but never exceeds 24.
        int hours = values(charts.get(0)).size();
        assertTrue(hours <= 24);
        assertEquals(Collections.nCopies(hours, 26.5f), values(charts.get(0)));

        // the first chart's day picker steps back a day: a whole day of hourly points
        ((View) charts.get(0).getParent().getParent()).findViewById(R.id.tv_timePicker_small).findViewById(R.id.preTime).performClick();
        // charts was read before the click, and values reads the same chart object again on each
        // poll while its data is replaced.
        assertTrue(Screens.waitFor(() -> values(charts.get(0)).size() == 24, 10000));
        assertEquals(Collections.nCopies(24, 26.5f), values(charts.get(0)));
    }

    @Test
    public void aSensorWithOneTableHidesTheOtherTwoCurves() {
        // protocol 112 lays out three curve sections; sample.json gives the cable trench sensor one point table
        View page = openCard("Cable trench water").getWindow().getDecorView();
        // Waits for all three charts and for the first chart's data before looking at heights,
        // since the layout follows the data.
        assertTrue(Screens.waitFor(() -> charts(page).size() == 3 && values(charts(page).get(0)).contains(2.5f), 10000));
        assertTrue(Screens.waitFor(() -> ((View) charts(page).get(1).getParent()).getHeight() == 0
                && ((View) charts(page).get(2).getParent()).getHeight() == 0, 5000));
        // Checked once the other two collapse, which shows that only the sections without a table
        // are hidden.
        assertTrue(((View) charts(page).get(0).getParent()).getHeight() > 0);
    }
}
