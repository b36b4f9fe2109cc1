/*
 * Shows a list of battery entries in a pull-to-refresh list and loads them in the background.
 * initData builds the title bar, progress dialog, refresh header and vlayout adapter chain, then
 * starts the first load. loadBatteries runs an RxJava pipeline whose source, error mapper and
 * observer each get this activity, and AlroTroRefreshHandler gets it too for pull-to-refresh. The
 * public fields and static access methods let those outside callback classes reach the adapter,
 * trigger reloads and end the loading state. dismissProgress is the single hook that closes both
 * the progress dialog and the refresh header.
 */
package com.nortavo.eva.ui.operation.alrotro;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.energy.chart.ElectricAdapter;
import app.alrotro.tasks.AlroTroErrorMapper;
import app.alrotro.tasks.AlroTroObserver;
import app.alrotro.tasks.AlroTroRefreshHandler;
import app.alrotro.tasks.AlroTroSource;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.swipemenurecyclerview.DefineLoadMoreView;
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

public class AlroTroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so the callback classes can reach them; each stays null until initData assigns it,
     * which is why every helper below checks for null.
     */
    public EProgressDialog progressDialog = null;
    public SwipeMenuRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    public ElectricAdapter electricAdapter = null;

    // 供外部回调类访问的入口
    public static void accessLoadBatteries(AlroTroActivity activity, int index) {
        activity.loadBatteries(index);
    }

    /**
     * Each short alias forwards to its access* method, so both names reach the same instance
     * member.
     */
    public static void requestData(AlroTroActivity activity, int index) { accessLoadBatteries(activity, index); }

    public static void accessDismissProgress(AlroTroActivity activity) {
        activity.dismissProgress();
    }
    public static void hideLoading(AlroTroActivity activity) { accessDismissProgress(activity); }

    public static ElectricAdapter accessElectricAdapter(AlroTroActivity activity) {
        return activity.electricAdapter;
    }
    public static ElectricAdapter getAdapter(AlroTroActivity activity) { return accessElectricAdapter(activity); }

    public static boolean accessCheckFinishing(AlroTroActivity activity) {
        return activity.checkFinishing();
    }

    /**
     * Lets a callback ask whether the screen is closing; checkFinishing also closes the loading UI
     * in that case.
     */
    public static boolean isFinished(AlroTroActivity activity) { return accessCheckFinishing(activity); }

    @Override
    public int getLayoutId() {
        return R.layout.alert_parallel_battery_list;
    }

    @Override
    public void initData() {
        final Context context = getApplicationContext();
        StationBean stationBean = (StationBean) getIntent().getSerializableExtra("StationBean");
        String title = (String) getIntent().getSerializableExtra("Title");
        RelativeLayout back = findViewById(R.id.ll_back);
        RelativeLayout parameters = findViewById(R.id.rl_parameters);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        parameters.setVisibility(View.INVISIBLE);
        parameters.setOnClickListener(this);

        TextView titleTV = findViewById(R.id.tv_title);
        // Uses the caller's "Title" extra, or the built-in default when the extra is missing or
        // empty.
        titleTV.setText(TextUtils.isEmpty(title) ? "并联电池" : title);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTV.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        TextView parametersTV = findViewById(R.id.tv_parameters);
        parametersTV.setVisibility(View.VISIBLE);
        parametersTV.setText(context.getString(R.string.parameter_settings));
        parametersTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        parametersTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        parametersTV.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        // Created before showProgress, because showProgress does nothing while this field is still
        // null.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        // Turning off change animations makes a changed item rebind in place instead of
        // cross-fading between old and new views.
        recyclerView = findViewById(R.id.home_recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置加载更多
        final DefineLoadMoreView loadMoreView2 = new DefineLoadMoreView(context);
        // With an empty message and the no-data text hidden, the footer shows nothing when the
        // list has no items.
        loadMoreView2.setMessageTextViewOnNullData("");
        loadMoreView2.setShowHaveNoDataTextView(false);
        recyclerView.addFooterView(loadMoreView2);
        recyclerView.setLoadMoreView(loadMoreView2);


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
        // Ties the header's stored last-update time to this screen, so other lists using the same
        // header keep their own time.
        header.setLastUpdateTimeRelateObject(AlroTroActivity.class);
        header.setLastUpdateTimeKey("AlroTroActivity");
        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // A pull past the refresh ratio and release goes to this handler, which holds this
        // activity.
        refreshLayout.setPtrHandler(new AlroTroRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to five spare views of view type 4 in the pool.
        viewPool.setMaxRecycledViews(4, 5);

        final int padding = (int) context.getResources().getDimension(R.dimen.x12);
        MarginLayoutHelper helper1 = new LinearLayoutHelper();
        // Only a bottom margin of the x12 dimension is applied, below the whole linear block.
        helper1.setMargin(0, 0, 0, padding);

        List<ElectricBean> bats = new ArrayList<>();
        // The adapter starts with an empty list and is the only adapter in the delegate chain.
        electricAdapter = new ElectricAdapter(context, helper1, bats);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(electricAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);

        // Runs last, after the adapter is attached, so the first result has a list to land in.
        loadBatteries(0);
    }


    @Override
    public void onClick(View v) {
        if (R.id.ll_back == v.getId()) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the dialog and refresh header are closed and do not
        // outlive the screen.
        dismissProgress();
    }

    public final void dismissProgress() {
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
     * showProgress runs first so the offline branch can close the same dialog at once; when
     * showNetworkErrorIfOffline returns true, no request starts.
     */
    public final void loadBatteries(int index) {
        final Context context = getApplicationContext();
        showProgress();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        // The source runs on an io thread because of subscribeOn. onErrorReturn turns a failure
        // into a normal item, so the observer gets it as a value instead of an error. observeOn
        // hands every item to the main thread, where the observer can touch views.
        Observable.create(new AlroTroSource(this, context))
                .onErrorReturn(new AlroTroErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlroTroObserver(this, context));
    }

    public final boolean checkFinishing() {
        // Closes the loading UI when the screen is finishing, so a late result does not leave the
        // dialog or header showing.
        if (isFinishing()) {
            dismissProgress();
            return true;
        }
        return false;
    }

}
