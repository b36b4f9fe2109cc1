package com.nortavo.eva.ui.safety.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;
import com.nortavo.eva.ui.safety.VideoMonitorFullScreenActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubcamera.Cameras;
import stubserver.StubServer;

/**
 * The legacy camera viewer (IVideoMonitorActivity's full-screen screen), which nothing in the code opens:
 * opened with the camera bean its code reads, it logs in to the camera, starts live view and ends both on back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMonitorFullScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        // the screen starts its login twice (BaseActivity.initData and initSdk): io work run in call order keeps the
        // two logins and their live-play requests from racing for the shared player port
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        server.stop();
    }

    /** The screen as it is opened with sample.json's DH gate camera (V01) and the given password. */
    static ActivityController<VideoMonitorFullScreenActivity> open(String password) {
        VideoMonitorBean bean = new VideoMonitorBean(0, "Gate camera", "cam1.site.local", 37777, "admin", password,
                1, "", false, 0, "Main gate", 1, "V01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMonitorFullScreenActivity.class)
                .putExtra("VideoMonitorBean", bean);
        return Robolectric.buildActivity(VideoMonitorFullScreenActivity.class, intent).setup();
    }

    @Test
    public void loginStartsLiveViewAndBackEndsItAWrongPasswordShowsTheConnectionError() {
        ActivityController<VideoMonitorFullScreenActivity> wrong = open("wrong");
        VideoMonitorFullScreenActivity w = wrong.get();
        assertTrue(Screens.waitFor(() -> w.errorView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(w.getString(R.string.camera_monitor_connection_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(w.getString(R.string.webview_loading_error), w.errorView.getText().toString());
        assertEquals(0, IVideoMonitorActivity.realPlayHandle);
        wrong.pause().stop().destroy();

        ShadowToast.reset();
        ActivityController<VideoMonitorFullScreenActivity> c = open("dh-pass-1");
        VideoMonitorFullScreenActivity a = c.get();
        assertTrue(Screens.waitFor(() -> a.realDataCallback != null && !a.progressDialog.isShowing(), 10000));
        // logged in to the gate camera (2 channels), live view on its stream, the retry text hidden
        assertEquals("cam1.site.local", Cameras.session(IVideoMonitorActivity.loginHandle).address);
        assertEquals(2, a.mChannelCount);
        assertNotEquals(0, IVideoMonitorActivity.realPlayHandle);
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("\u89c6\u9891\u5168\u5c4f\u76d1\u63a7", ((TextView) a.findViewById(R.id.text_name)).getText());

        // back ends the screen, its live view and its login
        long login = IVideoMonitorActivity.loginHandle;
        a.findViewById(R.id.header_left_view).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals(0, IVideoMonitorActivity.realPlayHandle);
        assertEquals(0, IVideoMonitorActivity.loginHandle);
        assertNull(Cameras.session(login));
    }
}
