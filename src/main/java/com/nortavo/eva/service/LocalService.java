/*
 * A service that logs its bind, start and destroy callbacks and hands each binding client an empty
 * binder. On each start command it fills in the context from the application singleton and the
 * notification manager, each only if still null. It then returns the base class's restart mode
 * unchanged.
 */
package com.nortavo.eva.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.util.LogUtil;

import com.nortavo.eva.EApplication;

public class LocalService extends Service {

    public NotificationManager notificationManager = null;
    public Notification notification=null;
    public Context context;
    public boolean enabled = true;
    public class LocalServiceBinder extends Binder { }

    public LocalService() {
    }
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logInfo(LogUtil.callerTag(), "LocalService-onBind is running");
        // Each bind call gets a new binder that holds no state and offers no methods, so a client
        // can learn only that the service is bound.
        return new LocalServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onStart(Intent intent, int startid) {
        LogUtil.logInfo(LogUtil.callerTag(), "LocalService-onStart is running");
        super.onStart(intent, startid);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logInfo(LogUtil.callerTag(), "LocalService-onStartCommand is running");
        // The context is taken from the application instance only on the first start, so later
        // start commands reuse it.
        if(context == null) context = EApplication.getInstance().getApplicationContext();
        if(notificationManager == null) {
            // The manager is looked up from that context once, which is why the context line above
            // must run first.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The base class supplies the default restart mode, so the system decides whether to
        // recreate the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfo(LogUtil.callerTag(), "onDestroy--LocalService-onDestroy() is running");
        super.onDestroy();
    }
}
