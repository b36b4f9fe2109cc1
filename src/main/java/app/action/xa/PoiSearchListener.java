/*
 * Handles keyword search results for the location screen. A missing or failed result shows the
 * same retry toast as geocoding. Otherwise the map moves with 19f to the first point of interest,
 * if it has a location. Indoor and detail results are ignored.
 */
package app.action.xa;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

import app.util.LogUtil;

import java.util.List;

/**
 * PoiSearchListener 关键字变动监听
 *
 */

public class PoiSearchListener implements OnGetPoiSearchResultListener {
    public final LatLngLocationActivity activity;
    public PoiSearchListener(LatLngLocationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        LogUtil.logInfo(LogUtil.callerTag(), "-->poiResult=" + poiResult + "-->poiResult.error=" + (poiResult == null ? "null" + "-" + "null" : poiResult.error));
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showToast("搜索内容失败!请输入新的地址试试!", "");
        } else {
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            // A null list counts as size 0, so a success with no hits does nothing, not even a
            // toast.
            int size = allPoi == null ? 0 : allPoi.size();
            if (size > 0) {
                // Only the first hit is used. Unlike the geocode path, no latitude or longitude is
                // stored or shown here.
                PoiInfo poiInfo = allPoi.get(0);
                LatLng location = poiInfo.location;
                if (location != null) {
                    //移动地图
                    activity.moveTo(location.latitude, location.longitude, 19f);
                }
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }
}
