/*
 * Drives the push-message list against a stub session. The first test reaches it through the main
 * screen's user tab, waits for three rows and checks their text and station names. It then taps
 * the oldest row and expects the station to become current, an alarm screen to start and, after
 * back, the home tab to show that station. The second test builds the list directly and pulls up
 * twice, first with no active network and then with it restored, and checks the page index. setUp
 * empties the event bus and tearDown destroys the main screens, which keeps one test's station
 * changes away from another's receivers.
 */
package com.nortavo.eva.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import app.config.StationManager;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;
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
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** Push messages of the last 7 days, a tapped one loads its station and opens its alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")   // room for the three rows
public class HomeNewsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // cleared before the session starts, so only receivers this test registers get its
        // station-change events.
        HomeStationPickTest.clearBus();
        server = Screens.session();
        // granted up front, so the permission asked after the storage notice is already held and
        // no system prompt blocks the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        HomeStationPickTest.closeMains();
        server.stop();
    }

    /**
     * only children currently attached to the list are read, and rows lacking the id are skipped;
     * the size is therefore the number of visible data rows, which is why the h800dp qualifier
     * matters.
     */
    private static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void newsListsRecentPushesAndTappedOneOpensItsAlarm() {
        MainPageActivity main = HomeStationPickTest.openMain();
        // the user tab's news entry (MenuItemClickListener case 8), after the tab's storage notice
        main.findViewById(R.id.linear_layout_user).performClick();
        List<Fragment> tabs = MainPageActivity.getFragments(main);
        // the user tab is taken as the last fragment in the main screen's list.
        Fragment user = tabs.get(tabs.size() - 1);
        HomeStationPickTest.notice().findViewById(R.id.tv_pos).performClick();
        // the entry exists only once the tab's view is built after the notice is confirmed, so
        // both conditions are polled.
        assertTrue(Screens.waitFor(() -> user.getView() != null && user.getView().findViewById(R.id.extra_item_2) != null, 10000));
        user.getView().findViewById(R.id.extra_item_2).performClick();
        HomeNewsActivity news = Screens.follow(main, HomeNewsActivity.class);

        ListView list = news.refreshListView.getRefreshableView();
        // pushes of sample.json 3, 26 and 50 hours old, newest first; the one 400 hours old is older than 7 days
        assertTrue("pushes (1228)", Screens.waitFor(() -> column(list, R.id.tvComment).size() == 3, 10000));
        Screens.print(news);
        assertEquals(Arrays.asList("PCS fault", "Cell over-temperature", "Gateway offline"), column(list, R.id.tvComment));
        assertEquals(Arrays.asList("Harbour Storage Station", "Harbour Storage Station", "Hillside Microgrid"),
                column(list, R.id.tvStationId));

        // child 2 is the oldest of the three rows, Hillside Microgrid's, so the later home-tab
        // check can see a change from Harbour Storage Station.
        list.getChildAt(2).findViewById(R.id.llParent).performClick();
        // the station (2030) becomes current, then the alarm (2134) opens in its device's curve
        assertTrue("alarm opened", Screens.waitFor(() -> {
            // peek leaves the intent queued, so the poll can look at it again without consuming
            // it.
            android.content.Intent next = shadowOf(news.getApplication()).peekNextStartedActivity();
            return next != null && MDDictionaryActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        assertEquals("S0003", StationManager.getInstance().getStation().getStationID());

        // leaving the news tells the home tab of the new station
        news.onBackPressed();
        assertTrue("home tab follows", Screens.waitFor(
                () -> "Hillside Microgrid".equals(HomeStationPickTest.homeTitle(main)), 10000));
    }

    @Test
    public void pullUpWhileOfflineKeepsThePageForLater() {
        // built directly with PagerType 1; no main screen is needed for the paging check.
        HomeNewsActivity news = Robolectric.buildActivity(HomeNewsActivity.class,
                new Intent().putExtra("PagerType", 1)).setup().get();
        assertTrue(Screens.waitFor(() -> column(news.refreshListView.getRefreshableView(), R.id.tvComment).size() == 3, 10000));
        ConnectivityManager network = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the active network is saved so it can be put back after the offline pull.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // this pull runs with no active network; the second pull, made after the network is
        // restored, is what the page-index assertion judges.
        news.onPullUpToRefresh(news.refreshListView);
        shadowOf(network).setActiveNetworkInfo(online);
        news.onPullUpToRefresh(news.refreshListView);
        // nothing was loaded offline, so the next pull asks for page 2
        assertEquals(2, news.pageIndex);
    }
}
