/*
 * Connects the about screen to the update download service. On connect, it stores the binder in
 * the activity, marks the service as bound, gives the service the activity's listener and starts
 * the download. On disconnect, it only clears the bound flag.
 */
package app.ui.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nortavo.eva.service.UpdateDownloadService;
import com.nortavo.eva.ui.user.AboutActivity;

public class AboutServiceConnection implements ServiceConnection {
    public final AboutActivity activity;

    public AboutServiceConnection(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        AboutActivity.setDownloadService(activity, (UpdateDownloadService.UpdateDownloadBinder) iBinder);
        System.out.println("服务启动!!!");
        AboutActivity.setServiceBound(activity, true);
        //绑定service成功时候将service中的回调进行设置
        AboutActivity.getDownloadService(activity).setAboutCallback(AboutActivity.getServiceListener(activity));
        AboutActivity.getDownloadService(activity).startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        AboutActivity.setServiceBound(activity, false);
    }

}
