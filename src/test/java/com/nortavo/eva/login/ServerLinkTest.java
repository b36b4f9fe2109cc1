/*
 * Checks the logged-in link to the stub server. setUp runs one heartbeat tick by hand, then polls
 * until four things hold: the link is up, a signature time is set, an alarm is scheduled, and the
 * callback map is empty. The first test drops the server's connections and waits for the link and
 * the connection manager's channel list to empty. It then fires the armed alarm and expects a new
 * channel id and a new signature time. The second test pushes a 1009 payload and reads the extras
 * an event-bus receiver gets. Both tests share the one CommandSender returned by getInstance.
 */
package com.nortavo.eva.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import app.calvotor.codec.ConnectionManager;
import app.command.CommandSender;
import app.config.UserInfo;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;
import app.service.support.bus.EventBus;
import com.nortavo.eva.Screens;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import stubserver.StubServer;

/** The link to the server once logged in: the heartbeat logs in again after a drop, and pushes reach the event bus. */
@RunWith(RobolectricTestRunner.class)
public class ServerLinkTest {
    /**
     * the same instance serves both tests, so each setUp waits for its state rather than assuming
     * it starts empty.
     */
    private final CommandSender link = CommandSender.getInstance();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        // the first heartbeat tick logs in (checkReady -> connectAndLogin), the login arms the heartbeat alarm, and
        // the tick's own 1006 is answered (no reply pending)
        link.sendHeartbeat();
        // the four conditions are polled together for up to 10 s; an empty callback map means the
        // tick's request has had its answer.
        assertTrue(Screens.waitFor(() -> link.isConnected() && UserInfo.getInstance().getSignatureTime() != 0
                && alarms().peekNextScheduledAlarm() != null && link.getCallbacks().isEmpty(), 10000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * fetched on each call; peekNextScheduledAlarm returns an alarm without removing it, so setUp
     * and the test can both look at it.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void heartbeatLogsInAgainAfterTheServerDropsTheLink() {
        // both values are taken before the drop, so the second login can be told apart by a
        // different signature time and channel id.
        long firstSign = UserInfo.getInstance().getSignatureTime();
        long firstSession = link.connection.getChannelId();
        server.dropConnections();
        // ReconnectFilter.sessionClosed drops the channel; nothing reconnects until the next request
        assertTrue(Screens.waitFor(() -> !link.isConnected()
                && ConnectionManager.getInstance().mConnectChannelArray.isEmpty(), 5000));

        // firing the armed alarm runs the heartbeat tick with the link closed, so the tick has to
        // connect and log in again before it sends.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        // a new link, a new login (a new sign), and the tick's 1006 answered on it
        assertTrue(Screens.waitFor(() -> link.isConnected()
                && UserInfo.getInstance().getSignatureTime() != firstSign && link.getCallbacks().isEmpty(), 10000));
        // a different channel id proves a new channel was opened rather than the old one reused.
        assertNotEquals(firstSession, link.connection.getChannelId());
    }

    @Test
    public void avatarPushReachesTheEventBus() {
        // a one-element array lets the anonymous receiver hand the extras back to the test, which
        // polls it.
        Bundle[] got = new Bundle[1];
        BaseBroadcastReceiver receiver = new BaseBroadcastReceiver() {
            @Override
            public void onMessage(Message2 message) {
                got[0] = message.getExtras();
            }
        };
        // registered before the push so the delivery cannot arrive ahead of the receiver.
        EventBus.getInstance().register("ontech.smart.cloud.system.user.header", receiver);
        byte[] user = "admin".getBytes(StandardCharsets.UTF_8), file = "head/admin.png".getBytes(StandardCharsets.UTF_8);
        // payload traced: int 0 (4 bytes), char 5, "admin" (5 bytes), char 14, "head/admin.png"
        // (14 bytes); 8 counts the int plus the two 2-byte lengths, so 8 + 5 + 14 = 27 bytes.
        server.push(1009, ByteBuffer.allocate(8 + user.length + file.length).putInt(0)
                .putChar((char) user.length).put(user).putChar((char) file.length).put(file).array());

        assertTrue(Screens.waitFor(() -> got[0] != null, 5000));
        // unregistered once the extras are in hand, before the checks, so later tests do not find
        // this receiver on the bus.
        EventBus.getInstance().unregister("ontech.smart.cloud.system.user.header", receiver);
        assertEquals(1009, got[0].getInt("Command"));
        assertEquals("admin", got[0].getString("UserId"));
        assertEquals("head/admin.png", got[0].getString("ImagePath"));
    }
}
