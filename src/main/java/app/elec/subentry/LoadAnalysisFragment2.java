/*
 * Shows the module-level breakdown of load analysis as a pull-to-refresh list. The list's header
 * row holds a time picker, and the rows below are modules taken first from ModuleManager.
 * initViews builds the views and then fetches the module list. A time change replaces timePicked
 * and fetches again. Results come back through the static helpers: ModuleListObserver, for
 * instance, stores a new list with applyModules and then calls setupAdapter. Every fetch shows the
 * loading dialog first and relies on its observer, or an early exit, to call hideDialogAndRefresh,
 * which also ends any running pull-to-refresh. Tapping a module opens its detail screen with the
 * current time selection.
 */
package app.elec.subentry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ModuleAdapter;
import app.data.parse.ModuleManager;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import adapter.multitype.HeaderRecyclerAdapter;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.SubItemRankBean;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 负载分析<br>
 * 模块分项负载数据
 */
public class LoadAnalysisFragment2 extends BaseFragment2 implements
        TimePickerViewSmall.TimeChangedListener, TimePickerViewSmall.ShowTimeDialogListener,
        ItemActionListener {
    /**
     * Set in initViews from the application rather than the activity. onItemAction and the
     * adapters read it, so they must not run before initViews.
     */
    public Context context = null;
    /**
     * Page index taken from the fragment's "position" argument; it stays 0 when there are no
     * arguments.
     */
    public int position = 0;// 页码
    public FixedRecyclerView recyclerView = null;
    /**
     * Current time selection. onTimeChanged replaces it as a whole; request subscribers read it
     * through getTimePicked, and onItemAction passes it to the detail screen.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity(); // 时间类
    public ModuleAdapter adapter = null; //适配器
    public EProgressDialog loadingDialog = null;// 加载动画
    /**
     * Replaced by ModuleManager's list in initViews and by applyModules. A replacement is only
     * shown after setupAdapter builds a new adapter from it.
     */
    public List<ModuleAnalysisBean> moduleList = new ArrayList<>();// 模组列表实体类
    public TwinklingRefreshLayout refreshLayout = null;
    public HeaderRecyclerAdapter headerAdapter = null;
    /**
     * Inflated once in initViews and added again to each new HeaderRecyclerAdapter, so the time
     * picker stays the first row of the list.
     */
    public View headerView = null;// 头视图

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Layout and view setup errors are caught and printed, so a failure leaves the fragment
        // without initialised views instead of crashing it.
        try {
            setContentView(R.layout.fragment_load_analysis2);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视图销毁才执行
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the dialog and ends any refresh animation so neither outlives the view.
        hideDialogAndRefresh();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Stopping runs the same cleanup, so neither indicator stays visible while the fragment is
        // stopped.
        hideDialogAndRefresh();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing, which keeps the default page.
            position = args.getInt("position");
        }

        // 加载动画实例化
        loadingDialog = new EProgressDialog(this.getActivity(), "", false, false);
        // The dialog must exist before this call, because showLoading does nothing while
        // loadingDialog is null. It stays visible until the first fetch ends or exits early.
        showLoading();
        //实例化
        recyclerView = (FixedRecyclerView) findViewById(R.id.lv_ctrl);
        RVAvoidBugLinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout_ctrl);
        ProgressWheelView wheelView = new ProgressWheelView(context);
        // The header and the footer share the same background colour, and the header starts out
        // showing the current time as its refresh time.
        wheelView.setRootViewBackground(context.getResources().getColor(R.color.color_f4f4f4));
        wheelView.setLoadingType(1);
        wheelView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(wheelView);
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.color_f4f4f4));
        footerView.setRootViewInvisible(-1);
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        refreshLayout.setEnableOverScroll(false);
        // 设置监听器
        refreshLayout.setOnRefreshListener(new AnalysisRefreshListener(this));

        headerView = View.inflate(context, R.layout.view_time_picker_header, null);// 加载头视图
        TimePickerViewSmall timePickerView = (TimePickerViewSmall) headerView.findViewById(R.id.tps_dhc);
        // Initial selection: time type 1, start padded from today's date, and end computed as the
        // end of that period. The same entity goes to the picker, so what is displayed and what is
        // requested agree.
        timePicked.timeType = 1;
        timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.currentDate());
        timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.currentDate());
        timePickerView.setTimePickerViewTime(timePicked);
        // This fragment is the picker's listener, so each new selection arrives in onTimeChanged.
        timePickerView.setTimeChangedListener(this);
        timePickerView.setShowTimeDialogListener(this);

        TextView tv_elec_board = (TextView) headerView.findViewById(R.id.tv_elec_board);
        // In the header, the board label is hidden and the tab row is set to full width, with its
        // height taken from the x60 dimension resource.
        tv_elec_board.setVisibility(View.GONE);
        int height = (int) context.getResources().getDimension(R.dimen.x60);
        RelativeLayout rl_tab = (RelativeLayout) headerView.findViewById(R.id.rl_tab);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rl_tab.setLayoutParams(linearParams);

        // 初始化显示模块数据
        moduleList = ModuleManager.getInstance().getModules();
        // The first adapter shows whatever ModuleManager holds right now, while refreshModules
        // below requests fresh data.
        adapter = new ModuleAdapter(context, R.layout.layout_load_analysis_fragment2, moduleList);
        adapter.setItemActionListener(this);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();

        refreshModules();
    }

    /**
     * 刷新模块
     */
    public final void refreshModules() {
        // Only delegates to fetchModules. Time changes and reloadModules both reach the request
        // through here.
        fetchModules();
    }

    /**
     * 设置适配器
     */
    public void setupAdapter() {
        // Builds a new ModuleAdapter and header wrapper around the current moduleList and re-adds
        // the shared headerView. Because it replaces the RecyclerView adapter, it must run on the
        // main thread, and only after moduleList has been set.
        adapter = new ModuleAdapter(context, R.layout.layout_load_analysis_fragment2, moduleList);
        adapter.setItemActionListener(this);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 完成刷新
     */
    public final void finishRefresh() {
        // The null check lets cleanup run before initViews has set refreshLayout, or after
        // initViews failed.
        if (null != refreshLayout) {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * 时间选择变化,重新加载数据
     */
    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
        // The new selection must be stored before refreshModules, because the request subscribers
        // read timePicked when they build the request.
        timePicked = timePickedEntity;
        LogUtil.logDebug(LogUtil.callerTag(), "timePick: timeType = " + timePicked.timeType + "\n"
                + "timeStart = " + timePicked.timeStart + "\n"
                + "timeEnd = " + timePicked.timeEnd + "\n");

        switch (position) {
            case 2:
                break;
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        refreshModules();
    }

    /**
     * 展示加载框
     */
    public final void showLoading() {
        // Does nothing until initViews has created the dialog.
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public final void hideDialogAndRefresh() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * 获取支路用能排名数据
     */
    public final void fetchRanks() {
        // Loading is shown before the checks, so each early return below must hide it again.
        showLoading();
        // Application context for the request chain; it shadows the field of the same name.
        final Context context = getApplicationContext();
        // 把检测是否联网这部分加上
        if (null == (LoadAnalysisActivity) getActivity()) {
            // With no activity, the offline check and any toast are impossible, so the fetch stops
            // here.
            hideDialogAndRefresh();
            return;
        }
        boolean isOffline = ((LoadAnalysisActivity) getActivity()).showNetworkErrorIfOffline();
        // A true result ends the fetch without sending a request.
        if (isOffline) {
            hideDialogAndRefresh();
            return;
        }

        // RankDataSubscriber builds and sends the request on an io thread. SubItemRankErrorMapper
        // turns any error into one final item. SubItemRankObserver then handles the result on the
        // main thread, where it may touch views.
        Observable.create(new RankDataSubscriber(LoadAnalysisFragment2.this, context))
                .onErrorReturn(new SubItemRankErrorMapper(LoadAnalysisFragment2.this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubItemRankObserver(LoadAnalysisFragment2.this, context));
    }

    /**
     * 获取模块列表数据
     */
    public final void fetchModules() {
        // Follows the same guard sequence as fetchRanks: show loading first, then hide it on each
        // early return.
        showLoading();
        final Context context = getApplicationContext();
        // 把检测是否联网这部分加上
        if (null == (LoadAnalysisActivity) getActivity()) {
            hideDialogAndRefresh();
            return;
        }
        boolean isOffline = ((LoadAnalysisActivity) getActivity()).showNetworkErrorIfOffline();
        if (isOffline) {
            hideDialogAndRefresh();
            return;
        }
        // onErrorReturn turns an error into one final item, so ElectricObserver sees a value
        // rather than onError. The observer runs on the main thread.
        Observable.create(new ElectricDataSubscribe(LoadAnalysisFragment2.this, context))
                .onErrorReturn(new ElectricErrorMapper(LoadAnalysisFragment2.this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricObserver(LoadAnalysisFragment2.this, context));

    }

    /**
     * 获取模块排名列表详情
     */
    public final void fetchRankDetail(SubItemRankBean data) {
        // Unlike the other fetches, this one has no activity or network check.
        // ModuleListErrorFallback maps failures to an empty list, which ModuleListObserver still
        // passes to applyModules, so a failed detail request leaves the module list empty on
        // screen.
        showLoading();
        Observable.create(new ModuleRankSubscribe(LoadAnalysisFragment2.this, data))
                .onErrorReturn(new ModuleListErrorFallback(LoadAnalysisFragment2.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleListObserver(LoadAnalysisFragment2.this));
    }

    // 分析回调
    // (注:此为便于内部Java类访问,定义为"static",但它们实际仍为当前类的附属方法)

    public static void hideLoadingOf(LoadAnalysisFragment2 fragment) {
        // Used by the observers to end both the dialog and pull-to-refresh once a result or
        // failure arrives.
        fragment.hideDialogAndRefresh();
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(LoadAnalysisFragment2 fragment) {
        // Returns the current entity reference. onTimeChanged replaces it, so a caller holding an
        // earlier result keeps the old selection.
        return fragment.timePicked;
    }

    public static List<ModuleAnalysisBean> applyModules(LoadAnalysisFragment2 fragment,List<ModuleAnalysisBean> moduleList) {
        // Assigns the new list and returns it. setupAdapter must follow for the new list to be
        // displayed.
        return fragment.moduleList = moduleList;
    }

    public static void reloadModules(LoadAnalysisFragment2 fragment) {
        fragment.refreshModules();
    }

    public static void reloadRanks(LoadAnalysisFragment2 fragment) {
        fragment.fetchRanks();
    }


    public static void applyRank(LoadAnalysisFragment2 fragment,SubItemRankBean data) {
        // Starts a detail request for the given rank item. The result arrives as a module list
        // through ModuleListObserver.
        fragment.fetchRankDetail(data);
    }

    @Override
    public <T> void onItemAction(int actionFlag, View view, int position, T item) {
        // A null item or an item that is not a module only shows a read-failure toast.
        if (null == item) {
            ((LoadAnalysisActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        if (!(item instanceof ModuleAnalysisBean)) {
            ((LoadAnalysisActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        ModuleAnalysisBean moduleItem = (ModuleAnalysisBean) item;
        Intent intent = new Intent();
        intent.setClass(context, LoaderDetailActivity.class);
        // CLEAR_TOP finishes any activities above an existing LoaderDetailActivity in its task
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The detail screen receives the module, the caller name, and the current time selection.
        // putExtra needs the module and the time entity to be Serializable or Parcelable.
        intent.putExtra("ModuleAnalysisBean", moduleItem);
        intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
        intent.putExtra("timePick", timePicked);// 时间选择器
        startActivity(intent);
    }
}
