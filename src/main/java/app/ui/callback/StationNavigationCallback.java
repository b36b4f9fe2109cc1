/*
 * Opens driving directions to a selected station in an installed map app. onStationSelected picks
 * the app from the station's device number and launches it through one private method per app,
 * built from the station's coordinates. If the app is missing, it shows a toast and opens that
 * app's store page. The activity is used only for toasts; every launch goes through the separate
 * Context.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.INotifyActivity;

import java.net.URISyntaxException;

import app.dialogs.StationSelectDialog;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class StationNavigationCallback implements StationSelectDialog.StationSelectListener {

    private final INotifyActivity activity;
    private final Context context;

    public StationNavigationCallback(INotifyActivity context, Context appContext) {
        this.activity = context;
        this.context = appContext;
    }

    @Override
    public void onStationSelected(StationBean stationBean) {
        // A null selection is ignored, with no toast and no launch.
        if (stationBean == null) {
            return;
        }

        // Device numbers 1 to 4 each map to one app package. Any other number matches no case and
        // does nothing.
        switch (stationBean.getDeviceNumber()) {
            case 1:
                //--百度地图
                if (ValueFormatter.isAppInstalled(context, "com.baidu.BaiduMap")) {
                    scheme_baidu(stationBean);
                } else {
                    activity.showToast(context.getString(R.string.common_msg_client_not_installed), "");
                    try {
                        Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // Every intent here sets FLAG_ACTIVITY_NEW_TASK because startActivity goes
                        // through a Context that need not be an Activity, and Android requires the
                        // flag in that case.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.logError("intent", ex.getMessage());
                    }
                }

                break;
            // Cases 2, 3 and 4 repeat the check-then-store pattern of case 1, each with its own
            // package name.
            case 2:
                //--高德地图
                if (ValueFormatter.isAppInstalled(context, "com.autonavi.minimap")) {
                    scheme_amap(stationBean);
                } else {
                    activity.showToast(context.getString(R.string.common_msg_client_not_installed), "");
                    try {
                        Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.logError("intent", ex.getMessage());
                    }
                }

                break;
            case 3:
                //腾讯地图
                if (ValueFormatter.isAppInstalled(context, "com.tencent.map")) {
                    scheme_qqmap(stationBean);
                } else {
                    activity.showToast(context.getString(R.string.common_msg_client_not_installed), "");
                    try {
                        Uri uri = Uri.parse("market://details?id=com.tencent.map");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.logError("intent", ex.getMessage());
                    }
                }

                break;
            case 4:
                if (ValueFormatter.isAppInstalled(context, "com.google.android.apps.maps")) {
                    scheme_google_map(stationBean);
                } else {
                    activity.showToast(context.getString(R.string.common_msg_client_not_installed), "");
                    try {
                        Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.logError("intent", ex.getMessage());
                    }
                }

                break;
        }
    }

    //---------------------跳转百度地图，驾车导航页面---------------------
    private void scheme_baidu(StationBean stationBean) {
        try {
            Intent it = Intent.getIntent("intent://map/direction?destination=latlng:"
                    + stationBean.getLatitude() + "," + stationBean.getLongitude() + "|name:" + "我的目的地"
                    + "&mode=driving&&src=样例科技" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it); //启动调用
        } catch (URISyntaxException e) {
            LogUtil.logError("intent", e.getMessage());
        }
    }

    //---------------------调用谷歌地图---------------------
    private void scheme_google_map(StationBean stationBean) {
        try {
            // The URI is google.navigation:q= followed by latitude, longitude and a fixed text
            // suffix. setPackage limits delivery to the package checked in case 4. Any exception,
            // including no matching activity, is printed and logged.
            Uri mUri = Uri.parse("google.navigation:q=" + stationBean.getLatitude() + "," + stationBean.getLongitude() + ", + Sydney +Australia");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setPackage("com.google.android.apps.maps");
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("intent", e.getMessage());
        }
    }

    //---------------------调用高德地图--驾车导航---
    private void scheme_amap(StationBean stationBean) {
        try {
            // The navi URI carries lat and lon as separate query values plus dev=0. Because it
            // goes through Intent.getIntent, a parse failure is caught as URISyntaxException and
            // nothing starts.
            String url = "androidamap://navi?sourceApplication=样例科技&poiname=我的目的地&lat="
                    + stationBean.getLatitude() + "&lon=" + stationBean.getLongitude() + "&dev=0";

            Intent it = Intent.getIntent(url);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogUtil.logError("intent", e.getMessage());
        }
    }

    //---------------------调用腾讯地图--原生APP--驾车规划导航... ---
    private void scheme_qqmap(StationBean stationBean) {
        try {
            // The route plan uses drive type, the station address as the to text and
            // latitude,longitude as tocoord. For example, 31.2 and 121.5 give tocoord=31.2,121.5.
            Intent it = Intent.getIntent("qqmap://map/routeplan?type=drive" + "&to=" + stationBean.getStationAddress() + "&tocoord=" + stationBean.getLatitude() + "," + stationBean.getLongitude());
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (URISyntaxException e) {
            LogUtil.logError("intent", e.getMessage());
            LogUtil.logError("intent", e.getMessage());
        }
    }
}
