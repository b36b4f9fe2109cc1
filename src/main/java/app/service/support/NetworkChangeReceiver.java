/*
 * Handles connectivity-change broadcasts for NetworkObserveService. Each time it refreshes the
 * service's ConnectivityManager and active NetworkInfo, compares the active type with the last
 * recorded type, and posts one network-change bundle on the app EventBus. The last type is held
 * through static accessors, so it carries over between broadcasts, and -1 means no network is
 * recorded.
 */
package app.service.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import app.service.support.bus.EventBus;
import app.util.LogUtil;

import com.nortavo.eva.service.NetworkObserveService;

/**
 * 广播接收器,当联网状态改变时触发
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Service whose connectivity fields this receiver writes; set once at construction.
     */
    public final NetworkObserveService service;

    public NetworkChangeReceiver(NetworkObserveService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions that reach this receiver are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Log.d("mark", "网络状态已经改变");
            NetworkObserveService.setConnectivityManager(this.service, (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkObserveService.setNetworkInfo(this.service, NetworkObserveService.getConnectivityManager(this.service).getActiveNetworkInfo());
            // Null active info counts as disconnected.
            boolean isConnected = (NetworkObserveService.getNetworkInfo(this.service) != null && NetworkObserveService.getNetworkInfo(this.service).isConnected());
            // True once a connected type has been recorded, that is, the last type is not -1.
            boolean needRestart = (NetworkObserveService.getLastNetworkType() != -1);
            String message = "当前的网络状态---->isConnected=" + isConnected + "--->networkInfo.getType()=" + (((NetworkObserveService.getNetworkInfo(this.service) != null) ? NetworkObserveService.getNetworkInfo(this.service).getType() : -1));

            // Every branch puts the same three keys, isConnected, networkInfoTypeName and
            // networkType, and posts them.
            Bundle bundle = new Bundle();
            // A recorded network was lost: reset to -1 first, so the bundle's networkType reads
            // -1.
            if (needRestart && !isConnected) {
                NetworkObserveService.setLastNetworkType(-1);
                LogUtil.logInfo(LogUtil.callerTag(), "we got disconnected" + message);
                bundle.putBoolean("isConnected", isConnected);
                bundle.putString("networkInfoTypeName", ((NetworkObserveService.getNetworkInfo(this.service) == null) ? "" : NetworkObserveService.getNetworkInfo(this.service).getTypeName()));
                bundle.putInt("networkType", NetworkObserveService.getLastNetworkType());
                EventBus.getInstance().post("ontech.smart.cloud.system.network.change", bundle);
            } else if (isConnected && NetworkObserveService.getNetworkInfo(this.service).getType() != NetworkObserveService.getLastNetworkType()) {
                LogUtil.logInfo(LogUtil.callerTag(), "we got (re)connected: " + NetworkObserveService.getNetworkInfo(this.service).toString() + message);
                NetworkObserveService.setLastNetworkType(NetworkObserveService.getNetworkInfo(this.service).getType());
                bundle.putBoolean("isConnected", isConnected);
                bundle.putString("networkInfoTypeName", NetworkObserveService.getNetworkInfo(this.service).getTypeName());
                bundle.putInt("networkType", NetworkObserveService.getLastNetworkType());
                EventBus.getInstance().post("ontech.smart.cloud.system.network.change", bundle);
            } else if (isConnected && NetworkObserveService.getNetworkInfo(this.service).getType() == NetworkObserveService.getLastNetworkType()) {
                LogUtil.logInfo(LogUtil.callerTag(), "we stay connected, sending a ping" + message);
                bundle.putBoolean("isConnected", isConnected);
                bundle.putString("networkInfoTypeName", NetworkObserveService.getNetworkInfo(this.service).getTypeName());
                bundle.putInt("networkType", NetworkObserveService.getLastNetworkType());
                EventBus.getInstance().post("ontech.smart.cloud.system.network.change", bundle);
            } else {
                // Still disconnected with nothing recorded: posts isConnected false and
                // networkType -1, with an empty type name when info is null.
                bundle.putBoolean("isConnected", isConnected);
                bundle.putString("networkInfoTypeName", ((NetworkObserveService.getNetworkInfo(this.service) == null) ? "" : NetworkObserveService.getNetworkInfo(this.service).getTypeName()));
                bundle.putInt("networkType", NetworkObserveService.getLastNetworkType());
                EventBus.getInstance().post("ontech.smart.cloud.system.network.change", bundle);
                LogUtil.logInfo(LogUtil.callerTag(), "当前的网络状态---->isConnected=" + isConnected + "--->networkInfo.getType()=" + ((NetworkObserveService.getNetworkInfo(this.service) != null) ? NetworkObserveService.getNetworkInfo(this.service).getType() : -1));
            }
        }
    }
}
