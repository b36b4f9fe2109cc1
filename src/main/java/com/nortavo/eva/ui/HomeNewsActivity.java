/*
 * Shows the user's push messages in a pull-to-refresh list inside a window cut to 90% of the
 * screen height and pinned to the top. initData sets up the title bar, the progress dialog and an
 * adapter over messageList, sets a query window from seven days back to now, registers a complete
 * listener and starts the first load. Each load, station lookup and note lookup runs an RxJava
 * chain on the io scheduler and hands its result to a callback object on the main thread; those
 * objects reach back into this activity through the static accessors. Tapping an item with a
 * station id starts a station lookup. Leaving by the back key, the title-bar back button or a
 * touch outside the window posts a station-change event when stationChanged is set.
 */
package com.nortavo.eva.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.NewsAdapter;
import app.common.text.ListenerRegistry;
import app.data.cache.PushMessageManager;
import app.device.rx.DialogFactoryImpl;
import app.service.support.bus.EventBus;
import app.ui.callback.HomeNewsErrorMapper;
import app.ui.callback.HomeNewsListener;
import app.ui.callback.HomeNewsPushObserver;
import app.ui.callback.HomeStationErrorMapper;
import app.ui.callback.AlarmErrorMapper;
import app.ui.callback.AlarmMessageObserver;
import app.ui.callback.AlarmMessageSubscriber;
import app.ui.callback.PushMessageFetcher;
import app.ui.callback.RefreshCompleteTask;
import app.ui.callback.StationByIdSubscriber;
import app.ui.callback.StationResultCallback;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.PushMessageBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class HomeNewsActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, ItemActionListener {

    /**
     * Holds the application context assigned in initData, not the activity, and is used for string
     * lookups and the adapter.
     */
    public Context context = null;
    public EProgressDialog progressDialog = null;
    public NewsAdapter adapter = null;
    /**
     * The adapter is built over this same list instance, so pull-down clears it in place and
     * addItem inserts into it rather than replacing it.
     */
    public List<PushMessageBean> messageList = new ArrayList<>();
    public PullToRefreshListView refreshListView = null;
    public String refreshTime = "";
    /**
     * startTime and endTime bound the query window, from seven days back to now; pull-down resets
     * both.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * Starts at 1; pull-down resets it to 1 and pull-up raises it by one only when the network is
     * available.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    /**
     * Posted to the list view one second after every dismissProgress call and removed in onDestroy
     * so it cannot run after teardown.
     */
    public Runnable refreshCompleteTask = new RefreshCompleteTask(this);
    public HomeNewsActivity.HomeNewsHandler mHandler = new HomeNewsActivity.HomeNewsHandler(this);
    /**
     * When true, notifyStationChange posts an event as the screen is left; callbacks set it
     * through setStationChanged.
     */
    public boolean stationChanged = false;

    /**
     * Static accessors used by the callback classes in app.ui.callback.
     */
    public static void dismissProgressFor(HomeNewsActivity activity) { activity.dismissProgress(); }
    public static Context getContext(HomeNewsActivity activity) { return activity.context; }
    public static void setContext(HomeNewsActivity activity, Context context) { activity.context = context; }
    public static List<PushMessageBean> getMessages(HomeNewsActivity activity) { return activity.messageList; }
    public static int getPageIndex(HomeNewsActivity activity) { return activity.pageIndex; }
    public static NewsAdapter getAdapter(HomeNewsActivity activity) { return activity.adapter; }
    public static PullToRefreshListView getListView(HomeNewsActivity activity) { return activity.refreshListView; }
    public static void showMessageFor(HomeNewsActivity activity, String title, String message) { activity.showDialog(title, message); }
    public static void setStationChanged(HomeNewsActivity activity, boolean changed) { activity.stationChanged = changed; }
    public static void openNoteFor(HomeNewsActivity activity, PushMessageBean message) { activity.loadNote(message); }
    public static void addItemFor(HomeNewsActivity activity, int pos, Object item) { activity.addItem(pos, item); }
    /**
     * The request-token pair reads and writes startTime, and the refresh-time pair reads and
     * writes endTime.
     */
    public static String getRequestToken(HomeNewsActivity activity) { return activity.startTime; }
    public static void setRequestToken(HomeNewsActivity activity, String time) { activity.startTime = time; }
    public static String getRefreshTime(HomeNewsActivity activity) { return activity.endTime; }
    public static void setRefreshTime(HomeNewsActivity activity, String time) { activity.endTime = time; }

    @Override
    public int getLayoutId() {
        return R.layout.page_push_main;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Casting the extra to int unboxes it, so the launching intent must carry a "PagerType"
        // integer; without it the unboxing throws NullPointerException.
        int pagerType = (int)intent.getSerializableExtra("PagerType");
        EApplication.getInstance().trimActivities(pagerType);
        context = EApplication.getInstance().getApplicationContext();

        RelativeLayout rlBack = HomeNewsActivity.this.findViewById(R.id.id_title_bar_back);
        RelativeLayout rlRight = HomeNewsActivity.this.findViewById(R.id.id_title_bar_right);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        rlRight.setVisibility(View.INVISIBLE);

        TextView tvTitle = HomeNewsActivity.this.findViewById(R.id.id_title_bar_title);
        tvTitle.setText(EApplication.getInstance().getResources().getString(R.string.title_push_message));

        // The dialog must exist before showProgress, which does nothing while the field is null.
        progressDialog = new EProgressDialog((Activity)this, "", false, true);
        showProgress();

        {
            LinearLayout llWork = HomeNewsActivity.this.findViewById(R.id.id_push_work);
            WindowManager wm = (WindowManager)context.getSystemService(WINDOW_SERVICE);
            // The work area is 90% of the display height; for a 1920 px display the layout gets
            // (int)(0.9*1920) = 1728 px.
            int height = wm.getDefaultDisplay().getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(0.9*height));
            llWork.setLayoutParams(params);

            // The window itself is given full width, the same 90% height and top gravity, so the
            // page sits as a top-anchored panel; isOutsideTouch measures touches against these
            // decor bounds.
            Window window = this.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(mivania.libdialog.R.style.AlertDialogStyle3);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = (int)(0.9*height);
            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);
        }

        refreshListView = HomeNewsActivity.this.findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        // Item taps come back through onItemAction because this activity is set as the adapter's
        // item action listener.
        adapter = new NewsAdapter(context, R.layout.item_push_main, messageList);
        adapter.setItemActionListener(this);
        refreshListView.setAdapter(adapter);

        // Sets the same seven-days-to-now window that onPullDownToRefresh restores later.
        startTime = ValueFormatter.getPastDate(7);
        endTime = DateUtils.currentDateTime();
        refreshTime = DateUtils.currentDateTime();

        // The listener is registered before the first load starts.
        registerNewsListener();
        loadNews();
    }

    public final void loadNews() {
        // The dialog is shown first so that both the offline branch and the callbacks can close it
        // through dismissProgress.
        this.showProgress();
        Context context = this.getApplicationContext();
        // When showNetworkErrorIfOffline returns true, a toast is shown, the dialog is closed and
        // no request is made.
        if (this.showNetworkErrorIfOffline()) {
            this.showToast(context.getString(R.string.msg_network_off_line), "");
            this.dismissProgress();
            return;
        }
        // onErrorReturn turns any error from the fetcher into a normal item, so the observer gets
        // a value instead of an error; the work runs on the io scheduler and is delivered on the
        // main thread.
        Observable.create(new PushMessageFetcher(this, context))
                .onErrorReturn(new HomeNewsErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeNewsPushObserver(this, context));
    }

    /**
     * Holds the activity only through a WeakReference, so a message still queued on this handler
     * does not keep a finished activity in memory.
     */
    public static class HomeNewsHandler extends Handler {

        public WeakReference<HomeNewsActivity> activityRef;

        public HomeNewsHandler(HomeNewsActivity homeNewsActivity) {
            this.activityRef = new WeakReference(homeNewsActivity);
        }

        public void handleMessage(Message msg) {
            if (this.activityRef.get() != null) {
                Activity setting = (HomeNewsActivity)this.activityRef.get();
                if (setting != null && setting.isFinishing()) {
                    return;
                }
            }

        }
    }

    /**
     * Closing the dialog also schedules the refresh-complete task, so each path that stops the
     * spinner also ends the pull-to-refresh animation one second later.
     */
    public final void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        this.scheduleDismiss();
    }

    // Completes the pull-to-refresh animation one second later.
    public final void scheduleDismiss() {
        if(this.refreshListView != null) {
            ((ListView)this.refreshListView.getRefreshableView()).postDelayed(this.refreshCompleteTask, 1000L);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted after the superclass handles the back press.
        super.onBackPressed();
        this.notifyStationChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dismissProgress();
        // Removes a completion task still pending from an earlier dismissProgress.
        if(this.refreshListView != null) {
            ((ListView)this.refreshListView.getRefreshableView()).removeCallbacks(this.refreshCompleteTask);
        }
        if(this.adapter != null) {
            this.adapter.release();
        }
        // Stored push messages are cleared and all notifications are cancelled when the screen is
        // destroyed.
        PushMessageManager.getInstance(this.context).clearPushMessages();
        NotificationManager notificationManager = EApplication.getInstance().getNotificationManager();
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // Signals the registered complete listener with the same arguments used on pull-down and
        // in addItem.
        ListenerRegistry.CompleteListener completeListener = ListenerRegistry.getInstance().getCompleteListener();
        if (completeListener != null) {
            completeListener.onComplete(4, -1, 4, (Object)null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it; initData does not run
        // again, so PagerType is not re-read here.
        setIntent(intent);
        System.out.println(" notification  onNewIntent");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_title_bar_back) {
            this.notifyStationChange();
            this.finish();
            // Uses the same exit animation as the outside-touch path in onTouchEvent.
            this.overridePendingTransition(R.anim.none, mivania.libdialog.R.anim.dialog_exit);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pull-down starts over: first page, a fresh seven-day window and an empty list before
        // reloading.
        this.pageIndex = 1;
        this.startTime = ValueFormatter.getPastDate(7);
        this.endTime = DateUtils.currentDateTime();
        // The list is cleared in place so the adapter keeps the same instance.
        if(this.messageList != null && this.messageList.size() > 0) {
            this.messageList.clear();
        }
        ListenerRegistry.CompleteListener completeListener = ListenerRegistry.getInstance().getCompleteListener();
        if (completeListener != null) {
            completeListener.onComplete(4, -1, 4, (Object)null);
        }
        // Notifications are cancelled on each manual refresh as well as on destroy.
        NotificationManager notificationManager = EApplication.getInstance().getNotificationManager();
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        this.loadNews();
        if(pullToRefreshBase != null) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if(pullToRefreshBase != null) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }

        // Closes the dialog and schedules refresh completion before loadNews shows the dialog
        // again.
        this.dismissProgress();
        // The page advances only when the network is up; offline, loadNews shows the offline toast
        // and the index stays, so the next pull-up asks for the same page again.
        if (ValueFormatter.isNetworkAvailable(this.getApplicationContext())) {
            ++this.pageIndex;
        }
        this.loadNews();
        if(pullToRefreshBase != null) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    public final void showDialog(String title, String message) {
        DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
        // A null or empty title falls back to the msg_info string, with a single OK button label.
        dialogFactory.show(this, true, false, true, false,
                TextUtils.isEmpty(title) ? this.context.getString(R.string.msg_info) : title,
                this.context.getString(R.string.msg_text_ok), "", message, false);
    }

    /**
     * Only PushMessageBean items are handled; the item always goes to index 0 whatever pos is, and
     * any other type is ignored without notifying the listener.
     */
    public final <T> void addItem(int pos, T t) {
        if (t instanceof PushMessageBean) {
            PushMessageBean message = (PushMessageBean) t;
            if (this.messageList != null) {
                this.messageList.add(0, message);
                this.adapter.refresh(-1, this.messageList);
            }
            ListenerRegistry.CompleteListener completeListener = ListenerRegistry.getInstance()
                    .getCompleteListener();
            if (completeListener != null) {
                completeListener.onComplete(4, -1, 4, (Object) null);
            }
        }
    }

    @Override
    public <T> void onItemAction(int pos, View v, int action, T t) {
        // A null item, an item of another type and a message with no station id all end in the
        // same toast and close the dialog.
        if (t == null) {
            this.showToast(this.context.getString(R.string.msg_push_remind_detail_exception), "");
            this.dismissProgress();
        } else if (!(t instanceof PushMessageBean)) {
            this.showToast(this.context.getString(R.string.msg_push_remind_detail_exception), "");
            this.dismissProgress();
         } else {
            PushMessageBean message = (PushMessageBean) t;
            if (TextUtils.isEmpty(message.getStationId())) {
                this.showToast(this.context.getString(R.string.msg_push_remind_detail_exception), "");
                this.dismissProgress();
            } else {
                message.getMegType();
                // Reached only with a message whose station id is non-empty.
                this.loadStationDetail(message);
            }
        }
    }

    public final void loadStationDetail(PushMessageBean message) {
        this.showProgress();
        Context context = this.getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(context)) {
            this.showToast(context.getString(R.string.msg_network_off_line), "");
            this.dismissProgress();
        } else {
            // Guards against a null message or id by falling back to an empty string before the
            // request is built.
            String token = message == null ? "" : message.getStationId();
            token = TextUtils.isEmpty(token) ? "" : token;
            Observable.create(
                    new StationByIdSubscriber(this, token, context))
                    .onErrorReturn(new HomeStationErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StationResultCallback(this, context, message));
        }
    }

    /**
     * Note lookup follows the same offline check and io-to-main-thread chain as loadStationDetail,
     * keyed by the note id.
     */
    public final void loadNote(PushMessageBean message) {
        this.showProgress();
        Context context = this.getApplicationContext();
        if (!ValueFormatter.isNetworkAvailable(context)) {
            this.showToast(context.getString(R.string.msg_network_off_line), "");
            this.dismissProgress();
        } else {
            String noteId = message == null ? "" : message.getNoteId();
            noteId = TextUtils.isEmpty(noteId) ? "" : noteId;
            Observable.create(
                    new AlarmMessageSubscriber(this, noteId, message, context))
                    .onErrorReturn(new AlarmErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AlarmMessageObserver(this, context, message));
        }
    }

    public final void showProgress() {
        // Checking isShowing keeps show from being called again on a dialog that is already
        // visible.
        if(progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void notifyStationChange() {
        if(stationChanged) {
            Bundle bd = new Bundle();
            // The bundle value is "change-HomeNewsActivity", posted under the same key it is
            // stored with.
            bd.putString("ontech.smart.cloud.system.station", "change"
                    + "-HomeNewsActivity");
            EventBus.getInstance().post("ontech.smart.cloud.system.station", bd);
        }
    }

    public final void registerNewsListener() {
        // Registers a HomeNewsListener bound to this activity as the registry's complete listener.
        ListenerRegistry.getInstance().setCompleteListener(new HomeNewsListener(this));
    }

    // True when the touch lies outside the window, beyond the touch slop.
    public final boolean isOutsideTouch(Activity context, MotionEvent event) {
        // Event coordinates are relative to the window, so values below zero lie left of or above
        // it; with slop 16 and a decor width of 1080, x = -20 counts as outside but x = 1090 does
        // not, because 1090 is not greater than 1096.
        int x = (int)event.getX();
        int y = (int)event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decor = context.getWindow().getDecorView();
        return x < -slop || y < -slop || x > decor.getWidth() + slop
                || y > decor.getHeight() + slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested, and an outside touch leaves the screen the same way the
        // title-bar back button does.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(this.isOutsideTouch(this, event)) {
                this.notifyStationChange();
                this.finish();
                this.overridePendingTransition(R.anim.none, mivania.libdialog.R.anim.dialog_exit);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

}
