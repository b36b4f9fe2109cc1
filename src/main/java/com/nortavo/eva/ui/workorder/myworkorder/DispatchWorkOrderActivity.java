/*
 * Shows one work order in a pull-to-refresh list, lets the user pick the people for it from a
 * popup, and confirms the dispatch through a dialog. initData reads the order and its type from
 * the launching intent and calls initViews, which builds a one-item list and then calls
 * loadWorkOrders. Each request method (loadWorkOrders, loadDetail, dispatchWorkOrder,
 * dispatchChild, loadExecutors) first shows the progress dialog. It then runs an RxJava Observable
 * on the io scheduler, turns any error into a value with onErrorReturn, and hands the result on
 * the main thread to a callback object built with this activity. Those callbacks reach back
 * through the public fields and the static accessors at the end, and stopLoading closes both the
 * dialog and the refresh header.
 */
package com.nortavo.eva.ui.workorder.myworkorder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.workorder.adapter.WorkOrderListAdapter;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.device.rx.DialogFactoryImpl;
import app.workorder.callback.DispatchApproveCallback;
import app.workorder.callback.DispatchErrorMapper;
import app.workorder.callback.DispatchErrorMapper2;
import app.workorder.callback.DispatchErrorMapper3;
import app.workorder.callback.DispatchItemClickListener;
import app.workorder.callback.DispatchOrderCallback;
import app.workorder.callback.DispatchOrderSubscriber;
import app.workorder.callback.DispatchRefreshHandler;
import app.workorder.callback.DispatchRequestSubscriber;
import app.workorder.callback.DispatchResultCallback;
import app.workorder.callback.DispatchWorkOrderActionListener;
import app.workorder.callback.DispatchWorkOrderListCallback;
import app.workorder.callback.ExecutorPopupClickListener;
import app.workorder.callback.ExecutorsErrorMapper;
import app.workorder.callback.ExecutorsResultCallback;
import app.workorder.callback.GroupDispatchSubscriber;
import app.workorder.callback.StationAlarmSubscriber;
import app.workorder.callback.ThrowableToWorkOrderMapper;
import app.workorder.callback.WorkOrderListSubscriber2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.BaseActivity;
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
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 工单调度
 */
public class DispatchWorkOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the intent extra "WorkOrderBean" and may be null; the list then shows an empty
     * placeholder bean, and onClick skips the admin and approver checks.
     */
    public WorkOrderBean workOrder = null;                         // 工单
    /**
     * Stays null until initViews runs, which is why stopLoading and showLoading both check it
     * first.
     */
    public EProgressDialog progressDialog = null;
    public SwipeMenuRecyclerView recyclerView = null;
    /**
     * Null until initViews, so finishRefresh checks it before calling refreshComplete.
     */
    public PtrFrameLayout refreshLayout = null;
    public WorkOrderListAdapter adapter = null;

    /**
     * Replaced by the intent value. It is passed to the list adapter and picks the confirm dialog
     * type in onClick: 2 gives 101, 100 gives 103, and any other value gives 102.
     */
    public int orderType = 2;         // 工单类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_work_order;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        workOrder = (WorkOrderBean)intent.getSerializableExtra("WorkOrderBean");
        // The launching intent must carry an Integer under "OrderType"; if the extra is missing,
        // the cast unboxes null and throws.
        orderType = (int)intent.getSerializableExtra("OrderType");
        // Must come after both fields are set, because initViews builds the adapter from workOrder
        // and orderType.
        initViews();
    }

    /**
     * 关闭对话框,停止刷新等
     */
    public final void stopLoading() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        // Runs even when there is no dialog, so a pull-to-refresh header started by the user is
        // also closed after every request.
        finishRefresh();
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        final Context context = getApplicationContext();
        RelativeLayout rbBack = findViewById(R.id.header_left_view);
        rbBack.setVisibility(View.VISIBLE);
        rbBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.text_name);
        tvTitle.setText(context.getString(R.string.inspection_work_order));

        // 标题头交互及显示
        if(workOrder != null) {
            int orderStatus = workOrder.orderStatus;
        }
        tvTitle.setText(context.getString(R.string.dispatch));

        // Replaces the title's layout parameters from the layout file, so the title sits at the
        // left, centred vertically, rather than where the layout placed it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvTitle.setLayoutParams(params);

        // The dialog must exist before showLoading, which does nothing while progressDialog is
        // null.
        progressDialog = new EProgressDialog(this, "", false, false);
        showLoading();

        recyclerView = findViewById(R.id.recycler_view);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops a changed item from cross-fading when it is updated.
        // The cast assumes the list still uses the default item animator.
        animator.setSupportsChangeAnimations(false);

        TextView acceptTv = findViewById(R.id.accept_tv);
        acceptTv.setOnClickListener(this);
        TextView confirmTv = findViewById(R.id.confirm_tv); // 接单/派单/退单
        confirmTv.setOnClickListener(this);

        refreshLayout = findViewById(R.id.refresh_layout);
        // The finger must travel 2.7 times the header movement, and the header must be pulled to
        // 1.6 times its height to trigger a refresh. With pull-to-refresh off, the refresh starts
        // on release, and the header stays visible while it runs.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        final PtrClassicDefaultHeader refreshHeader = new PtrClassicDefaultHeader(context);
        refreshHeader.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // Keying the header's last-update time on this class's simple name keeps a separate "last
        // refreshed" time for this screen.
        final Class cls = DispatchWorkOrderActivity.class;
        refreshHeader.setLastUpdateTimeRelateObject(cls);
        refreshHeader.setLastUpdateTimeKey(cls.getSimpleName());
        // Resets the header to its idle state before it is attached and registered as a UI
        // handler.
        refreshHeader.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        // A pull that passes the threshold is handled by DispatchRefreshHandler, which is given
        // this activity.
        refreshLayout.setPtrHandler(new DispatchRefreshHandler(this));

        final FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // RecycledViewPool 多个组件复用
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 keeps at most 6 recycled views in this pool.
        viewPool.setMaxRecycledViews(0, 6);

        final Resources resources = context.getResources();
        final float marginSmall  = resources.getDimension(R.dimen.x12);

        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, 0, 0);   // 左上右下

        // The list always holds exactly one bean, the real order or an empty one, so the adapter
        // has a row to draw before any data loads.
        final List<WorkOrderBean> orderBeans = new ArrayList<>();
        if(workOrder != null) {
            orderBeans.add(workOrder);
        }else {
            orderBeans.add(new WorkOrderBean());
        }

        // adapterCallback is a field initializer, so it already exists when initData runs. The
        // adapter uses it for clicks and swipes on the row.
        this.adapter = new WorkOrderListAdapter(context, linearLayoutHelper, orderType,
                4, orderBeans, adapterCallback);
        final List<DelegateAdapter.Adapter> delegateAdapterList = new LinkedList<>();
        delegateAdapterList.add(adapter);
        // 设置适配器
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(delegateAdapterList);
        recyclerView.setAdapter(delegateAdapter);
        // The request starts only after the adapter is attached, so its result has a list to fill.
        loadWorkOrders();
    }

    // 人员交互界面选择类型交互
    public ItemCallback2 confirmCallback = new DispatchWorkOrderActionListener(this);

    // 作用到弹窗
    public ListPopupWindow.PopuWindowItemClickCallBack popupCallback = new ExecutorPopupClickListener(this);

    // 滑动以及点击交互
    public ItemActionListener adapterCallback = new DispatchItemClickListener(this);

    /**
     * 根据工单结点来刷新列表
     */
    public final void loadWorkOrders() {
        showLoading();
        final Context context = getApplicationContext();
        final List<WorkOrderBean> orderBeans = new ArrayList<>();
        // The same orderBeans list is given to the subscriber that fills it and to the callback
        // that receives it. The error mapper turns a failure into a normal value, so the
        // callback's result path also runs on errors.
        Observable.create(new WorkOrderListSubscriber2(this, orderBeans, context))
                .onErrorReturn(new ThrowableToWorkOrderMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchWorkOrderListCallback(this, context, orderBeans));
    }

    @Override
    public void onClick(View v) {
        // The back header and accept_tv both just close the screen.
        switch(v.getId()) {
            case R.id.header_left_view:
                finish();
                break;
            case R.id.accept_tv:
                finish();
                break;
            case R.id.confirm_tv: // 接单/派单/退单等
                final Context appCtx = getApplicationContext();
                String msg = "";
                // When there is an order, an empty admin or an empty approver shows a toast and
                // returns before any dialog appears.
                if(workOrder != null) {
                    String admin = workOrder.admin;
                    if (TextUtils.isEmpty(admin)) {
                        showToast("负责人不能为空!", "");
                        return;
                    }
                    String approver = workOrder.approver;
                    if (TextUtils.isEmpty(approver)) {
                        showToast("审核人不能为空!", "");
                        return;
                    }
                }

                // 确认对话框
                final DialogFactory dialogFactory = new DialogFactoryImpl();
                // With no order, the id is the empty msg, so btnTitle becomes two quote marks
                // followed by the dispatch string; an order with id A1 gives "A1" in quotes
                // followed by the dispatch string.
                final String id = workOrder == null ? msg : workOrder.id;
                String btnTitle = "\"" + id + "\"" + appCtx.getString(R.string.dispatch);
                String title = "\"" + appCtx.getString(R.string.positive) + "\"" + appCtx.getString(R.string.start)
                        + ",\n\"" + appCtx.getString(R.string.negative) + "\"" + appCtx.getString(R.string.security_close) + "!";
                int mType = orderType == 2 ? 101 : orderType == 100 ? 103 : 102;
                // The dialog is given the current workOrder and confirmCallback, which receives
                // the user's choice.
                dialogFactory.createSimpleDialog(this, mType, true, true,
                        appCtx.getString(R.string.dialog_confirm), "", true,
                        btnTitle, title, workOrder, confirmCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog and the refresh header after destruction so the dialog's window does
        // not outlive the activity.
        stopLoading();
    }

    /**
     * 刷新详细信息
     */
    public final void loadDetail() {
        showLoading();
        final Context context = getApplicationContext();
        // When offline, showLoading has already run, so stopLoading undoes it and no request is
        // made.
        if (showNetworkErrorIfOffline()) {
            stopLoading();
            return;
        }

        // 定义 Observable
        Observable.create(new DispatchRequestSubscriber(this, context))
                .onErrorReturn(new DispatchErrorMapper2(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  // 主线程中调用onNext
                .subscribe(new DispatchResultCallback(this, context));  // 主线程中更新UI
    }

    /**
     * 下拉刷新等
     */
    public final void finishRefresh() {
        if(refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 等待指示器
     */
    public final void showLoading() {
        // Does not show the dialog on an activity that is already finishing, since its window is
        // going away.
        if(isFinishing()) return;
        if(progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 派单操作(接单)
     */
    public final void dispatchWorkOrder(WorkOrderBean workOrder) {
        showLoading();
        final Context context = getApplicationContext();
        // Same offline handling as loadDetail. The request goes through DispatchOrderSubscriber,
        // and the result goes to DispatchApproveCallback.
        if(showNetworkErrorIfOffline()) {
            stopLoading();
            return;
        }

        // 定义 Observable
        Observable.create(new DispatchOrderSubscriber(this, context))
                .onErrorReturn(new DispatchErrorMapper3(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  // 主线程中调用onNext
                .subscribe(new DispatchApproveCallback(this, context));  // 主线程中更新UI
    }

    /**
     * 已派发点击删除
     */
    public final void dispatchChild(ChildBean childBean) {
        showLoading();
        final Context context = getApplicationContext();
        // The child bean is handed to GroupDispatchSubscriber, and any failure is mapped by
        // DispatchErrorMapper before reaching DispatchOrderCallback.
        if(showNetworkErrorIfOffline()) {
            stopLoading();
            return;
        }

        // 定义 Observable
        Observable.create(new GroupDispatchSubscriber(this, childBean, context))
                .onErrorReturn(new DispatchErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  // 主线程中调用onNext
                .subscribe(new DispatchOrderCallback(this, context));  // 主线程中更新UI
    }

    /**
     * 派单操作
     */
    public final void loadExecutors(int pos, final TextView view) {
        // pos and view are passed through to ExecutorsResultCallback, the same pair that
        // showExecutorPicker takes to label and preselect the popup.
        showLoading();
        final Context context = getApplicationContext();
        if(showNetworkErrorIfOffline()) {
            stopLoading();
            return;
        }

        // 定义 Observable
        Observable.create(new StationAlarmSubscriber(this, context))
                .onErrorReturn(new ExecutorsErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExecutorsResultCallback(this, context, pos, view));
    }

    /**
     * 将结果显示到Popup
     */
    public final <T> void showExecutorPicker(int pos, final TextView view, final T pointTableList) {
        final Context context = getApplicationContext();
        // The row's current text is used to preselect a name; a null view gives "", which never
        // matches.
        String uName = view == null ? "" : view.getText().toString();
        // Both a null result and a result of any type other than OrderExecutorsBeanJson produce
        // the same read_data_fail toast and no popup.
        if(pointTableList == null) {
            showToast(context.getString(R.string.read_data_fail), "");
        }else {
            if(!(pointTableList instanceof OrderExecutorsBeanJson)) {
                showToast(context.getString(R.string.read_data_fail), "");
            }else {
                final OrderExecutorsBeanJson executorsBeanJson = (OrderExecutorsBeanJson)pointTableList;
                List<OrderExecutorsBeanJson.ExecutorsBean> responseList = executorsBeanJson.data;
                // A null data list counts as empty, so the popup opens with no entries.
                int size = responseList == null ? 0 : responseList.size();
                List<PopupBean> beans = new ArrayList<>();
                for(int i = 0; i < size; i++) {
                    final OrderExecutorsBeanJson.ExecutorsBean bean = responseList.get(i);
                    if(bean != null) {
                        final String name = bean.name;
                        final String id = bean.userId;
                        // Null entries are skipped, so the first argument follows the source index
                        // with gaps: data [A, null, C] gives beans built with (0, 1) and (2, 3).
                        beans.add(new PopupBean(i, i+1, id, name));
                    }
                }
                String title = "";
                // pos 0 uses the responsible title, 2 uses the inspection-personnel title, and any
                // other value, such as 1, uses the reviewer title.
                switch(pos) {
                    case 0:
                        title = context.getString(R.string.responsible);
                        break;
                    case 2:
                        title = context.getString(R.string.inspection_personnel);
                        break;
                    default:
                        title = context.getString(R.string.reviewer);
                        break;
                }
                // Stays -1, meaning nothing is preselected, unless some bean's getuName equals the
                // row text; it then takes that first matching bean's getuId.
                int mIndex = -1;
                final int mSize = beans.size();
                for(int i = 0; i < mSize; i++) {
                    final PopupBean popupBean = beans.get(i);
                    if(popupBean != null) {
                        final String uuName = popupBean.getuName();
                        int uId = popupBean.getuId();
                        if(!TextUtils.isEmpty(uuName) && !TextUtils.isEmpty(uName) && uName.equals(uuName)) {
                            mIndex = uId;
                            break;
                        }
                    }
                }
                // Writes pos into the same object that is handed to the popup, so the row position
                // travels with the data to popupCallback.
                executorsBeanJson.result = pos;
                ListPopupWindow windowUtil = new ListPopupWindow(this, pointTableList, beans,
                        mIndex, title, view, true, popupCallback);
                // Opens the popup at the bottom of the activity's root view.
                windowUtil.showAtLocation((View) findViewById(R.id.dispatch_work_order_root), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    // Static accessors for the callback classes that hold only this activity.
    public static WorkOrderBean getWorkOrder(DispatchWorkOrderActivity a) { return a.workOrder; }
    public static WorkOrderListAdapter getAdapter(DispatchWorkOrderActivity a) { return a.adapter; }
    public static void dismissLoading(DispatchWorkOrderActivity a) { a.stopLoading(); }
    public static void reloadDetail(DispatchWorkOrderActivity a) { a.loadDetail(); }
    public static void reloadOrders(DispatchWorkOrderActivity a) { a.loadWorkOrders(); }
    /**
     * Each static form only forwards to the instance method of the same name, with the activity as
     * the first argument.
     */
    public static void dispatchWorkOrder(DispatchWorkOrderActivity a, WorkOrderBean bean) { a.dispatchWorkOrder(bean); }
    public static void dispatchChild(DispatchWorkOrderActivity a, ChildBean child) { a.dispatchChild(child); }
    public static void loadExecutors(DispatchWorkOrderActivity a, int pos, TextView view) { a.loadExecutors(pos, view); }
    public static <T> void showExecutors(DispatchWorkOrderActivity a, int pos, TextView view, T data) { a.showExecutorPicker(pos, view, data); }
}
