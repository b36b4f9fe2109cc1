/*
 * Wraps a station record and its map coordinate as a cluster item and builds the marker bitmap
 * when asked. getBitmapDescriptor inflates a layout and picks one of four icons from the station's
 * online state and alarm flag. It also stores the inflated name label in a field, so
 * getMarkerTextView returns null until a descriptor has been built, and after that returns the
 * label from the latest build.
 */
package com.nortavo.eva.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.nortavo.eva.R;
import com.nortavo.eva.baidumap.clusterutil.clustering.ClusterItem;

/**
 * 自定义百度地图标注标记
 */

public class MyBaiduMapItem implements ClusterItem {
    public LatLng mPosition;
    public StationSimpleBean bean;
    public Context mContext;
    public TextView nameView;

    public MyBaiduMapItem(Context mContext,StationSimpleBean bean, LatLng mPosition) {
        this.mContext = mContext;
        this.bean=bean;
        this.mPosition = mPosition;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Without a context or a bean there is nothing to inflate or classify, so null is returned
        // and callers must cope with a missing icon.
        if(mContext!=null && bean!=null) {
            View view = View.inflate(mContext, R.layout.map_marker_view, null);
            ImageView mapMarkerImg = view.findViewById(R.id.map_marker_img);
            nameView = view.findViewById(R.id.map_marker_name_text);

            // The label is hidden before rendering, so the bitmap shows only the icon.
            nameView.setVisibility(View.GONE);

            int onlineState = bean.getStationState();
            int bb = bean.getAlarm();
            // Only state 1 counts as online and only alarm 1 picks a "bb" icon. For example, state
            // 1 with alarm 0 gives nobb_online, and state 2 with alarm 1 gives bb_offline.
            if (onlineState == 1) {
                if (bb == 1) {
                    mapMarkerImg.setImageResource(R.drawable.icon_marker_bb_online);
                } else {
                    mapMarkerImg.setImageResource(R.drawable.icon_marker_nobb_online);
                }
            } else {
                if (bb == 1) {
                    mapMarkerImg.setImageResource(R.drawable.icon_marker_bb_offline);
                } else {
                    mapMarkerImg.setImageResource(R.drawable.icon_marker_nobb_offline);
                }
            }
            // The view is turned into a bitmap as it stands now, so the icon and the label
            // visibility must already be set.
            BitmapDescriptor bitmapDescriptor= BitmapDescriptorFactory.fromView(view);

            return bitmapDescriptor;

        }else{
            return null;
        }
    }

    public StationSimpleBean getStationBean(){
        return bean;
    }

    public TextView getMarkerTextView(){
        return nameView;
    }
}
