/*
 * Handles forward geocoding results for the location screen. A missing or failed result shows a
 * retry toast. A success stores latitude and longitude on the activity, moves the map there with
 * 19f, and writes both values into the title view, longitude first. Reverse geocoding results are
 * ignored.
 */
package app.action.xa;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

import app.util.LogUtil;

/**
 * GeoCodeListener   =>  经纬度字符串变动监听
 *
 */
public class GeoCodeListener implements OnGetGeoCoderResultListener {
    public final LatLngLocationActivity activity;
    public GeoCodeListener(LatLngLocationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // The null check inside the log message keeps logging from throwing when no result
        // arrives.
        LogUtil.logInfo(LogUtil.callerTag(), "-->poiResult=" + geoCodeResult + "-->poiResult.error=" + (geoCodeResult == null ? "null" + "-" + "null" : geoCodeResult.error));
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showToast("搜索内容失败!请输入新的地址试试!", "");
        } else {
            LatLng location = geoCodeResult.getLocation();
            LatLngLocationActivity.setGeoLat(activity,location.latitude);
            LatLngLocationActivity.setGeoLon(activity,location.longitude);
            // The values are read back from the activity, so the map and the title use what was
            // stored.
            activity.moveTo(LatLngLocationActivity.getGeoLat(activity), LatLngLocationActivity.getGeoLon(activity), 19f);
            String title_geolat = "纬度:" + LatLngLocationActivity.getGeoLat(activity);
            String title_geolon = "经度:" + LatLngLocationActivity.getGeoLon(activity) + ";";
            if(LatLngLocationActivity.getTitleView(activity)!=null){
                // For example, it shows "经度:116.4;" on the first line and "纬度:39.9" on the second.
                LatLngLocationActivity.getTitleView(activity).setText(title_geolon + "\n" + title_geolat);
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
