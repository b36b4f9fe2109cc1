/*
 * A dialog-styled screen for choosing who carries out an order, sized to 80% of the screen width
 * and 50% of its height. initData reads the alarm extras, sets up the window and list, stamps two
 * date strings, then calls fetchExecutors. fetchExecutors and confirmAndLoad each run an RxJava
 * pipeline of a source, an error mapper and an observer, each built with this activity.
 * loadDelayed runs a third pipeline that delivers its result after a wait. The public fields and
 * static access/alias pairs let those callback classes read and replace the executors, noteId and
 * alarm fields. A touch-down outside the window closes the screen.
 */
package com.nortavo.eva.ui.operation.order;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.layout.TextRowAdapter;
import app.energy.chart.ExecutorAdapter;
import app.order.callback.AlarmMessageSubmitter;
import app.order.callback.OrderDelayEmitter;
import app.order.callback.OrderDelayFinishObserver;
import app.order.callback.OrderErrorToCodeMapper;
import app.order.callback.OrderExecutorSelectListener;
import app.order.callback.OrderExecutorsErrorMapper;
import app.order.callback.OrderExecutorsFetcher;
import app.order.callback.OrderExecutorsLoadObserver;
import app.order.callback.OrderRefreshHandler;
import app.order.callback.OrderResultObserver;
import app.order.callback.ResultErrorMapper;
import app.util.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.operationorder.AlarmMessageBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.swipemenurecyclerview.DefineLoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 工单执行人员选择
 */

public class OrderExecutorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so the callback classes can use them; the view fields stay null until initData runs.
     */
    public PtrFrameLayout refreshLayout = null;
    public EProgressDialog progressDialog = null;
    public SwipeMenuRecyclerView recyclerView = null;
    public ExecutorAdapter executorAdapter = null;
    public String executorFilter = null;
    public String executorKey = null;
    /**
     * Starts empty and can be swapped as a whole through setExecutors.
     */
    public List<OrderExecutorsBeanJson.ExecutorsBean> executors = new ArrayList<>();//执行人员列表
    public TextView confirmButton = null;//确认
    /**
     * Built during field setup, before initData, so it already exists when it is passed to
     * ExecutorAdapter.
     */
    public ItemActionListener itemListener = new OrderExecutorSelectListener(this);

    public AlarmMessageBean alarmMessage = null;//告警传过来的对象
    /**
     * Defaults to 1, the same fallback initData uses when the "ItemAlarmType" extra is missing.
     */
    public int alarmType = 1;
    public String noteId = "";

    // 供外部回调类访问的入口
    public static void accessFetchExecutors(OrderExecutorListActivity activity) {
        activity.fetchExecutors();
    }

    /**
     * Each short alias forwards to its access* method, so either name reaches the same member.
     */
    public static void loadExecutors(OrderExecutorListActivity activity) { accessFetchExecutors(activity); }

    public static void accessHideLoading(OrderExecutorListActivity activity) {
        activity.hideLoading();
    }
    public static void hideLoading(OrderExecutorListActivity activity) { accessHideLoading(activity); }

    public static List<OrderExecutorsBeanJson.ExecutorsBean> accessExecutors(OrderExecutorListActivity activity) {
        return activity.executors;
    }
    public static List<OrderExecutorsBeanJson.ExecutorsBean> getExecutors(OrderExecutorListActivity activity) { return accessExecutors(activity); }

    public static ExecutorAdapter accessExecutorAdapter(OrderExecutorListActivity activity) {
        return activity.executorAdapter;
    }
    public static ExecutorAdapter getAdapter(OrderExecutorListActivity activity) { return accessExecutorAdapter(activity); }

    public static AlarmMessageBean accessAlarmMessage(OrderExecutorListActivity activity) {
        return activity.alarmMessage;
    }
    public static AlarmMessageBean getAlarmMessage(OrderExecutorListActivity activity) { return accessAlarmMessage(activity); }

    public static int accessAlarmType(OrderExecutorListActivity activity) {
        return activity.alarmType;
    }
    public static int getAlarmType(OrderExecutorListActivity activity) { return accessAlarmType(activity); }

    public static String accessNoteId(OrderExecutorListActivity activity) {
        return activity.noteId;
    }
    public static String getNoteId(OrderExecutorListActivity activity) { return accessNoteId(activity); }

    public static List accessSetExecutors(OrderExecutorListActivity activity, List executors) {
        // Replaces the field's list reference and returns the argument. It does not change the
        // list ExecutorAdapter was built with in initData.
        activity.executors = executors;
        return executors;
    }
    public static List setExecutors(OrderExecutorListActivity activity, List executors) { return accessSetExecutors(activity, executors); }

    public static void accessLoadDelayed(OrderExecutorListActivity activity, long delay) {
        activity.loadDelayed(delay);
    }

    public static void delayLoad(OrderExecutorListActivity activity, long delay) { accessLoadDelayed(activity, delay); }

    public static String accessSetNoteId(OrderExecutorListActivity activity, String noteId) {
        // Stores the new id on the activity and returns it, so a callback can assign and use it in
        // one expression.
        activity.noteId = noteId;
        return noteId;
    }

    public static String setNoteId(OrderExecutorListActivity activity, String noteId) { return accessSetNoteId(activity, noteId); }

    @Override
    public int getLayoutId() {
        return R.layout.alert_executor_list;
    }

    @Override
    public void initData() {
        final Context context = getApplicationContext();
        StationBean stationBean = (StationBean) getIntent().getSerializableExtra("StationBean");
        // Stays null when the caller passes no "AlarmMessageBean" extra.
        alarmMessage = (AlarmMessageBean) getIntent().getSerializableExtra("AlarmMessageBean");
        alarmType = getIntent().getIntExtra("ItemAlarmType", 1);
        LinearLayout selectLayout = findViewById(R.id.linear_select);
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); //为获取屏幕宽、高
        //宽度设置为屏幕的0.8，高度设置为屏幕的0.5
        selectLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (d.getWidth() * 0.8), (int) (d.getHeight() * 0.5)));
        selectLayout.setBackgroundResource(R.drawable.dialog_common_bg);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.dialog_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // These attributes size the window itself to match the inner layout; the last width
        // assignment sets the final value, 0.8 of the screen width.
        lp.height = (int) (d.getHeight() * 0.5); //高度设置为屏幕的0.5
        lp.width = (int) (d.getWidth() * 0.8);  //宽度设置为屏幕的0.8
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.dialog_common_bg);

        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        // The view with id bt_delete serves as the confirm button, and onClick routes its taps to
        // confirmAndLoad.
        confirmButton = findViewById(R.id.bt_delete);
        confirmButton.setOnClickListener(this);

        // Change animations are turned off so a changed item rebinds in place without a
        // cross-fade.
        recyclerView = findViewById(R.id.home_recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //加载更多视图
        final DefineLoadMoreView loadMoreView1 = new DefineLoadMoreView(context);
        // Empty message and hidden no-data text keep this load-more view blank when there is no
        // data.
        loadMoreView1.setMessageTextViewOnNullData("");
        loadMoreView1.setShowHaveNoDataTextView(false);

        //下拉刷新自定义头
        refreshLayout = findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.setResistance(2.7f); //阻尼系数
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f); //触发刷新时移动的位置比例
        refreshLayout.setDurationToClose(200); //回弹延时
        refreshLayout.setDurationToCloseHeader(500); //头部回弹时间
        refreshLayout.setPullToRefresh(false); //释放后才刷新
        refreshLayout.setKeepHeaderWhenRefresh(true); //刷新是否保持头部

        //默认头部
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // Gives this screen its own stored last-update time in the refresh header.
        header.setLastUpdateTimeRelateObject(OrderExecutorListActivity.class);
        header.setLastUpdateTimeKey("OrderExecutorListActivity");
        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull past the refresh ratio and release goes to this handler, which holds this
        // activity.
        refreshLayout.setPtrHandler(new OrderRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to five spare views of view type 4 are kept in the pool.
        viewPool.setMaxRecycledViews(4, 5);

        final int padding = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setMarginTop(padding);
        helper1.setMarginBottom(padding);

        List<String> pays = new ArrayList<>();
        pays.add("f4f4f4");
        new TextRowAdapter(context, helper1, 1, pays);

        MarginLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setMargin(0, 0, 0, padding);
        List<OrderExecutorsBeanJson.ExecutorsBean> executorsBeans = new ArrayList<>();
        // Only this adapter is added to the delegate chain, with a bottom margin of the x12
        // dimension. itemListener receives its item actions.
        executorAdapter = new ExecutorAdapter(context, helper2, 0, executorsBeans, itemListener);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(executorAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);

        // executorFilter holds the current date-time string and executorKey holds the first day of
        // the current month, both from DateUtils.
        executorFilter = DateUtils.nowDateTime();
        executorKey = DateUtils.firstDayOfMonth();
        DateUtils.lastDayOfMonth();


        // Called last, once the adapter is attached and the dialog exists.
        fetchExecutors();
    }


    @Override
    public void onClick(View v) {
        if (R.id.bt_delete == v.getId()) {
            confirmAndLoad();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // After finish(), isFinishing() is true, so hideLoading returns at once; this direct
        // dismiss is what closes the dialog during destroy.
        if (null != progressDialog) progressDialog.dismiss();
    }

    public final void hideLoading() {
        // While the screen is finishing, neither the dialog nor the refresh header is touched;
        // onDestroy handles the dialog itself.
        if (isFinishing()) return;
        if (null != progressDialog) progressDialog.dismiss();
        stopRefresh();
    }

    public final void stopRefresh() {
        if (null != refreshLayout) refreshLayout.refreshComplete();
    }

    public final void showProgress() {
        if (null != progressDialog) progressDialog.show();
    }

    /**
     * Shows progress first so the offline branch can close it straight away. When
     * showNetworkErrorIfOffline returns true, nothing is sent.
     */
    public final void confirmAndLoad() {
        showProgress();
        final Context context = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        // The submitter runs on an io thread. ResultErrorMapper turns a failure into a normal
        // item, and OrderResultObserver gets every item on the main thread.
        Observable.create(new AlarmMessageSubmitter(this, context))
                .onErrorReturn(new ResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderResultObserver(this, context));
    }


    /**
     * Same pattern as confirmAndLoad: progress, offline check, then an io-thread fetch whose
     * failures arrive as items on the main thread.
     */
    public final void fetchExecutors() {
        showProgress();
        final Context context = getApplicationContext();

        if (showNetworkErrorIfOffline()) {
            hideLoading();
            return;
        }
        Observable.create(new OrderExecutorsFetcher(this, context))
                .onErrorReturn(new OrderExecutorsErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderExecutorsLoadObserver(this, context));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only gets events that no view in the window consumed, and only the
        // first touch-down is tested, so a drag that starts inside never closes the screen.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(this, event)) {
                finish();
                // Replaces the default exit transition with the dialog exit animation; returning
                // true marks the event as handled.
                overridePendingTransition(R.anim.dialog_hold, R.anim.dialog_exit);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public final boolean isTouchOutside(Activity activity, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop widens the window bounds. With slop 8 and a decor width of 600, x = 605 still
        // counts as inside, x = 609 is outside, and x = -5 is inside.
        final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        final View decorView = activity.getWindow().getDecorView();

        return (x < -slop)
                || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * @param delay 等待延时
     */

    public final void loadDelayed(long delay) {

        // Only progress is shown here; there is no offline check. onErrorReturn sits before delay,
        // so a failure becomes an item and is held back for the same number of milliseconds as a
        // success. With delay 1500, the observer gets either one about 1.5 s after emission, then
        // observeOn moves it to the main thread.
        showProgress();
        Observable.create(new OrderDelayEmitter(this, delay))
                .onErrorReturn(new OrderErrorToCodeMapper(this))
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderDelayFinishObserver(this));
    }

    /**
     * A serializable pair of a note id and an alarm type. As a non-static inner class, each
     * instance also holds a reference to the activity that created it.
     */
    public class AlarmBean implements Serializable {
        public String noteId = "";
        public int alarmType = 0;

        public AlarmBean(String noteId, int alarmType) {
            this.noteId = noteId;
            this.alarmType = alarmType;
        }
    }

}
