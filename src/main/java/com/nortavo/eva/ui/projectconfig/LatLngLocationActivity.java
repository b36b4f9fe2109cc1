/*
 * Lets the user pick a map location and hands its coordinates back when saved, using the Baidu
 * map, location and geocoding SDK. initData runs initViews, then initLocation, then initSearch;
 * the order matters because initLocation uses the map that initViews fetches. Each location fix
 * goes to LocationReceiver, which stores lat/lon; the first fix also centres the map, fills the
 * city view and geocodes that city. A geocode result sets geoLat/geoLon, and Save truncates those
 * values and passes them to the handler held by CallbackRegistry. State is held in public fields,
 * which helper listeners built with this activity can reach through the static accessors.
 */
package com.nortavo.eva.ui.projectconfig;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.device.rx.DialogFactoryImpl;
import app.service.support.SelectionCallback;
import app.action.xa.CallbackRegistry;
import app.action.xa.LatLngFocusListener;
import app.action.xa.MapStatusListener;
import app.action.xa.CityTextWatcher;
import app.action.xa.CityWatcher;
import app.action.xa.PoiSearchListener;
import app.action.xa.GeoCodeListener;
import app.util.LogUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.ui.BaseActivity;

import java.math.BigDecimal;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class LatLngLocationActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener, SelectionCallback {

    /**
     * Application context, set in initViews; used for resources, strings and hideInput, so it is
     * null until initViews runs.
     */
    public Context appContext = null;

    public EProgressDialog progressDialog = null;

    public MapView mapView = null;
    public BaiduMap baiduMap = null;

    //是否第一次定位
    public boolean firstLocate = true;
    /**
     * Latest device fix, written by LocationReceiver on every update; the locate button recentres
     * here, and before any fix arrives this is (0, 0).
     */
    public double lat = 0.0;
    public double lon = 0.0;

    /**
     * Save sends these, not lat/lon; they stay 0.0 until a geocode returns coordinates.
     */
    public double geoLat = 0.0;    //地址解析得到的纬度
    public double geoLon = 0.0;    //地址解析得到的经度

    public LocationClient locationClient = null;
    public LocationReceiver locationListener = null;
    public LatLng currentLatLng = null;

    //标题
    public TextView titleView = null;

    public int counter = 0;

    public Polyline polyline = null;

    //定位
    public ImageView locateButton = null;
    public LinearLayout mapContainer = null;
    public TextView cityView = null;
    public PoiSearch poiSearch = null;

    //地址
    public EditText addressInput = null;

    public GeoCoder geoCoder = null;

    /**
     * Built at field initialisation with a reference to this activity; attached to cityView and
     * addressInput in initViews.
     */
    public TextWatcher addressWatcher = new CityTextWatcher(this);
    public TextWatcher cityWatcher = new CityWatcher(this);

    /**
     * These are the listeners registered on poiSearch and geoCoder in initSearch and geocodeCity.
     */
    public OnGetPoiSearchResultListener poiListener = new PoiSearchListener(this);
    public OnGetGeoCoderResultListener geoListener = new GeoCodeListener(this);

    /**
     * Static accessors let LocationReceiver and the listener classes built with this activity read
     * and write its fields; each setter below returns the value it stored.
     */
    public static Context getAppContext(LatLngLocationActivity activity) {
        return activity.appContext;
    }

    public static EditText getAddressInput(LatLngLocationActivity activity) {
        return activity.addressInput;
    }

    public static double getLon(LatLngLocationActivity activity) {
        return activity.lon;
    }

    public static boolean isFirstLocate(LatLngLocationActivity activity) {
        return activity.firstLocate;
    }

    public static TextView getCityView(LatLngLocationActivity activity) {
        return activity.cityView;
    }

    public static LatLng getCurrentLatLng(LatLngLocationActivity activity) {
        return activity.currentLatLng;
    }

    public static BaiduMap getBaiduMap(LatLngLocationActivity activity) {
        return activity.baiduMap;
    }

    public static double getGeoLat(LatLngLocationActivity activity) {
        return activity.geoLat;
    }

    public static double getGeoLon(LatLngLocationActivity activity) {
        return activity.geoLon;
    }

    public static TextView getTitleView(LatLngLocationActivity activity) {
        return activity.titleView;
    }

    public static ImageView getLocateButton(LatLngLocationActivity activity) {
        return activity.locateButton;
    }

    public static double getLat(LatLngLocationActivity activity) {
        return activity.lat;
    }

    public static double setLon(LatLngLocationActivity activity, double lon) {
        activity.lon = lon;
        return lon;
    }

    public static double setGeoLat(LatLngLocationActivity activity, double geoLat) {
        activity.geoLat = geoLat;
        return geoLat;
    }

    public static double setGeoLon(LatLngLocationActivity activity, double geoLon) {
        activity.geoLon = geoLon;
        return geoLon;
    }

    public static double setLat(LatLngLocationActivity activity, double lat) {
        activity.lat = lat;
        return lat;
    }

    public static boolean setFirstLocate(LatLngLocationActivity activity, boolean firstLocate) {
        activity.firstLocate = firstLocate;
        return firstLocate;
    }

    /**
     * Delegates to geocodeCity, so the result arrives asynchronously at geoListener.
     */
    public static void searchCity(LatLngLocationActivity activity, String city) {
        activity.geocodeCity(city);
    }

    public static LatLng setCurrentLatLng(LatLngLocationActivity activity, LatLng latLng) {
        activity.currentLatLng = latLng;
        return latLng;
    }

    //隐藏提示框架
    public final void dismissProgress(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    //定位-初始化经纬度定位
    public final void initLocation(){
        locationClient = new LocationClient(this);
        locationListener = new LocationReceiver();

        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mode, true,BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();

        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll");

        //需要地址信息
        option.setIsNeedAddress(true);

        //使用gps
        option.setOpenGps(true);

        //定位请求间隔，单位毫秒
        option.setScanSpan(1000);

        locationClient.setLocOption(option);
        locationClient.start();

        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    //初始化搜索
    public final void initSearch(){
        // Both search objects are released in onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoListener);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; initViews registers this activity as the click listener for the
        // back area, save area, locate button and city view.
        switch (v.getId()){
            case R.id.nortavo_title_back_area:
                hideInput(appContext,addressInput);
                finish();
                break;
            case R.id.nortavo_title_save_area:
                // If no handler is registered, nothing is sent, but the toast still shows and the
                // screen still closes.
                final ItemEventListener listener = CallbackRegistry.getGatewayBackupHandler();
                if (listener != null) {
                    // new BigDecimal(double) takes the exact binary value, and setScale(10,
                    // ROUND_DOWN) cuts toward zero, so 116.40739712345678 becomes 116.4073971234
                    // and -33.123456789012 becomes -33.123456789.
                    BigDecimal db = new BigDecimal(geoLon);
                    final double lonValue = db.setScale(10, BigDecimal.ROUND_DOWN).doubleValue();
                    db = new BigDecimal(geoLat);
                    final double latValue = db.setScale(10, BigDecimal.ROUND_DOWN).doubleValue();
                    listener.onItemEvent(1,1,new DataRowBean(lonValue, latValue));
                }
                showToast("保存数据成功!", "");
                finish();
                break;
            case R.id.nortavo_locate_btn:
                // Animates back to the last device fix; does nothing if the map was never created.
                final LatLng latLng = new LatLng(lat,lon);
                final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                if(baiduMap != null){
                    baiduMap.animateMapStatus(update);
                }
                break;
            case R.id.nortavo_city:
                //选择城市
                final DialogFactoryImpl factory = new DialogFactoryImpl();
                factory.createAreaDialog(this,true,true,"","","",this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Releases the search objects, detaches the location listener and destroys the map view;
        // dismissing the dialog first keeps its window from outliving the activity.
        super.onDestroy();
        dismissProgress();
        if(poiSearch != null){
            poiSearch.destroy();
        }
        if(geoCoder != null){
            geoCoder.destroy();
        }
        if(locationClient != null && locationListener != null){
            locationClient.unRegisterLocationListener(locationListener);
        }
        if(mapView != null){
            mapView.onDestroy();
        }
        if(mapContainer != null && mapView != null){
            mapContainer.removeView(mapView);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only overwrites the stored coordinates when the result carries a location, so a failed
        // lookup leaves the previous geoLat/geoLon in place and Save sends the last success.
        if(geoCodeResult != null){
            final LatLng latLng = geoCodeResult.getLocation();
            //解析失败时没有坐标
            if(latLng != null){
                geoLon = latLng.longitude;
                geoLat = latLng.latitude;
            }
        }
    }

    /**
     * Reverse geocode results are not used on this screen.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onPause() {
        // MapView needs the activity's pause and resume forwarded to it.
        super.onPause();
        if(mapView != null){
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView != null){
            mapView.onResume();
        }

    }

    @Override
    public void onStart() {
        // Turns the my-location layer back on and restarts the client that onStop stopped; the
        // isStarted check avoids starting a client that is already running.
        super.onStart();
        if(baiduMap != null){
            baiduMap.setMyLocationEnabled(true);
        }
        if(locationClient != null &&
                !locationClient.isStarted()){
            locationClient.start();
        }
    }

    @Override
    public void onStop() {
        // Stops location updates and the my-location layer while the screen is not visible.
        super.onStop();
        if(baiduMap != null){
            baiduMap.setMyLocationEnabled(false);
        }
        if(locationClient != null){
            locationClient.stop();
        }
    }

    //初始化页面
    public final void initViews(){
        appContext = EApplication.getInstance().getApplicationContext();
        final RelativeLayout backLayout = findViewById(R.id.nortavo_title_back_area);
        final RelativeLayout saveLayout = findViewById(R.id.nortavo_title_save_area);

        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);

        saveLayout.setVisibility(View.VISIBLE);
        saveLayout.setOnClickListener(this);

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float; intValue drops the fraction.
        Float left = appContext.getResources().getDimension(R.dimen.x12);
        lp.setMargins(left.intValue(), 0, 0, 0);

        final ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setImageResource(R.drawable.icon_back_arrow);
        backBtn.setLayoutParams(lp);
        backBtn.setVisibility(View.GONE);

        final TextView titleText = findViewById(R.id.nortavo_title_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(appContext.getString(R.string.nortavo_latitude_longitude));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

        final TextView saveText = findViewById(R.id.nortavo_title_save_text);
        saveText.setText("地图定位");

        progressDialog = new EProgressDialog(this,"",false,false);

        showProgress();

        dismissProgress();


        mapView = findViewById(R.id.nortavo_bmap_view);
        baiduMap = mapView.getMap();

        // Initial zoom level 11 until the first fix recentres the map.
        final MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(11f);
        baiduMap.setMapStatus(update);


        mapContainer = findViewById(R.id.nortavo_map_container_panel);
        titleView = findViewById(R.id.nortavo_text_speak_top_title);

        //定位
        locateButton = findViewById(R.id.nortavo_locate_btn);
        locateButton.setOnClickListener(this);
        cityView = findViewById(R.id.nortavo_city);

        //地址
        addressInput = findViewById(R.id.nortavo_address_input_edittext);

        cityView.setOnClickListener(this);
        // Any text set on cityView, whether from the first fix or from onSelect, passes through
        // cityWatcher.
        cityView.addTextChangedListener(cityWatcher);
        addressInput.addTextChangedListener(addressWatcher);
        addressInput.setOnFocusChangeListener(new LatLngFocusListener(this));
        // Starts with the soft keyboard hidden for the address field.
        hideInput(appContext, addressInput);
    }



    //显示提示窗口
    public final void showProgress(){
        // Skips showing when the activity is finishing, because a dialog cannot be attached to a
        // window that is closing.
        if(isFinishing()){
            return;
        }
        if(null != progressDialog){
            progressDialog.show();
        }

    }

    //显示msg
    public final void showMessage(String title, String msg){
        // Falls back to the default attention string as the title when none is given, with a
        // single OK label.
        final DialogFactoryImpl factory = new DialogFactoryImpl();
        factory.createScrollDialog(this, true, false, true, false, TextUtils.isEmpty(title)
                ? appContext.getString(R.string.nortavo_attention) : title, appContext.getString(R.string.nortavo_ok), "", msg, false);
    }


    /**
     * Jumps straight to the point and zoom, without animation; null-safe when the map is absent.
     */
    public void moveTo(double latitude, double longitude, float zoom){
        final LatLng latLng = new LatLng(latitude, longitude);
        final MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng,zoom);
        if(baiduMap != null){
            baiduMap.setMapStatus(update);
        }
    }

    //解析城市的经纬度
    public final void geocodeCity(String city){
        // Creates the geocoder on demand if initSearch has not run yet, using the same
        // geoListener.
        if(geoCoder == null){
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
        // The city string is used both as the city and as the address, so the query resolves the
        // city name itself.
        final GeoCodeOption option = new GeoCodeOption().city(city).address(city);
        geoCoder.geocode(option);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nortavo_activity_latlngloc;
    }

    @Override
    public void initData() {
        initViews();
        initLocation();
        initSearch();
    }

    @Override
    public void onSelect(Context context, String msg) {
        //选中地区
        LogUtil.logInfo(LogUtil.callerTag(),"--->msg="+msg);
        if(TextUtils.isEmpty(msg)){
            showMessage("","获取城市信息失败!请重新选择!");
            return;
        }
        if(!msg.contains(",")){
            showMessage("","获取城市信息失败!请重新选择!");
            return;
        }
        // The regex matches a literal comma, and String.split never returns null, so the length
        // check alone guards the index.
        final String[] array = msg.split("\\,");
        final int length = array == null ? 0 : array.length;
        if(length < 2){
            showMessage("","获取城市信息失败!请重新选择!");
            return;
        }
        final String city = array[1];
        if(TextUtils.isEmpty(city)){
            showMessage("","获取城市信息失败!请重新选择!");
            return;
        }
        if(cityView != null){
            cityView.setText(city);
        }
    }


    //定位监听器
    private class LocationReceiver implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            final MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();

            //拿到定位的经纬度和地址
            getBaiduMap(LatLngLocationActivity.this).setMyLocationData(data);
            setLat(LatLngLocationActivity.this, bdLocation.getLatitude());
            setLon(LatLngLocationActivity.this, bdLocation.getLongitude());

            // City name from the fix; it may be empty when the SDK has no address for this
            // position.
            final String address = bdLocation.getCity();
            LogUtil.logInfo(LogUtil.callerTag(),"--第一次定位-->city="+address+"-->mLat="+getLat(LatLngLocationActivity.this)+"-->mLon="+getLon(LatLngLocationActivity.this));
            if(isFirstLocate(LatLngLocationActivity.this)){
                final LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                final MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                //地图移动到定位点
                getBaiduMap(LatLngLocationActivity.this).animateMapStatus(update);
                // Clearing the flag before the city branch means later fixes, about one a second,
                // never recentre the map or overwrite a city the user has chosen.
                setFirstLocate(LatLngLocationActivity.this, false);
                if(!TextUtils.isEmpty(address)){
                    getCityView(LatLngLocationActivity.this).setText(address);
                    searchCity(LatLngLocationActivity.this,address);
                } else {
                    // This branch only sets fixed default text and makes no geocode call, so
                    // geoLat/geoLon are not updated here.
                    getCityView(LatLngLocationActivity.this).setText("北京市北京大学");
                }
            }
        }
    }

}
