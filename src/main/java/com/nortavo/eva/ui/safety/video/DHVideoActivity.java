/*
 * Runs a camera screen: a pull-to-refresh device list whose header holds two preview surfaces, a
 * tab strip and the capture, fullscreen and playback controls. Tapping a device starts one of two
 * login chains. Each chain runs on an RxJava io thread and delivers its result on the main thread:
 * openDevice shows the first surface and openCloudDevice shows the second. Two values decide which
 * path is live: previewHandle, which is -1 when no second-surface preview runs, and the session
 * number that setDeviceSession stores in EApplication, which is 0 when none is held. PTZ buttons,
 * capture and teardown all branch on these two values. Most methods dereference the views and
 * controllers that initViews creates.
 */
package com.nortavo.eva.ui.safety.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.VideoAdapter;
import device.config.CaptureConfig;
import app.data.parse.VideoMonitorListHolder;
import app.service.support.ClickCallback;
import app.service.support.DataInputCallback;
import app.service.support.TypedInputCallback;
import app.device.rx.DialogFactoryImpl;
import app.safety.video.ui.DhErrorMapper;
import app.safety.video.ui.DhLoginSubscriber;
import app.safety.video.ui.ErrorCodeFunction;
import app.safety.video.ui.FlagCallback;
import app.safety.video.ui.HideViewRunnable;
import app.safety.video.ui.HikLoginSubscriber;
import app.safety.video.ui.HikPreviewStarter;
import app.safety.video.ui.HikSurfaceCallback;
import app.safety.video.ui.ItemSelectedListener;
import app.safety.video.ui.LoginResultCallback;
import app.safety.video.ui.PermissionListener;
import app.safety.video.ui.PlayTouchListener;
import app.safety.video.ui.PreviewPlayer;
import app.safety.video.ui.SurfaceCallback;
import app.safety.video.ui.VideoPageAdapter;
import app.util.DateUtils;
import app.util.LogUtil;
import core.app.common.util.OrientationHelper;
import app.util.ScreenUtil;
import app.util.ValueFormatter;
import core.sdk.log.LogManager;
import app.toast.ToastUtil;

import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.hikvision.netsdk.HCNetSDK;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.hikdev.Control.SDKGuider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.widget.photoview.Info;
import mivania.libdialog.widget.photoview.PhotoView;

/**
 * Acts as its own listener for clicks, list refresh, dialog text input, dialog confirmations,
 * adapter row actions and permission-dialog buttons. Every dialog and adapter created below is
 * handed this instance, so their results come back to the methods further down.
 */
public class DHVideoActivity extends IDHVideoActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>, TypedInputCallback, DataInputCallback, VideoAdapter.VideoActionCallback, ClickCallback {

    /**
     * Surface for the openDevice path, inside previewContainer. It is hidden while the second
     * surface is shown and detached in onDestroy.
     */
    public SurfaceView previewSurface = null;

    public TextView statusText = null;
    /**
     * Mode passed to loadVideoList and handleResult. onPullDownToRefresh switches on it: 0 reloads
     * the list, 1 schedules a refresh, 2 only dismisses progress, and any other value does
     * nothing.
     */
    public int viewMode = 0;

    public PhotoView photoView = null;
    public OrientationHelper orientation = null;
    public ScrollIndicatorView scrollIndicator = null;


    public LinearLayout previewContainer = null;
    public RelativeLayout previewFrame = null;
    public LinearLayout previewContainerSecond = null;
    public SurfaceView previewSurfaceSecond = null;

    /**
     * Placeholder sizes, replaced in initViews by the display width in pixels and the real status
     * bar height. The fullscreen branch of onClick subtracts the second from the first.
     */
    public int screenWidth = 320;
    public int statusBarHeight = 48;

    public RelativeLayout titleBar = null;
    public ImageView fullscreenButton = null;
    public RelativeLayout toolBar = null;
    /**
     * Filled with three titles in initViews only while it is empty, so building the views again
     * does not duplicate the tabs.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Controller used for PTZ commands, device snapshots and release. It is created in initViews,
     * released by releaseSdk and onDestroy, and nulled only in onDestroy.
     */
    public PreviewPlayer ptzController = null;
    public IPLoginModule loginModule = null;


    public PullToRefreshListView deviceListView = null;
    public VideoAdapter deviceAdapter = null;

    /**
     * -1 means no second-surface preview is running. Any other value is passed to RealPlay_Snap,
     * RealPlay_Stop_jni and NET_DVR_Logout_V30. logoutDevice and onDestroy set it back to -1.
     */
    public int previewHandle = -1;
    public TextView playbackText;
    public MessageHandler mHandler = new MessageHandler(this);

    /**
     * Holds the activity through a WeakReference, so messages still queued after the activity
     * closes do not keep it from being garbage collected. get() returns null once the activity has
     * been collected, which is why the result is checked before use.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<DHVideoActivity> activityRef;

        public MessageHandler(DHVideoActivity base) {
            this.activityRef = new WeakReference(base);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.activityRef.get() != null) {
                DHVideoActivity parentThis = (DHVideoActivity) this.activityRef.get();
                if (parentThis != null && parentThis.isFinishing()) ;
            }
        }
    }

    /**
     * Static getters and setters let helper objects that are given this activity read and replace
     * its fields. Each one reads or writes the field on the instance passed in, with no checks.
     */
    public static IPLoginModule getLoginModule(DHVideoActivity a) {
        return a.loginModule;
    }

    public static PreviewPlayer getPtzController(DHVideoActivity a) {
        return a.ptzController;
    }

    public static void setPtzController(DHVideoActivity a, PreviewPlayer player) {
        a.ptzController = player;
    }

    public static int getPreviewHandle(DHVideoActivity a) {
        return a.previewHandle;
    }

    public static void setPreviewHandle(DHVideoActivity a, int handle) {
        a.previewHandle = handle;
    }

    public static SurfaceView getPreviewSurface(DHVideoActivity a) {
        return a.previewSurface;
    }

    public static SurfaceView getPreviewSurfaceSecond(DHVideoActivity a) {
        return a.previewSurfaceSecond;
    }

    public static RelativeLayout getToolBar(DHVideoActivity a) {
        return a.toolBar;
    }

    public static TextView getPlaybackText(DHVideoActivity a) {
        return a.playbackText;
    }

    public static TextView getStatusText(DHVideoActivity a) {
        return a.statusText;
    }

    public static PhotoView getPhotoView(DHVideoActivity a) {
        return a.photoView;
    }

    public static VideoAdapter getDeviceAdapter(DHVideoActivity a) {
        return a.deviceAdapter;
    }

    public static Handler getHandler(DHVideoActivity a) {
        return a.mHandler;
    }

    public static List<String> getTabTitles(DHVideoActivity a) {
        return a.tabTitles;
    }

    public static int getViewMode(DHVideoActivity a) {
        return a.viewMode;
    }

    public static void setViewMode(DHVideoActivity a, int mode) {
        a.viewMode = mode;
    }

    /**
     * Lets outside code start capturePicture, which picks the capture route from the selected
     * device's product.
     */
    public static void runCapture(DHVideoActivity a) {
        a.capturePicture();
    }

    /**
     * Static forms of setDeviceSession and showPermissionDialog for helpers that hold only an
     * activity reference.
     */
    public static void setDeviceSession(DHVideoActivity a, long session, NET_DEVICEINFO_Ex device) {
        a.setDeviceSession(session, device);
    }

    public static void showPermissionDialog(DHVideoActivity a, Permission result, int type) {
        a.showPermissionDialog(result, type);
    }

    // The same accessors in the instance form that DhLoginSubscriber and HikPreviewStarter call them.
    public IPLoginModule getLoginModule() { return getLoginModule(this); }
    public int getPreviewHandle() { return getPreviewHandle(this); }
    public void setPreviewHandle(int handle) { setPreviewHandle(this, handle); }
    public SurfaceView getPreviewSurfaceSecond() { return getPreviewSurfaceSecond(this); }
    public RelativeLayout getToolBar() { return getToolBar(this); }
    public TextView getPlaybackText() { return getPlaybackText(this); }

    /**
     * Routes every registered view by id. Unknown ids return at once, and each handled case ends
     * with return, so no case falls through into the next.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            // From API level 23, storage and camera permissions are granted at run time. On those
            // versions the capture goes through checkPermissions(112) and its PermissionListener;
            // older versions capture straight away.
            case R.id.capture_btn: {
                long now = EApplication.getInstance().getLastTime();
                if (Build.VERSION.SDK_INT >= 23) {
                    this.checkPermissions(112);
                } else {
                    this.capturePicture();
                }
            }

            return;
            case R.id.fullscreen_btn:
                if (this.orientation != null) {
                    // The branch that runs when the helper reports landscape toggles the
                    // orientation, switches to the shrink icon, hides the header and tabs, and
                    // enlarges the preview frame.
                    if (this.orientation.isLandscape()) {
                        this.orientation.toggle();
                        this.fullscreenButton.setImageResource(R.drawable.ic_player_shrink);
                        this.titleBar.setVisibility(View.GONE);
                        this.scrollIndicator.setVisibility(View.GONE);
                        // Height of the enlarged frame is the display width captured at start-up
                        // minus the status bar height. For example, 1080 - 72 = 1008; a result of
                        // 10 or less falls back to 420 so the frame never collapses.
                        int totalHeight = this.screenWidth - 0 - this.statusBarHeight;
                        if (totalHeight <= 10) {
                            totalHeight = 420;
                        }

                        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
                        this.previewFrame.setLayoutParams(frameParams);
                        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        // With no second-surface preview, the first container and surface are
                        // stretched to fill the frame; otherwise the second ones are. Either way,
                        // only the preview that is on screen is resized.
                        if (this.previewHandle == -1) {
                            this.previewContainer.setLayoutParams(containerParams);
                            this.previewFrame.setBackgroundResource(R.color.color_ff4400);
                            if (this.previewSurface != null) {
                                frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                this.previewSurface.setLayoutParams(frameParams);
                            }
                        } else {
                            this.previewContainerSecond.setLayoutParams(containerParams);
                            this.previewFrame.setBackgroundResource(R.color.color_ff4400);
                            if (this.previewSurfaceSecond != null) {
                                frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                this.previewSurfaceSecond.setLayoutParams(frameParams);
                            }
                        }
                        return;
                    }

                    // The opposite branch toggles back, restores the enlarge icon, and sizes the
                    // frame to the x250 dimension, converted to pixels by getDimension and
                    // truncated to an int. It also makes the header and tabs visible again.
                    this.orientation.toggle();
                    this.fullscreenButton.setImageResource(R.drawable.ic_player_enlarge);
                    float screenHeight = this.context.getResources().getDimension(R.dimen.x250);
                    int previewHeight = (int) screenHeight;
                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, previewHeight);
                    this.previewFrame.setLayoutParams(frameParams);
                    this.titleBar.setVisibility(View.VISIBLE);
                    this.scrollIndicator.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (this.previewHandle == -1) {
                        if (this.previewSurface != null) {
                            frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            this.previewSurface.setLayoutParams(frameParams);
                        }
                    } else if (this.previewSurfaceSecond != null) {
                        frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        this.previewSurfaceSecond.setLayoutParams(frameParams);
                    }

                    if (1 == this.viewMode) {
                    }
                }

                return;
            // Tapping the enlarged snapshot animates it to its current Info and hands
            // HideViewRunnable to run when the animation ends.
            case R.id.image_view:
                if (this.photoView != null) {
                    Info location = this.photoView.getInfo();
                    this.photoView.animaTo(location, new HideViewRunnable(this));
                }

                return;
            case R.id.header_left_view:
                this.finish();
                return;
            case R.id.console_text:
                this.showToast("--未开发--", "");
                return;
            // With a selected device, this does the same as tapping a row (handleResult with 0 and
            // 2). With none, it reloads the list for the current mode.
            case R.id.playback_text:
                if (this.currentBean != null) {
                    this.handleResult(0, 2, this.currentBean);
                } else {
                    this.loadVideoList(this.viewMode);
                }
        }

    }

    /**
     * Teardown order: clear the stored session so nothing later sees a stale one, release the PTZ
     * controller, detach the first surface, dismiss progress, and log out the login module. Then
     * it releases the SDK log manager, detaches the second surface, and stops any second-surface
     * stream before the superclass call.
     */
    @Override
    public void onDestroy() {
        this.setDeviceSession(0L, null);
        if (this.ptzController != null) {
            this.ptzController.release();
            this.ptzController = null;
        }

        if (this.previewContainer != null) {
            if (this.previewSurface != null) {
                this.previewContainer.removeView(this.previewSurface);
                this.previewSurface = null;
            }
            // removeAllViews runs even when the surface field was already null, so the container
            // ends up empty in both cases.
            this.previewContainer.removeAllViews();
        }


        this.dismissProgress();
        if (this.loginModule != null) {
            this.loginModule.logout();
            this.loginModule = null;
        }

        LogManager.getInstance().release();
        if (this.previewContainerSecond != null) {
            if (this.previewSurfaceSecond != null) {
                this.previewContainerSecond.removeView(this.previewSurfaceSecond);
                this.previewSurfaceSecond = null;
            }
            this.previewContainerSecond.removeAllViews();
        }

        // Only stops the stream and resets the handle here; unlike stopRealPlay, it does not call
        // logoutDevice.
        if (this.previewHandle != -1) {

            SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(this.previewHandle);
            this.previewHandle = -1;
        }
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // When an orientation helper exists and does not report landscape, the refresh is ended at
        // once and no reload or timestamp update happens.
        if (this.orientation != null && !this.orientation.isLandscape()) {
            this.finishRefresh();
            return;
        }

        this.updateLastUpdatedLabel(listViewPullToRefreshBase);
        switch (this.viewMode) {
            case 0:
                // Mode 0 drops the stored session before reloading, so the PTZ branches find no
                // session until a device is opened again.
                this.setDeviceSession(0L, null);
                this.loadVideoList(this.viewMode);
                break;
            case 1:
                this.scheduleRefresh();
                break;
            case 2:
                this.dismissProgress();
        }

    }

    /**
     * Pulling up only ends the refresh animation; the list has no further pages.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.finishRefresh();
    }

    /**
     * Reconnects the second-surface path on every resume when the selected device's product is 2.
     * With no selected device, the product counts as 0 and nothing is reopened.
     */
    @Override
    public void onResume() {
        super.onResume();
        int product;
        int isDHCloud = 0;
        if (this.currentBean == null) {
            product = isDHCloud;
        } else {
            product = this.currentBean.getProduct();
        }

        if (product == 2) {
            this.openCloudDevice(this.currentBean);
        }

    }

    /**
     * Starting the helper in onStart and stopping it in onStop keeps orientation tracking active
     * only while the screen is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.orientation != null) {
            this.orientation.start(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.orientation != null) {
            this.orientation.stop();
        }
    }

    @Override
    public void initData2() {
        initViews();
    }

    /**
     * The one-element array is handed to FlagCallback so it can store a result. The method returns
     * whatever the array holds when snapPicture returns: 0 if nothing was written, or if
     * ptzController is null. Without a selected device, channel 0 is used.
     */
    public final int captureDeviceSnap() {
        int[] resultRef = new int[]{0};
        if (this.ptzController != null) {
            int channel = this.currentBean == null ? 0 : this.currentBean.getChannel();
            this.ptzController.snapPicture(channel, new FlagCallback(this, resultRef));
        }

        return resultRef[0];
    }

    /**
     * Builds the screen in dependency order: title bar, SDK log file, login module, PTZ controller
     * and screen metrics, photo viewer, device list and adapter. Next comes the inflated preview
     * header, whose views must exist before the tabs, header view and surface callbacks are
     * attached. The first list load runs last.
     */
    public final void initViews() {
        this.titleBar = this.findViewById(R.id.header_view);
        RelativeLayout leftView = this.findViewById(R.id.header_left_view);
        RelativeLayout rightView = this.findViewById(R.id.header_right_view);
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(this);
        rightView.setVisibility(View.INVISIBLE);
        rightView.setOnClickListener(null);
        TextView tvTitle = this.findViewById(R.id.tv_title);
        // The title is entry index 8 of main_activity_title, so that array must hold at least nine
        // items.
        tvTitle.setText(this.context.getResources().getStringArray(R.array.main_activity_title)[8]);

        LogManager.getInstance().init();
        // The SDK log is written to sdk_log.log at the root of external storage; LogManager is
        // initialised before its path is set.
        String dirPath = Environment.getExternalStorageDirectory().getPath();
        String logPath = new String(dirPath + "/sdk_log.log");
        LogManager.getInstance().setLogPath(logPath);

        this.loginModule = new IPLoginModule();
        this.ptzController = new PreviewPlayer(this.context);
        // Read once here, so the fullscreen height always uses the width at the time the views
        // were built.
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        this.statusBarHeight = new ScreenUtil(this).getStatusBar().getHeight();
        this.orientation = OrientationHelper.create(this.context, false);

        this.photoView = this.findViewById(R.id.image_view);
        this.photoView.enable();
        this.photoView.setOnClickListener(this);
        this.photoView.setVisibility(View.GONE);

        this.deviceListView = this.findViewById(R.id.pull_refresh_list);
        this.deviceListView.isPullUpRefreshing(false);

        ListView devicesView = this.deviceListView.getRefreshableView();
        Context context = this.context;
        LayoutAnimationController controller = ValueFormatter.getInstance(context).createLayoutAnimation(this.context);
        devicesView.setLayoutAnimation(controller);
        devicesView.startLayoutAnimation();
        this.deviceListView.setOnRefreshListener(this);
        // The adapter starts from the holder's current monitors and reports row gestures to
        // onVideoAction through setListener(this).
        ArrayList<VideoMonitorBean> devices = VideoMonitorListHolder.getInstance().getVideoMonitors();
        this.deviceAdapter = new VideoAdapter(this.context, devices, requestCallback);
        this.deviceAdapter.setListener(this);
        this.deviceListView.setAdapter(this.deviceAdapter);

        // The preview layout is inflated without a parent and added further down as the list's
        // header view, so it scrolls together with the device rows.
        View view = View.inflate(this.context, R.layout.layout_video_preview, null);
        this.previewFrame = view.findViewById(R.id.frame_layout_container);
        this.previewContainer = view.findViewById(R.id.frame_container);
        this.previewSurface = view.findViewById(R.id.preview_surface);
        this.previewContainerSecond = view.findViewById(R.id.frame_container2);
        this.previewSurfaceSecond = view.findViewById(R.id.preview_surface2);
        // Only the first container is visible at start. openDevice and openCloudDevice swap which
        // container and surface are shown.
        this.previewContainerSecond.setVisibility(View.GONE);
        this.previewSurfaceSecond.setVisibility(View.GONE);

        this.toolBar = view.findViewById(R.id.tool_bar);
        this.fullscreenButton = view.findViewById(R.id.fullscreen_btn);
        TextView consoleText = view.findViewById(R.id.console_text);
        ImageView captureBtn = view.findViewById(R.id.capture_btn);
        this.statusText = view.findViewById(R.id.status_info);
        this.statusText.setVisibility(View.GONE);
        this.playbackText = view.findViewById(R.id.playback_text);
        this.playbackText.setOnClickListener(this);
        this.fullscreenButton.setOnClickListener(this);
        consoleText.setOnClickListener(this);
        consoleText.setVisibility(View.GONE);
        captureBtn.setOnClickListener(this);

        this.scrollIndicator = view.findViewById(R.id.moreTabIndicator);
        ColorBar colorBar = new ColorBar(this.context, R.color.color_037bff, 4);
        this.scrollIndicator.setScrollBar(colorBar);
        OnTransitionTextListener textListener = new OnTransitionTextListener().setColorId(this.context, R.color.color_037bff, R.color.color_222222);
        this.scrollIndicator.setOnTransitionListener(textListener);
        if (this.tabTitles != null && this.tabTitles.size() < 1) {
            this.tabTitles.add(this.context.getString(R.string.real_time_monitoring));
            this.tabTitles.add(this.context.getString(R.string.capture_record));
            this.tabTitles.add(this.context.getString(R.string.ptz_control));
        }

        // Replaces the ColorBar set above with a custom scroll bar colour and size. The page
        // adapter and item listener both receive this activity.
        this.scrollIndicator.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
        this.scrollIndicator.setAdapter(new VideoPageAdapter(this));
        this.scrollIndicator.setOnItemSelectListener(new ItemSelectedListener(this));
        // Adds the preview as a selectable header with 1 as its data object, so adapter positions
        // in the ListView are offset by one.
        devicesView.addHeaderView(view, 1, true);
        // Surface lifecycle callbacks are registered on both holders here, before any login, so
        // each path's helper learns when its surface becomes usable.
        this.previewSurface.getHolder().addCallback(new SurfaceCallback(this));
        this.previewSurfaceSecond.getHolder().addCallback(new HikSurfaceCallback(this));
        this.loadVideoList(this.viewMode);
    }


    /**
     * Chooses the capture route by the selected device's product: 2 snapshots the running stream,
     * 1 asks the device through the PTZ controller, and anything else, including no selection,
     * shows a retry hint dialog.
     */
    public final void capturePicture() {
        int product;
        int status;
        if (this.currentBean == null) {
            product = 0;
        } else {
            product = this.currentBean.getProduct();
        }

        switch (product) {
            case 2:
                String directory = CaptureConfig.captureDirAlt;
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // File name is the directory, a compact timestamp, "_hk" and remoteJpgSuffix. The
                // directory is created first because the snapshot call writes straight to this
                // path.
                String filePath = directory + DateUtils.compactTimestamp() + "_hk" + CaptureConfig.remoteJpgSuffix;

                boolean isCaptured = SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Snap(this.previewHandle, filePath);
                if (!isCaptured) {
                    // On failure, the SDK's last error code is shown in the toast and no media
                    // scan or refresh happens.
                    this.showToast("NET_DVR_CapturePicture fail, Err:" + SDKGuider.g_sdkGuider.GetLastError_jni(), "");
                    return;
                } else {
                    ToastUtil.show(this.context, "Snap picture Success!");
                    // The standard MEDIA_SCANNER_SCAN_FILE broadcast asks the media scanner to
                    // index the new file, so other apps see it without a rescan.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(filePath)));
                    this.context.sendBroadcast(intent);
                    // In mode 1, a successful snapshot also refreshes the list so the new file
                    // appears.
                    if (this.viewMode == 1) {
                        this.scheduleRefresh();
                    }

                    return;
                }
            case 1:
                String captureDir = CaptureConfig.captureDir;
                File fullDir = new File(captureDir);
                if (!fullDir.exists()) {
                    fullDir.mkdirs();
                }

                // A non-zero status from captureDeviceSnap refreshes the list in mode 1; a status
                // of 0 leaves the list as it is.
                status = this.captureDeviceSnap();
                if (status != 0 && this.viewMode == 1) {
                    this.scheduleRefresh();
                }
                break;
            default:
                String errMessage = this.context.getString(R.string.video_conn_fail_conn_succ_try_again) + "!";
                new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, this.context.getString(R.string.dialog_hint), this.context.getString(R.string.dialog_confirm), "", errMessage, false);
        }

    }


    /**
     * Passes previewHandle to NET_DVR_Logout_V30 and logs the SDK error code when logout fails. It
     * then resets previewHandle to -1 whether or not logout succeeded, so later checks treat the
     * second-surface path as idle.
     */
    public final void logoutDevice() {
        if (this.previewHandle == -1) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        } else {
            boolean ret = HCNetSDK.getInstance().NET_DVR_Logout_V30(this.previewHandle);
            if (!ret) {
                LogUtil.logError(LogUtil.callerTag() + "[NetSDKSimpleDemo]", "NET_DVR_Logout failed with:" + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            }

            LogUtil.logInfo(LogUtil.callerTag(), "-->logout result status  ret=" + ret);
            this.previewHandle = -1;
            LogUtil.logInfo(LogUtil.callerTag(), "-->HIK_Dev--NET_DVR_StopRealPlay Succ--");
            LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK=" + this.previewHandle);
        }

    }

    /**
     * Releases the PTZ controller and logs out the login module but keeps both fields set, unlike
     * onDestroy. openDevice and openCloudDevice call it when a non-zero session is stored.
     */
    public final void releaseSdk() {
        if (this.ptzController != null) {
            this.ptzController.release();
        }

        if (this.loginModule != null) {
            this.loginModule.logout();
        }
    }

    /**
     * Stops the second-surface stream and logs out. When the SDK guider or its preview guider is
     * null, it skips the stop call and logs out directly. A handle of -1 only writes a log line.
     */
    public final void stopRealPlay() {
        if (this.previewHandle == -1) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK=" + this.previewHandle);
            if (SDKGuider.g_sdkGuider == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
                this.logoutDevice();
            } else if (SDKGuider.g_sdkGuider.m_comPreviewGuider == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
                this.logoutDevice();
            } else {
                LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK=" + this.previewHandle);
                boolean isStop = SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(this.previewHandle);
                if (isStop) {
                    LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK=" + this.previewHandle + "-->isStop=" + isStop);
                    this.logoutDevice();
                } else {
                    // On a failed stop, the handle is kept and only the progress indicator is
                    // dismissed, so previewHandle still reads as active afterwards.
                    this.dismissProgress();
                    LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->mIPreviewHandleHIK=" + this.previewHandle + "-->isStop=" + isStop);
                }
            }

        }
    }

    /**
     * Shows a stored snapshot in the photo viewer. The path is the capture directory chosen by
     * product joined with the bean's device name: product 2 uses captureDir, all others
     * captureDirAlt. decodeFile returns null for an unreadable file, leaving the viewer visible
     * but empty.
     */
    @Override
    public void onBeanLoaded(VideoMonitorBean bean) {
        if (this.photoView != null && bean != null) {
            String filepath = bean.getProduct() == 2 ? CaptureConfig.captureDir : CaptureConfig.captureDirAlt;
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(filepath + bean.getDeviceName()));
            this.photoView.setImageBitmap(bitmap);
            this.photoView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Request code 111 asks for the two storage permissions. Every other code, including 112 from
     * the capture button, also asks for CAMERA.
     */
    public final void checkPermissions(int requestCode) {

        Permissions permissions;
        if (requestCode == 111) {
            permissions = Permissions.build(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else {
            permissions = Permissions.build(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }

        // PermissionListener receives the request code so the outcome can be matched to the
        // request that caused it.
        SoulPermission.getInstance().checkAndRequestPermissions(permissions, new PermissionListener(this, requestCode));
    }


    @Override
    public Object getRefreshView() {
        return this.deviceListView;
    }

    /**
     * Attaches a PlayTouchListener with the given code to the view found by res, so the command
     * follows later touches on that button rather than being sent now. If no such view exists,
     * nothing is attached.
     */
    public final void bindTouchListener(int res, int id) {
        ImageView imageView = (AppCompatImageView) this.findViewById(res);
        if (imageView != null) {
            imageView.setOnTouchListener(new PlayTouchListener(this, id));
        }

    }

    /**
     * Switches to the second-surface path: checks the network, releases a stored session, stops a
     * running second-surface stream, swaps container visibility and resets the status label with
     * -1. It then runs HikLoginSubscriber on an io thread and hands the outcome to
     * HikPreviewStarter on the main thread.
     */
    @Override
    public void openCloudDevice(VideoMonitorBean bean) {
        LogUtil.logInfo(LogUtil.callerTag(), "--->login hik device ----");
        this.showProgress();
        // When this returns true, the progress indicator opened just above is dismissed before
        // returning, so it does not stay on screen.
        if (this.showNetworkErrorIfOffline()) {
            showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
            dismissProgress();
            return;
        }

        long lastHandle = EApplication.getInstance().getLastTime();
        if (lastHandle != 0L) {
            this.releaseSdk();
        }

        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        // A running stream is stopped before the new login so its handle is not overwritten while
        // still open.
        if (this.previewHandle != -1) {
            this.stopRealPlay();
        }

        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        if (this.previewContainer != null) {
            this.previewContainer.setVisibility(View.GONE);
        }

        if (this.previewSurface != null) {
            this.previewSurface.setVisibility(View.GONE);
        }

        if (this.previewContainerSecond != null) {
            this.previewContainerSecond.setVisibility(View.VISIBLE);
        }

        if (this.previewSurfaceSecond != null) {
            this.previewSurfaceSecond.setVisibility(View.VISIBLE);
        }

        this.setSpeedText(this.statusText, -1);
        // onErrorReturn turns any error from the login into a normal item built by DhErrorMapper,
        // so HikPreviewStarter always receives a value instead of an error signal.
        Observable.create(new HikLoginSubscriber(this, bean)).onErrorReturn(new DhErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HikPreviewStarter(this));
    }

    /**
     * Replaces the adapter's rows only when both the adapter and the new list are non-null; a null
     * list leaves the current rows shown.
     */
    @Override
    public void showDeviceList(List list) {
        if (this.deviceAdapter != null && list != null) {
            this.deviceAdapter.replaceItems(list);
        }
    }

    /**
     * Stores the session number and device info in the application object. Other methods treat a
     * non-zero stored number as an open session, and clearing it means passing 0 and null.
     */
    public final void setDeviceSession(long session, NET_DEVICEINFO_Ex device) {
        EApplication.getInstance().setLastTime(session);
        EApplication.getInstance().setDeviceInfo(device);
    }

    /**
     * Handles adapter row gestures. Mode 0 covers selection (actions 0 and 1) and PTZ buttons
     * (action 2); mode 1 opens delete (action 1) or rename (action 0) dialogs. A null or empty
     * list, or a null row, shows a read-failure toast and dismisses progress instead.
     */
    @Override
    public void onVideoAction(int mode, int action, int res, List<VideoMonitorBean> beans, VideoMonitorBean monitorBean) {
        if (beans != null && beans.size() > 0 && monitorBean != null) {
            switch (mode) {
                case 0:
                    switch (action) {
                        case 0:
                            // While offline the row is not selected; only a hint dialog is shown.
                            if (this.showNetworkErrorIfOffline()) {
                                String message = this.context.getString(R.string.network_connection_exception);
                                new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, this.context.getString(R.string.dialog_hint), this.context.getString(R.string.dialog_confirm), "", message, false);
                                return;
                            }

                            // Clears every row's flag first, so after notifyDataSetChanged only
                            // the tapped row is drawn as selected.
                            for (int i = 0; i < beans.size(); ++i) {
                                VideoMonitorBean bean = beans.get(i);
                                if (bean != null) {
                                    bean.setSelected(false);
                                }
                            }

                            // 更新数据之后调用这个方法更新。
                            monitorBean.setSelected(true);
                            this.deviceAdapter.notifyDataSetChanged();
                            // Unlike action 1, this also makes the row the current device, which
                            // onResume, capturePicture, captureDeviceSnap and the playback button
                            // read.
                            this.currentBean = monitorBean;
                            this.handleResult(action, 2, monitorBean);
                            break;
                        case 1:
                            for (int j = 0; j < beans.size(); ++j) {
                                VideoMonitorBean bean = beans.get(j);
                                if (bean != null) {
                                    bean.setSelected(false);
                                }
                            }

                            monitorBean.setSelected(true);
                            this.deviceAdapter.notifyDataSetChanged();
                            // Action 1 marks the row and passes the current viewMode, but leaves
                            // currentBean unchanged.
                            this.handleResult(this.viewMode, 1, monitorBean);
                            break;
                        case 2:
                            if (this.showNetworkErrorIfOffline()) {
                                new DialogFactoryImpl().createScrollDialog(this, true, false, true, false, this.context.getString(R.string.dialog_hint), this.context.getString(R.string.dialog_confirm), "", this.context.getString(R.string.network_connection_exception), false);
                                return;
                            }
                            int channel = monitorBean.getChannel();
                            // With an active Dahua session use its PTZ calls, otherwise drive the Hik preview by touch
                            switch (res) {
                                case R.id.video_button3:
                                case R.id.video_button1:
                                case R.id.video_button2:
                                case R.id.video_button0:
                                    // video_button1 keeps this initial "Left " label; the other
                                    // three buttons overwrite it before the toast at the end.
                                    String log = "Left ";
                                    switch (res) {
                                        case R.id.video_button3:
                                            long lastHandle13 = EApplication.getInstance().getLastTime();
                                            // Sends ptzControl directly only when no
                                            // second-surface preview runs and a session is stored.
                                            // When a preview handle exists, the button gets a
                                            // touch listener instead. With neither, no command is
                                            // sent, though the label toast still shows.
                                            if (this.previewHandle == -1 && lastHandle13 != 0L) {
                                                if (this.ptzController != null) {
                                                    this.ptzController.ptzControl(null, channel, 1, (byte) 0, (byte) 8);
                                                }
                                            } else if (this.previewHandle != -1) {
                                                this.bindTouchListener(res, 22);
                                            }

                                            log = "Down ";
                                            break;
                                        case R.id.video_button1:
                                            long lastHandle14 = EApplication.getInstance().getLastTime();
                                            if (this.previewHandle == -1 && lastHandle14 != 0L) {
                                                if (this.ptzController != null) {
                                                    this.ptzController.ptzControl(null, channel, 2, (byte) 0, (byte) 8);
                                                }
                                            } else if (this.previewHandle != -1) {
                                                this.bindTouchListener(res, 23);
                                            }
                                            break;
                                        case R.id.video_button2:
                                            long lastHandle16 = EApplication.getInstance().getLastTime();
                                            if (this.previewHandle == -1 && lastHandle16 != 0L) {
                                                if (this.ptzController != null) {
                                                    this.ptzController.ptzControl(null, channel, 3, (byte) 0, (byte) 8);
                                                }
                                            } else if (this.previewHandle != -1) {
                                                this.bindTouchListener(res, 24);
                                            }

                                            log = "Right ";
                                            break;
                                        case R.id.video_button0:
                                            long lastHandle15 = EApplication.getInstance().getLastTime();
                                            if (this.previewHandle == -1 && lastHandle15 != 0L) {
                                                if (this.ptzController != null) {
                                                    this.ptzController.ptzControl(null, channel, 0, (byte) 0, (byte) 8);
                                                }
                                            } else if (this.previewHandle != -1) {
                                                this.bindTouchListener(res, 21);
                                            }

                                            log = "Up ";
                                            break;
                                    }

                                    this.showToast(log, "");
                                    break;
                                case R.id.video_button6:
                                    long lastHandle10 = EApplication.getInstance().getLastTime();
                                    if (this.previewHandle == -1 && lastHandle10 != 0L) {
                                        if (this.ptzController != null) {
                                            // This button and ibt_play use ptzAction with a single
                                            // speed byte, while the direction buttons use
                                            // ptzControl with two bytes.
                                            this.ptzController.ptzAction(channel, 6, (byte) 8);
                                        }
                                    } else if (this.previewHandle != -1) {
                                        this.bindTouchListener(res, 14);
                                    }
                                    break;
                                case R.id.ibt_play:
                                    long lastHandle11 = EApplication.getInstance().getLastTime();
                                    if (this.previewHandle == -1 && lastHandle11 != 0L) {
                                        if (this.ptzController != null) {
                                            this.ptzController.ptzAction(channel, 7, (byte) 8);
                                        }
                                    } else if (this.previewHandle != -1) {
                                        // The touch listener goes on video_button7, not on the
                                        // ibt_play view that was pressed.
                                        this.bindTouchListener(R.id.video_button7, 13);
                                    }
                                    break;
                                case R.id.video_button4:
                                    long lastHandle12 = EApplication.getInstance().getLastTime();
                                    if (this.previewHandle == -1 && lastHandle12 != 0L) {
                                        if (this.ptzController != null) {
                                            // video_button4 and video_button5 pass 8 in both byte
                                            // arguments, where the direction buttons pass 0 and 8.
                                            this.ptzController.ptzControl(null, channel, 4, (byte) 8, (byte) 8);
                                        }
                                    } else if (this.previewHandle != -1) {
                                        this.bindTouchListener(res, 11);
                                    }
                                    break;
                                case R.id.video_button5:
                                    long lastHandle9 = EApplication.getInstance().getLastTime();
                                    if (this.previewHandle == -1 && lastHandle9 != 0L) {
                                        if (this.ptzController != null) {
                                            this.ptzController.ptzControl(null, channel, 5, (byte) 8, (byte) 8);
                                        }
                                    } else if (this.previewHandle != -1) {
                                        this.bindTouchListener(res, 12);
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
                case 1:
                    if (action == 1) {
                        // The dialog gets the row and this activity. onDataInput acts on type 2,
                        // the same value passed here, and deletes the file once flag is true.
                        String log = this.context.getString(R.string.delete_file) + "( " + monitorBean.getDeviceName() + " ) ?";
                        new DialogFactoryImpl().createAlertDialogWithOptions(this, 2, true, true, "", "", true, this.context.getString(com.handmark.pulltorefresh.library.R.string.delete), log, -1, -1, monitorBean, this);
                    } else if (action == 0) {
                        // A long press on a camera row asks for its new name; onTypedInput type 1 saves it (1311).
                        new DialogFactoryImpl().createChangePasswordDialogWithHint(this, monitorBean.getDeviceName(), monitorBean.getConnectUrl(),
                                monitorBean, true, true, true, true, this.context.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information), "", "", this);
                    }
                    break;
            }

        } else {
            this.showToast(this.context.getString(R.string.read_data_fail), "");
            this.dismissProgress();
        }

    }

    /**
     * Hands callers this activity itself as the Activity that hosts the screen's dialogs and
     * permission requests.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Switches to the first-surface path with the same steps as openCloudDevice, in mirrored
     * visibility. It runs DhLoginSubscriber on an io thread, turns errors into values through
     * ErrorCodeFunction, and passes the result and the bean to LoginResultCallback on the main
     * thread.
     */
    @Override
    public void openDevice(VideoMonitorBean bean) {
        this.showProgress();
        if (this.showNetworkErrorIfOffline()) {
            this.showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
            this.dismissProgress();
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        long lastHandle = EApplication.getInstance().getLastTime();
        // Any stored session is released and any second-surface stream stopped before the new
        // login, so the two paths are never open together from here.
        if (lastHandle != 0L) {
            this.releaseSdk();
        }

        if (this.previewHandle != -1) {
            this.stopRealPlay();
        }

        LogUtil.logInfo(LogUtil.callerTag(), "-->调试打印--海康切换到大华--=--->");
        if (this.previewContainerSecond != null) {
            this.previewContainerSecond.setVisibility(View.GONE);
        }

        if (this.previewSurfaceSecond != null) {
            this.previewSurfaceSecond.setVisibility(View.GONE);
        }

        if (this.previewContainer != null) {
            this.previewContainer.setVisibility(View.VISIBLE);
        }

        if (this.previewSurface != null) {
            this.previewSurface.setVisibility(View.VISIBLE);
        }

        Observable.create(new DhLoginSubscriber(this, bean)).onErrorReturn(new ErrorCodeFunction(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginResultCallback(this, bean));
    }

    /**
     * The new name is not read here; only the adapter is redrawn, so the rows must already hold
     * the updated name.
     */
    @Override
    public void onNameUpdated(VideoMonitorBean vm, String name) {
        if (this.deviceAdapter != null) {
            this.deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dhvideo;
    }

    /**
     * Type 0 only hides the keyboard. Type 1 reads the edited text and renames the device when the
     * object is a VideoMonitorBean. A null context, field or object does nothing.
     */
    @Override
    public <T> void onTypedInput(Context context, int type, T object, EditText editText) {
        if (context != null && editText != null && object != null) {
            switch (type) {
                case 0:
                    this.hideInput(context, editText);
                    break;
                case 1:
                    String name = editText.getText().toString();
                    if (object instanceof VideoMonitorBean) {
                        this.updateDeviceName(name, (VideoMonitorBean) object);
                    }
            }

        }
    }


    /**
     * With flag true on a type 2 confirmation, deletes the bean's file from the product's capture
     * directory. On success, it asks the media scanner to update, removes the bean from the holder
     * list and the adapter, and shows a success toast. A failed delete shows nothing.
     */
    @Override
    public <T> void onDataInput(Context context, int type, int res, int resId, T tipInfo, EditText editText, boolean flag) {
        if (context != null && tipInfo != null) {
            if (type == 2) {
                if (flag && tipInfo instanceof VideoMonitorBean) {
                    VideoMonitorBean bean = (VideoMonitorBean) tipInfo;
                    String tp = bean.getProduct() == 2 ? CaptureConfig.captureDir : CaptureConfig.captureDirAlt;
                    if (ValueFormatter.getInstance(this.context).deleteFile(tp, bean.getDeviceName())) {
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(tp, bean.getDeviceName()))));
                        // The holder list is changed only when it is non-empty; List.remove
                        // matches the bean through equals.
                        List<VideoMonitorBean> list = VideoMonitorListHolder.getInstance().getMonitorList();
                        if (list != null && list.size() > 0) {
                            list.remove(bean);
                        }

                        this.deviceAdapter.removeItem(bean);
                        this.deviceAdapter.notifyDataSetChanged();
                        this.showToast(this.context.getString(R.string.toast_operation_show_success), "");
                    }
                }

            }
        } else {
            this.showToast(this.context.getString(R.string.toast_operation_show_fail), "");
        }
    }

    /**
     * Uses the camera explanation and allow/refuse labels by default. Type 1011 switches to the
     * open-settings label and the camera-failure text. The type and this activity are passed on,
     * so the button press returns to onClick2.
     */
    public final void showPermissionDialog(Permission result, int type) {
        Context context = this.getApplicationContext();
        String message = context.getString(R.string.permission_camera_description);
        String reason = context.getString(R.string.allow);
        String title = context.getString(R.string.refuse);
        if (type == 1011) {
            reason = context.getString(R.string.open_settings);
            message = context.getString(R.string.camera_open_failed_description);
        }

        new DialogFactoryImpl().createAlertDialog(this, type, true, true, reason, title, true, context.getString(R.string.authorization), 3, message, this);
    }

    /**
     * Only types 111 and 112 re-run the permission request; any other dialog type, such as 1011,
     * does nothing here.
     */
    @Override
    public void onClick2(Context context, int type) {
        if (type == 111 || type == 112) {
            this.checkPermissions(type);
        }

    }

}
