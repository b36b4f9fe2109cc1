/*
 * Exercises the station map reached from the home tab's location icon. openMap confirms the
 * permission notice and waits until the web view has been handed a javascript:loadEcharts(...)
 * URL. points and point parse that URL's JSON argument, so the tests check the option the page
 * received, not what it drew. The first test checks the web view's file-access settings, the point
 * count and the point colours, then feeds the page's prompt for a tapped point to the chrome
 * client. The second test covers the exit dialog shown on back and the navigation choice dialog.
 */
package com.nortavo.eva.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import app.config.StationManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.MainPageActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The station map, its exit dialog and its navigation choice (StationSelectDialog). */
@RunWith(RobolectricTestRunner.class)
public class HomeStationMapTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        // location and phone-state permissions are granted alongside storage, so the notice's
        // go-on finds them held and proceeds to the station list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        HomeStationPickTest.closeMains();
        server.stop();
    }

    /** The home tab's iv_loc opens the map; the permission notice goes on to the station list (1315). */
    private StationLocationOffLineActivity openMap() {
        MainPageActivity main = HomeStationPickTest.openMain();
        MainPageActivity.getFragments(main).get(0).getView().findViewById(R.id.iv_loc).performClick();
        // the main screen finishes when the map opens; this is checked before following to the
        // map.
        assertTrue("main screen closes", main.isFinishing());
        StationLocationOffLineActivity map = Screens.follow(main, StationLocationOffLineActivity.class);
        HomeStationPickTest.notice().findViewById(R.id.tv_pos).performClick();
        assertTrue("stations plotted", Screens.waitFor(() -> lastUrl(map).startsWith("javascript:loadEcharts("), 10000));
        return map;
    }

    private static String lastUrl(StationLocationOffLineActivity map) {
        // the last URL is null until the view loads one; it is mapped to "" so the startsWith poll
        // in openMap does not throw.
        String url = shadowOf(map.mEchartView).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /** The scatter points of the option the page was given. */
    private static JsonArray points(StationLocationOffLineActivity map) {
        String url = lastUrl(map);
        // cuts the fixed prefix javascript:loadEcharts(' and the trailing ') so only the JSON is
        // left; for example "javascript:loadEcharts('{…}')" becomes "{…}". This assumes the option
        // is passed as one single-quoted string.
        String json = url.substring("javascript:loadEcharts('".length(), url.length() - "')".length());
        // the first series' data array holds one object per station, each with a name and an
        // itemStyle colour.
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("series").get(0)
                .getAsJsonObject().getAsJsonArray("data");
    }

    private static JsonObject point(StationLocationOffLineActivity map, String name) {
        // returns the first point whose name matches; when no point matches, it throws an
        // AssertionError naming the missing point.
        for (int i = 0; i < points(map).size(); i++) {
            JsonObject p = points(map).get(i).getAsJsonObject();
            if (name.equals(p.get("name").getAsString())) {
                return p;
            }
        }
        throw new AssertionError("no point " + name);
    }

    @Test
    public void mapPlotsStationsAndTappedPointBecomesCurrent() {
        StationLocationOffLineActivity map = openMap();
        Screens.print(map);
        // the page is given its data by the app: it reads no other file and no other origin
        assertFalse(map.mEchartView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(map.mEchartView.getSettings().getAllowUniversalAccessFromFileURLs());
        // the three stations of sample.json; S0003 (status 0) is grey, the running ones green
        assertEquals(3, points(map).size());
        assertEquals("#999999", point(map, "Hillside Microgrid").getAsJsonObject("itemStyle").get("color").getAsString());
        assertEquals("#009b42", point(map, "Harbour PV Roof").getAsJsonObject("itemStyle").get("color").getAsString());

        // a tap on a point: the page prompts js://china-map?arg2=<the point>
        String message = "js://china-map?arg2=" + Uri.encode(point(map, "Hillside Microgrid").toString());
        // the prompt is delivered straight to the shadow's chrome client, the same entry point a
        // page prompt reaches.
        shadowOf(map.mEchartView).getWebChromeClient().onJsPrompt(map.mEchartView, "", message, "", null);
        assertTrue("title shows the tapped station", Screens.waitFor(() -> {
            // the main looper is idled 100 ms on each poll, so work posted by the prompt handler
            // runs before the title is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return "Hillside Microgrid".equals(map.titleView.getText().toString());
        }, 10000));
        assertEquals("S0003", StationManager.getInstance().getStation().getStationID());
    }

    @Test
    public void exitDialogStaysOnCancelAndStationDialogOffersNavigation() {
        StationLocationOffLineActivity map = openMap();
        // back does not finish the map; it shows the exit alert, which notice() then finds.
        map.onBackPressed();
        Dialog exit = HomeStationPickTest.notice();
        assertEquals(map.getString(R.string.dialog_exit_application), ((TextView) exit.findViewById(R.id.txt_title)).getText().toString());
        exit.findViewById(R.id.tv_neg).performClick();   // tv_pos would exit the process
        // cancel must both close the alert and leave the map running.
        assertFalse(exit.isShowing());
        assertFalse(map.isFinishing());

        // the station panel offers four ways to navigate to the current station
        map.findViewById(R.id.view_station).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.msg_select_location_navigation),
                ((TextView) choice.findViewById(R.id.dialog_title)).getText().toString());
        ListView list = choice.findViewById(R.id.list);
        // the list adapter holds the four navigation choices.
        assertEquals(4, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);   // no map app here: its market page opens
        // getNextStartedActivity, unlike peek, takes the intent off the queue.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
        // the choice dialog closes once an item is picked.
        assertFalse(choice.isShowing());
    }
}
