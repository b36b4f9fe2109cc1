/*
 * Base activity for video monitoring screens: it logs in to a device with INetSDK, reads the
 * device's capabilities and plays a channel's live stream with IPlaySDK into a SurfaceView
 * supplied by the subclass. onCreate runs initBeforeCreate before super.onCreate, wraps the
 * subclass layout in the shared video_monitor frame, then calls initSdk to load the native
 * libraries, open SDK logging, register the disconnect callback and set the timeouts.
 * startLoginProcess runs the login on an io thread. loadDeviceInfo then copies deviceInfo into
 * devInfo and calls getChannel, which stores the login handle, queries functions, alarm caps and
 * the channel count, and starts the live-data pipeline. The login handle, real-play handle and
 * play port are static, so all instances and subclasses share them; logout and stopRealPlay reset
 * the handles to 0.
 */
package com.nortavo.eva.ui.safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.safety.request.FluxObserver;
import app.safety.request.LoginCallback;
import app.safety.request.RealDataSubscriber;
import app.safety.request.StreamCapSubscriber;
import app.safety.request.StreamErrorMapper;
import app.safety.request.VideoLoginErrorMapper;
import app.safety.request.VideoLoginObservable;
import app.safety.request.VideoStreamErrorMapper;
import app.safety.request.VideoStreamTypeCallback;
import device.config.CaptureConfig;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.company.NetSDK.CB_fDisConnect;
import com.company.NetSDK.CB_fHaveReConnect;
import com.company.NetSDK.CB_fMessageCallBack;
import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.NetSDK.CB_fSubDisConnect;
import com.company.NetSDK.CFG_CAP_ALARM_INFO;
import com.company.NetSDK.DEV_PLAY_RESULT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.LOG_SET_PRINT_INFO;
import com.company.NetSDK.NET_DEVICEINFO;
import com.company.NetSDK.NET_IN_MEMBERNAME;
import com.company.NetSDK.NET_OUT_MEMBERNAME;
import com.company.NetSDK.NET_PARAM;
import com.company.NetSDK.SDK_DEV_ENABLE_INFO;
import com.company.NetSDK.SDK_DEV_FUNC;
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION;
import com.company.PlaySDK.IPlaySDK;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.ButtonGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 安防模块基类
 */
public abstract class IVideoMonitorActivity extends BaseActivity {
    public FrameLayout mVideoLayout;
    public Context context = null;
    public EProgressDialog progressDialog = null;
    /**
     * Taken once when the class loads; startRealPlay, stopRealPlay and RealDataCallBackEx all use
     * this one port.
     */
    public static int playPort = IPlaySDK.PLAYGetFreePort();
    /**
     * 0 means no live stream; stopRealPlay returns early on 0, and only a fully successful
     * startRealPlay sets it.
     */
    public static long realPlayHandle = 0L;
    /**
     * 0 means not logged in. getChannel sets it, and logout clears it only when INetSDK.Logout
     * succeeds.
     */
    public static long loginHandle = 0L;
    public static int ConnState = 0;
    public int mChannelCount;

    /**
     * Both capability flags are reset and then filled by getChannel for the current login.
     */
    public static boolean isEnablePlayBackSpeed;
    public static int isSupportSchedule;
    public static NET_DEVICEINFO devInfo;

    public int mAlarmOutCount;

    /**
     * getChannel replaces this with a new object before each alarm query, so it holds the parse
     * result for the latest login.
     */
    public static CFG_CAP_ALARM_INFO alarmcaps = new CFG_CAP_ALARM_INFO();
    /**
     * 实时数据回调
     */
    public IVideoMonitorActivity.RealDataCallBackEx realDataCallBackEx = new IVideoMonitorActivity.RealDataCallBackEx();
    /**
     * -1 means not read yet. The first successful start reads the device volume; later starts
     * apply the stored value.
     */
    public int volume = -1;
    public int mSelectWindow = -1;
    /**
     * Starts at 1; getSequence, setSequence and nextSequence read, replace and increment it.
     */
    public int mRequestCount = 1;
    public ButtonGroup mButtonGroup;
    public View mDisplayView;
    /** The device info that the login (VideoLoginObservable) fills; loadDeviceInfo makes it devInfo. */
    public static NET_DEVICEINFO deviceInfo;
    /** The stream capability that StreamCapSubscriber reads. */
    public static int connectionState;
    /** What FluxObserver keeps of the live stream: its flux. */
    public long selectedWindow;
    public RealDataCallBack realDataCallback;

    @Override
    public int getLayoutId() {
        // onCreate inflates this subclass layout into the vcontent frame.
        return getContentLayoutId();
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    public abstract void initBeforeCreate();

    public abstract void onDeviceEvent(long id, String msg);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view or context field below is set, so the
        // subclass can rely on none of them here.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View mContentView = mLayoutInflater.inflate(R.layout.video_monitor, null, false);
        // The shared frame becomes the content view; the subclass view is then added into vcontent
        // at index 0, beneath the frame's later children.
        super.setContentView(mContentView);
        mVideoLayout = findViewById(R.id.vcontent);
        addVideoView(LayoutInflater.from(this).inflate(getLayoutId(), null, false));
        EApplication.getInstance().addActivity(this);
        mButtonGroup = findViewById(R.id.btn_group);
        // The button group and btnLayout start hidden.
        mButtonGroup.setVisibility(View.GONE);
        mDisplayView = findViewById(R.id.btnLayout);
        mDisplayView.setVisibility(View.GONE);
        applyStatusBarStyle(mContentView);

        // initSdk calls getActivity and initViews, so a subclass must be able to answer both once
        // onCreate reaches this point.
        initSdk();
    }

    public abstract Activity getActivity();

    @Override
    public void initData() {
        // Repeats the same setup steps as initSdk below.
        context = EApplication.getInstance().getApplicationContext();
        INetSDK.LoadLibrarys();
        progressDialog = new EProgressDialog(getActivity(), "", false, true);
        initViews();

        LOG_SET_PRINT_INFO setLog = new LOG_SET_PRINT_INFO();
        setLog.bSetFilePath = true;
        String strLogPath = new String("/mnt/sdcard/sdk_log.log");
        System.arraycopy(strLogPath.getBytes(), 0, setLog.szLogFilePath, 0, strLogPath.length());
        INetSDK.LogOpen(setLog);

        // 注册断线回调
        INetSDK.Init(new IVideoMonitorActivity.DisConnect());
        INetSDK.SetConnectTime(4000, 3);// 设置连接超时时间和尝试次数
        NET_PARAM net = new NET_PARAM();
        net.nWaittime = 3000; // 从设备获取数据包的超时时间
        net.nSearchRecordTime = 30 * 1000; // 查询录像超时时间
        INetSDK.SetNetworkParam(net);
    }

    public abstract SurfaceView getRealPlaySurface();

    public SurfaceView getSurfaceView() {
        return getRealPlaySurface();
    }

    public static void startLoad(IVideoMonitorActivity activity) {
        activity.loadStreamType();
    }

    /** After a login: its device info becomes devInfo, then getChannel reads the channels and starts live play. */
    public static void loadDeviceInfo(IVideoMonitorActivity activity, long loginId) {
        // devInfo has to be set before getChannel, which reads byChanNum and byAlarmOutPortNum
        // from it.
        devInfo = deviceInfo;
        activity.getChannel(loginId);
    }

    public static int getSequence(IVideoMonitorActivity activity) {
        return activity.mRequestCount;
    }

    public static void setSequence(IVideoMonitorActivity activity, int sequence) {
        activity.mRequestCount = sequence;
    }

    public static void nextSequence(IVideoMonitorActivity activity) {
        activity.mRequestCount++;
    }

    /**
     * Opens the device stream on loginHandle, then the play port stream with a 2 MB buffer (1024 *
     * 1024 * 2 = 2,097,152 bytes), then rendering into video, then shared sound. A failure at any
     * step undoes the earlier steps in reverse order and returns false; only full success stores
     * the handle in realPlayHandle.
     */
    public boolean startRealPlay(SurfaceView video, int channel) {
        if (video == null) {
            return false;
        }
        // Uses the static loginHandle, which getChannel sets; while it is 0, no login has been
        // stored.
        long handle = INetSDK.RealPlayEx(loginHandle, CaptureConfig.RealPlayType, channel);
        // A 0 handle means RealPlayEx failed; nothing has been opened yet, so the method returns
        // false without cleanup.
        if (handle == 0L) {
            showToast("RealPlayEx " + context.getString(R.string.str_project_jump_error), "");
            return false;
        }
        boolean bOpenStream = false;
        // These IPlaySDK calls report success as nonzero, so each result is compared with 0.
        if (0 != IPlaySDK.PLAYOpenStream(playPort, null, 0, 1024 * 1024 * 2)) {
            bOpenStream = true;
        }
        if (bOpenStream) {
            boolean bPlayed = false;
            if (0 != IPlaySDK.PLAYPlay(playPort, video)) {
                bPlayed = true;
            }
            if (bPlayed) {
                boolean bPlaySound = false;
                if (0 != IPlaySDK.PLAYPlaySoundShare(playPort)) {
                    bPlaySound = true;
                }
                if (bPlaySound) {
                    if (-1 == volume) {
                        volume = IPlaySDK.PLAYGetVolume(playPort);
                    } else {
                        IPlaySDK.PLAYSetVolume(playPort, volume);
                    }
                } else {
                    IPlaySDK.PLAYStop(playPort);
                    IPlaySDK.PLAYCloseStream(playPort);
                    INetSDK.StopRealPlayEx(handle);
                    return false;
                }

            } else {
                IPlaySDK.PLAYCloseStream(playPort);
                INetSDK.StopRealPlayEx(handle);
                return false;
            }
        } else {
            INetSDK.StopRealPlayEx(handle);
            return false;
        }
        realPlayHandle = handle;
        return true;
    }

    public void hideProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    public final void initSdk() {
        // 初始化
        context = EApplication.getInstance().getApplicationContext();
        INetSDK.LoadLibrarys();
        progressDialog = new EProgressDialog(getActivity(), "", false, true);
        // initViews runs after the dialog exists, so subclass view setup can already use
        // progressDialog.
        initViews();

        LOG_SET_PRINT_INFO setLog = new LOG_SET_PRINT_INFO();
        setLog.bSetFilePath = true;
        String strLogPath = new String("/mnt/sdcard/sdk_log.log");
        // Copies the path's bytes into the fixed szLogFilePath buffer; the count is the string's
        // char length, which matches its byte length for an ASCII path.
        System.arraycopy(strLogPath.getBytes(), 0, setLog.szLogFilePath, 0, strLogPath.length());
        INetSDK.LogOpen(setLog);

        // 注册断线回调
        INetSDK.Init(new IVideoMonitorActivity.DisConnect());
        // 4000 ms per connect attempt, up to 3 attempts.
        INetSDK.SetConnectTime(4000, 3);// 设置连接超时时间和尝试次数
        NET_PARAM net = new NET_PARAM();
        net.nWaittime = 3000; // 从设备获取数据包的超时时间
        net.nSearchRecordTime = 30 * 1000; // 查询录像超时时间
        INetSDK.SetNetworkParam(net);
    }

    public final void loadStreamType() {
        // The dialog is shown first. StreamCapSubscriber runs on an io thread,
        // VideoStreamErrorMapper turns an error into an item, and VideoStreamTypeCallback receives
        // the item on the main thread.
        showProgress();// 打开进度
        Observable.create(new StreamCapSubscriber(this))
                .onErrorReturn(new VideoStreamErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoStreamTypeCallback(this));
    }

    public void showProgress() {
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    private void addVideoView(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (null != mVideoLayout) {
            mVideoLayout.addView(view, 0, lp);
        }
    }

    public void startLoginProcess(VideoMonitorBean mBean) {
        showProgress();// 打开进度
        // A null bean and a missing network both show a toast and hide progress, so the dialog
        // opened above does not stay up on these early returns.
        if (mBean == null) {
            showToast(context.getString(R.string.str_project_jump_error), "");
            hideProgress();
            return;
        }

        boolean mIsNetworkConnection = ValueFormatter.isNetworkConnected(context);
        if (!mIsNetworkConnection) {
            showToast(EApplication.getInstance().getString(R.string.str_net_state_error), "");
            hideProgress();
            return;
        }

        // VideoLoginObservable logs in with the bean on an io thread; VideoLoginErrorMapper turns
        // a failure into an item for LoginCallback on the main thread.
        Observable.create(new VideoLoginObservable(this, mBean))
                .onErrorReturn(new VideoLoginErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginCallback(this));
    }

    public final void getChannel(final long mCode) {
        // Stored first so that later startRealPlay and logout calls use this login.
        IVideoMonitorActivity.loginHandle = mCode;

        String strCmd = new String();
        NET_IN_MEMBERNAME stuIn = new NET_IN_MEMBERNAME();
        stuIn.szCommand = strCmd;
        NET_OUT_MEMBERNAME stuOut = new NET_OUT_MEMBERNAME(50, 260);
        INetSDK.GetMemberNames(mCode, stuIn, stuOut, 3000);

        // Reset before the query, so a failed QuerySystemInfo leaves false and 0 instead of values
        // from an earlier device.
        isEnablePlayBackSpeed = false;
        isSupportSchedule = 0;
        SDK_DEV_ENABLE_INFO devEnable = new SDK_DEV_ENABLE_INFO();
        if (INetSDK.QuerySystemInfo(mCode, 26, devEnable, 3000)) {
            // Any nonzero entry turns on playback speed control; the EN_SCHEDULE entry is copied
            // as it is.
            int isEnable = devEnable.IsFucEnable[SDK_DEV_FUNC.EN_PLAYBACK_SPEED_CTRL];
            if (isEnable != 0) {
                isEnablePlayBackSpeed = true;
            }
            isSupportSchedule = devEnable.IsFucEnable[SDK_DEV_FUNC.EN_SCHEDULE];
        }

        boolean result = false;
        int netSDKVerison = 0;
        int waittime = 5000;
        // alarmcaps and alarmCapInfo are the same object, so ParseData fills the static field
        // directly. If the query or the parse fails, it stays a fresh, unfilled object.
        CFG_CAP_ALARM_INFO alarmCapInfo = new CFG_CAP_ALARM_INFO();
        alarmcaps = alarmCapInfo;
        // 10 * 1024 = 10,240 chars for the query reply.
        char[] strAlarmCap = new char[10 * 1024];
        result = INetSDK.QueryNewSystemInfo(mCode, "alarm.getAlarmCaps", netSDKVerison, strAlarmCap, new Integer(0), waittime);
        if (result) {
            boolean parse = INetSDK.ParseData("alarm.getAlarmCaps", strAlarmCap, alarmCapInfo, null);
            if (!parse) {
                LogUtil.logInfo(LogUtil.callerTag(), "INetSDK.ParseData CFG_CAP_ALARM error");
            }
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "INetSDK.QueryNewSystemInfo CFG_CAP_ALARM error");
        }

        mChannelCount = devInfo.byChanNum;
        // Example: 4 video inputs and 8 remote inputs give 12 channels. If the definition query
        // fails, the count stays -1.
        if (mChannelCount == -1) {// 通道数未知时取视频输入与远程输入通道数之和
            SDK_PRODUCTION_DEFNITION production = new SDK_PRODUCTION_DEFNITION();
            result = INetSDK.QueryProductionDefinition(mCode, production, 3000);
            if (result) {
                mChannelCount = production.nVideoInChannel + production.nMaxRemoteInputChannels;
            }
        }
        mAlarmOutCount = devInfo.byAlarmOutPortNum;
        // RealDataSubscriber runs on an io thread, StreamErrorMapper turns an error into an item,
        // and FluxObserver gets the result on the main thread together with this login handle.
        Observable.create(new RealDataSubscriber(this))
                .onErrorReturn(new StreamErrorMapper(this))
                .retry(2L)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FluxObserver(this, mCode));
    }

    public void logout() {
        // Does nothing when not logged in. If Logout fails, the handle is kept so that a later
        // call can try again.
        if (0 == loginHandle) {
            return;
        }
        boolean logoutSucc = INetSDK.Logout(loginHandle);
        if (logoutSucc) {
            IVideoMonitorActivity.loginHandle = 0L;
        }
    }

    public void stopRealPlay() {
        if (0 == realPlayHandle) {
            return;
        }
        // Stops in the reverse order of startRealPlay: rendering, sound, the play stream, then the
        // device stream.
        try {
            IPlaySDK.PLAYStop(playPort);
            IPlaySDK.PLAYStopSoundShare(playPort);
            IPlaySDK.PLAYCloseStream(playPort);
            INetSDK.StopRealPlayEx(realPlayHandle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset even when a call above threw, so later calls return early instead of stopping
        // again.
        realPlayHandle = 0L;
    }

    /**
     * 实时数据回调
     */
    public class RealDataCallBackEx implements CB_fRealDataCallBackEx {
        @Override
        public void invoke(long lRealHandle, int dwDataType, byte[] buffer, int bufSize, int param) {

            // Only data type 0 reaches the player, and the whole buffer is passed in; every other
            // type is dropped.
            switch (dwDataType) {
                case 0:
                    IPlaySDK.PLAYInputData(IVideoMonitorActivity.playPort, buffer, buffer.length);
                    break;
                default:
            }
        }
    }

    /** The live data callback under the name RealDataSubscriber gives it. */
    public class RealDataCallBack extends RealDataCallBackEx {
    }

    /**
     * 子设备断线回调
     */
    public class SubDisConnect implements CB_fSubDisConnect {
        @Override
        public void invoke(int nConnectState, boolean bCommand, long dwUser, long pchDVRIP) {
            LogUtil.logInfo(LogUtil.callerTag(), "Device SubConnect DisConnect!");
        }
    }

    /**
     * 消息接收处理
     */
    public class DevMessageCallback implements CB_fMessageCallBack {
        @Override
        public boolean invoke(int lCommand, long lLoginId, Object pStuEvent, String pBuf, int dwBufLen) {
            LogUtil.logInfo(LogUtil.callerTag(), "Event: " + lCommand);
            // For command 0x3007 the event object is cast to DEV_PLAY_RESULT to log its result
            // code and play handle; the method returns true for every command.
            if (0x3007 == lCommand) {
                DEV_PLAY_RESULT playResult = ((DEV_PLAY_RESULT) pStuEvent);
                LogUtil.logInfo(LogUtil.callerTag(), "ResultCode: " + playResult.dwResultCode + ", PlayHandle: " + playResult.lPlayHandle);
            }
            return true;
        }
    }

    // 设备断线回调
    protected class DisConnect implements CB_fDisConnect {
        public DisConnect() {
        }

        @Override
        public void invoke(long lLoginID, String pchDVRIP, int nDVRPort) {
            // Only announces the loss by broadcast; the static login and play handles are not
            // changed here.
            LogUtil.logInfo(LogUtil.callerTag(), "Device " + pchDVRIP + " DisConnect!");
            Intent intent = new Intent();
            intent.setAction("disconnected_callback");
            IVideoMonitorActivity.this.sendBroadcast(intent);

        }
    }

    // 设备重连回调
    public class ReConnect implements CB_fHaveReConnect {
        @Override
        public void invoke(long lLoginID, String pchDVRIP, int nDVRPort) {
            // Announces the reconnect with the "autoconnected_callback" broadcast and leaves the
            // handles unchanged.
            LogUtil.logInfo(LogUtil.callerTag(), "Device " + pchDVRIP + " ReConnect!");
            Intent intent = new Intent();
            intent.setAction("autoconnected_callback");
            IVideoMonitorActivity.this.sendBroadcast(intent);
        }
    }
}
