/*
 * Shows one camera's live video full screen. initBeforeCreate sets the no-title feature and the
 * fullscreen flag. initViews reads the VideoMonitorBean extra, wires the back, close and retry
 * views, attaches PlaySurfaceCallback to the surface holder and starts login through
 * startVideoMonitor. onDeviceEvent shows or hides the retry text based on an error id and message.
 * onDestroy notifies the ConfigManager listener, stops play, logs out and empties the video
 * container.
 */
package com.nortavo.eva.ui.safety;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.safety.request.PlaySurfaceCallback;
import app.util.LogUtil;
import device.config.ConfigManager;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;

public class VideoMonitorFullScreenActivity extends IVideoMonitorActivity implements View.OnClickListener {
    public TextView videoInfoView;
    //S 预览画面
    public TextView errorView = null;
    public SurfaceView surfaceView = null;
    //E 预览画面
    public VideoMonitorBean monitorBean = null;

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.header_left_view || vid == R.id.close_full_screen) {
            finish();
            overridePendingTransition(R.attr.materialCardViewStyle, R.attr.navigationViewStyle);
        } else if (vid == R.id.playback_text) {
            //开启预览
            startVideoMonitor(monitorBean);
        }
    }

    @Override
    public void onDestroy() {
        // A registered ConfigManager listener is told true before playback is stopped and the
        // session logged out.
        ConfigManager.ConfigListener listener = ConfigManager.getInstance().getListener();
        if (listener != null) {
            listener.onResult(true);
        }
        stopRealPlay();
        logout();
        // The surface view is removed on its own first, then anything else left in the container
        // is cleared.
        if (videoContainer2 != null && surfaceView != null) {
            videoContainer2.removeView(surfaceView);
        }
        if (videoContainer2 != null) {
            videoContainer2.removeAllViews();
        }
        super.onDestroy();
        // hideProgress runs after super.onDestroy, so any progress dialog is closed on the way
        // out.
        hideProgress();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_monitor_full_screen;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public static SurfaceView getSurfaceView(VideoMonitorFullScreenActivity activity) {
        return activity.surfaceView;
    }

    @Override
    public SurfaceView getRealPlaySurface() {
        return surfaceView;
    }

    /** Logs in to the bean's camera; the login's result starts live play or shows the error. */
    public void startVideoMonitor(VideoMonitorBean bean) {
        startLoginProcess(bean);
    }

    public LinearLayout videoContainer2 = null;

    @Override
    public void initViews() {
        Intent data = getIntent();
        // A missing extra leaves monitorBean null, and that null is passed on to
        // startVideoMonitor.
        monitorBean = (VideoMonitorBean) data.getSerializableExtra("VideoMonitorBean");
        RelativeLayout btnBack = findViewById(R.id.header_left_view);
        RelativeLayout btnConfig = findViewById(R.id.layout_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(VideoMonitorFullScreenActivity.this);
        btnConfig.setVisibility(View.INVISIBLE);
        btnConfig.setOnClickListener(null);
        TextView pageTitle = findViewById(R.id.text_name);
        pageTitle.setText("\u89c6\u9891\u5168\u5c4f\u76d1\u63a7");
        surfaceView = findViewById(R.id.surface_view);//预览画面
        videoContainer2 = findViewById(R.id.video_container2);
        TextView closeBtn = findViewById(R.id.close_full_screen);
        TextView videoStateView = findViewById(R.id.video_state_view);
        TextView videoTitle = findViewById(R.id.console_text);
        closeBtn.setText(context.getString(R.string.reduce));
        closeBtn.setOnClickListener(VideoMonitorFullScreenActivity.this);
        videoStateView.setVisibility(View.GONE);
        videoTitle.setVisibility(View.GONE);
        videoInfoView = findViewById(R.id.video_info_view);
        videoInfoView.setVisibility(View.GONE);

        //点击重新开启预览
        errorView = findViewById(R.id.playback_text);
        errorView.setOnClickListener(VideoMonitorFullScreenActivity.this);
        // The surface holder's lifecycle callbacks go to PlaySurfaceCallback, which is given this
        // activity.
        surfaceView.getHolder().addCallback(new PlaySurfaceCallback(VideoMonitorFullScreenActivity.this));
        hideProgress();
        //开启预览
        startVideoMonitor(monitorBean);
    }

    @Override
    public void initBeforeCreate() {
        Window mWindow = getWindow();
        // requestWindowFeature has to run before content is set, which is why this code runs in
        // initBeforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDeviceEvent(long errorMessageId, String errorMessage) {
        // With no message, ids 0, -1 and -1100 show the failure toast and the error text on the
        // retry view, while any other id (for example 5) hides that view. A non-empty message is
        // logged and also shows the error text.
        if (TextUtils.isEmpty(errorMessage)) {
            if (errorMessageId == 0 || errorMessageId == -1 || errorMessageId == -1100) {
                showToast(context.getString(R.string.camera_monitor_connection_failed), "");
                errorView.setText(context.getString(R.string.webview_loading_error));
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->errorMessage=" + errorMessage);
            errorView.setText(context.getString(R.string.webview_loading_error));
            errorView.setVisibility(View.VISIBLE);
        }
        hideProgress();
    }

    @Override
    public Activity getActivity() {
        return VideoMonitorFullScreenActivity.this;
    }
}
