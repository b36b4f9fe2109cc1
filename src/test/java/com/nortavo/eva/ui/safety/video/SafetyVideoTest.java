package com.nortavo.eva.ui.safety.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.widget.FrameLayout;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.main.SafetyTabTest;
import com.nortavo.eva.ui.safety.SafetyDevicePagerTest;
import device.config.CaptureConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubcamera.Cameras;
import stubserver.StubServer;

/** The safety video: cameras (1264, 1311), login and preview of either vendor, PTZ, snapshot, full screen. */
@RunWith(RobolectricTestRunner.class)
public class SafetyVideoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        // CaptureConfig keeps the storage folder of the test that first loaded it, and each test has its own
        // storage: take this test's, as a process has one
        CaptureConfig.captureDir = android.os.Environment.getExternalStorageDirectory().getPath() + "/com.nortavo.eva/capture/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String rows(DHVideoActivity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.deviceAdapter.getCount(); i++) {
            b.append(SafetyDevicePagerTest.texts(row(a, i))).append("\n");
        }
        return b.toString();
    }

    static View row(DHVideoActivity a, int i) {
        return a.deviceAdapter.getView(i, null, new FrameLayout(a));
    }

    /** Opened by the safety tab's header card (menu code -99999, MainMenuClickListener). */
    static DHVideoActivity open() {
        DHVideoActivity a = SafetyTabTest.tapCard(SafetyTabTest.openTab(), "Environment Monitoring", DHVideoActivity.class);
        assertTrue(Screens.waitFor(() -> a.deviceAdapter.getCount() == 2 && !a.progressDialog.isShowing(), 10000));
        return a;
    }

    /** Shows the tab of the preview's tab row: 0 real time, 1 captures, 2 PTZ. */
    static void tab(DHVideoActivity a, int i) {
        a.scrollIndicator.setCurrentItem(i, false);
        Screens.waitFor(() -> !a.progressDialog.isShowing(), 10000);
    }

    /** Drags the camera list down from its top, as a person pulls it to reload. */
    static void pullDown(DHVideoActivity a) {
        a.deviceListView.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 10, 300 + step[1] * 200, 0);
            a.deviceListView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void renamedCameraIsKeptAndAChangedPasswordShowsTheLoginError() throws Exception {
        DHVideoActivity a = open();
        // a long press on a camera row renames it (1311)
        row(a, 0).findViewById(R.id.video_root).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        SafetyDevicePagerTest.input(d.getWindow().getDecorView()).setText("Front gate");
        d.findViewById(R.id.tv_pos).performClick();
        assertTrue(Screens.waitFor(() -> rows(a).startsWith("1. Front gate|"), 10000));
        assertEquals("Toast operation show success", ShadowToast.getTextOfLatestToast());

        // the server's record of the gate camera gets another password: the reloaded list keeps the new name and
        // the camera refuses the login
        camera("V01").addProperty("password", "changed");
        ShadowToast.reset();
        pullDown(a);
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(a.getString(R.string.NET_LOGIN_ERROR_PASSWORD), ShadowToast.getTextOfLatestToast());
        assertEquals("1. Front gate|\n2. Transformer room|\n", rows(a));
    }

    @Test
    public void hikCameraWithANonAsciiPasswordLogsInAndPlays() throws Exception {
        // the transformer room camera's password has a non-ASCII letter, at the server and at the camera
        camera("V02").addProperty("password", "trafo-Schlüssel");
        Cameras.register("HIK", "cam2.site.local", 8000, "admin", "trafo-Schlüssel", 1);
        DHVideoActivity a = open();
        row(a, 1).findViewById(R.id.video_root).performClick();
        assertTrue(Screens.waitFor(() -> "NET_DVR_RealPlay_V40 Succ ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, a.previewSurfaceSecond.getVisibility());
    }

    /** The stand-in's record of a camera, to change what the server reports. */
    @SuppressWarnings("unchecked")
    private JsonObject camera(String videoId) throws Exception {
        Method list = StubServer.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        for (JsonObject c : (Iterable<JsonObject>) list.invoke(server, "cameras")) {
            if (videoId.equals(c.get("videoId").getAsString())) {
                return c;
            }
        }
        throw new AssertionError("no camera " + videoId);
    }

    @Test
    public void firstCameraPlaysTakesPtzAndSnapshotsGoesFullScreenAndTheHikCameraPlaysAndTakesPtz() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DHVideoActivity a = open();
        // sample.json S0001: the DH gate camera and the HIK transformer room camera; the first one logs in and plays,
        // so the retry text stays hidden
        assertEquals("1. Gate camera|\n2. Transformer room|\n", rows(a));
        assertEquals(View.GONE, a.playbackText.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // PTZ tab: "up" goes to the camera on the logged-in session (channel 0, command 0, speed 8)
        tab(a, 2);
        row(a, 0).findViewById(R.id.video_button0).performClick();
        assertEquals("Up ", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0:0:0:8"), Cameras.find("cam1.site.local", 37777).ptz);
        // button 7 reports ibt_play, the PTZ switch's command 7
        row(a, 0).findViewById(R.id.video_button7).performClick();
        assertEquals(Arrays.asList("0:0:0:8", "0:7:0:8"), Cameras.find("cam1.site.local", 37777).ptz);

        // a snapshot is written into the capture folder, and the captures tab lists it
        File dir = new File(CaptureConfig.captureDir);
        List<String> before = dir.list() == null ? new ArrayList<>() : Arrays.asList(dir.list());
        a.previewFrame.findViewById(R.id.capture_btn).performClick();
        assertTrue(Screens.waitFor(() -> "Snap picture Info success".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<String> after = new ArrayList<>(Arrays.asList(dir.list()));
        after.removeAll(before);
        assertEquals(1, after.size());
        assertTrue(after.get(0), after.get(0).endsWith(CaptureConfig.dhRemoteJpgSuffix));
        tab(a, 1);
        assertTrue(Screens.waitFor(() -> rows(a).contains(". " + after.get(0).replace(CaptureConfig.remoteJpgSuffix, ".jpg") + "|"), 10000));

        // full screen hides the title bar; a second tap brings it back
        a.fullscreenButton.performClick();
        assertEquals(View.GONE, a.titleBar.getVisibility());
        a.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, a.titleBar.getVisibility());

        // the HIK camera logs in with its address, user and password and plays on the second surface
        tab(a, 0);
        row(a, 1).findViewById(R.id.video_root).performClick();
        assertTrue(Screens.waitFor(() -> "NET_DVR_RealPlay_V40 Succ ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, a.previewSurfaceSecond.getVisibility());
        assertEquals(View.GONE, a.previewSurface.getVisibility());

        // on the HIK preview a PTZ button's tap binds its touch listener; pressing button 7 then sends command 13
        tab(a, 2);
        View button7 = a.findViewById(R.id.video_button7);
        button7.performClick();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            button7.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        }
        assertEquals(Arrays.asList("1:13", "1:13:stop"), Cameras.find("cam2.site.local", 8000).ptz);

        // back to the DH camera: its login stops the HIK preview, so "up" goes to the DH camera again
        tab(a, 0);
        row(a, 0).findViewById(R.id.video_root).performClick();
        assertTrue(Screens.waitFor(() -> EApplication.getInstance().getLastTime() != 0 && !a.progressDialog.isShowing(), 10000));
        tab(a, 2);
        row(a, 0).findViewById(R.id.video_button0).performClick();
        assertEquals(Arrays.asList("0:0:0:8", "0:7:0:8", "0:0:0:8"), Cameras.find("cam1.site.local", 37777).ptz);
    }
}
