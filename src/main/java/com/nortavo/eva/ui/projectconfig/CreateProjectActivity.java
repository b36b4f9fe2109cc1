/*
 * Drives one form that creates a station, project, remote terminal or gateway, chosen by the
 * createType that initData reads from the launching intent and uses to show or hide layout
 * sections. Field edits go out to DataModificationActivity, popups or input dialogs and come back
 * through onItemEvent, onTypedInput and onSelect, which fill the text views and, for gateways, the
 * shared gatewayBean. The save button validates by createType and dispatches to saveProject,
 * saveStation or saveGateway, each running an RxJava request on the io scheduler and observing its
 * result on the main thread. Choosing an area triggers queryAreaCode.
 */
package com.nortavo.eva.ui.projectconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.service.support.SelectionCallback;
import app.service.support.TypedInputCallback;
import app.device.rx.DialogFactoryImpl;
import app.chart.ProjectHelper;
import app.action.xa.CallbackRegistry;
import app.action.xa.CreateProjectErrorMapper;
import app.action.xa.CreateProjectFetchRequest;
import app.action.xa.CreateProjectFinishObserver;
import app.action.xa.CreateProjectObserver;
import app.action.xa.CreateProjectRequest;
import app.action.xa.GatewayTreeUtils;
import app.action.xa.GatewayTypeListener;
import app.action.xa.ProjectCreateObserver;
import app.action.xa.ProjectSaveSource;
import app.action.xa.StationSaveObserver;
import app.action.xa.StationSaveRequest;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.treenode.ProjectBeanTree;
import com.nortavo.eva.entity.treenode.ProjectBeanTreeSuper;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.user.DataModificationActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class CreateProjectActivity extends BaseActivity
        implements View.OnClickListener, ItemEventListener, TypedInputCallback, SelectionCallback {

    /**
     * Application context set in initData and used for every string lookup, so any method that
     * reads strings must run after initData.
     */
    public Context appContext = null;
    public TextView stationNameView;
    public TextView areaView;
    public TextView projectIdView;
    public TextView longitudeView;
    public TextView latitudeView;
    public TextView altitudeView = null;
    public ImageView locationIconView = null;

    /**
     * Created in initData and shared by showProgress and dismissProgress; both check for null, so
     * calls made before initData do nothing.
     */
    public EProgressDialog progressDialog = null;

    /**
     * initData lays out sections only for 0, 1, 2 and 4, and the save dispatch handles only these,
     * so any other value keeps the default layout and a save tap does nothing after the validation
     * block.
     */
    public int createType = 0;//新增厂站：0,新增项目：1，新增远程终端：2
    public TextView saveButton = null;//保存
    /**
     * Parent node from the "ProjectBeanTreeSuper" intent extra; saveProject falls back to the
     * typed project ID when it is null, saveStation takes the new station's project ID from it,
     * and onSelect reads its project tree for remote terminals.
     */
    public ProjectBeanTreeSuper parentProjectTree = null;

    public TextView deviceNameView; //网关名称
    public TextView elecTypeView; //剩余电流保护器类型
    public TextView protocolVersionView; //协议版本
    public TextView productIdView;//逻辑网关ID
    public TextView serialNumberView = null; //网关序列号
    /**
     * Gateway from the "GatewayBean" intent extra and may be null; the input callbacks update it
     * together with the gateway text views, and saveGateway writes the composed product ID into it
     * before its request is built.
     */
    public GatewayBean gatewayBean = null;


    // Accessors used by the request and result callbacks
    public static Context getAppContext(CreateProjectActivity activity) {
        return activity.appContext;
    }

    public static int getCreateType(CreateProjectActivity activity) {
        return activity.createType;
    }

    public static TextView getProjectIdView(CreateProjectActivity activity) {
        return activity.projectIdView;
    }

    public static GatewayBean getGatewayBean(CreateProjectActivity activity) {
        return activity.gatewayBean;
    }

    /**
     * Lets the request and observer classes show a dialog through showErrorDialog, which
     * substitutes the hint title when title is empty.
     */
    public static void showAlert(CreateProjectActivity activity, String title, String content) {
        activity.showErrorDialog(title, content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_project;
    }

    /**
     * Reads the create type and both serializable extras before touching views, because the
     * visibility switch at the end depends on createType; the progress dialog is shown around the
     * synchronous view setup and dismissed when it ends.
     */
    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();
        // A launch without the "createType" extra gets 0 and so builds the station form.
        createType = getIntent().getIntExtra("createType", 0);
        parentProjectTree = (ProjectBeanTreeSuper) getIntent().getSerializableExtra("ProjectBeanTreeSuper");
        gatewayBean = (GatewayBean) getIntent().getSerializableExtra("GatewayBean");

        RelativeLayout backLayout = findViewById(R.id.back_layout);
        RelativeLayout menuLayout = findViewById(R.id.menu_layout);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        menuLayout.setVisibility(View.INVISIBLE);
        menuLayout.setOnClickListener(null);

        TextView titleView = findViewById(R.id.title);
        progressDialog = new EProgressDialog(CreateProjectActivity.this, "", false, false);
        showProgress();
        stationNameView = findViewById(R.id.station_name_value);
        areaView = findViewById(R.id.area_value);
        projectIdView = findViewById(R.id.project_id_value);
        longitudeView = findViewById(R.id.longitude_value);
        latitudeView = findViewById(R.id.latitude_value);
        altitudeView = findViewById(R.id.altitude_value);
        locationIconView = findViewById(R.id.location_img_icon);
        saveButton = findViewById(R.id.save_button);

        stationNameView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        projectIdView.setOnClickListener(this);
        longitudeView.setOnClickListener(this);
        latitudeView.setOnClickListener(this);
        locationIconView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        LinearLayout llLatitude = findViewById(R.id.ll_latitude);
        LinearLayout llLongitude = findViewById(R.id.ll_longitude);
        LinearLayout llDivingLicenceCertificate = findViewById(R.id.ll_divingLicence_certificate);
        LinearLayout llAddress = findViewById(R.id.ll_address);
        ImageView locationIcon = findViewById(R.id.location_img_icon);
        llDivingLicenceCertificate.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        llAddress.setOnClickListener(this);

        LinearLayout llProjectInfo = findViewById(R.id.ll_project_info);
        LinearLayout llGatewayInfo = findViewById(R.id.ll_gateway_info);

        deviceNameView = findViewById(R.id.gateway_name_value);
        elecTypeView = findViewById(R.id.elec_leake_type_value);
        protocolVersionView = findViewById(R.id.protocol_version_value);
        productIdView = findViewById(R.id.product_id_value);
        serialNumberView = findViewById(R.id.serial_number_value);

        LinearLayout gateway_name = findViewById(R.id.llDeviceName_layout);
        LinearLayout elec_type = findViewById(R.id.llElecType_layout);
        LinearLayout protocol_version = findViewById(R.id.llProtocolVersion_layout);
        LinearLayout product_id = findViewById(R.id.llProductID_layout);
        LinearLayout serial_number = findViewById(R.id.llSerialNumber_layout);

        gateway_name.setOnClickListener(this);
        elec_type.setOnClickListener(this);
        protocol_version.setOnClickListener(this);
        product_id.setOnClickListener(this);
        serial_number.setOnClickListener(this);


        // Registered before any save or query can start, so the registry already holds this
        // activity when the first request object is created.
        CallbackRegistry.setGatewayBackupHandler(this);
        CallbackRegistry.setSensorBackupHandler(this);

        switch (createType) {
            // Station (0) and project (1) share one layout with no coordinates, no picker row and
            // no address, showing only the project section; the title string is the only
            // difference.
            case 0://新增厂站
            case 1://新增项目
                llLatitude.setVisibility(View.GONE);
                llLongitude.setVisibility(View.GONE);
                llDivingLicenceCertificate.setVisibility(View.GONE);

                String createStationProject = createType == 0 ? appContext.getString(R.string.new_create_station) :
                        appContext.getString(R.string.new_create_project);
                titleView.setText(createStationProject);

                llProjectInfo.setVisibility(View.VISIBLE);
                llGatewayInfo.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                break;
            // Remote terminal (2) adds latitude, longitude, the location picker row and the
            // address row to the project section.
            case 2://新增远程终端
                llLatitude.setVisibility(View.VISIBLE);
                llLongitude.setVisibility(View.VISIBLE);
                llDivingLicenceCertificate.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);

                String socketName = appContext.getString(R.string.new_create_remote_terminal);
                titleView.setText(socketName);

                llProjectInfo.setVisibility(View.VISIBLE);
                llGatewayInfo.setVisibility(View.GONE);
                break;
            // Gateway (4) swaps the project section for the gateway section, keeps the coordinates
            // and picker row, and hides the address row.
            case 4:
                llLatitude.setVisibility(View.VISIBLE);
                llLongitude.setVisibility(View.VISIBLE);
                llDivingLicenceCertificate.setVisibility(View.VISIBLE);

                String newCreateProject = appContext.getString(R.string.new_create_gateway);
                titleView.setText(newCreateProject);

                llProjectInfo.setVisibility(View.GONE);
                llGatewayInfo.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        dismissProgress();
    }


    /**
     * The null check lets this run from onDestroy or from failure paths even if initData never
     * created the dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up a code for the chosen area. CreateProjectRequest runs on the io scheduler,
     * onErrorReturn replaces any error with an item built by CreateProjectErrorMapper so the
     * stream does not end in onError, and ProjectCreateObserver receives the item on the main
     * thread. On the request path this method leaves the progress dialog shown.
     */
    @SuppressLint("CheckResult")
    public final void queryAreaCode(String condition) {
        showProgress();
        // When the offline check returns true this method only hides the progress; unlike the
        // three save methods it adds no dialog of its own.
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
        } else {
            Observable.create(new CreateProjectRequest(this, condition))
                    .onErrorReturn(new CreateProjectErrorMapper(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ProjectCreateObserver(this));
        }
    }

    /**
     * Saves a remote terminal: reads the form, checks both coordinate ranges, builds a StationBean
     * under the parent node and posts it through StationSaveRequest, with StationSaveObserver
     * receiving the bean and the result on the main thread.
     */
    public final void saveStation() {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            showErrorDialog("", appContext.getString(R.string.network_not_available));
            return;
        }
        // All five fields are read as text at the moment of the tap, so the saved values are
        // exactly what the form shows then.
        String stationCom = projectIdView.getText().toString();
        String stationName = stationNameView.getText().toString();
        String longitude = longitudeView.getText().toString();
        String latitude = latitudeView.getText().toString();
        // The station address comes from altitudeView, which is the view the address row (type
        // 114) fills.
        String address = altitudeView.getText().toString();
        // An empty coordinate field stays 0, which passes both range checks below.
        double longitudeDouble = 0;
        double latitudeDouble = 0;
        if (!TextUtils.isEmpty(longitude)) {
            longitudeDouble = Double.parseDouble(longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            latitudeDouble = Double.parseDouble(latitude);
        }
        // Accepts 0 to 180 inclusive here; for example 181 or -1 stops the save with the range
        // dialog and hides the progress.
        if (longitudeDouble > 180 || longitudeDouble < 0) {
            showErrorDialog(appContext.getString(R.string.prompt_longitude_range), "经度的范围为0 ~ 180");
            dismissProgress();
            return;
        }
        // Same rule for latitude with the range 0 to 90: 90.0 passes, 90.5 fails.
        if (latitudeDouble > 90 || latitudeDouble < 0) {
            showErrorDialog(appContext.getString(R.string.prompt_southern_latitude), "纬度的范围为0 ~ 90");
            dismissProgress();
            return;
        }
        StationBean stationBean = new StationBean();
        // The project ID is the intent node's ID, so the terminal is created under the node this
        // screen was opened for.
        stationBean.setProjectID(parentProjectTree.getId());
        stationBean.setStationName(stationName);
        stationBean.setStationID(stationCom);
        stationBean.setLongitude(longitudeDouble);
        stationBean.setLatitude(latitudeDouble);
        stationBean.setStationAddress(address);
        // These four values are fixed defaults sent with every new station; the form has no fields
        // for them.
        stationBean.setStartAnalyze(0);
        stationBean.setCarbonCoefficient(1.05f);
        stationBean.setHaveCoilIn(95);
        stationBean.setLanguage(1);

        Observable.create(new StationSaveRequest(this, stationBean)).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new StationSaveObserver(this, stationBean)
                );
    }

    /**
     * Saves a station or project. The parent ID is the intent node's ID when present, otherwise
     * the typed project ID is reused as its own parent. ProjectSaveSource runs on the io scheduler
     * and CreateProjectObserver receives the bean and result on the main thread.
     */
    @SuppressLint("CheckResult")
    public final void saveProject() {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            showErrorDialog("", appContext.getString(R.string.network_not_available));
        } else {
            String strArea = areaView.getText().toString();
            String strProjectCom = projectIdView.getText().toString();
            // With no parent node and a typed ID of "P01", both pid and the project ID become
            // "P01".
            String pid = parentProjectTree == null ? strProjectCom : parentProjectTree.getId();
            String projectName = stationNameView.getText().toString();

            ProjectBean subProject = new ProjectBean(pid, strProjectCom, projectName);
            // The area ID is what ProjectHelper.lastSegment takes from the region text that
            // onSelect wrote into areaView.
            subProject.setAreaID(ProjectHelper.lastSegment(appContext, strArea));
            subProject.setProjectID(strProjectCom);
            subProject.setProjectName(projectName);

            // createType 0 gets node 2 and every other type reaching here gets node 0; from
            // onClick only types 0 and 1 arrive.
            if (createType == 0) {
                subProject.setNode(2);
            } else {
                subProject.setNode(0);
            }

            Observable.create(new ProjectSaveSource(this, subProject))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CreateProjectObserver(CreateProjectActivity.this, subProject));
        }
    }

    /**
     * Saves a gateway: composes a product ID from the bean's station ID and a three-digit gateway
     * ID, stores it in gatewayBean, then runs CreateProjectFetchRequest on the io scheduler with
     * CreateProjectFinishObserver taking the result on the main thread. The request receives only
     * this activity, so gatewayBean must be updated before it is created.
     */
    @SuppressLint("CheckResult")
    public final void saveGateway() {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            showErrorDialog("", appContext.getString(R.string.network_not_available));
        } else {
            // Without a gateway bean the station ID stays empty and the gateway ID defaults to
            // "001", so the composed ID is "W001" and is not stored anywhere.
            String stationId = "";
            if (gatewayBean != null) {
                stationId = gatewayBean.getStationId();
            }

            String gatewayId = "";
            if (gatewayBean == null) {
                gatewayId = "001";//逻辑网关默认ID
            } else {
                gatewayId = productIdView.getText().toString();
            }

            // Left-pads to three digits: "7" becomes "007" and "42" becomes "042", while three or
            // more characters are kept as they are, so "123" stays "123"; empty text skips the
            // padding.
            if (!TextUtils.isEmpty(gatewayId)) {
                int strLength = gatewayId.length();
                switch (strLength) {
                    case 1:
                        gatewayId = "00" + gatewayId;
                        break;
                    case 2:
                        gatewayId = "0" + gatewayId;
                        break;
                    default:
                        break;
                }
            }

            // The composed ID is "W" + stationId + gatewayId. For example, stationId "12" and
            // product ID "7" give "W12007". The product ID is read from productIdView, which keeps
            // the entry typed by the user.
            String deviceProductID = "W" + stationId + gatewayId;
            // Replaces the raw ID that onItemEvent or onTypedInput stored for type 204 with the
            // composed form.
            if (gatewayBean != null) {
                gatewayBean.setDeviceProductID(deviceProductID);
            }

            Observable.create(new CreateProjectFetchRequest(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CreateProjectFinishObserver(CreateProjectActivity.this));
        }
    }

    /**
     * Routes every click on this screen. Text rows open DataModificationActivity with a numeric
     * type, a title and the current content, and the same type numbers return as the mode in
     * onItemEvent. Choice rows open popups, the area opens the area dialog, and save validates by
     * createType before dispatching.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built on every click, even for cases that never start it, so each text-row case only
        // adds its three extras.
        Intent userDataIntent = new Intent();
        userDataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        userDataIntent.setClass(appContext, DataModificationActivity.class);
        String title;
        String content;
        switch (id) {
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.area_value:
                // This activity is passed both as host and as the SelectionCallback, so the picked
                // region comes back through onSelect.
                new DialogFactoryImpl().createAreaDialog(CreateProjectActivity.this,
                        true,
                        true,
                        "",
                        "",
                        "",
                        CreateProjectActivity.this);
                break;
            case R.id.station_name_value:
                title = appContext.getString(R.string.data_name);
                content = stationNameView.getText().toString();
                userDataIntent.putExtra("type", 101);
                userDataIntent.putExtra("title", title);
                userDataIntent.putExtra("content", content);
                startActivity(userDataIntent);
                break;
            case R.id.save_button:
                // Types 0 to 2 need a non-empty name and a non-empty project or station number;
                // each failure shows one dialog and returns before any save starts.
                if (createType == 0 || createType == 1 || createType == 2) {
                    if (stationNameView == null) {
                        String notifyMessage = appContext.getString(R.string.data_parsing_error);
                        showErrorDialog("", notifyMessage);
                        return;
                    } else {
                        if (TextUtils.isEmpty(stationNameView.getText().toString())) {
                            String notifyMessage = appContext.getString(R.string.data_name) + " " +
                                    appContext.getString(R.string.data_can_not_null);
                            showErrorDialog("", notifyMessage);
                            return;
                        }
                    }

                    if (projectIdView == null) {
                        String notifyMessage = appContext.getString(R.string.data_parsing_error);
                        showErrorDialog("", notifyMessage);
                        return;
                    } else {
                        if (TextUtils.isEmpty(projectIdView.getText().toString())) {
                            String notifyMessage = appContext.getString(R.string.data_project_station_number) + " " +
                                    appContext.getString(R.string.data_can_not_null);
                            showErrorDialog("", notifyMessage);
                            return;
                        }
                    }
                } else if (createType == 4) {
                    if (deviceNameView == null) {
                        String notifyMessage = appContext.getString(R.string.data_parsing_error);
                        showErrorDialog("", notifyMessage);
                        return;
                    } else {
                        if (TextUtils.isEmpty(deviceNameView.getText().toString())) {
                            String notifyMessage = appContext.getString(R.string.data_name) + " " +
                                    appContext.getString(R.string.data_can_not_null);
                            showErrorDialog("", notifyMessage);
                            return;
                        }
                    }

                    if (productIdView == null) {
                        String notifyMessage = appContext.getString(R.string.data_parsing_error);
                        showErrorDialog("", notifyMessage);
                        return;
                    } else {
                        if (TextUtils.isEmpty(productIdView.getText().toString())) {
                            String notifyMessage = "逻辑网关ID" + " " +
                                    appContext.getString(R.string.data_can_not_null);
                            showErrorDialog("", notifyMessage);
                            return;
                        }
                    }

                    if (serialNumberView == null) {
                        String notifyMessage = appContext.getString(R.string.data_parsing_error);
                        showErrorDialog("", notifyMessage);
                        return;
                    }
                }

                // Reached only after the checks above pass; each save method shows the progress
                // dialog itself.
                switch (createType) {
                    case 0:
                    case 1://创建项目，创建厂站
                        saveProject();
                        break;
                    case 2://创建远程终端
                        saveStation();
                        break;
                    case 4://创建网关
                        saveGateway();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_address:
                title = appContext.getString(R.string.data_project_station_address);
                // The address row edits altitudeView's text under type 114.
                content = altitudeView.getText().toString();
                userDataIntent.putExtra("type", 114);
                userDataIntent.putExtra("title", title);
                userDataIntent.putExtra("content", content);
                startActivity(userDataIntent);
                break;
            case R.id.longitude_value:
                content = longitudeView.getText().toString();
                userDataIntent.putExtra("type", 112);
                userDataIntent.putExtra("title", "经度");
                userDataIntent.putExtra("content", content);
                startActivity(userDataIntent);
                break;
            case R.id.latitude_value:
                content = latitudeView.getText().toString();
                userDataIntent.putExtra("type", 113);
                userDataIntent.putExtra("title", "纬度");
                userDataIntent.putExtra("content", content);
                startActivity(userDataIntent);
                break;
            // Protocol version and the elec type use fixed popup lists instead of the text editor;
            // the choice is handled by a GatewayTypeListener bound to the group number.
            case R.id.llProtocolVersion_layout:
                showTypePopup(203,
                        protocolVersionView, gatewayBean);
                break;
            case R.id.location_img_icon:
            case R.id.ll_divingLicence_certificate:
                startTargetActivity(LatLngLocationActivity.class);
                break;
            case R.id.llDeviceName_layout: //逻辑网关名称
                String gatewayTitle = appContext.getString(R.string.data_name);
                String gateway = deviceNameView.getText().toString();
                userDataIntent.putExtra("type", 201);
                userDataIntent.putExtra("title", gatewayTitle);
                userDataIntent.putExtra("content", gateway);
                startActivity(userDataIntent);
                break;
            case R.id.llElecType_layout: //剩余电流保护器类型
                showTypePopup(202, elecTypeView, gatewayBean);
                break;

            // The title states the 1 to 99 range; saveGateway pads whatever comes back to three
            // digits.
            case R.id.llProductID_layout://逻辑网关ID
                String productId = productIdView.getText().toString();
                userDataIntent.putExtra("type", 204);
                userDataIntent.putExtra("title", "逻辑网关ID(1-99)");
                userDataIntent.putExtra("content", productId);
                startActivity(userDataIntent);
                break;

            case R.id.llSerialNumber_layout://网关序列号
                String serialNumber = serialNumberView.getText().toString();
                userDataIntent.putExtra("type", 205);
                userDataIntent.putExtra("title", "网关序列号");
                userDataIntent.putExtra("content", serialNumber);
                startActivity(userDataIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a two-item list for group 203 (protocol version) or 202 (elec type) and shows it at
     * the bottom of the root layout. Any other group gives an empty list and an empty title, and
     * nothing is shown when v is not a TextView. The selection goes to a GatewayTypeListener
     * holding this activity, the bean and the group.
     */
    public final void showTypePopup(int group, View v, GatewayBean bean) {
        List<PopupBean> lst = new ArrayList<>();
        if (v instanceof TextView) {
            TextView targetView = (TextView) v;
            String title = "";
            switch (group) {
                case 203:
                    title = appContext.getString(R.string.gateway_protocol_version);
                    // Removes every colon from the resource title so it reads as a heading; a
                    // title without a colon is used unchanged.
                    if (!TextUtils.isEmpty(title) && title.contains(":")) {
                        title = title.replaceAll(":", "").trim();
                    }
                    lst.add(new PopupBean(0, 0, "V 1.x版本"));
                    lst.add(new PopupBean(1, 1, "V 2.x版本"));
                    break;

                case 202:
                    title = appContext.getString(R.string.gateway_elec_leake_type);
                    lst.add(new PopupBean(0, 0, "智能网关-1"));
                    lst.add(new PopupBean(1, 2, "智能网关-4"));
                    break;
                default:
                    break;
            }
            ListPopupWindow pop = new ListPopupWindow(this, lst, 0, title,
                    targetView, new GatewayTypeListener(this, bean, group));
            pop.showAtLocation((View) this.findViewById(R.id.all_view_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Hides the dialog on destroy so it is not left attached to the window of a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Skips showing while the activity is finishing, since showing a dialog for a finishing
     * activity can fail with a bad window token.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Takes results keyed by the type codes that onClick sends to DataModificationActivity. A
     * String result goes into the matching text view; any other object becomes an empty string, so
     * those modes clear their field. The gateway codes 201, 204 and 205 also update gatewayBean.
     */
    @Override
    public <T> void onItemEvent(int mode, int position, T object) {
        String buff = "";
        if (object != null && object instanceof String) {
            buff = (String) object;
        }
        switch (mode) {
            case 101:
                if (stationNameView != null) {
                    stationNameView.setText(buff);
                }
                break;
            case 112:
                if (longitudeView != null) {
                    longitudeView.setText(buff);
                }
                break;
            case 113:
                if (latitudeView != null) {
                    latitudeView.setText(buff);
                }
                break;
            case 114:
                if (altitudeView != null) {
                    altitudeView.setText(buff);
                }
                break;
            // Mode 1 ignores null and uses only a DataRowBean, writing its two values through
            // String.valueOf, so 116.4 and 39.9 become "116.4" and "39.9"; nothing is range
            // checked here, saveStation checks on save.
            case 1:
                if (object == null) {
                    return;
                }
                if (object instanceof DataRowBean) {
                    DataRowBean bean = (DataRowBean) object;
                    double longitude = bean.getdValueA();//经度
                    double latitude = bean.getdValueB();//纬度
                    if (longitudeView != null) {
                        longitudeView.setText(String.valueOf(longitude));
                    }
                    if (latitudeView != null) {
                        latitudeView.setText(String.valueOf(latitude));
                    }
                }
                break;

            case 201:
                if (deviceNameView != null) {
                    deviceNameView.setText(buff);
                    if (gatewayBean != null) {
                        gatewayBean.setDeviceName(buff);
                    }
                }
                break;

            case 205:
                if (serialNumberView != null) {
                    serialNumberView.setText(buff);
                    if (gatewayBean != null) {
                        gatewayBean.setDeviceSerialNum(buff);
                    }
                }
                break;

            // Stores the raw ID text; saveGateway later replaces it with the "W" form.
            case 204:
                if (productIdView != null) {
                    productIdView.setText(buff);
                    if (gatewayBean != null) {
                        gatewayBean.setDeviceProductID(buff);
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Handles the typed-input dialog. Null arguments or an object that is not a CabinetBean show
     * the parsing error. Mode 0 only hides the keyboard; mode 1 hides it and applies the text to
     * the field chosen by the bean's level type, which uses the onItemEvent codes plus 202 and
     * 203.
     */
    @Override
    public <T> void onTypedInput(Context context, int mode, T object, EditText editText) {
        if (context == null || editText == null || object == null) {
            String notifyMessage = appContext.getString(R.string.data_parsing_error);
            showErrorDialog("", notifyMessage);
            return;
        }

        if (!(object instanceof CabinetBean)) {
            String notifyMessage = appContext.getString(R.string.data_parsing_error);
            showErrorDialog("", notifyMessage);
            return;
        }

        String buff = editText.getText().toString();  //得到文本内容
        CabinetBean cabinetBean = (CabinetBean) object;
        int type = cabinetBean.getLevelType();
        switch (mode) {
            case 0:
                hideInput(context, editText);
                break;

            case 1:
                hideInput(context, editText);
                switch (type) {
                    case 101: //厂站名称
                        if (stationNameView != null) {
                            stationNameView.setText(buff);
                        }
                        break;
                    case 112://经度
                        // Rejects text with more than one dot: "1.2.3" splits into three parts and
                        // fails, while "116.4" gives two and passes.
                        if (!TextUtils.isEmpty(buff) && buff.contains(".") &&
                                buff.split("\\.").length > 2) {
                            String errorInfo = appContext.getString(R.string.data_latlng_input_error);
                            showErrorDialog("", errorInfo);
                            return;
                        }
                        // The range here is -180 to 180, so -75.5 is accepted into the field; a
                        // rejected value leaves the field's old text in place.
                        double longitude = 0;
                        if (!TextUtils.isEmpty(buff)) {
                            longitude = Double.parseDouble(buff);
                            if (longitude > 180 || longitude < -180) {
                                showErrorDialog(appContext.getString(R.string.prompt_longitude_range), "经度的范围为-180 ~ 180");
                                dismissProgress();
                                return;
                            }
                        }

                        if (longitudeView != null) {
                            longitudeView.setText(buff);
                        }
                        break;
                    case 113://纬度
                        if (!TextUtils.isEmpty(buff) && buff.contains(".") &&
                                buff.split("\\.").length > 2) {
                            String errorInfo = appContext.getString(R.string.data_latlng_input_error);
                            showErrorDialog("", errorInfo);
                            return;
                        }
                        double latitude = 0;
                        if (!TextUtils.isEmpty(buff)) {
                            latitude = Double.parseDouble(buff);
                            // An out-of-range value such as 95 both shows the dialog and clears
                            // the latitude field.
                            if (latitude > 90 || latitude < -90) {
                                showErrorDialog(appContext.getString(R.string.prompt_southern_latitude), "纬度的范围为-90 ~ 90");
                                dismissProgress();
                                if (latitudeView != null) {
                                    latitudeView.setText("");
                                }
                                return;
                            }
                        }


                        if (latitudeView != null) {
                            latitudeView.setText(buff);
                        }
                        break;
                    case 114://地址
                        if (altitudeView != null) {
                            altitudeView.setText(buff);
                        }
                        break;


                    case 201:  //接口回调，获取输入网关名称
                        if (this.deviceNameView != null) {
                            deviceNameView.setText(buff);
                            if (gatewayBean != null) {
                                gatewayBean.setDeviceName(buff);
                            }
                        }
                        break;
                    case 202: //获取剩余电流保护器类型
                        if (this.elecTypeView != null) {
                            elecTypeView.setText(buff);
                            if (gatewayBean != null) {
                                // The elec type stored on the bean is the result of
                                // GatewayTreeUtils.isVersion4 on the text, not the text itself.
                                gatewayBean.setDeviceElecType(GatewayTreeUtils.isVersion4(buff));
                            }

                        }
                        break;
                    case 203://获取协议版本类型
                        if (this.protocolVersionView != null) {
                            protocolVersionView.setText(buff);
                            if (gatewayBean != null) {
                                // Empty text becomes protocol version 0; anything else goes
                                // through Integer.parseInt, so it must be a whole number.
                                int protolType = TextUtils.isEmpty(buff) ? 0 : Integer.parseInt(buff);
                                gatewayBean.setProtocolVersion(protolType);
                            }
                        }
                        break;


                    case 204:  //获取逻辑网关ID类型
                        if (this.productIdView != null) {
                            productIdView.setText(buff);
                            if (gatewayBean != null) {
                                gatewayBean.setDeviceProductID(buff);
                            }
                        }
                        break;

                    case 205:  //获取网关序列号
                        if (this.serialNumberView != null) {
                            serialNumberView.setText(buff);
                            if (gatewayBean != null) {
                                gatewayBean.setDeviceSerialNum(buff);
                            }
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }

    }

    /**
     * Every error on this screen goes through here; an empty title uses the prompt_hints string,
     * and the button text is project_enter_back.
     */
    public final void showErrorDialog(String title, String content) {
        new DialogFactoryImpl().createScrollDialog(CreateProjectActivity.this,
                true, false, true, false,
                TextUtils.isEmpty(title) ? appContext.getString(R.string.prompt_hints) : title,
                appContext.getString(R.string.project_enter_back),
                "",
                content,
                false
        );
    }

    /**
     * Receives the region from the area dialog opened in onClick. An empty region shows the
     * parsing error; otherwise the text is written to areaView before the code lookup, so
     * saveProject reads it even if the lookup fails.
     */
    @Override
    public void onSelect(Context context, String region) {
        String message = appContext.getString(R.string.data_parsing_error);
        if (TextUtils.isEmpty(region)) {
            showErrorDialog("", message);
            return;
        }
        if (areaView != null) {
            areaView.setText(region);
        }

        //查询项目编号
        if (createType != 2) {
            // For stations and projects the region needs at least four comma-separated parts and
            // the fourth is queried: "a,b,c,d" queries "d", while "a,b,c" or text without a comma
            // shows the error.
            if (region.contains(",")) {
                String[] parts = region.split("\\,");
                if (parts.length >= 4) {
                    String countryStr = parts[3];
                    queryAreaCode(countryStr);
                } else {
                    showErrorDialog("", message);
                }
            } else {
                showErrorDialog("", message);
            }
        } else {//创建远程终端
            // Remote terminals query with the parent tree's project ID instead of the region, so
            // the area picked does not change what is looked up.
            ProjectBeanTree tree = parentProjectTree.getProjectBeanTree();
            if (tree == null) {
                message = appContext.getString(R.string.data_parsing_error);
                showErrorDialog("", message);
                return;
            }
            String oriComId = tree.getProjectID();
            if (TextUtils.isEmpty(oriComId)) {
                showErrorDialog("", message);
                return;
            } else {
                queryAreaCode(oriComId);
            }
        }
    }
}
