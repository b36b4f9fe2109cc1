/*
 * Shows the detail screen for one alert message passed in the launching Intent: it fills labelled
 * text views from the message's fields and offers a confirm action while the message is not yet
 * verified. initData reads the extra into the alertMessage field, wires the back icon and confirm
 * button to onClick, and creates the progress dialog that showProgress, dismissProgress and
 * onDestroy share. Tapping confirm runs submitVerify, which checks connectivity and the message.
 * It then runs AlarmNoteDetailRequest on the io scheduler, maps errors through RtaErrorMapper, and
 * delivers the result to RtaVerifyCallback on the main thread. The static helpers expose the
 * message and dialog dismissal to callers outside the activity.
 */
package com.nortavo.eva.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alarm.realtime.AlarmNoteDetailRequest;
import app.alarm.realtime.RtaErrorMapper;
import app.alarm.realtime.RtaVerifyCallback;
import app.common.text.StatusTextProvider;

import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/*
 * 实时、信号详情
 */
public class RTADetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Null until initData runs, and also null when the Intent lacks the extra. Every reader checks
     * for null and falls back to empty text or -1.
     */
    public AlertMessageBean alertMessage = null;

    /**
     * Created in initData. showProgress and dismissProgress check for null, so calling them before
     * initData does nothing.
     */
    public EProgressDialog progressDialog = null;

    public static void hideProgress(RTADetailActivity activity)
    {
        activity.dismissProgress();
    }

    /**
     * Delegates to hideProgress, so both static helpers have the same effect.
     */
    public static void dismissProgressFor(RTADetailActivity activity) { hideProgress(activity); }

    public static AlertMessageBean getAlertMessage(RTADetailActivity activity)
    {
        return activity.alertMessage;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_rta_detail;
    }

    @Override
    public void initData()
    {
        Context context = getApplicationContext();

        Intent intent = getIntent();
        // If the extra is missing, the cast of null yields null, and every field below shows
        // blank.
        alertMessage = (AlertMessageBean)intent.getSerializableExtra("AlertMessageBean");

        RelativeLayout leftView = findViewById(R.id.layout_left_icon);
        RelativeLayout rightView = findViewById(R.id.layout_right_icon);

        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the icon's layout space, and the cleared listener stops
        // it reacting to taps.
        rightView.setVisibility(View.INVISIBLE);
        rightView.setOnClickListener(null);

        TextView titleView = findViewById(R.id.title_tv);
        titleView.setText(context.getString(R.string.text_real_time_alarm_detail_title));

        progressDialog = new EProgressDialog(this, "", false, false);

        TextView commentView = findViewById(R.id.comment_txt);
        TextView projectNameView = findViewById(R.id.project_name_txt);
        TextView stationNameView = findViewById(R.id.station_name_txt);
        TextView deviceNameView = findViewById(R.id.device_name_txt);
        TextView siginNameView = findViewById(R.id.sigin_name_txt);
        TextView siginValueView = findViewById(R.id.sigin_value_txt);
        TextView levelLabelView = findViewById(R.id.level_label_txt);
        TextView levelValueView = findViewById(R.id.level_value_txt);
        TextView startTimeView = findViewById(R.id.start_time_txt);
        TextView confirmerLabelView = findViewById(R.id.confirm_user_name_label_txt);
        TextView confirmerNameView = findViewById(R.id.confirm_user_name_txt);
        TextView confirmButton = findViewById(R.id.confirm_txt);

        // Both a null message and an empty comment give "", so the view never shows the text
        // "null".
        commentView.setText(String.valueOf(alertMessage == null
            ? ""
            : TextUtils.isEmpty(alertMessage.getComment()) ? "" : alertMessage.getComment()));

        deviceNameView.setText(String.valueOf(alertMessage == null
            ? ""
            : TextUtils.isEmpty(alertMessage.getLoopName()) ? "" : alertMessage.getLoopName()));
        projectNameView.setText(String.valueOf(alertMessage == null
            ? ""
            : TextUtils.isEmpty(alertMessage.getProjectName()) ? "" : alertMessage.getProjectName()));
        stationNameView.setText(String.valueOf(alertMessage == null
            ? ""
            : TextUtils.isEmpty(alertMessage.getStationName()) ? "" : alertMessage.getStationName()));

        // Any colon in the label resource is removed, for example "Status:" becomes "Status". The
        // same stripping is repeated for the level and confirmer labels.
        String labelMessage = context.getString(R.string.rta_black_sigin_status_txt);
        labelMessage = TextUtils.isEmpty(labelMessage)
            ? ""
            : labelMessage.contains(":") ? labelMessage.replace(":", "") : labelMessage;
        siginNameView.setText(String.valueOf(labelMessage));
        // -1 marks a missing message, so a real address of -1 would also show blank. The Object
        // cast gives the ternary one type for both branches, so 12 is shown as "12".
        int electricAddress = alertMessage == null ? -1 : alertMessage.getWarnStationDeviceElectricAddress();
        siginValueView.setText(String.valueOf(electricAddress == -1 ? "" : (Object)Integer.valueOf(electricAddress)));

        labelMessage = context.getString(R.string.rta_level_title);
        labelMessage = TextUtils.isEmpty(labelMessage)
            ? ""
            : labelMessage.contains(":") ? labelMessage.replace(":", "") : labelMessage;
        levelLabelView.setText(String.valueOf(labelMessage));
        // Passes -1 as the level when there is no message, and StatusTextProvider turns the level
        // into display text.
        levelValueView.setText(String.valueOf(StatusTextProvider.getStatusText(context,
            alertMessage == null ? -1 : alertMessage.getWarnLevel())));

        int color = context.getResources().getColor(R.color.color_ff4400);
        levelValueView.setTextColor(color);

        startTimeView
            .setText(String.valueOf(alertMessage == null
                ? ""
                : TextUtils.isEmpty(alertMessage.getStartTime()) ? "" : alertMessage.getStartTime()));

        labelMessage = context.getString(R.string.rta_confirm_label);
        labelMessage = TextUtils.isEmpty(labelMessage)
            ? ""
            : labelMessage.contains(":") ? labelMessage.replace(":", "") : labelMessage;
        confirmerLabelView.setText(String.valueOf(labelMessage));
        confirmerNameView.setText(String.valueOf(alertMessage == null
            ? ""
            : TextUtils.isEmpty(alertMessage.getVerifyUser()) ? "" : alertMessage.getVerifyUser()));

        // A verify status of 1 hides the button. Any other status, including -1 for a null
        // message, shows the button and replaces the verifyUser set above with the rta_confirm_no
        // text.
        if((alertMessage == null ? -1 : alertMessage.getVerifyStatus()) == 1)
        {
            confirmButton.setVisibility(View.GONE);
            confirmButton.setOnClickListener(null);
        }
        else
        {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(this);

            String valueMessage = context.getString(R.string.rta_confirm_no);
            confirmerNameView.setText(String.valueOf(valueMessage));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Dismissing here keeps a dialog that is still showing from staying attached to the
        // finished activity's window.
        dismissProgress();
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch(id)
        {
            // Only the confirm button and the back icon register this listener. Any other id falls
            // through to default.
            case R.id.confirm_txt:
            {
                submitVerify();
            }
                break;

            case R.id.layout_left_icon:
            {
                finish();
            }
                break;

            default:
                break;
        }
    }

    public final void showProgress()
    {
        if(progressDialog != null)
        {

            progressDialog.show();
        }
    }

    public final void dismissProgress()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    public final void submitVerify()
    {
        // The dialog is shown before the checks, so each early return below must dismiss it again.
        showProgress();

        Context context = getApplicationContext();
        if(showNetworkErrorIfOffline())
        {

            dismissProgress();
            return;
        }

        if(alertMessage == null)
        {

            dismissProgress();

            String message = context.getString(R.string.text_no_data_txt);
            // With no message to verify, the request is skipped and the user gets a no-data toast.
            showToast(message, "");
            return;
        }

        // The request is subscribed on the io scheduler. onErrorReturn swaps an error for the
        // mapper's value, so the callback receives an item instead of an error. Observing on the
        // main thread lets the callback touch views.
        Observable
            .create(new AlarmNoteDetailRequest(RTADetailActivity.this, context))
            .onErrorReturn(new RtaErrorMapper(RTADetailActivity.this, context))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RtaVerifyCallback(RTADetailActivity.this, context));
    }
}
