/*
 * Shows grouped power-usage analysis for a chosen time period, as a pull-to-refresh list with a
 * time-picker header. initData builds the views, sets the current period, wraps
 * ItemAnalysisAdapter in HeaderRecyclerAdapter with the picker as its header, and starts loadData.
 * loadData runs PowerSupplyLoader on an IO thread and delivers a PowerSupplyBean to
 * PowerSupplyCallback on the main thread. fetchPowerSupply repeats that pattern to turn a bean
 * into RecyclerViewData rows through PowerSupplyItemsLoader and PowerSupplyObserver. The external
 * loaders and callbacks reach this activity's state and steps only through the static get and
 * trigger methods.
 */
package com.nortavo.eva.ui.elecmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.elec.request.PowerSupplyCallback;
import app.elec.request.PowerSupplyErrorHandler;
import app.elec.request.PowerSupplyErrorMapper;
import app.elec.request.PowerSupplyItemsLoader;
import app.elec.request.PowerSupplyLoader;
import app.elec.request.PowerSupplyObserver;
import app.elec.request.PowerSupplyRefreshListener;
import app.util.DateUtils;
import app.util.LogUtil;

import adapter.multitype.HeaderRecyclerAdapter;
import energy.analysis.adapter.ItemAnalysisAdapter;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;

import drawthink.expandablerecyclerview.bean.GroupItem;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 用电管理
 */
public class PowerSupplyActivity extends BaseActivity implements TimePickerViewSmall.TimeChangedListener,
        TimePickerViewSmall.ShowTimeDialogListener, View.OnClickListener, OnRecyclerViewListener.OnItemClickListener {

    /**
     * Starts at 0 and is only read in onTimeChanged.
     */
    public int status = 0;
    public FixedRecyclerView recyclerView = null;
    /**
     * Current period; onTimeChanged replaces it, and it is passed to the detail screen on a child
     * click.
     */
    public TimePickerViewSmall.TimePickedEntity timePick = new TimePickerViewSmall.TimePickedEntity();
    /**
     * Null until initData creates it; the adapter is built on this list and both click handlers
     * index into it.
     */
    public List<RecyclerViewData> groupDatas;
    public ItemAnalysisAdapter adapter = null;
    /**
     * Null before initData runs, which is why showLoading and dismissLoading check it.
     */
    public EProgressDialog progressDialog = null;
    public TwinklingRefreshLayout refreshLayout = null;
    public HeaderRecyclerAdapter wrapperAdapter = null;

    /**
     * Static accessors for the loaders and callbacks in app.elec.request.
     */
    public static TimePickerViewSmall.TimePickedEntity getTimePick(PowerSupplyActivity a) {
        return a.timePick;
    }

    public static List<RecyclerViewData> getGroupDatas(PowerSupplyActivity a) {
        return a.groupDatas;
    }

    /**
     * Besides returning the list, processItems pushes the last item's total into the adapter.
     */
    public static List<ItemAnalysisBean> triggerProcessItems(PowerSupplyActivity a, PowerSupplyBean bean) {
        return a.processItems(bean);
    }

    public static void triggerDismissLoading(PowerSupplyActivity a) {
        a.dismissLoading();
    }

    public static void triggerFetch(PowerSupplyActivity a, PowerSupplyBean bean) {
        a.fetchPowerSupply(bean);
    }

    public static void triggerLoadData(PowerSupplyActivity a) {
        a.loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_supply;
    }

    @Override
    public void initData() {
        final Context context = getApplicationContext();

        RelativeLayout btnBack = findViewById(R.id.btn_back);
        RelativeLayout btnSet = findViewById(R.id.btn_gear);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnSet.setVisibility(View.INVISIBLE);
        btnSet.setOnClickListener(null);

        // The title is element 1 of the energy_analysis_title array, so that array needs at least
        // two entries.
        String[] arrayTips = context.getResources().getStringArray(R.array.energy_analysis_title);
        TextView tvTitle = findViewById(R.id.tvw_title);
        tvTitle.setText(arrayTips[1]);

        // Created before showLoading, because showLoading does nothing while the dialog is null.
        progressDialog = new EProgressDialog(this, "", false, true);
        showLoading();

        recyclerView = findViewById(R.id.fixedRecyclerView);
        // 设置布局管理者
        RVAvoidBugLinearLayoutManager rvBugLinearLayoutManager = new RVAvoidBugLinearLayoutManager(context);
        recyclerView.setLayoutManager(rvBugLinearLayoutManager);

        refreshLayout = findViewById(R.id.twinklingRefreshLayout);

        //设置头部ProgressWheel样式
        ProgressWheelView headerView = new ProgressWheelView(context);
        headerView.setRootViewBackground(context.getResources().getColor(R.color.white_ffffff));
        headerView.setLoadingType(1);
        headerView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(headerView);
        //Footer
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.white_ffffff));
        footerView.setRootViewInvisible(-1); // 底部不显示刷新

        refreshLayout.setMaxHeadHeight(180f);
        refreshLayout.setMaxBottomHeight(150f);
        refreshLayout.setEnableOverScroll(false); // 关闭橡皮筋拖动效果
        // Pull gestures go to PowerSupplyRefreshListener, which is given this activity;
        // finishRefresh stops the header animation once a load ends.
        refreshLayout.setOnRefreshListener(new PowerSupplyRefreshListener(this));

        // CustomHeaderView
        View view = View.inflate(context, R.layout.view_time_picker_header, null);
        TimePickerViewSmall viewSmall = view.findViewById(R.id.time_picker_small);
        timePick.timeType = 1;
        // The initial period runs from the padded start of the current date to the end computed by
        // computeEndOfPeriod for the same date.
        timePick.timeStart = TimePickerViewSmall.padToStart(DateUtils.currentDate());
        timePick.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.currentDate());

        // Shows the initial period before the listeners are attached.
        viewSmall.setTimePickerViewTime(timePick); // 设置初始时间
        viewSmall.setTimeChangedListener(this);
        viewSmall.setShowTimeDialogListener(this);
        TextView tvGroupTip = view.findViewById(R.id.tvw_bydq_group_count);
        tvGroupTip.setVisibility(View.GONE); // 隐藏组编号
        // The header row gets the x60 dimension as its fixed height, at full width.
        int headerViewHeight = (int) (context.getResources().getDimension(R.dimen.x60));
        RelativeLayout rltHeader = view.findViewById(R.id.rlt_time_picker_small);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , headerViewHeight);
        rltHeader.setLayoutParams(layoutParams);

        // Keeps a list that was already assigned; otherwise the adapter gets an empty list instead
        // of null.
        if (groupDatas == null) {
            groupDatas = new ArrayList<>();
        }

        adapter = new ItemAnalysisAdapter(context, groupDatas);
        adapter.setOnItemClickListener(this);

        // 设置HeaderAdapter
        wrapperAdapter = new HeaderRecyclerAdapter(adapter); // 带有头部试图的适配器
        wrapperAdapter.addHeaderView(view);

        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.notifyDataSetChanged();

        // First fetch, using the initial period set above.
        loadData();
    }

    // 关闭dialog and 停止刷新动画
    public final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * Shows the dialog, or returns at once after hiding it when offline. onErrorReturn turns a
     * failure into a PowerSupplyBean from the mapper, so the callback gets a value and then
     * completion rather than onError. The work runs on the IO scheduler, and results are observed
     * on the main thread so the callback can touch views.
     */
    public final void loadData() {
        showLoading();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }
        ObservableOnSubscribe<PowerSupplyBean> loader = new PowerSupplyLoader(this, context);
        Function<Throwable, PowerSupplyBean> errorMapper = new PowerSupplyErrorMapper(this, context);
        Observer<PowerSupplyBean> callback = new PowerSupplyCallback(this, context);

        Observable
                .create(loader)
                .onErrorReturn(errorMapper)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    // 停止刷新
    public final void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity entity) {
        // Stored before loadData, so the new request and any later detail screen see the new
        // period.
        timePick = entity; // 重新选择时间
        LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + timePick.timeType
                + "\ntimeStart = " + timePick.timeStart + "\ntimeEnd = " + timePick.timeEnd + "\n");
        if (status != 0) {
        }
        loadData();
    }

    /**
     * Second stage that converts a loaded bean into list rows, using the same threading and
     * error-to-value pattern as loadData.
     */
    public final void fetchPowerSupply(PowerSupplyBean bean) {
        showLoading();
        ObservableOnSubscribe<List<RecyclerViewData>> loader = new PowerSupplyItemsLoader(this, bean);
        Function<Throwable, List<RecyclerViewData>> errorHandler = new PowerSupplyErrorHandler(this);
        Observer<List<RecyclerViewData>> callback = new PowerSupplyObserver(this);

        Observable
                .create(loader)
                .onErrorReturn(errorHandler)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns null for a null bean, and otherwise the bean's list unchanged. If the list has items
     * and the last one is non-null, that item's getAllGroupPowerTotal becomes the adapter's group
     * total. Example: with three items whose last total is 120.5, setGroupTotal(120.5) is called.
     * An empty or null list, or a null last item, leaves the total as it was.
     */
    public final List<ItemAnalysisBean> processItems(PowerSupplyBean powerSupplyBean) {
        if (powerSupplyBean == null) {
            return null;
        }
        List<ItemAnalysisBean> beanList = powerSupplyBean.getItemAnalysisBeanList();
        int size = 0;
        if (beanList != null) {
            size = beanList.size();
        }
        if (size > 0) {
            ItemAnalysisBean analysisBean = beanList.get(size - 1);
            if (analysisBean == null) {
                return beanList;
            }
            double max = analysisBean.getAllGroupPowerTotal();
            LogUtil.logInfo(LogUtil.callerTag(), "---\u6253\u5370\u6392\u5e8f\u6392\u884c\u7684\u6700\u5927\u503c---->max=" + max);
            if (adapter != null) {
                adapter.setGroupTotal(max); // 排序排行的最大值
            }
        }

        return beanList;
    }

    /**
     * Replaces the inner adapter's rows, then notifies the wrapper, because the wrapper is the
     * adapter the RecyclerView observes.
     */
    public void updateGroupDatas(List<RecyclerViewData> dataList) {
        if (adapter != null) {
            adapter.setAllDatas(dataList);
        }
        if(wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged(); // 装饰模式的adapter
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: // 返回
                finish();
                break;
        }
    }

    @Override
    public void onGroupItemClick(int groupPosition, int itemPosition, View view) {
        final Context context = getApplicationContext();
        // The row is looked up in groupDatas by itemPosition. A toast is shown only when that
        // group has no children, and the wrapper is refreshed whenever it exists.
        RecyclerViewData viewData = groupDatas.get(itemPosition);
        if (viewData != null) {
            GroupItem groupItem = viewData.getGroupItem();
            if (groupItem != null) {
                List childDataList = groupItem.getChildDatas();
                int size = 0;
                if (childDataList != null) {
                    size = childDataList.size();
                }
                if (size < 1) { // 暂无数据。。。
                    showToast(context.getString(R.string.label_no_data), "");
                }
            }
        }

        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged(); // 装饰模式的adapter
        }

    }

    /**
     * The child is cast to ModuleAnalysisBean; a null child only shows a toast.
     * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context, not
     * an Activity. CLEAR_TOP also drops any activities above an existing LoaderDetailActivity in
     * its task. The bean and timePick must be Serializable or Parcelable to go into the extras.
     */
    @Override
    public void onChildItemClick(int groupPosition, int itemPosition, int childPosition, View view) {

        if (groupDatas != null) {
            final Context context = getApplicationContext();
            RecyclerViewData viewData = groupDatas.get(itemPosition);
            ModuleAnalysisBean bean = (ModuleAnalysisBean) viewData.getChild(childPosition);
            if (bean == null) {
                showToast(context.getString(R.string.label_data_null), "");
                return;
            }

            LogUtil.logDebug(LogUtil.callerTag(), "--ModuleAnalysisBean---->" + bean.toString());
            Intent intent = new Intent();
            intent.setClass(context, LoaderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModuleAnalysisBean", bean);
            intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
            intent.putExtra("timePick", timePick);
            context.startActivity(intent);
        }
    }

    // 加载中
    public final void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
