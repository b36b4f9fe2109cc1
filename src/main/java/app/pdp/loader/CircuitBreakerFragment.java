/*
 * Lazily built fragment that shows a paged list of MessageItemBean records with pull-to-refresh
 * and load-more. initView reads the arguments, builds the progress dialog, the swipe list with its
 * footer, the refresh header and a one-section DelegateAdapter. It then resets the page to 1,
 * fixes a query window from 365 days ago to now, and calls loadData. loadData runs AlarmDataSource
 * on an IO thread and delivers its item to AlarmListCallback on the main thread; both helpers
 * receive the fragment itself. onItemEvent patches the status of a listed item in place.
 */
package app.pdp.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.energy.chart.MessageAdapter;
import app.action.xa.CallbackRegistry;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.ui.operation.SDBCircuitBreakerActivity;
import com.nortavo.eva.widget.DefineLoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class CircuitBreakerFragment extends BaseFragment2 implements ItemEventListener {
    public MessageBean.MessageItemBean messageItem = null;//消息对象记录
    public EProgressDialog progressDialog = null;

    public SwipeMenuRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;//下拉刷新控件
    public MessageAdapter listAdapter = null;//列表适配器

    public int page = 1;//当前页数
    public final int pageSize = 20;//每页数量
    // 查询时间范围
    public String timeRange;
    public String timeNow = null;

    /**
     * Compared with each incoming item's itemType in onItemEvent; items of any other type are
     * ignored.
     */
    public int position = 1;
    // 消息对象列表
    public List<MessageBean.MessageItemBean> items = new ArrayList<>();
    /**
     * Holds each load subscription so that destroying the view can cancel it.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    // 供监听及回调类访问的静态方法
    public static int getPage(CircuitBreakerFragment fragment) {
        return fragment.page;
    }

    // 返回当前页数后页数加1
    public static int incrementPage(CircuitBreakerFragment fragment) {
        return fragment.page++;
    }

    public static int nextPage(CircuitBreakerFragment fragment) { return incrementPage(fragment); }

    public static void loadDataFor(CircuitBreakerFragment fragment) {
        fragment.loadData();
    }
    public static void callLoadData(CircuitBreakerFragment fragment) { loadDataFor(fragment); }

    public static void dismissLoadingFor(CircuitBreakerFragment fragment) {
        fragment.dismissLoading();
    }
    public static void callDismissLoading(CircuitBreakerFragment fragment) { dismissLoadingFor(fragment); }

    public static List<MessageBean.MessageItemBean> getItems(CircuitBreakerFragment fragment) {
        return fragment.items;
    }

    public static MessageAdapter getListAdapter(CircuitBreakerFragment fragment) {
        return fragment.listAdapter;
    }

    public static SwipeMenuRecyclerView getRecyclerView(CircuitBreakerFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getPosition(CircuitBreakerFragment fragment) {
        return fragment.position;
    }

    public static String getTimeRange(CircuitBreakerFragment fragment) {
        return fragment.timeRange;
    }

    public static String getTimeNow(CircuitBreakerFragment fragment) {
        return fragment.timeNow;
    }

    public static int setPage(CircuitBreakerFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void showLoadMoreErrorFor(CircuitBreakerFragment fragment, Context context) {
        fragment.showLoadMoreError(context);
    }
    public static void callShowLoadMoreError(CircuitBreakerFragment fragment, Context context) { showLoadMoreErrorFor(fragment, context); }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Failures while inflating or building the view are only printed, which can leave view
        // fields null; the null checks in refreshComplete, showProgress and dismissLoading keep
        // later calls from failing.
        try{
            setContentView(R.layout.fragment_circuit_breaker);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // clear() disposes pending loads so no callback touches the destroyed views, yet leaves
        // the container usable when the view is recreated and loadData adds to it again.
        loadDisposables.clear();
        dismissLoading();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Hides the dialog and the refresh header whenever the fragment stops, even if a load is
        // still running.
        dismissLoading();
    }

    public final void initView() {
        // 获取属性
        Context context = getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // bundle.getInt yields 0 when the key is absent; position keeps its default of 1 only
            // when there are no arguments at all.
            position = bundle.getInt("position");
            messageItem = (MessageBean.MessageItemBean) bundle.getSerializable("MessageBean.MessageItemBean");
        }

        // 加载进度框初始化
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // The dialog appears at once, before the list is built; loadData at the end of this method
        // calls showProgress again.
        showProgress();
        // 注册子界面消息监听
        CallbackRegistry.setAlarmBackupHandler(this);
        // 初始化RecyclerView
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getActivity());
        // The same view serves as footer and as load-more view, so the load-more state is drawn at
        // the end of the list.
        recyclerView.addFooterView(loadMoreView);
        // 设置加载更多
        recyclerView.setLoadMoreView(loadMoreView);
        // Field initialisers run at construction, so loadMoreListener and adapterListener already
        // exist when initView uses them.
        recyclerView.setLoadMoreListener(loadMoreListener);// 加载更多的监听
        // 初始化PtrFrameLayout刷新控件
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // With resistance 2.7 the pull feels heavier, and the header must be dragged to 1.6 times
        // its height to trigger. setPullToRefresh(false) starts the refresh on release rather than
        // while pulling, and the header stays visible during the refresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header stores and shows the last refresh time under this class and key.
        header.setLastUpdateTimeRelateObject(CircuitBreakerFragment.class);
        header.setLastUpdateTimeKey("ItemSDBCBFragment");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // At most three recycled views of view type 0 are kept in the pool.
        viewPool.setMaxRecycledViews(0, 3);

        // 设置间距
        int space = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Each row gets a bottom margin equal to the x12 dimension.
        linearLayoutHelper.setMargin(0, 0, 0, space);
        // 设置listAdapter刷新列表
        ArrayList<MessageBean.MessageItemBean> listSection = new ArrayList<>();
        // The adapter starts with an empty list; rows arrive later through setItems.
        listAdapter = new MessageAdapter(context, linearLayoutHelper, listSection);
        listAdapter.setItemListener(adapterListener);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(listAdapter);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // 重置页码并设置查询时间
        page = 1;
        // The query window is fixed once per view creation, running from 365 days before now until
        // the time recorded on the next line.
        timeRange = ValueFormatter.daysBeforeNow(365);
        timeNow = DateUtils.currentDateTime();
        loadData();
    }

    /**
     * 请求加载并显示刷新动画
     */
    public final void loadData() {
        showProgress();
        // The host must be an SDBCircuitBreakerActivity; both casts throw otherwise.
        Context context = ((SDBCircuitBreakerActivity) getActivity()).getApplicationContext();
        boolean networkError = ((SDBCircuitBreakerActivity) getActivity()).showNetworkErrorIfOffline();
        // When offline, the refresh header and dialog are closed and no request is made.
        if (networkError) {
            refreshComplete();
            dismissLoading();
            return;
        }

        // The source runs on an IO thread and its item is delayed by 500 ms, while errors pass
        // through without the delay. AlarmErrorMapper turns any error into a normal item, so
        // AlarmListCallback on the main thread gets an item instead of an error.
        Observable.create(new AlarmDataSource(this, context))
                .delay(500, TimeUnit.MILLISECONDS)
                .onErrorReturn(new AlarmErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Registering the disposable lets onDestroyViewLazy cancel this load.
                        loadDisposables.add(disposable);
                    }
                })
                .subscribe(new AlarmListCallback(this, context));
    }

    /**
     * 停止刷新动画
     */
    public final void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 显示加载loading图标或弹窗
     */
    public final void showProgress() {
        // No dialog is shown once the fragment is detached.
        if (isDetached()) return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void showLoadMoreError(Context context) {
        if (recyclerView != null) {
            // Closes the current load-more round, then shows the failure text with code 0 in the
            // footer.
            recyclerView.loadMoreFinish(true, false);
            recyclerView.loadMoreError(0, context.getString(R.string.toast_load_the_data_failure));
        }
    }

    public final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Also stops the pull-to-refresh header, so one call ends both loading indicators.
        refreshComplete();
    }

    /**
     * 更新消息对象状态
     *
     * @param data 新消息对象
     * @param <T>  对象类型
     */
    @Override
    public <T> void onItemEvent(int type, int position, T data) {
        LogUtil.logInfo(LogUtil.callerTag(), "---ItemSDBCBFragment页面接收消息状态----");
        if (data == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "-- the object is null--");
            return;
        }
        if (!(data instanceof MessageBean.MessageItemBean)) {
            LogUtil.logInfo(LogUtil.callerTag(), "-- the object type is error--");
            return;
        }

        MessageBean.MessageItemBean item = (MessageBean.MessageItemBean) data;
        if ((item == null ? -1 : item.itemType) != this.position) {
            return;
        }
        int size = items != null ? items.size() : 0;
        String noteId = item.noteId;
        boolean updated = false;
        // Only the first listed item with the same non-empty noteId is changed. For example, an
        // event with noteId n1 and status 2 sets status 2 on that item and stops the loop. Events
        // without a noteId change nothing.
        if (!TextUtils.isEmpty(noteId)) {
            for (MessageBean.MessageItemBean bean : items) {
                if (bean == null) continue;
                String id = bean.noteId;
                if (TextUtils.isEmpty(id)) continue;
                if (id.equals(noteId)) {
                    bean.status = item.status;
                    updated = true;
                    break;
                }
            }
        }
        // The adapter gets the list again only after a match, so unmatched events cause no redraw.
        if (updated) {
            if (listAdapter != null) {
                listAdapter.setItems(items);
            }
        }
    }

    // 列表项点击监听
    public ItemActionListener adapterListener = new AlarmItemClickListener(this);

    // 上拉点击监听
    public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new LoadMoreHandler(this);
}
