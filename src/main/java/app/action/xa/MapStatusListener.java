/*
 * Tracks map movement on the location screen and reacts only when a move finishes. The map's
 * centre target then becomes the current position, and map overlays are cleared. Latitude and
 * longitude are stored from that position and shown in the title view, and the locate button gets
 * a translate animation. The start and in-progress callbacks do nothing.
 */
package app.action.xa;

import android.view.animation.TranslateAnimation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.nortavo.eva.ui.projectconfig.LatLngLocationActivity;

import app.util.ValueFormatter;

/**
 * MapStatusListener  => 经纬度移动监听
 *
 */
public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    public final LatLngLocationActivity activity;
    public MapStatusListener(LatLngLocationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The target is stored first, and the latitude and longitude below are read back from it,
        // so both match the centre where the move ended.
        LatLngLocationActivity.setCurrentLatLng(activity,mapStatus.target);
        if(LatLngLocationActivity.getBaiduMap(activity)!=null){
            //清空图层
            LatLngLocationActivity.getBaiduMap(activity).clear();
        }
        //纬度
        LatLngLocationActivity.setGeoLat(activity,LatLngLocationActivity.getCurrentLatLng(activity).latitude);
        //经度
        LatLngLocationActivity.setGeoLon(activity,LatLngLocationActivity.getCurrentLatLng(activity).longitude);
        String title_geolat = "纬度:" + LatLngLocationActivity.getGeoLat(activity);
        String title_geolon = "经度:" + LatLngLocationActivity.getGeoLon(activity) + ";";
        if(LatLngLocationActivity.getTitleView(activity)!=null){
            LatLngLocationActivity.getTitleView(activity).setText(title_geolon + "\n" + title_geolat);
        }
        //图标跳跃
        if(LatLngLocationActivity.getLocateButton(activity)!=null){
            // Built with 1000 and -50f. It is null-checked before use, so without an animation the
            // jump is skipped.
            TranslateAnimation animation=ValueFormatter.create(LatLngLocationActivity.getAppContext(activity)).createAnimation(1000, -50f);
            if(animation!=null){
                LatLngLocationActivity.getLocateButton(activity).startAnimation(animation);
            }
        }
    }

}
