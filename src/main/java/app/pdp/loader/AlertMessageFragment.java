/*
 * Shows a paged, pull-to-refresh list of alert messages, filtered by a time range chosen in a
 * header time picker. initViews reads the arguments, builds the list and header, and seeds a
 * default range. It starts a first load only for categories 2 and 3. loadData runs
 * AlertMessageFetcher on an IO thread and hands the result to AlertMessageCallback on the main
 * thread. Pull-down and time changes clear the list and reset page to 1 before loading, while
 * pull-up loads only while hasMore is true. The static accessors let helper classes such as the
 * fetcher read and update this state.
 */
package app.pdp.loader;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.ui.operation.AlertMessageActivity;
import com.nortavo.eva.ui.operation.AlertMessageDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.adapter.AlertAdapter;
import app.common.text.ListenerRegistry;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class AlertMessageFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener2<ListView>, AlertAdapter.AlertSelectCallback, TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener {
    /**
     * Read from the "position" argument. When the view is destroyed it goes to the read listener
     * unchanged and to the success listener plus one.
     */
    public int position = 0;
    public EProgressDialog progressDialog = null;
    public PullToRefreshListView listView = null;
    public AlertAdapter adapter = null;
    /**
     * 1-based page index sent as "pageIndex". Pull-down and time changes reset it to 1.
     */
    public int page = 1;
    public final int pageSize = 20;
    public List<AlertMessageBean> messages = new ArrayList<>();
    /**
     * Set to 1 only when initViews starts a load for category 2 or 3. It is reported to the
     * success listener when the view is destroyed.
     */
    public int loadState = 0;
    public OnMessageReadListener readListener = null;
    public PushMessageBean pushMessage = null;
    public MainFragmentBean mainFragmentBean = null;
    /**
     * Comes from the "Category" argument. It decides which categories load at setup, the request
     * item the fetcher sends, and the type reported on destroy.
     */
    public int category = 0;
    /**
     * Gates pull-up loading and is updated through setHasMore.
     */
    public boolean hasMore = true;
    public String title = null;
    /**
     * Starts as an empty entity, so getTimePicked is non-null from construction. initViews fills
     * it with a default range while timeStart is empty.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();

    /**
     * Posted one second after each dismissProgress call, once listView exists.
     */
    public Runnable hideProgressRunnable = new FragmentRefreshRunnable(this);

    public static PullToRefreshListView getListView(AlertMessageFragment fragment) {
        return fragment.listView;
    }

    public static void dismissProgress(AlertMessageFragment fragment) {
        fragment.dismissProgress();
    }
    public static void dismissProgressFor(AlertMessageFragment fragment) { dismissProgress(fragment); }

    public static List getMessages(AlertMessageFragment fragment) {
        return fragment.messages;
    }

    public static AlertAdapter getAdapter(AlertMessageFragment fragment) {
        return fragment.adapter;
    }

    public static int getPage(AlertMessageFragment fragment) {
        return fragment.page;
    }

    /**
     * Post-increment: it returns the page before advancing, so with page 1 it returns 1 and leaves
     * page at 2.
     */
    public static int incrementPage(AlertMessageFragment fragment) {
        return fragment.page++;
    }

    public static int nextPage(AlertMessageFragment fragment) { return incrementPage(fragment); }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(AlertMessageFragment fragment) {
        return fragment.timePicked;
    }

    public static int getCategory(AlertMessageFragment fragment) {
        return fragment.category;
    }

    public static List setMessages(AlertMessageFragment fragment, List messages) {
        fragment.messages = messages;
        return messages;
    }

    public static boolean setHasMore(AlertMessageFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnMessageReadListener, or attaching fails with a
            // ClassCastException naming the activity.
            readListener = (OnMessageReadListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNotifyActivityReadMessageListener");
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.alert_warn_list);
            initViews();
            // If setContentView or initViews throws, the exception is only printed and the cancel
            // listener is not registered.
            ListenerRegistry.getInstance().setCancelListener(new FragmentRefHolder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        int type;

        if (readListener != null) {
            readListener.onMessageRead(position);
        }

        ListenerRegistry.SuccessListener successListener = ListenerRegistry.getInstance().getSuccessListener();
        if (successListener != null) {
            // Category 0 is reported as type 2 and every other category as type 3.
            if (category == 0) {
                type = 2;
            } else {
                type = 3;
            }

            successListener.onSuccess(position + 1, type, loadState, pushMessage);
        }

        // Dismissing here keeps the progress dialog from staying shown after the view is gone.
        dismissProgress();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Clears the notification on each resume as well as during initViews.
        cancelNotification();
    }


    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        showProgress();

        // Clearing the list and resetting page before loadData makes the request fetch the first
        // page again instead of appending to old results.
        if (messages != null && messages.size() > 0) {
            messages.clear();
        }
        page = 1;

        loadData();

        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Context appContext = EApplication.getInstance().getApplicationContext();
        // When hasMore is false no request is sent; the dialog is dismissed and a "no more" toast
        // is shown.
        if (hasMore) {
            showProgress();
            loadData();
        } else {
            dismissProgress();
            ((AlertMessageActivity) getActivity()).showToast(appContext.getString(R.string.nomore), "");
        }
    }

    public final void initViews() {
        Context appContext = EApplication.getInstance().getApplicationContext();

        Bundle bundle = getArguments();
        // Without arguments, position and category stay 0, so setup ends with the no-condition
        // toast instead of a load.
        if (bundle != null) {
            position = bundle.getInt("position");
            category = bundle.getInt("Category");
            title = bundle.getString("titleName");

            pushMessage = (PushMessageBean) bundle.getSerializable("PushMessageBean");
            mainFragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");

        }

        // showProgress right after creation keeps the dialog visible while the rest of setup and
        // the first load run.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        listView.setOnRefreshListener(this);

        View headerView = View.inflate(appContext, R.layout.inc_datetimeselector, null);

        TimePickerViewSmall timePickerView = (TimePickerViewSmall) headerView.findViewById(R.id.timePickerView);
        timePickerView.setObtainActivityShowDialogListener(new TimePickerActivityProvider(this));

        // Default range is type 1, with the start padded from now and the end computed for the
        // same period. It applies only when no start time is set yet.
        if (timePicked == null || TextUtils.isEmpty(timePicked.timeStart)) {
            timePicked = new TimePickerViewSmall.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }

        timePickerView.setTimePickerViewTime(timePicked);
        timePickerView.setTimeChangedListener(this);
        timePickerView.setShowTimeDialogListener(this);

        TextView tvTitle = (TextView) headerView.findViewById(R.id.txt_CurveType);
        tvTitle.setVisibility(View.GONE);

        // Header height comes from the library's x60 dimension and is applied to the selector
        // layout as a full-width row.
        int headerHeight = (int) (appContext.getResources().getDimension(mivania.libdialog.R.dimen.x60));
        RelativeLayout layoutDateTimeSelector = (RelativeLayout) headerView.findViewById(R.id.dateTimePickerlayout);
        layoutDateTimeSelector.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

        listView.getRefreshableView().addHeaderView(headerView, 1, true);

        adapter = new AlertAdapter(appContext, R.layout.alert_warn_list_item, messages);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        cancelNotification();

        // Categories other than 2 and 3 get the no-condition toast and no request, so the list
        // stays empty until a pull or time change.
        if (category == 2 || category == 3) {
            loadState = 1;
            loadData();
        } else {
            ((AlertMessageActivity) getActivity()).showToast(appContext.getString(R.string.noCondition), "");
        }
    }

    public final void loadData() {
        // Shows progress even if the caller already did. If the activity reports being offline, it
        // dismisses the dialog and returns without a request.
        showProgress();

        Context appContext = EApplication.getInstance().getApplicationContext();
        if (((AlertMessageActivity) getActivity()).showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        // onErrorReturn turns a stream error into a bean through AlertMessageErrorFunction, so
        // AlertMessageCallback receives a value on the main thread instead of an error.
        Observable.create(new AlertMessageFetcher(this, appContext))
                .onErrorReturn(new AlertMessageErrorFunction(this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertMessageCallback(this, appContext));
    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Besides dismissing the dialog, every call schedules hideProgressRunnable 1000 ms later
        // on the list view.
        postHideProgress();
    }

    public final void postHideProgress() {
        if (listView != null) {
            listView.getRefreshableView().postDelayed(hideProgressRunnable, 1000);
        }
    }

    public final void cancelNotification() {
        EApplication application = EApplication.getInstance();
        if (application != null) {
            NotificationManager notificationManager = application.getNotificationManager();
            if (notificationManager != null) {
                // Cancels the notification with id 0 and is skipped when the application or its
                // manager is null.
                notificationManager.cancel(0);
            }
        }
    }

    @Override
    public void onAlertSelected(AlertMessageBean bean, int type) {
        Context appContext = EApplication.getInstance().getApplicationContext();
        // A non-null bean opens the detail screen carrying the bean, mainFragmentBean and the
        // adapter-supplied type; a null bean gives the no-condition toast.
        if (bean != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(appContext, AlertMessageDetailActivity.class);
            intent.putExtra("AlertMessageBean", bean);
            intent.putExtra("MainFragmentBean", mainFragmentBean);
            intent.putExtra("noteType", type);
            startActivity(intent);
        } else {
            ((AlertMessageActivity) getActivity()).showToast(appContext.getString(R.string.noCondition), "");
        }
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePicked) {
        // The listener's entity replaces timePicked, and the fetcher reads it on the next load.
        this.timePicked = timePicked;

        LogUtil.logInfo(LogUtil.callerTag(), "timePick: timeType = " + this.timePicked.timeType + "\n" +
                "timeStart = " + this.timePicked.timeStart + "\n" +
                "timeEnd = " + this.timePicked.timeEnd + "\n");

        // As with pull-down, a new range clears the list and restarts from page 1 before
        // reloading.
        int size = messages == null ? 0 : messages.size();
        if (size > 0) {
            messages.clear();
        }
        page = 1;

        loadData();
    }

    /**
     * Implemented by the host activity, which receives this fragment's position when the view is
     * destroyed.
     */
    public interface OnMessageReadListener {
        public void onMessageRead(int position);
    }
}
