/*
 * Shows a pull-to-refresh list of transformers and starts the requests that fill it. initView
 * reads the MainFragmentBean argument, builds the progress dialog, recycler view, refresh header
 * and footer, then calls loadData. loadData goes straight to requestRanking when electric beans
 * are cached, otherwise to requestRankingFromServer. Each request runs its subscriber on the io
 * scheduler, maps errors to a value and delivers to an observer on the main thread. The public
 * static helpers expose loading, progress, ranking, transformer display and the adapter to code
 * outside the instance.
 */
package app.distribution.callback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.R;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.adapter.card.TransformerAdapter;
import app.data.cache.ElectricBeanManager;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 变压器列表界面
 */
public class DistributionPlantFragment extends BaseFragment2 {

    public TwinklingRefreshLayout refreshLayout = null;
    /**
     * Set from the "MainFragmentBean" argument in initView; stays null when the fragment has no
     * arguments.
     */
    public MainFragmentBean fragmentBean = null;
    /**
     * Created in initView; until then showProgress and dismissProgress skip it because of their
     * null checks.
     */
    public EProgressDialog progressDialog = null;
    /**
     * The adapter built in initView is given this same list object.
     */
    public List<TransformerJsonBean.Transformer> transformerList = new ArrayList<>();
    public TransformerAdapter adapter = null;

    /**
     * Each invoke helper calls the matching instance method, and each short alias only delegates
     * to its invoke helper, so the two names do the same thing.
     */
    public static void invokeLoadData(DistributionPlantFragment fragment) {
        fragment.loadData();
    }
    public static void reloadData(DistributionPlantFragment fragment) { invokeLoadData(fragment); }

    public static void invokeDismissProgress(DistributionPlantFragment fragment) {
        fragment.dismissProgress();
    }
    public static void dismissProgressOf(DistributionPlantFragment fragment) { invokeDismissProgress(fragment); }

    public static void invokeRequestRanking(DistributionPlantFragment fragment) {
        fragment.requestRanking();
    }
    public static void requestRankingOf(DistributionPlantFragment fragment) { invokeRequestRanking(fragment); }

    public static TransformerAdapter getAdapter(DistributionPlantFragment fragment) {
        return fragment.adapter;
    }

    public static void invokeShowTransformers(DistributionPlantFragment fragment, TransformerJsonBean transform) {
        fragment.showTransformers(transform);
    }
    public static void applyTransformers(DistributionPlantFragment fragment, TransformerJsonBean transform) { invokeShowTransformers(fragment, transform); }

    /**
     * A failure in inflation or view setup is only printed, leaving the fragment with whatever
     * views were set up before the exception.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_distribution_plant);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        // Hides the dialog and ends any refresh animation when the view is destroyed, so neither
        // outlives the view.
        super.onDestroyViewLazy();
        dismissProgress();
    }

    @Override
    public void onFragmentStopLazy() {
        // The same cleanup runs when the fragment stops.
        super.onFragmentStopLazy();
        dismissProgress();
    }

    /*----------------------------------以下是界面功能方法----------------------------------*/

    public final void initView() {
        // Assumes the host is a DistributionPlantActivity; any other host throws
        // ClassCastException.
        Context context = ((DistributionPlantActivity) getActivity()).getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // The dialog is shown before the views exist; the request paths started by loadData
        // dismiss it.
        showProgress();

        //RecyclerView
        FixedRecyclerView ry = (FixedRecyclerView) findViewById(R.id.fixed_recycler_view_id);
        RecyclerView.LayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        ry.setLayoutManager(layoutManager);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_layout_id);
        ProgressWheelView progressWheelView = new ProgressWheelView(context);
        progressWheelView.setRootViewBackground(context.getResources().getColor(R.color.common_bg_white));
        progressWheelView.setLoadingType(1);
        progressWheelView.setTextViewTime(DateUtils.currentDateTime());
        refreshLayout.setHeaderView(progressWheelView);
        //上啦刷新尾巴
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.common_bg_white));
        footerView.setRootViewInvisible(-1);
        //设置缓冲
        refreshLayout.setMaxHeadHeight(180);
        refreshLayout.setMaxBottomHeight(150);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new PlantRefreshListener(this));
        adapter = new TransformerAdapter(context, transformerList);
        ry.setAdapter(adapter);
        // The first load runs last, after the adapter and refresh layout exist, so a response has
        // views to update.
        loadData();
    }

    /*----------------------------------以下是功能方法----------------------------------*/

    public final void loadData() {
        Context context = ((DistributionPlantActivity) getActivity()).getApplicationContext();
        ElectricBeanManager manager = ElectricBeanManager.getInstance(context);
        // With a count of 1 or more the ranking is requested directly; with 0 the fragment calls
        // requestRankingFromServer instead.
        long count = manager.countElectricBeans();
        if (count > 0) {
            requestRanking();
            LogUtil.logError(LogUtil.callerTag(), "---直接请求排行的接口-->count=" + count);
        } else {
            requestRankingFromServer();
        }
    }

    public final void requestRankingFromServer() {
        showProgress();
        Context context = getApplicationContext();
        DistributionPlantActivity parentActivity = (DistributionPlantActivity) getActivity();
        // When showNetworkErrorIfOffline returns true, the progress shown above is hidden and no
        // request is made.
        if (parentActivity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }

        // StationElectricSubscriber runs on the io scheduler only once subscribed; an error
        // becomes a PlantErrorMapper value, and PlantElectricCallback gets the result on the main
        // thread.
        Observable.create(new StationElectricSubscriber(this, context))
                .onErrorReturn(new PlantErrorMapper(this, context))
                .subscribeOn(Schedulers.io())//网络等耗时操作放在这里
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlantElectricCallback(this, context));
    }

    public final void requestRanking() {
        showProgress();
        DistributionPlantActivity parentActivity = (DistributionPlantActivity) getActivity();
        // Same offline check as requestRankingFromServer: on true the progress is hidden and
        // nothing is sent.
        if (parentActivity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Context context = parentActivity.getApplicationContext();

        // TransformerRequestSubscriber runs on the io scheduler, TransformerErrorMapper5 turns an
        // error into a value, and TransformerResultObserver gets the result on the main thread.
        Observable.create(new TransformerRequestSubscriber(this, context))
                .onErrorReturn(new TransformerErrorMapper5(this, context))
                .subscribeOn(Schedulers.io())//网络等耗时操作放在这里
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerResultObserver(this, context));
    }

    public final void dismissProgress() {
        // The null checks let this run before initView; it also ends any running pull-to-refresh.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    public final void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    public final void showProgress() {
        // Does nothing once the fragment is detached, or before the dialog is created.
        if (isDetached()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * transform must be non-null; its tsfdata list, which may be null, is passed unchanged to both
     * TransformerListSubscriber and DistributionPlantObserver.
     */
    public final void showTransformers(final TransformerJsonBean transform) {

        showProgress();
        Context context = ((DistributionPlantActivity) getActivity()).getApplicationContext();
        final List<TransformerJsonBean.Transformer> finalTreeNodes = transform.tsfdata;

        Observable.create(new TransformerListSubscriber(this, finalTreeNodes))
                .onErrorReturn(new PlantErrorMapper2(this))
                .subscribeOn(Schedulers.io())//网络等耗时操作放在这里
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistributionPlantObserver(this, finalTreeNodes, context));

    }
}
