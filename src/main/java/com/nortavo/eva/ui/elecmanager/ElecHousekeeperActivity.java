/*
 * Shows a pull-to-refresh list of alert messages for a time window that ends now and starts from
 * ValueFormatter.hoursAgo(100), and opens a detail screen when an alert is tapped. initView reads
 * the intent extras and sets up the title, progress dialog, list and adapter, then calls loadData.
 * When the network is available, loadData runs an ElecHousekeeperAlertLoader on the io scheduler,
 * turns errors into a value through ElecHousekeeperErrorHandler, and delivers results to
 * ElecHousekeeperAlertObserver on the main thread. Hiding the progress dialog also posts
 * refreshRunnable to the list one second later, and onDestroy removes it. The noteType extra picks
 * the title, the detail screen and which ListenerRegistry listener is told when the screen closes.
 */
package com.nortavo.eva.ui.elecmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.AlertAdapter;
import app.common.text.ListenerRegistry;
import app.config.StationManager;
import app.elec.request.ElecHousekeeperAlertLoader;
import app.elec.request.ElecHousekeeperAlertObserver;
import app.elec.request.ElecHousekeeperErrorHandler;
import app.elec.request.ElecHousekeeperRefresher;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.operation.AlertMessageDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class ElecHousekeeperActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        View.OnClickListener, AlertAdapter.AlertSelectCallback {
    /**
     * Holds the application context rather than the activity, and onAlertSelected starts detail
     * screens through it.
     */
    public Context context = null; // 上下文
    public StationBean station = null; // 当前电站
    public EProgressDialog progressDialog = null; // 加载进度框
    public PullToRefreshListView listView = null; // 刷新组件
    public AlertAdapter adapter = null; // 数据适配器
    /**
     * One-based page index that onPullDownToRefresh resets to 1; nextPage is the only shown code
     * that advances it.
     */
    public int page = 1; // 页码
    public final int pageSize = 10; // 页容量
    public String startTime = ""; // 开始时间
    public String endTime = ""; // 结束时间
    /**
     * The AlertAdapter is built over this same list instance in initView; the static
     * getAlertMessages hands it out to other code.
     */
    public List<AlertMessageBean> alertMessages = new ArrayList<>(); // 告警信息集合

    /**
     * The value 6 selects the monitoring variant: the title from the intent,
     * AlertMessageDetailActivity and the success listener. Any other value uses
     * title_operation[3], LoaderDetailActivity and the error listener. It defaults to 9 when the
     * extra is absent.
     */
    public int noteType = 9; // 标识

    public ElectricBean electricBean = null;
    public MainFragmentBean mainFragmentBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_elec_housekeeper;
    }

    @Override
    public void initData() {
        initView();
    }

    /**
     * 初始化控件、变量
     */
    public final void initView() {
        // 初始化变量
        context = EApplication.getInstance().getApplicationContext();

        noteType = getIntent().getIntExtra("NoteType", 9);

        // 获取当前电站
        if (station == null) {
            station = StationManager.getInstance().getStation();
        }

        String title = (String) getIntent().getSerializableExtra("Title");

        electricBean = (ElectricBean) getIntent().getSerializableExtra("ElectricBean");
        mainFragmentBean = (MainFragmentBean) getIntent().getSerializableExtra("MainFragmentBean");

        // 标题
        RelativeLayout relBack = findViewById(R.id.rel_back);
        RelativeLayout relRightImg = findViewById(R.id.rel_right_img);
        relBack.setVisibility(View.VISIBLE);
        // 返回
        relBack.setOnClickListener(this);
        relRightImg.setVisibility(View.INVISIBLE);
        relRightImg.setOnClickListener(null);
        TextView tv_title = findViewById(R.id.tv_main_title);
        // This needs title_operation to have at least four entries, or it throws
        // ArrayIndexOutOfBoundsException.
        String titleName = context.getResources().getStringArray(R.array.title_operation)[3];
        tv_title.setText(noteType != 6 ? titleName : title);

        // 加载
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgressDialog();

        // 下拉刷新列表
        listView = findViewById(R.id.pull_list_view);
        ListView actualListView = listView.getRefreshableView();
        actualListView.setLayoutAnimation(ValueFormatter.getInstance(context).getListAnimation(context));
        actualListView.startLayoutAnimation();
        listView.setOnRefreshListener(this);
        // 适配器
        adapter = new AlertAdapter(context, R.layout.listitem_alert_messages_layout, alertMessages);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // 初始化日期
        int hourInterval = 100;
        startTime = ValueFormatter.hoursAgo(hourInterval);
        endTime = DateUtils.currentDateTime();

        // 加载数据
        loadData();
    }

    public final void loadData() {
        showProgressDialog();
        // This local shadows the context field but also holds the application context, so network
        // checks and toasts behave the same either way.
        Context context = getApplicationContext();
        // 判断网络状态
        if (ValueFormatter.isNetworkAvailable(context)) {
            // 加载告警信息
            Observable.create(new ElecHousekeeperAlertLoader(this,context))
                    .onErrorReturn(new ElecHousekeeperErrorHandler(this,context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ElecHousekeeperAlertObserver(this,context));
        } else {// 无网络
            showToast(context.getString(R.string.str_network_unavailable), "");
            // Without network no request runs, so the dialog is dismissed at once and the refresh
            // reset is still scheduled.
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back: // 返回：退出当前页面
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the registered listener that this screen is closing. For noteType 6 it calls
        // onSuccess with 6 in all three int arguments; otherwise it calls onError with the fixed
        // values 9, -1, 9 whatever noteType was. Nothing is called when the listener is null.
        if (noteType != 6) {
            ListenerRegistry.ErrorListener errorListener = ListenerRegistry.getInstance().getErrorListener();
            if (errorListener != null) {
                errorListener.onError(9, -1, 9, null);
            }
        } else {
            ListenerRegistry.SuccessListener successListener = ListenerRegistry.getInstance().getSuccessListener();
            if (successListener != null) {
                successListener.onSuccess(noteType, noteType, noteType, null);
            }
        }
        // The order matters here: hideProgressDialog posts refreshRunnable again, and removing the
        // callbacks afterwards cancels that post so it cannot run once the activity is gone.
        hideProgressDialog();
        if (listView != null) {
            listView.getRefreshableView().removeCallbacks(refreshRunnable);
        }
    }

    /**** 下拉刷新 ****/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgressDialog();
        // Pull-down restarts from page 1 with a fresh window ending now, so a reload begins from
        // the newest alerts.
        page = 1;
        startTime = ValueFormatter.hoursAgo(100);
        endTime = DateUtils.currentDateTime();
        loadData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps the current page and time window and simply reloads with them.
        showProgressDialog();
        loadData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    /**
     * Created when the activity is constructed, so this single instance is both posted and later
     * removed by reference.
     */
    public Runnable refreshRunnable = new ElecHousekeeperRefresher(this);

    public final void postHideRunnable() {
        if (listView != null) {
            // A one-second delay. Nothing is posted before initView has set listView.
            listView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    public static PullToRefreshListView getListView(ElecHousekeeperActivity activity) {
        return activity.listView;
    }

    public static void stopLoading(ElecHousekeeperActivity activity) {
        activity.hideProgressDialog();
    }
    /**
     * Same as stopLoading: dismisses the dialog and schedules the refresh reset.
     */
    public static void dismissProgressDialog(ElecHousekeeperActivity activity) { stopLoading(activity); }

    /**
     * 点击当前选中告警
     *
     * @param alertMessageBean alertMessageBean
     * @param position position
     */
    @Override
    public void onAlertSelected(AlertMessageBean alertMessageBean, int position) {
        if (alertMessageBean != null) {
            // The chart time range is type 1. The start is the alert start time passed through
            // padToStart, and the end is computeEndOfPeriod of that same start time.
            TimePickerViewSmall.TimePickedEntity timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
            timePickedEntity.timeType = 1;
            timePickedEntity.timeStart = TimePickerViewSmall.padToStart(alertMessageBean.getStartTime());// 对应告警时间
            timePickedEntity.timeEnd = TimePickerViewSmall.computeEndOfPeriod(alertMessageBean.getStartTime());
            Intent intent = new Intent();
            // NEW_TASK is needed because the intent is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (noteType != 6) {// 告警详情
                intent.setClass(context, LoaderDetailActivity.class);
                // Load analysis is opened for the alert's device ID, its electric address and its
                // loop name. The time range from above is passed as "timePick".
                intent.putExtra("ModuleAnalysisBean",
                        new ModuleAnalysisBean(
                                alertMessageBean.getWarnStationDeviceID(),
                                alertMessageBean.getWarnStationDeviceElectricAddress(),
                                alertMessageBean.getLoopName()));
                intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
                intent.putExtra("timePick", timePickedEntity);
            } else { // 告警监视详情
                intent.setClass(context, AlertMessageDetailActivity.class);
                intent.putExtra("AlertMessageBean", alertMessageBean);
                // The detail screen gets the current query window and noteType along with the
                // alert itself.
                intent.putExtra("InvokeStartTime", startTime);
                intent.putExtra("InvokeEndTime", endTime);
                intent.putExtra("noteType", noteType);
            }
            context.startActivity(intent);
        } else {
            // A null alert only shows the "no option selected" toast.
            showToast(context.getString(R.string.str_no_option_selected), "");
        }
    }

    /**
     * Called when loading ends, whether it succeeded, found no network or the screen is being
     * destroyed. Each call queues another delayed refreshRunnable.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        postHideRunnable(); // 下拉复位
    }

    /**
     * 显示进度弹出框
     */
    public final void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public static int getPage(ElecHousekeeperActivity activity) {
        return activity.page;
    }

    public static int nextPage(ElecHousekeeperActivity activity) {
        // Post-increment: returns the page before advancing it. For example, with page 1 it
        // returns 1 and leaves page at 2.
        return activity.page++;
    }

    public static int getNoteType(ElecHousekeeperActivity activity) {
        return activity.noteType;
    }

    /**
     * Returned as a raw List, so callers get no element type check when they add to it.
     */
    public static List getAlertMessages(ElecHousekeeperActivity activity) {
        return activity.alertMessages;
    }

    public static AlertAdapter getAdapter(ElecHousekeeperActivity activity) {
        return activity.adapter;
    }

    public static Context getContext(ElecHousekeeperActivity activity) {
        return activity.context;
    }

    public static String getStartTime(ElecHousekeeperActivity activity) {
        return activity.startTime;
    }

    public static String getEndTime(ElecHousekeeperActivity activity) {
        return activity.endTime;
    }
}
