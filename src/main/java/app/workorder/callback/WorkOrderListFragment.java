/*
 * Shows one tab of paged work orders in a RecyclerView with pull-to-refresh and load-more.
 * Arguments supply the tab position, order type and MainFragmentBean. initViews wires up the list,
 * footer, refresh header and adapter, registers WorkOrderUpdateListener with CallbackRegistry, and
 * then calls loadData. loadData runs WorkOrderListSubscriber on an IO thread, maps errors through
 * WorkOrderErrorMapper2 and delivers results to WorkOrderListCallback on the main thread. The
 * page, workOrders, adapter and list view are shared with the package's listeners and callbacks
 * through the static accessors at the end. The host must be a WorkOrderActivity that implements
 * ActivityCallback.
 */
package app.workorder.callback;

import android.app.Activity;
import android.app.Dialog;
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
import app.workorder.adapter.WorkOrderAdapter;
import app.home.operation.BaseFragment2;
import app.action.xa.CallbackRegistry;
import app.util.LogUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView.LoadMoreListener;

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
 * 工单列表页
 */

public class WorkOrderListFragment extends BaseFragment2 {

    public SwipeMenuRecyclerView mSRVList = null;
    public EProgressDialog progressDialog = null;
    public PtrFrameLayout ptrLayout = null;
    /**
     * Zero-based tab index. Requests and the adapter use position + 1 as the order status, so
     * position 0 asks for status 1.
     */
    public int position = 0;//检索状态
    /**
     * Matches the num value of 20 hard-coded in WorkOrderListSubscriber, so the two must change
     * together.
     */
    public final int pageSize = 20;//每页数量
    /**
     * One-based page, sent as pageIndex. Other classes read and change it through getPage, setPage
     * and nextPage.
     */
    public int page = 1;//页数索引

    /**
     * Order type, sent as type in requests. It stays 1 unless the arguments give OrderType.
     */
    public int orderType = 1;

    public MainFragmentBean mainFragmentBean = null;
    public ElectricBean electricBean = null;
    /**
     * Loaded orders. The list is replaced through setWorkOrders, and WorkOrderUpdateListener
     * searches it when an order changes.
     */
    public List<WorkOrderBean> workOrders = new ArrayList<>();

    public ActivityCallback activityCallback = null;

    public WorkOrderAdapter adapter = null;

    /**
     * These listeners are created along with the fragment and hold this instance, so they always
     * act on its state.
     */
    public ItemActionListener itemClickListener = new WorkOrderItemClickListener2(this);
    public LoadMoreListener loadMoreListener = new WorkOrderLoadMoreListener(this);
    public ItemEventListener updateListener = new WorkOrderUpdateListener(this);

    public WorkOrderListFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Casting here makes a host that lacks ActivityCallback fail at attach time with a
            // ClassCastException, rather than later.
            activityCallback = (ActivityCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCallUserNameListener");
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any exception from layout or view setup is printed and swallowed, leaving the fragment
        // without a working list.
        try {
            setContentView(com.nortavo.eva.R.layout.fragment_work_order);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        // Dismissing here and on pause keeps the progress dialog and the refresh header from
        // outliving the visible view.
        super.onDestroyViewLazy();
        dismissProgress();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        dismissProgress();
    }

    /**
     * Must run after setContentView, because it looks up SRVList and ptrLayout in the inflated
     * layout. It ends by starting the first load.
     */
    public final void initViews() {
        Context context = getApplicationContext();
        Bundle argument = getArguments();
        // Without arguments the defaults stay in place: position 0, order type 1 and no
        // MainFragmentBean.
        if (argument != null) {
            position = argument.getInt("Position");
            orderType = (int) argument.getSerializable("OrderType");//工单类型
            mainFragmentBean = (MainFragmentBean) argument.getSerializable("MainFragmentBean");
        }
        // Each value falls back to an empty string or -1 when no MainFragmentBean was passed.
        electricBean = new ElectricBean(mainFragmentBean == null ? "" : mainFragmentBean.getGatewayId(),
                mainFragmentBean == null ? -1 : mainFragmentBean.getAddress(),
                mainFragmentBean == null ? "" : mainFragmentBean.getName(),
                mainFragmentBean == null ? -1 : mainFragmentBean.getDeviceType(),
                mainFragmentBean == null ? -1 : mainFragmentBean.getDeviceType());
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        // Order update events from CallbackRegistry go to WorkOrderUpdateListener, which edits
        // workOrders in place.
        CallbackRegistry.setMeterBackupHandler(updateListener);
        mSRVList = (SwipeMenuRecyclerView) findViewById(com.nortavo.eva.R.id.SRVList);
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) mSRVList.getItemAnimator();
        // Turned off so that items updated through notify calls are rebound without the change
        // cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getActivity());
        // The footer is both added as a list footer and registered as the load-more view, so it
        // receives the state callbacks defined in LoadMoreFooter below.
        mSRVList.addFooterView(loadMoreFooter);
        mSRVList.setLoadMoreView(loadMoreFooter);
        mSRVList.setLoadMoreListener(loadMoreListener);
        ptrLayout = (PtrFrameLayout) findViewById(com.nortavo.eva.R.id.ptrLayout);
        ptrLayout.setResistance(2.7F);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.6F);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, a refresh starts when the finger is released past 1.6 times
        // the header height, not while the user is still pulling.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The class and key let the header store and show when this list was last refreshed.
        header.setLastUpdateTimeRelateObject(WorkOrderListFragment.class);
        header.setLastUpdateTimeKey("ItemWorkOrderFragment");
        // Resetting the header before it is attached puts it in its idle state.
        header.onUIReset(ptrLayout);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        mSRVList.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mSRVList.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        int space = (int) (context.getResources().getDimension(R.dimen.x12));
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // space becomes the bottom margin applied by the linear layout helper.
        linearLayoutHelper.setMargin(0, 0, 0, space);
        //工单adapter
        adapter = new WorkOrderAdapter(context, linearLayoutHelper, orderType,
                position + 1, new ArrayList<WorkOrderBean>(), itemClickListener);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        mSRVList.setAdapter(delegateAdapter);
        loadData();
    }

    /**
     * 请求工单列表
     */
    public final void loadData() {
        // The dialog is shown first, then dismissed right away if the activity reports that a load
        // is already running, so no new request is started in that case.
        showProgress();
        Context context = getApplicationContext();
        if (((WorkOrderActivity) getActivity()).isLoading()) {
            dismissProgress();
            return;
        }
        // onErrorReturn comes before the schedulers, so any error becomes a WorkOrderBean and
        // WorkOrderListCallback gets onNext instead of onError. The request runs on the IO
        // scheduler and the callback runs on the main thread.
        Observable
                .create(new WorkOrderListSubscriber(this, context))
                .onErrorReturn(new WorkOrderErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderListCallback(this, context));
    }

    public final void finishRefresh() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    public final void showProgress() {
        // Skipped once the fragment is detached, so no dialog is shown without a host.
        if (isDetached()) return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Also ends any running pull-to-refresh, so callers need only this one call to clear both
     * loading states.
     */
    public final void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * 关闭翻页
     */
    public final void finishLoadMore(Context context) {
        // Marks the load as finished with data present and no more pages, then puts the footer in
        // its error state with an empty message, so the footer ends up visible with blank text.
        SwipeMenuRecyclerView recyclerView = mSRVList;
        if (recyclerView != null) {
            recyclerView.loadMoreFinish(true, false);
        }
        recyclerView = mSRVList;
        if (recyclerView != null) {
            recyclerView.loadMoreError(0, "");
        }
    }

    /**
     * Footer that shows the load-more state. It stays hidden until the list first waits for more
     * rows, then shows a prompt, a spinner while loading, and text after a load finishes or fails.
     * Tapping it calls the listener stored by onWaitToLoadMore.
     */
    static final class LoadMoreFooter extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView,
            View.OnClickListener {

        public TextView emptyText;
        public LoadingView loadingView;

        public LoadMoreListener loadMoreListener;

        public LoadMoreFooter(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            // Stays hidden until SwipeMenuRecyclerView reports a load-more state.
            setVisibility(GONE);

            View.inflate(context, com.nortavo.eva.R.layout.fragment_item_loaded_footer, this);
            loadingView = (LoadingView) findViewById(com.nortavo.eva.R.id.loading_view);
            emptyText = (TextView) findViewById(com.nortavo.eva.R.id.tv_empty_text);

            int loadingColor1 = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            int loadingColor2 = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
            int loadingColor3 = ContextCompat.getColor(getContext(), R.color.colorAccent);
            loadingView.setCircleColors(loadingColor1, loadingColor2, loadingColor3);
            setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreListener loadMoreListener) {
            // Stored so that a tap on the footer starts the same load the list would.
            this.loadMoreListener = loadMoreListener;
            Context context = EApplication.getInstance().getApplicationContext();
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            emptyText.setText(context.getString(com.handmark.pulltorefresh.library.R.string.pull_to_load));
        }

        @Override
        public void onLoading() {
            Context
                    context =
                    EApplication.getInstance().getApplicationContext();
            setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            emptyText.setVisibility(VISIBLE);
            emptyText.setText(context.getString(com.handmark.pulltorefresh.library.R.string.loading));
        }

        @Override
        public void onLoadFinish(boolean isEmpty, boolean hasMore) {
            LogUtil.logInfo(LogUtil.callerTag(), "--加载打印-->dataEmpty=" + isEmpty + "-->hasMore=" + hasMore);
            // INVISIBLE keeps the footer's space while more pages remain. When there are no more,
            // the footer is shown with empty text whether or not the list is empty.
            if (hasMore) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
                EApplication.getInstance().getApplicationContext();
                if (isEmpty) {
                    loadingView.setVisibility(GONE);
                    emptyText.setVisibility(VISIBLE);
                    emptyText.setText("");
                } else {
                    loadingView.setVisibility(GONE);
                    emptyText.setVisibility(VISIBLE);
                    emptyText.setText("");
                }
            }
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            emptyText.setText(errorMessage);
        }
    }

    /**
     * Marker interface the host activity must implement, checked in onAttach by casting.
     */
    public interface ActivityCallback {

    }

    /**
     * These static accessors give the package's listeners and callbacks access to fragment state.
     */
    public static int getPage(WorkOrderListFragment fragment) {
        return fragment.page;
    }

    public static void requestLoadData(WorkOrderListFragment fragment) {
        fragment.loadData();

    }

    public static void finishLoading(WorkOrderListFragment fragment, Context context) {
        fragment.finishLoadMore(context);
    }

    public static void hideProgress(WorkOrderListFragment fragment) {
        fragment.dismissProgress();
    }

    public static int nextPage(WorkOrderListFragment fragment) {
        // Post-increment returns the page used for the current request and then advances the
        // field. Example: page 3 returns 3 and leaves 4.
        return fragment.page++;
    }

    public static List getWorkOrders(WorkOrderListFragment fragment) {
        return fragment.workOrders;
    }

    public static List setWorkOrders(WorkOrderListFragment fragment, List workOrders) {
        // Replaces the list reference itself, so WorkOrderUpdateListener then edits whichever list
        // was set last.
        fragment.workOrders = workOrders;
        return workOrders;
    }

    public static int setPage(WorkOrderListFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static int getPosition(WorkOrderListFragment fragment) {
        return fragment.position;
    }

    public static WorkOrderAdapter getAdapter(WorkOrderListFragment fragment) {
        return fragment.adapter;
    }

    public static SwipeMenuRecyclerView getRecyclerView(WorkOrderListFragment fragment) {
        return fragment.mSRVList;
    }

    public static int getOrderType(WorkOrderListFragment fragment) {
        return fragment.orderType;
    }
}
