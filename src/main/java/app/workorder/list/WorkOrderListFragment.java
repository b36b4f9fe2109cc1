/*
 * Lazily builds one page of a work order list inside an OMWorkOrderActivity. onCreateViewLazy
 * calls initViews, which reads the page arguments, registers the update and action listeners with
 * CallbackRegistry, wires the recycler with its load-more footer, pull-to-refresh header and a
 * vlayout DelegateAdapter, then calls loadData. loadData guards against reentry and a busy
 * activity, then runs WorkOrderListSource on an io thread and hands each result, or the
 * WorkOrderListErrorFallback value, to WorkOrderListLoadConsumer on the main thread. The listener
 * and callback classes hold only this fragment and reach its paging state, order list, adapter and
 * loading flag through the static accessors at the end.
 */
package app.workorder.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.home.operation.BaseFragment2;
import app.action.xa.CallbackRegistry;
import app.workorder.adapter2.WorkOrderAdapter;
import app.util.LogUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 工单列表
 *
 */
public class WorkOrderListFragment extends BaseFragment2 {

    /**
     * 列表容器
     */
    public SwipeMenuRecyclerView recyclerView = null;

    /**
     * 进度条
     */
    public EProgressDialog progressDialog = null;

    /**
     * 下拉刷新库布局
     */
    public PtrFrameLayout refreshLayout = null;

    /**
     * Fragment所属Page
     */
    public int position = 0;

    /**
     * Fragment主页传送过来的Bean
     */
    public MainFragmentBean mainBean = null;

    /**
     * 由主页Bean生成的电气Bean
     */
    public ElectricBean electricBean = null;
    /**
     * Set in onAttach; FragmentListener declares no methods, so the cast only requires the host
     * activity to implement it.
     */
    public FragmentListener activityListener = null;

    /**
     * 视图列表适配器
     */
    public WorkOrderAdapter adapter = null;

    /**
     * 分页序号/页大小
     */
    public int pageIndex = 1;
    /**
     * Fixed page size of 20 items.
     */
    public final int pageSize = 20;

    /**
     * tab类型
     */
    public int orderType = 1;

    /**
     * 工单集合
     */
    public List<WorkOrderBean> workOrders = new ArrayList<>();

    /**
     * 加载状态,防止重入
     */
    public boolean loading = false;

    /**
     * 表项监听
     */
    public ItemActionListener dataListener = new WorkOrderListItemClickListener(this);

    /**
     * 更多监听
     */
    public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new WorkOrderListLoadMoreListener(this);

    /**
     * 表项变更监听
     */
    public ItemEventListener itemChangeListener = new WorkOrderListUpdateListener(this);

    /**
     * 工单业务处理器容器
     */
    public ItemEventListener actionListener = new WorkOrderActionHandler(this);

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any exception is printed and swallowed, so a failure part-way through initViews leaves
        // the later fields null; completeRefresh and showProgress check for that.
        try {
            setContentView(com.nortavo.eva.R.layout.fragment_order_list);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Closes the dialog and ends any refresh so neither outlives the view.
        dismissLoading();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            // A host that does not implement FragmentListener fails attachment with a
            // ClassCastException.
            activityListener = (FragmentListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCallUserNameListener");
        }
    }


    /**
     * 数据回调监听
     */
    public interface FragmentListener {
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // Pausing also closes the dialog and ends a running refresh.
        dismissLoading();
    }

    /**
     * 初始化页面
     */
    public final void initViews() {
        Context ctx = getApplicationContext();

        Bundle bundle = getArguments();
        // Existing arguments must hold an Integer under OrderType, since that value is unboxed
        // into orderType.
        if (null != bundle) {
            position = bundle.getInt("Position");
            orderType = (Integer) bundle.getSerializable("OrderType");
            mainBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }
        // Without a main bean, the electric bean gets empty strings and -1 in place of every
        // field; the device type is passed twice.
        electricBean = new ElectricBean((mainBean == null ? "" : mainBean.getGatewayId()),
                (mainBean == null ? -1 : mainBean.getAddress()),
                (mainBean == null ? "" : mainBean.getName()),
                (mainBean == null ? -1 : mainBean.getDeviceType()),
                (mainBean == null ? -1 : mainBean.getDeviceType()));

        progressDialog = new EProgressDialog(getActivity(), "", false, false);

        showProgress();

        // Registers the update and action listeners so registry events reach this fragment.
        CallbackRegistry.registerUpdateListener(itemChangeListener);
        CallbackRegistry.registerActionListener(actionListener);

        recyclerView = (SwipeMenuRecyclerView) findViewById(com.nortavo.eva.R.id.rv_order);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The footer is both added as a footer view and set as the load-more view, so the recycler
        // drives its states and a tap on it calls the load-more listener.
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getActivity());
        recyclerView.addFooterView(loadMoreFooter);
        recyclerView.setLoadMoreView(loadMoreFooter);
        recyclerView.setLoadMoreListener(loadMoreListener);

        /**
         * 初始化下拉刷新库页面
         */
        refreshLayout = (PtrFrameLayout) findViewById(com.nortavo.eva.R.id.ptr_home);
        // Resistance 2.7 slows the header against the finger; a pull must reach 1.6 times the
        // header height to trigger refresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, refresh starts on release past that height, not while still
        // pulling; the header stays shown while refreshing.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The class and key scope the stored last-update time that the classic header shows.
        header.setLastUpdateTimeRelateObject(WorkOrderListFragment.class);
        header.setLastUpdateTimeKey("ItemOMWOFragment");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new WorkOrderListRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);

        // A private pool keeps up to 10 recycled holders of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // Here R is the dialog library's, so the bottom margin between items comes from its x12
        // dimension.
        int margin = (int) ctx.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper mlh = new LinearLayoutHelper();
        mlh.setMargin(0, 0, 0, margin);
        // The adapter starts with an empty list and gets a one-based page number, position + 1.
        adapter = new WorkOrderAdapter(ctx, mlh, orderType, position + 1, new ArrayList<WorkOrderBean>(), dataListener);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);
        // vlayout's DelegateAdapter must share the recycler's layout manager; it wraps the single
        // work order adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        loadData();
    }

    /**
     * 加载数据
     */

    public final void loadData() {
        // A call during a running load starts nothing new and only ends the dialog and refresh, so
        // a pull during a load ends at once.
        if (loading) {
            dismissLoading();
            return;
        }

        // Besides the busy-activity return below, only setLoading clears this flag, so whatever
        // handles the load's outcome must clear it or every later loadData returns early.
        loading = true;
        showProgress();

        final Context ctx = getApplicationContext();

        // The host must be an OMWorkOrderActivity; while it is busy the flag is reset and no
        // request is made.
        OMWorkOrderActivity activity = (OMWorkOrderActivity) getActivity();
        if (activity.isBusy()) {
            loading = false;
            dismissLoading();
            return;
        }

        // Source runs on io; errors become a fallback value through onErrorReturn, and the
        // consumer runs on the main thread where it can touch views.
        Observable.create(new WorkOrderListSource(this, ctx))
                .onErrorReturn(new WorkOrderListErrorFallback(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderListLoadConsumer(this, ctx));
    }

    /**
     * 结束下拉刷新
     */
    public final void completeRefresh() {
        // Null before initViews reaches the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 显示提示框
     */
    public final void showProgress() {
        // A detached fragment shows nothing, since its dialog would have no live window.
        if (isDetached()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 关闭提示框
     */

    public final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Always ends the pull-to-refresh as well, so every path that hides the dialog also
        // collapses the header.
        completeRefresh();
    }

    /**
     * 更新加载状态
     */
    public final void updateLoadMoreState(Context ctx) {
        // Reports a finished, empty load with no more pages, then an error with empty text, which
        // reach the footer as onLoadFinish(true, false) and onLoadError(0, "").
        if (recyclerView != null) {
            recyclerView.loadMoreFinish(true, false);
        }

        if (recyclerView != null) {
            recyclerView.loadMoreError(0, "");
        }
    }

    /**
     * 加载更多视图
     */
    static final class LoadMoreFooter extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

        /**
         * Kept from onWaitToLoadMore so a tap on the footer can start loading.
         */
        public SwipeMenuRecyclerView.LoadMoreListener loadMoreListener;

        public LoadingView loadingView;
        public TextView messageView;

        /**
         * @param context context.
         */
        public LoadMoreFooter(Context context) {
            super(context);
            // Full width, wrapped height, centred; hidden until the recycler reports a state.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setVisibility(GONE);

            // Inflates the footer layout into this view as its parent.
            View root = View.inflate(context, com.nortavo.eva.R.layout.layout_load_more, this);
            loadingView = (LoadingView) root.findViewById(com.nortavo.eva.R.id.loadingView);
            messageView = (TextView) root.findViewById(com.nortavo.eva.R.id.tv_message);

            int color01 = ContextCompat.getColor(getContext(), com.nortavo.eva.R.color.common_load_01);
            int color02 = ContextCompat.getColor(getContext(), com.nortavo.eva.R.color.common_load_02);
            // The spinner cycles three colors, the last being the dialog library's accent.
            int color03 = ContextCompat.getColor(getContext(), R.color.colorAccent);
            loadingView.setCircleColors(color01, color02, color03);

            setOnClickListener(this);
        }

        /**
         * @param loadMoreListener listener.
         */
        @Override
        public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;

            Context ctx = EApplication.getInstance().getApplicationContext();

            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            // Waiting state: text only, spinner hidden.
            messageView.setText(ctx.getString(com.handmark.pulltorefresh.library.R.string.pull_to_load));
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=" + dataEmpty + "-->hasMore=" + hasMore);

            // With no more pages the footer stays visible with the spinner hidden and the text
            // cleared, whether or not the data was empty.
            if (!hasMore) {
                setVisibility(VISIBLE);
                Context ctx = EApplication.getInstance().getApplicationContext();

                if (dataEmpty) {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText("");
                } else {
                    loadingView.setVisibility(GONE);
                    messageView.setVisibility(VISIBLE);
                    messageView.setText("");
                }
            } else {
                // While more pages remain the footer is invisible but keeps its space.
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onLoading() {
            Context ctx = EApplication.getInstance().getApplicationContext();
            // Loading state shows both the spinner and the loading text.
            setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(ctx.getString(com.handmark.pulltorefresh.library.R.string.loading));
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            // Error state hides the spinner and shows the given message, which may be empty.
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            messageView.setVisibility(VISIBLE);
            messageView.setText(errorMessage);
        }

        @Override
        public void onClick(View view) {
            // Before onWaitToLoadMore supplies a listener, a tap does nothing.
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        }
    }

    // Static accessors for the listeners and callbacks that hold only this fragment.
    public static int getOrderType(WorkOrderListFragment f) { return f.orderType; }
    public static int getPosition(WorkOrderListFragment f) { return f.position; }
    public static int getPageIndex(WorkOrderListFragment f) { return f.pageIndex; }
    /**
     * Inside this class the page index starts at 1 and changes only through these two accessors.
     */
    public static void setPageIndex(WorkOrderListFragment f, int pageIndex) { f.pageIndex = pageIndex; }
    public static void nextPageIndex(WorkOrderListFragment f) { f.pageIndex++; }
    public static List getWorkOrders(WorkOrderListFragment f) { return f.workOrders; }
    /**
     * Replaces the list reference without copying; a holder of the old list keeps the old one.
     */
    public static void setWorkOrders(WorkOrderListFragment f, List workOrders) { f.workOrders = workOrders; }
    public static WorkOrderAdapter getAdapter(WorkOrderListFragment f) { return f.adapter; }
    public static SwipeMenuRecyclerView getRecyclerView(WorkOrderListFragment f) { return f.recyclerView; }
    /**
     * The way collaborators clear the reentry flag set by loadData.
     */
    public static void setLoading(WorkOrderListFragment f, boolean loading) { f.loading = loading; }
    public static void hideLoading(WorkOrderListFragment f) { f.dismissLoading(); }
    /**
     * Goes through loadData, so a reload obeys the same loading and busy-activity guards.
     */
    public static void reloadData(WorkOrderListFragment f) { f.loadData(); }
    public static void refreshLoadMore(WorkOrderListFragment f, Context ctx) { f.updateLoadMoreState(ctx); }
}
