/*
 * Base screen for video monitoring: subclasses supply the views, the layout and the hooks that
 * open devices. Requests are RxJava chains that run on the io scheduler and hand their results, on
 * the main thread, to helper observers built with this activity. One progress dialog is shown when
 * a request starts and closed by dismissProgress, which also schedules the pull-to-refresh
 * completion. initData must run first, because it creates the dialog and sets the context used for
 * every toast string.
 */
package com.nortavo.eva.ui.safety.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.safety.video.ui.ErrorBeanFunction;
import app.safety.video.ui.ErrorResultFunction;
import app.safety.video.ui.IdhDeviceBindTask;
import app.safety.video.ui.IdhErrorMapper;
import app.safety.video.ui.IdhSnapshotSubscriber;
import app.safety.video.ui.RefreshRunnable;
import app.safety.video.ui.VideoItemTypeSelector;
import app.safety.video.ui.VideoListResultCallback;
import app.safety.video.ui.VideoMonitorObserver;
import app.safety.video.ui.VideoMonitorSubscriber;
import app.safety.video.ui.VideoParamsSubscriber;
import app.util.DateUtils;
import app.widget.adapter.ItemTypeProvider;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.netsdk.HCNetSDK;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.EProgressDialog;

public abstract class IDHVideoActivity<T> extends BaseActivity {
    /**
     * Created in initData; until then showProgress and dismissProgress skip the dialog.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Application context assigned in initData; handleResult, setSpeedText and updateDeviceName
     * read strings from it, so they need initData to have run.
     */
    public Context context = null;
    /**
     * Holds the last bean received in state 0 of handleResult, set before the subclass opens it.
     */
    public VideoMonitorBean currentBean=null;
    public abstract void openDevice(VideoMonitorBean bean);
    public abstract void onNameUpdated(VideoMonitorBean videoMonitorBean , String newName);
    public abstract void showDeviceList(List<VideoMonitorBean> videoMonitorBeans);
    public abstract Activity getActivity();
    public abstract T getRefreshView();
    public abstract void initData2();
    public abstract void openCloudDevice(VideoMonitorBean bean);
    public abstract void onBeanLoaded(VideoMonitorBean bean);
    public abstract int getLayoutResId();
    public void updateLastUpdatedLabel(PullToRefreshBase<ListView> lv) {
        if (lv != null) {
            lv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    /**
     * Both helpers are built during field initialization, so they receive this activity before
     * initData has set context or progressDialog.
     */
    public Runnable refreshDoneTask = new RefreshRunnable(this);
    public ItemTypeProvider<VideoMonitorBean> requestCallback = new VideoItemTypeSelector(this);
    /**
     * Posts refreshDoneTask on the list view one second later; for any other refresh view type
     * nothing is scheduled.
     */
    public void finishRefresh() {
        T refreshView = getRefreshView();
        if (refreshView instanceof PullToRefreshListView) {
            PullToRefreshBase<ListView> pullToRefreshBase = (PullToRefreshListView) refreshView;
            if (pullToRefreshBase != null) {
                pullToRefreshBase.getRefreshableView().postDelayed(refreshDoneTask, 1000);
            }
        }
    }
    /**
     * The method's own type parameter T shadows the class's T, so obj can be of any type. A
     * negative state shows a network error. State 0 stores a VideoMonitorBean in currentBean and
     * opens it with openCloudDevice when its product is 2, otherwise with openDevice. State 1
     * passes the bean to onBeanLoaded. State 2 leaves the dialog open, and any other state only
     * dismisses it. In states 0 and 1 a null or non-bean obj gets the error toast.
     */
    public <T> void handleResult(int state, int msg, final T obj) {
        if (state < 0) {
            showToast(context.getString(R.string.eva_commom_net_error), "");
            dismissProgress();
        } else {
            switch (state) {
                case 0: {
                    if (obj == null) {
                        showToast(context.getString(R.string.eva_commom_net_error), "");
                        dismissProgress();
                    } else {
                        if (obj instanceof VideoMonitorBean) {
                            VideoMonitorBean videoMonitorBean = (VideoMonitorBean) obj;
                            currentBean = videoMonitorBean;
                            if (videoMonitorBean.getProduct() == 2) {
                                openCloudDevice(videoMonitorBean);
                            } else {
                                openDevice(videoMonitorBean);
                            }
                        } else {
                            showToast(context.getString(R.string.eva_commom_net_error), "");
                            dismissProgress();
                        }
                    }
                    break;
                }
                case 1: {
                    if (obj == null) {
                        showToast(context.getString(R.string.eva_commom_net_error), "");
                        dismissProgress();
                    } else {
                        if (obj instanceof VideoMonitorBean) {
                            onBeanLoaded((VideoMonitorBean)obj);
                        } else {
                            showToast(context.getString(R.string.eva_commom_net_error), "");
                            dismissProgress();
                        }
                    }
                    break;
                }
                case 2: {
                    break;
                }
                default: {
                    dismissProgress();
                    break;
                }
            }
        }
    }
    /**
     * When showNetworkErrorIfOffline returns true, the dialog just shown is closed and no request
     * is sent. Otherwise the list is fetched on the io scheduler, and count is handed to
     * VideoListResultCallback on the main thread.
     */
    public void loadVideoList(final int count) {
        showProgress();
        final Context applicationContext = getApplicationContext();
        boolean netConntected = showNetworkErrorIfOffline();
        if (netConntected) {
            dismissProgress();
        } else {
            // onErrorReturn replaces a failure with the value from ErrorBeanFunction, so the
            // callback still receives an item instead of an error.
            Observable.create(new VideoMonitorSubscriber(this,applicationContext)).onErrorReturn(new ErrorBeanFunction(this,applicationContext))
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideoListResultCallback(this,applicationContext,count));
        }
    }
    @Override
    public void initData() {
        context = EApplication.getInstance().getApplicationContext();
        // The dialog must exist before showProgress, which does nothing while progressDialog is
        // null; initData2 then runs with the dialog already showing.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        initData2();
    }
    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }
    /**
     * Every close also schedules the refresh-finished task, so code that ends a request needs no
     * separate finishRefresh call.
     */
    public void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        finishRefresh();
    }
    public void scheduleRefresh() {
        showProgress();
        // Errors are first replaced by IdhErrorMapper's value, so the one-second delay applies to
        // both outcomes before VideoMonitorObserver receives them on the main thread.
        Observable.create(new IdhSnapshotSubscriber(this)).onErrorReturn(new IdhErrorMapper(this)).delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoMonitorObserver(this));
    }
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
    /**
     * Worked values: -1 sets the text to 0kb/s and hides it; 150 hides it; 50 shows 50kb/s; 8
     * shows 8kb/s followed by the please-later text and an ellipsis. A null view is ignored.
     */
    public void setSpeedText(TextView SpeedTextView , int speed) {
        if (speed != -1) {
            if (SpeedTextView != null) {
                if (speed <= 100) {
                    String speedString = speed + "kb/s";

                    if (speed <= 10) {
                        speedString += "  " + context.getString(R.string.eva_ptz_please_later) + "...";
                    }
                    SpeedTextView.setText(speedString);
                    SpeedTextView.setVisibility(View.VISIBLE);
                } else {
                    SpeedTextView.setVisibility(View.GONE);
                }
            }
        } else {
            if (SpeedTextView != null) {
                SpeedTextView.setText("0kb/s");
                SpeedTextView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds a copy of bean carrying newName and sends that copy. The original bean and newName go
     * to IdhDeviceBindTask, so this method does not change bean itself. If
     * showNetworkErrorIfOffline returns true, a failure toast is shown instead.
     */
    public void updateDeviceName(String newName, final VideoMonitorBean bean) {
        showProgress();
        boolean netConnected = showNetworkErrorIfOffline();
        if (netConnected) {
            showToast(context.getString(R.string.eva_safety_failed), "");
            dismissProgress();
        } else {
            final VideoMonitorBean monitorBean = new VideoMonitorBean(bean.getItemType(), newName, bean.getConnectUrl(), bean.getPort(), bean.getUserName(), bean.getPassword(), bean.getConnectType(), bean.getTimeFlag(), bean.isSelected(), bean.getChannel(), bean.getComment(), bean.getControl(), bean.getVideoId());
            Observable.create(new VideoParamsSubscriber(this ,monitorBean)).onErrorReturn(new ErrorResultFunction(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new IdhDeviceBindTask(this,bean,newName));
        }
    }
    /**
     * Maps an SDK error code to a localized message, and a null Resources gives a fixed English
     * text. The first listed code breaks out of the switch and returns the retry-count message
     * below it. Any unlisted code returns the generic network error.
     */
    public String getErrorMessage(Resources res, int errorCode) {
        if (res == null) {
            return "Failed to get connect session information";
        }
        switch (errorCode) {
            case -2147483562:
                break;
            case -2147483548:
                return res.getString(R.string.NET_LOGIN_ERROR_PASSWORD);
            case -2147483547:
                return res.getString(R.string.NET_LOGIN_ERROR_USER);
            case -2147483546:
                return res.getString(R.string.NET_LOGIN_ERROR_TIMEOUT);
            case -2147483545:
                return res.getString(R.string.NET_LOGIN_ERROR_RELOGGIN);
            case -2147483544:
                return res.getString(R.string.NET_LOGIN_ERROR_LOCKED);
            case -2147483543:
                return res.getString(R.string.NET_LOGIN_ERROR_BLACKLIST);
            case -2147483542:
                return res.getString(R.string.NET_LOGIN_ERROR_BUSY);
            case -2147483541:
                return res.getString(R.string.NET_LOGIN_ERROR_CONNECT);
            case -2147483540:
                return res.getString(R.string.NET_LOGIN_ERROR_NETWORK);
            default:
                return res.getString(R.string.NET_ERROR);
        }
        return res.getString(R.string.NET_USER_FLASEPWD_TRYTIME);
    }
    /**
     * A negative play id sends nothing. Otherwise the PTZ command and action go to HCNetSDK, and a
     * false return shows a failure toast.
     */
    public void controlPtz(int mPlayId, int command, int action) {
        if (mPlayId >= 0) {
            if (!HCNetSDK.getInstance().NET_DVR_PTZControl(mPlayId, command, action)) {
                showToast("云台控制失败!", "");
            }
        }
    }
}
