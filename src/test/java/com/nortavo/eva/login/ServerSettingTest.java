package com.nortavo.eva.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.command.CommandSender;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.ui.LoginActivity;
import java.io.File;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The server address and port set in the login screen's server dialog are stored and the next link goes there. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    private StubServer first;
    private StubServer second;

    @Before
    public void setUp() throws Exception {
        first = Screens.startServer();
        // the first one holds the file endpoints' port (50001): this one's take a free port
        second = StubServer.start(0, 0, new File("stubs/data/sample.json"));
    }

    @After
    public void tearDown() {
        first.stop();
        second.stop();
    }

    private static int linkedPort() {
        CommandSender link = CommandSender.getInstance();
        return link.isConnected() ? ((InetSocketAddress) link.connection.mIoSession.getRemoteAddress()).getPort() : -1;
    }

    @Test
    public void serverDialogStoresTheAddressAndTheNextLinkUsesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> linkedPort() == first.getPort(), 5000));   // the login screen links at start

        login.findViewById(R.id.moreLabel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_top).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout fields = dialog.findViewById(R.id.ll_content);
        ((EditText) fields.getChildAt(0)).setText("127.0.0.1");
        ((EditText) fields.getChildAt(1)).setText(String.valueOf(second.getPort()));
        dialog.findViewById(R.id.tv_pos).performClick();

        SharedPreferences prefs = login.getSharedPreferences("server_nortavo_eva", 0);
        assertEquals("127.0.0.1", prefs.getString("lncc_server_ip_nortavo_eva", ""));
        assertEquals(String.valueOf(second.getPort()), prefs.getString("lncc_server_port_nortavo_eva", ""));
        // the change logs out of the old server and closes its link, after LogoutSubscriber's awaitClosed has waited
        // out SessionChannel.awaitClosed (6 s, longer on a busy machine)
        assertTrue(Screens.waitFor(() -> linkedPort() == -1, 20000));
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(Screens.waitFor(() -> linkedPort() == second.getPort(), 5000));
    }
}
