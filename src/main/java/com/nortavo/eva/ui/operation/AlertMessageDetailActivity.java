/*
 * Shows the details of one alert message passed in the intent and, for an unverified type-4 note,
 * lets the user confirm it. initData reads the extras, initViews binds the views and shows a
 * progress dialog, and bindData fills the views and closes the dialog; bindData reads alertMessage
 * without a null check, so the AlertMessageBean extra is required. The confirm button runs
 * confirmAlert, which picks an alarm type from noteType and starts AlertNoteSource on an IO
 * thread. AlertErrorMapper and AlertVerifyObserver then handle the outcome on the main thread.
 */
package com.nortavo.eva.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.text.StatusTextProvider;
import app.config.AppState;
import app.config.StationManager;
import app.pdp.loader.AlertErrorMapper;
import app.pdp.loader.AlertNoteSource;
import app.pdp.loader.AlertVerifyObserver;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class AlertMessageDetailActivity extends BaseActivity implements View.OnClickListener {
    public Context context = null;
    public TextView projectView = null;
    public EProgressDialog progressDialog = null;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView stationNameView;
    public TextView commentView;
    public TextView warnAddressView;
    public TextView levelView;
    public TextView statusView;
    public TextView projectNameView;
    public TextView verifyStatusView;
    public TextView verifyUserView;
    public TextView verifyTimeView;
    public TextView loopNameView;
    public TextView confirmView;
    /**
     * The kind of note being shown: 4 enables the confirm bar and 6 switches to the weather
     * layout. initData overwrites this initializer, and a missing extra gives 0.
     */
    public int noteType = 4;
    public String invokeStartTime;
    public String invokeEndTime = "";
    public AlertMessageBean alertMessage;
    public MainFragmentBean mainBean = null;
    public StationBean station;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_message_detail;
    }

    @Override
    public void initData() {
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        alertMessage = (AlertMessageBean) intent.getSerializableExtra("AlertMessageBean");
        mainBean = (MainFragmentBean) intent.getSerializableExtra("MainFragmentBean");
        noteType = intent.getIntExtra("noteType", 0);
        invokeStartTime = intent.getStringExtra("InvokeStartTime");
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // initializer.
        invokeEndTime = intent.getStringExtra("InvokeEndTime");
        station = StationManager.getInstance().getStation();

        initViews();
        bindData();

    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        RelativeLayout rlRight = findViewById(R.id.rlRight);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        rlRight.setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.tvTitle);
        context.getResources().getString(R.string.yxwarn_detail);
        String mainTitle = mainBean == null ? "" : mainBean.getName();
        mainTitle = TextUtils.isEmpty(mainTitle) ? "" : mainTitle;
        title.setText(mainTitle + context.getString(R.string.detail_info_alert));
        AppState.active = false;
        // The dialog is created and shown here and closed at the end of bindData, so it stays up
        // while the fields are filled.
        progressDialog = new EProgressDialog(AlertMessageDetailActivity.this, "", false, true);
        showProgressDialog();
        PullToRefreshScrollView pullToRefreshScrollView = findViewById(R.id.scroll_view);
        // Removing the pull-to-refresh header and footer layouts leaves the scroll view with only
        // its content.
        pullToRefreshScrollView.removeView(pullToRefreshScrollView.getHeaderLayout());
        pullToRefreshScrollView.removeView(pullToRefreshScrollView.getFooterLayout());
        startTimeView = findViewById(R.id.tvAlertStartTime);
        endTimeView = findViewById(R.id.tvAlertEndTime);
        stationNameView = findViewById(R.id.tvAlertsStationName);
        projectView = findViewById(R.id.tvAlertsCategory);
        commentView = findViewById(R.id.tvAlertsComment);
        warnAddressView = findViewById(R.id.tvAlertsAddress);
        levelView = findViewById(R.id.tvAlertLevel);
        // Weather notes (type 6) have no level row and use a different title label.
        if (noteType == 6) {
            ((RelativeLayout) findViewById(R.id.rlAlertLevel)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tvAlertTileName)).setText(context.getString(R.string.weather_alert_name));
        }
        statusView = findViewById(R.id.tvAlertStatus);
        projectNameView = findViewById(R.id.tvAlertsItem);
        verifyStatusView = findViewById(R.id.tvAlertVerify);
        verifyUserView = findViewById(R.id.tvAlertVerifyMan);
        verifyTimeView = findViewById(R.id.tvAlertVerifyTime);
        loopNameView = findViewById(R.id.tvAlertLoopName);
        confirmView = findViewById(R.id.tvAlertVerifyConfirm);
        LinearLayout llBottomContainer = findViewById(R.id.llBottomLayout);
        // The confirm button starts disabled, half transparent and without a listener; bindData
        // enables it only for unverified messages.
        confirmView.setEnabled(false);
        confirmView.setAlpha(0.5f);
        confirmView.setOnClickListener(null);
        // Only note type 4 shows the confirm button and the bottom bar; every other type hides
        // both.
        if (noteType != 4) {
            confirmView.setVisibility(View.GONE);
            llBottomContainer.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            llBottomContainer.setVisibility(View.VISIBLE);
        }
    }

    private void confirmAlert() {
        showProgressDialog();
        // This local application context shadows the field. The toast below uses the field
        // explicitly.
        Context context = getApplicationContext();
        // When isRequestBlocked reports true, the request is dropped and the dialog shown above is
        // closed.
        if (isRequestBlocked()) {
            dismissProgressDialog();
            return;
        }
        if (alertMessage == null) {
            dismissProgressDialog();
            showToast(this.context.getString(R.string.get_data_error), "");
            return;
        }
        // note types 2 and any other map to alarm type 1
        int alarmType = 1;
        // For example, noteType 1 gives 2, 3 gives 7, and 4 uses the message's own sType, so a
        // type-4 message with sType 5 is sent as 5.
        if (noteType == 1) {
            alarmType = 2;
        }

        if (noteType == 3) {
            alarmType = 7;
        }

        if (noteType == 4) {
            alarmType = alertMessage == null ? -1 : alertMessage.getsType();
        }

        // AlertNoteSource runs on an IO thread. onErrorReturn turns a failure into a value from
        // AlertErrorMapper instead of an error signal, so AlertVerifyObserver receives a result on
        // the main thread either way.
        Observable.create(new AlertNoteSource(this, alarmType, context)).onErrorReturn(new AlertErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribe(new AlertVerifyObserver(this, context));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            // This button's listener is attached only by bindData, and only for unverified
            // messages.
            case R.id.tvAlertVerifyConfirm:
                confirmAlert();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still open when the activity goes away, for example while a
        // confirm request is running.
        dismissProgressDialog();
    }

    private void bindData() {
        String startTime = alertMessage.getStartTime();

        // An all-zero timestamp counts as no time, so "0000-00-00 00:00:00" shows as an empty
        // field.
        startTimeView.setText(TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "" : startTime);
        String endTime = alertMessage.getEndTime();
        endTimeView.setText(TextUtils.isEmpty(endTime) || endTime.equals("0000-00-00 00:00:00") ? "" : endTime);
        // The station name is read again from StationManager; it is empty when no station is
        // selected or the name is null or empty.
        StationBean bean = StationManager.getInstance().getStation();
        String stationName = bean == null ? "" : bean.getStationName();
        stationName = TextUtils.isEmpty(stationName) ? "" : stationName;
        stationNameView.setText(stationName);
        warnAddressView.setText(ValueFormatter.format(String.valueOf(alertMessage.getWarnStationDeviceElectricAddress())));
        levelView.setText(StatusTextProvider.getStatusText(context, alertMessage.getWarnLevel()));
        String comment = alertMessage.getComment();
        commentView.setText(TextUtils.isEmpty(comment) ? "" : comment);
        // The status view and the item view both show the button text for warnStatus. The item
        // view is red when the status is 1 and green otherwise.
        statusView.setText(StatusTextProvider.getButtonText(context, alertMessage.getWarnStatus()));
        projectNameView.setText(StatusTextProvider.getButtonText(context, alertMessage.getWarnStatus()));
        projectNameView.setTextColor(alertMessage.getWarnStatus() == 1 ? getResources().getColor(R.color.red) : getResources().getColor(R.color.green));
        // A verify status of 1 shows the verifier and the time and keeps confirm disabled. Any
        // other value enables confirm with this activity as its listener.
        if (alertMessage.getVerifyStatus() == 1) {
            verifyStatusView.setText(getString(R.string.verified));
            verifyUserView.setText(alertMessage.getVerifyUser());
            verifyTimeView.setText(alertMessage.getVerifyTime());
            confirmView.setEnabled(false);
            confirmView.setAlpha(0.5f);
            confirmView.setOnClickListener(null);
        } else {
            verifyStatusView.setText(getString(R.string.not_verify));
            confirmView.setEnabled(true);
            confirmView.setAlpha(1.0f);
            confirmView.setOnClickListener(this);
        }

        loopNameView.setText(TextUtils.isEmpty(alertMessage.getLoopName()) ? "" : alertMessage.getLoopName());
        projectView.setText(TextUtils.isEmpty(alertMessage.getProjectName()) ? "" : alertMessage.getProjectName());
        // Closes the dialog shown in initViews once every field is set.
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * These static helpers give code that holds the activity its context, message, note type and
     * invoke times, plus a way to close the dialog.
     */
    public static void dismissProgress(AlertMessageDetailActivity alertMessageDetailActivity) {
        alertMessageDetailActivity.dismissProgressDialog();
    }

    public static Context getContext(AlertMessageDetailActivity alertMessageDetailActivity) {
        return alertMessageDetailActivity.context;
    }

    public static AlertMessageBean getAlertMessage(AlertMessageDetailActivity alertMessageDetailActivity) {
        return alertMessageDetailActivity.alertMessage;
    }

    public static int getNoteType(AlertMessageDetailActivity alertMessageDetailActivity) {
        return alertMessageDetailActivity.noteType;
    }

    public static String getInvokeStartTime(AlertMessageDetailActivity alertMessageDetailActivity) {
        return alertMessageDetailActivity.invokeStartTime;
    }

    public static String getInvokeEndTime(AlertMessageDetailActivity alertMessageDetailActivity) {
        return alertMessageDetailActivity.invokeEndTime;
    }
}
