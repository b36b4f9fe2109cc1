/*
 * Wires the bound update download service into the login screen. When the service connects, it
 * stores the binder, marks the service as bound, attaches the screen's update callback and starts
 * the download. On disconnect, it only clears the bound flag.
 */
package app.ui.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nortavo.eva.service.UpdateDownloadService;
import com.nortavo.eva.ui.LoginActivity;

public class LoginServiceConnection implements ServiceConnection {

    public final LoginActivity loginActivity;

    public LoginServiceConnection(LoginActivity activity){
        this.loginActivity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast requires that the bound service returns an UpdateDownloadBinder; any other
        // binder type throws a ClassCastException.
        LoginActivity.setDownloadBinder(loginActivity, (UpdateDownloadService.UpdateDownloadBinder) service);
        System.out.println("服务启动!!!");
        LoginActivity.setServiceBound(loginActivity, true);
        // The callback is attached before startDownload, so it is already in place once the
        // download begins.
        LoginActivity.getDownloadService(loginActivity).setAboutCallback(LoginActivity.getUpdateCallback(loginActivity));
        LoginActivity.getDownloadService(loginActivity).startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LoginActivity.setServiceBound(loginActivity, false);
    }
}
