/*
 * Builds a DC power screen that stacks a white spacer row, a three-column grid of point-table
 * readings, a colored spacer row and a device list in one RecyclerView, and fills it with two
 * chained requests. loadElectricList runs first. Its observer stores the filtered devices and a
 * matched device in selectedElectric, then calls loadDictionary, whose request is built from that
 * selection. Both requests run on the IO scheduler and deliver on the main thread to observer
 * classes, which reach this fragment's state through the static helpers at the end. The progress
 * dialog and the pull-to-refresh header are shared by both requests and are closed together by
 * hideLoading.
 */
package app.dcpower.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.ItemActionListener;
import app.adapter.TitleAdapter;
import app.energy.chart.ElectricAdapter2;
import app.adapter.layout.DataRowAdapter;
import app.adapter.layout.TextRowAdapter;
import app.home.operation.BaseFragment2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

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
 * 直流屏页面：显示点表数据和设备列表，点击设备进入详情
 */
public class DCPowerFragment2 extends BaseFragment2 implements ItemActionListener {

    /**
     * Read from the "position" argument in initViews; stays 0 when no arguments are passed.
     */
    public int position = 0;
    /**
     * Comes from the fragment arguments and stays null without them. ElectricListObserver filters
     * devices by its value as the cabinet. onItemAction writes the selected gateway into it before
     * passing it on, so it must be non-null by the time a device is tapped.
     */
    public MainFragmentBean mainFragmentBean = null;
    /**
     * Created in initViews, so it is null before then; showLoading, hideLoading and onDestroy all
     * check for that.
     */
    public EProgressDialog progressDialog = null;
    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    /**
     * Grid of point-table rows. It starts empty, and DictionaryObserver2 replaces its items after
     * each point-table response.
     */
    public DataRowAdapter dataRowAdapter = null;
    /**
     * Spacer row whose single string entry is its data; updateEntries and DictionaryObserver2 swap
     * that entry for "-1" when no point table is available.
     */
    public TextRowAdapter colorAdapter = null;

    // 直流动环设备列表
    public List<ElectricBean> electricList = new ArrayList<>();
    /**
     * The protocol-type-23 device in the selected cabinet. It is overwritten only when a match is
     * found, so a previous value survives a reload that finds none. While it is null,
     * DictionarySource sends devId "-1" and addr -1, and onItemAction sends "" and -1.
     */
    public ElectricBean selectedElectric = null;
    // 设备列表适配器
    public ElectricAdapter2 electricListAdapter = null;

    /**
     * Title adapter that updateEntries and DictionaryObserver2 reset with the marker entry (203,
     * "-99").
     */
    public TitleAdapter mainFragmentAdapter = null;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Any exception while inflating or wiring the views is printed and swallowed. The fragment
        // is then left without content, and no request starts, because the request is the last
        // step of initViews.
        super.onCreateViewLazy(savedInstanceState);

        try {
            setContentView(R.layout.layout_dcpower_fragment2);
            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 初始化控件
    public final void initViews() {
        Context context = EApplication.getInstance().getApplicationContext();
        // 初始化动态配置
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            mainFragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }

        // 加载对话框
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // The dialog is shown before any request is made; the observers or the skip checks close
        // it again through hideLoading.
        showLoading();

        //实现RecyclerView
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new RVAvoidBugLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The cast assumes the view still uses the default item animator. Turning off change
        // animations stops rows from cross-fading when adapters refresh them in place.
        RecyclerView.ItemAnimator anim = recyclerView.getItemAnimator();
        ((DefaultItemAnimator) anim).setSupportsChangeAnimations(false);

        // 获取刷新控件
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // setting for Header
        refreshLayout.setResistance(2.7F);
        // A refresh is triggered only after the header is pulled past 1.6 times its own height;
        // the resistance above makes the content move 1/2.7 of the finger distance.
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6F);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not while it is still pulling.
        refreshLayout.setPullToRefresh(false);
        // The header stays visible during the refresh until stopRefresh calls refreshComplete.
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(DCPowerFragment2.class);
        // The header stores and shows its last update time under this key.
        header.setLastUpdateTimeKey("ItemDCPFragment");
        // Puts the header in its initial state before it is attached to the frame.
        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull reloads the device list, which in turn reloads the point table.
        refreshLayout.setPtrHandler(new PullRefreshHandler2(this));

        // 使用vlayout
        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        // Replaces the linear manager set above. DelegateAdapter needs this virtual layout manager
        // so that each sub-adapter is laid out by its own helper.
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // 标题
        LinearLayoutHelper titleLayoutHelper1 = new LinearLayoutHelper();
        List<MainFragmentBean> single = new ArrayList<>();
        // A single title entry with id 203 and the telecommunication string.
        single.add(new MainFragmentBean(203, context.getString(R.string.telecommunication)));
        mainFragmentAdapter = new TitleAdapter(context, titleLayoutHelper1, 1, single);

        // 点表数据显示
        GridLayoutHelper gridHelper = new GridLayoutHelper(3);
        gridHelper.setPadding
                (1, 1, 1, 1);
        gridHelper.setMargin(12, 12, 12, 24);
        // With auto-expand off, a last row holding fewer than three readings keeps each cell at
        // one-third width instead of stretching it.
        gridHelper.setAutoExpand(false);
        List<DataRowBean> telecomMoudles = new ArrayList<>();
        dataRowAdapter = new DataRowAdapter(context, gridHelper, 1, telecomMoudles);

        // 单Item动态布局占位
        int space = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper marginLayoutHelper = new LinearLayoutHelper();
        marginLayoutHelper.setMarginTop(space);
        marginLayoutHelper.setMarginBottom(space);
        List<String> spaces = new ArrayList<>();
        // The row's only data entry; updateEntries and DictionaryObserver2 later swap it for "-1".
        spaces.add("f4f4f4");
        colorAdapter = new TextRowAdapter(context, marginLayoutHelper, 1, spaces);

        MarginLayoutHelper whiteLayoutHelper = new LinearLayoutHelper();
        whiteLayoutHelper.setMarginTop(space);
        whiteLayoutHelper.setMarginBottom(space);
        List<String> whites = new ArrayList<>();
        whites.add("ffffff");
        TextRowAdapter whiteAdapter = new TextRowAdapter(context, whiteLayoutHelper, 1, whites);

        // 简单列表的设置
        LinearLayoutHelper electricLayoutHelper = new LinearLayoutHelper();
        electricLayoutHelper.setMargin(0, 12, 0, 12);

        // 设备列表
        List<ElectricBean> electrics = new ArrayList<>();
        electricListAdapter = new ElectricAdapter2(context, electricLayoutHelper, 1, electrics);
        // Taps on device rows are reported back to onItemAction.
        electricListAdapter.setCallback(this);

        // List order is screen order: white spacer, reading grid, colored spacer, device list.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(whiteAdapter);
        adapters.add(dataRowAdapter);
        adapters.add(colorAdapter);
        adapters.add(electricListAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // 加载设备列表
        loadElectricList();
    }

    /**
     * 请求点表数据
     */
    public final void loadDictionary() {
        Context context = getApplicationContext();
        showLoading();

        // When the host activity asks to skip requests, the dialog is closed at once and nothing
        // is sent. The cast assumes the host is DCPowerActivity.
        if (((DCPowerActivity) getActivity()).shouldSkipRequest()) {
            hideLoading();
            return;
        }

        // Stream errors are turned into a failure bean by DictionaryErrorMapper2.
        // DictionaryObserver2 therefore receives them as a result with a non-zero code, and the
        // stream does not end in an error.
        Observable
                .create(new DictionarySource(this, context))
                .onErrorReturn(new DictionaryErrorMapper2(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictionaryObserver2(this, context));
    }

    /**
     * 请求设备列表
     */
    public final void loadElectricList() {
        showLoading();

        Context context = getApplicationContext();
        // A skipped device-list request also skips the point table, because only the device-list
        // observer triggers loadDictionary.
        if (((DCPowerActivity) getActivity()).shouldSkipRequest()) {
            hideLoading();
            return;
        }

        // ElectricListObserver calls reloadDictionary when it finishes, which chains the
        // point-table request after this one.
        Observable
                .create(new ElectricListSource(this, context))
                .onErrorReturn(new ElectricErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricListObserver(this, context));
    }

    /**
     * 点表网络解析错误的无数据显示
     */
    public final void updateEntries() {
        // Puts the screen into its no-data state after a failed point table: the title gets the
        // marker "-99", the grid is emptied and the spacer entry becomes "-1". Each adapter is
        // null-checked because initViews may not have run or may have failed.
        if (mainFragmentAdapter != null) {
            List<MainFragmentBean> list = new ArrayList<>();
            list.add(new MainFragmentBean(203, "-99"));
            mainFragmentAdapter.setTitles(list);
        }

        if (dataRowAdapter != null) {
            List<DataRowBean> list = new ArrayList<>();
            dataRowAdapter.setItems(list);
        }

        if (colorAdapter != null) {
            List<String> list = new ArrayList<>();
            list.add("-1");
            colorAdapter.setData(list);
        }
    }

    /**
     * 停止刷新动画
     */
    public final void stopRefresh() {
        if (refreshLayout != null) {
            // Ends the pull-to-refresh animation; this is harmless when no refresh is running.
            refreshLayout.refreshComplete();
        }
    }

    public final void showLoading() {
        // Nothing is shown when the fragment is detached (getActivity is null) or its host is
        // finishing, because the dialog would belong to a window that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void hideLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Closing the dialog and ending the refresh happen together, so each path that finishes a
        // request clears both. When the host is gone, neither happens.
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        // Unlike hideLoading, this dismisses without checking the activity, so the dialog does not
        // outlive the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T data) {
        Context context = EApplication.getInstance().getApplicationContext();
        // Null data, or data that is not an ElectricBean, shows a read-failure message and opens
        // nothing.
        if (data == null) {
            ((DCPowerActivity) getActivity()).showMessage(context.getString(R.string.read_data_fail), "");
            return;
        }

        if (!(data instanceof ElectricBean)) {
            ((DCPowerActivity) getActivity()).showMessage(context.getString(R.string.read_data_fail), "");
            return;
        }

        // 设备列表中选中的设备
        ElectricBean bean = (ElectricBean) data;
        Intent intent = new Intent();
        // 根据类型选择详情页面
        switch (action) {
            case 19:
            case 22:
            case 23:
            case 25:
                intent.setClass(context, MDDictionaryActivity.class);
                break;
            case 21:
                intent.setClass(context, FeederInsulationDetectorActivity.class);
                break;
            case 20:
            case 24:
                intent.setClass(context, TelecomPowerActivity.class);
                break;
            default:
                intent.setClass(context, MDDictionaryActivity.class);
                break;
        }

        // The gateway id and address come from selectedElectric, the type-23 device, and not from
        // the tapped device. The tapped device is sent separately as "ElectricBean". Without a
        // selection, "" and -1 are sent.
        mainFragmentBean.setGatewayId2(selectedElectric != null ? selectedElectric.getElectricSerialNum() : "");
        mainFragmentBean.setAddress2(selectedElectric == null ? -1 : selectedElectric.getElectricAddress());
        intent.putExtra("MainFragmentBean", mainFragmentBean);
        // With CLEAR_TOP, an instance of the target activity already in the task is reused, and
        // the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ElectricBean", bean);
        startActivity(intent);
    }

    /*以下为供回调类访问字段和方法的静态方法*/

    public static DataRowAdapter getDataRowAdapter(DCPowerFragment2 fragment) {
        // These static helpers are how the source, observer and handler classes in this package
        // read and replace this fragment's state and start its loads.
        return fragment.dataRowAdapter;
    }

    public static TextRowAdapter getColorAdapter(DCPowerFragment2 fragment) {
        return fragment.colorAdapter;
    }

    public static List<ElectricBean> getElectricList(DCPowerFragment2 fragment) {
        return fragment.electricList;
    }

    public static List<ElectricBean> setElectricList(DCPowerFragment2 fragment,
                                                     List<ElectricBean> electricList) {
        // Only the field is replaced; the adapter must be handed the new list separately, as
        // ElectricListObserver does right after.
        fragment.electricList = electricList;
        return fragment.electricList;
    }

    public static ElectricBean setSelectedElectric(DCPowerFragment2 fragment, ElectricBean
            selectedElectric) {
        fragment.selectedElectric = selectedElectric;
        return fragment.selectedElectric;
    }

    public static ElectricBean getSelectedElectric(DCPowerFragment2 fragment) {
        return fragment.selectedElectric;
    }

    public static ElectricAdapter2 getElectricListAdapter(DCPowerFragment2 fragment) {
        return fragment.electricListAdapter;
    }

    public static TitleAdapter getMainFragmentAdapter(DCPowerFragment2 fragment) {
        return fragment.mainFragmentAdapter;
    }

    public static MainFragmentBean getMainFragmentBean(DCPowerFragment2 fragment) {
        return fragment.mainFragmentBean;
    }

    public static void reloadDictionary(DCPowerFragment2 fragment) {
        // Called by ElectricListObserver once a device-list result has been handled.
        fragment.loadDictionary();
    }

    public static void updateEntriesFrom(DCPowerFragment2 fragment) {
        fragment.updateEntries();
    }

    public static void hideLoadingFrom(DCPowerFragment2 fragment) {
        fragment.hideLoading();
    }

    public static void refreshElectric(DCPowerFragment2 fragment) {
        // Used by pull-to-refresh; it reloads the device list first, and the point table follows.
        fragment.loadElectricList();
    }
}
