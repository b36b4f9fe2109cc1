/*
 * Tracks the type of the device's connected network in a static field shared by all callers. On
 * creation the service samples the active network once and then registers a NetworkChangeReceiver,
 * built with this service, for connectivity-change broadcasts. The same receiver is unregistered
 * in onDestroy. refreshNetworkState sets the shared type, where -1 means no connected network.
 * Static accessors read and write that type and the per-instance network info and connectivity
 * manager fields.
 */
package com.nortavo.eva.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.service.support.NetworkChangeReceiver;
import app.util.LogUtil;

public class NetworkObserveService extends Service {
    public static int    lastNetworkType  = -1;
    public Context context;
    public NetworkInfo networkInfo;
    public ConnectivityManager connectivityManager;
    /**
     * The receiver is created with the instance so it can reach this service. The same object must
     * be passed to both registerReceiver and unregisterReceiver, because Android throws when
     * unregistering a receiver it does not hold.
     */
    public BroadcastReceiver   networkReceiver = new NetworkChangeReceiver(this);

    public NetworkObserveService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
         return new NetworkObserveBinder();
    }

    @Override
    public void onCreate() {
        context = this;
        // The state is sampled before the receiver is registered, so the type is already set when
        // the first broadcast arrives.
        refreshNetworkState(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, intentFilter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    public class NetworkObserveBinder extends Binder {


    }
    /**
     * Static, so it can be called with any Context. For example, a connected Wi-Fi network leaves
     * ConnectivityManager.TYPE_WIFI in the field, while a network that is still connecting leaves
     * -1.
     */
    public static void refreshNetworkState(Context context) {
        //初始化
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Android returns null here when there is no default network.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The field is reset first, so a null or disconnected network leaves -1 rather than the
        // previous type.
        lastNetworkType = -1;
        if (networkInfo != null) {
            LogUtil.logInfo(LogUtil.callerTag(),"Init: ACTIVE NetworkInfo: "+networkInfo.toString());
            if (networkInfo.isConnected())
                lastNetworkType = networkInfo.getType();
        }
    }
    public static int getLastNetworkType() {
        return lastNetworkType;
    }

    /**
     * Returns the value just stored, so callers can chain the write.
     */
    public static int setLastNetworkType(int lastNetworkType) {
        NetworkObserveService.lastNetworkType = lastNetworkType;
        return NetworkObserveService.lastNetworkType;
    }

    /**
     * The static accessors from here down take the service instance explicitly and touch only its
     * fields.
     */
    public static NetworkInfo getNetworkInfo(NetworkObserveService service) {
        return service.networkInfo;
    }

    public static NetworkInfo setNetworkInfo(NetworkObserveService service,NetworkInfo networkInfo) {
        service.networkInfo = networkInfo;
        return service.networkInfo;
    }

    public static ConnectivityManager setConnectivityManager(NetworkObserveService service,
                                                          ConnectivityManager connectivityManager) {
        service.connectivityManager = connectivityManager;
        return service.connectivityManager;
    }

    public static ConnectivityManager getConnectivityManager(NetworkObserveService service) {
        return service.connectivityManager;
    }
}
