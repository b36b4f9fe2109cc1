/*
 * Shows predictive-diagnosis rows for one of five categories, chosen by tabIndex. Rows come from
 * the PredictiveDiagnosisBean passed in the arguments, with a server request as fallback. initView
 * reads the arguments, sets up the dialog, list and default time window, and then calls
 * showTabData. showTabData displays the bean's list for the chosen tab if it has rows, and
 * otherwise calls loadFromServer. Both paths run their work on the io scheduler and deliver
 * results on the main thread. The static forwarders let other classes in this package reach the
 * fragment's fields and methods.
 */
package app.pdp.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.adapter.PredictiveDiagnosisAdapter;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

//预测诊断数据请求
public class PredictiveDiagnosisFragment extends BaseFragment2 implements
        PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    public PullToRefreshListView lvDiagnosis = null;
    /**
     * Holds the application context once initView has run; getAppContext returns null before then.
     */
    public Context context = null;
    public EProgressDialog dialog = null;
    /**
     * initView sets this to a window starting 30 days before now; getTimePicked exposes it to
     * other classes.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();
    /**
     * Values 0 to 4 select mList1 to mList5 in showTabData. It starts from the position argument
     * and can be overridden by keywords in the title.
     */
    public int tabIndex = 0;
    public String title = null;
    public PredictiveDiagnosisAdapter adapter = null;
    public TextView tvHint = null;
    /**
     * When no bean is passed, showTabData always falls through to loadFromServer.
     */
    public PredictiveDiagnosisBean predictiveDiagnosisBean = null;

    public static void callDismissLoading(PredictiveDiagnosisFragment fragment) {
        fragment.dismissLoading();
    }

    public static PredictiveDiagnosisBean getPredictiveDiagnosisBean(PredictiveDiagnosisFragment fragment) {
        return fragment.predictiveDiagnosisBean;
    }
    /**
     * Alias of getPredictiveDiagnosisBean.
     */
    public static PredictiveDiagnosisBean getDiagnosisBean(PredictiveDiagnosisFragment fragment) { return getPredictiveDiagnosisBean(fragment); }

    public static int getSelect(PredictiveDiagnosisFragment fragment) {
        return fragment.tabIndex;
    }
    /**
     * Alias of getSelect.
     */
    public static int getTabIndex(PredictiveDiagnosisFragment fragment) { return getSelect(fragment); }

    public static Context getAppContext(PredictiveDiagnosisFragment fragment) {
        return fragment.context;
    }

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(PredictiveDiagnosisFragment fragment) {
        return fragment.timePicked;
    }

    public static PullToRefreshListView getListView(PredictiveDiagnosisFragment fragment) {
        return fragment.lvDiagnosis;
    }

    public static PredictiveDiagnosisAdapter getAdapter(PredictiveDiagnosisFragment fragment) {
        return fragment.adapter;
    }

    public static void callDisplayList(PredictiveDiagnosisFragment fragment, List list) {
        fragment.displayList(list);
    }

    public static void callUpdateHint(PredictiveDiagnosisFragment fragment, int count) {
        fragment.updateHint(count);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // An inflation or setup failure is printed and swallowed, which can leave the views and
        // dialog null. showProgress and dismissLoading null-check the dialog, so they still work
        // in that case.
        try {
            setContentView(R.layout.fragment_predictive_diagnosis);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Closing the dialog when the view is destroyed or the fragment stops keeps it from
        // outliving the visible screen; dismissLoading also schedules the refresh stop.
        dismissLoading();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissLoading();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull-down re-runs showTabData. A non-empty local list is redisplayed, and otherwise
        // the data is fetched from the server again.
        showTabData();
        // Do work to refresh the list here.
        if (pullToRefreshBase != null) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull-up loads nothing; it only closes the dialog and schedules the end of the refresh
        // animation.
        dismissLoading();
    }

    public final void initView() {
        context = EApplication.getInstance().getApplicationContext();
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the position argument is absent.
            tabIndex = args.getInt("position");
            title = args.getString("title");
            predictiveDiagnosisBean = (PredictiveDiagnosisBean) args.getSerializable("PredictiveDiagnosisBean");
        }

        // The dialog is created before showProgress, so the first call here actually shows it.
        dialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        tvHint = (TextView) findViewById(R.id.text_empty);
        // The hint starts hidden; updateHint(0) sets it to GONE.
        updateHint(0);

        lvDiagnosis = (PullToRefreshListView) findViewById(R.id.list_charge);
        lvDiagnosis.isPullUpRefreshing(false);
        lvDiagnosis.setOnRefreshListener(PredictiveDiagnosisFragment.this);

        timePicked.timeType = 1;
        // Example: the window starts at the current time minus 30 days, and the end comes from
        // computeEndOfPeriod applied to now.
        timePicked.timeStart = DateUtils.addDaysToDateTime(DateUtils.currentDateTime(), -30);
        timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.currentDateTime());

        adapter = new PredictiveDiagnosisAdapter(context, R.layout.layout_load_analysis_fragment2, null);
        lvDiagnosis.setAdapter(adapter);

        // These checks run in order with no else, so the last matching keyword wins. A title
        // containing both the three-phase-imbalance and line-overload texts ends with tabIndex 2.
        // A title with no match keeps the position argument.
        if (!TextUtils.isEmpty(title) && title.contains(context.getString(R.string.three_phase_imbalance))) {
            tabIndex = 0;
        }
        if (!TextUtils.isEmpty(title) && title.contains(context.getString(R.string.line_leakage_current))) {
            tabIndex = 1;
        }
        if (!TextUtils.isEmpty(title) && title.contains(context.getString(R.string.line_overload))) {
            tabIndex = 2;
        }
        if (!TextUtils.isEmpty(title) && title.contains(context.getString(R.string.line_temperature))) {
            tabIndex = 3;
        }
        if (!TextUtils.isEmpty(title) && title.contains(context.getString(R.string.switch_off_on))) {
            tabIndex = 4;
        }
        showTabData();
    }

    public final void loadFromServer() {
        showProgress();
        // getActivity must be a PredictiveDiagnosisActivity here, or the cast throws.
        Context context = ((PredictiveDiagnosisActivity)getActivity()).getApplicationContext();
        boolean mNetEnabled = ((PredictiveDiagnosisActivity)getActivity()).showNetworkErrorIfOffline();
        // When showNetworkErrorIfOffline returns true, no request is made and the dialog just
        // opened is closed again.
        if (mNetEnabled) {
            dismissLoading();
            return;
        }
        // onErrorReturn turns any source error into one item from PredictiveDiagnosisErrorMapper2.
        // The observer therefore gets a normal result on the main thread, while the request itself
        // runs on the io scheduler.
        Observable.create(new PredictiveDiagnosisSource(this, context))
                .onErrorReturn(new PredictiveDiagnosisErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PredictiveDiagnosisObserver2(this, context));
    }

    public final void showTabData() {
        List list;
        // Defaults to the first list; a tabIndex outside 0 to 4 matches no case and keeps it.
        if (null == predictiveDiagnosisBean) {
            list = null;
        } else {
            list = predictiveDiagnosisBean.getmList1();
        }

        switch (tabIndex) {
            case 0:
                list = null == predictiveDiagnosisBean ? null : predictiveDiagnosisBean.getmList1();
                break;

            case 1:
                list = null == predictiveDiagnosisBean ? null : predictiveDiagnosisBean.getmList2();
                break;

            case 2:
                list = null == predictiveDiagnosisBean ? null : predictiveDiagnosisBean.getmList3();
                break;

            case 3:
                list = null == predictiveDiagnosisBean ? null : predictiveDiagnosisBean.getmList4();
                break;

            case 4:
                list = null == predictiveDiagnosisBean ? null : predictiveDiagnosisBean.getmList5();
                break;
        }

        int count = list == null ? 0 : list.size();

        // With local rows, the dialog is shown while SortedListSource sorts them off the main
        // thread, and the hint is hidden.
        if (count > 0) {
            showProgress();
            displayList(list);
            updateHint(0);
        } else {
            // A missing bean, or an empty list for the chosen tab, makes the server the only data
            // source.
            loadFromServer();
        }
        LogUtil.logError(LogUtil.callerTag(), "---直接请求排行的接口-->count=" + count);
    }

    @Override
    public void onClick(View v) {

    }

    public final void postStopRefresh() {
        if (lvDiagnosis != null) {
            ListView listView = lvDiagnosis.getRefreshableView();
            // The refresh view is stopped 1000 ms later through stopRefreshTask. Nothing is posted
            // before initView has created the list view.
            listView.postDelayed(stopRefreshTask, 1000);
        }
    }

    /**
     * A single RefreshCompleteTask instance is created with the fragment and reused for every
     * delayed post.
     */
    public Runnable stopRefreshTask = new RefreshCompleteTask(this);

    public final void showProgress() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Closing the dialog also ends any pull-to-refresh animation after the delay, so every path
     * that finishes loading stops both.
     */
    public final void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        postStopRefresh();
    }

    /**
     * SortedListSource runs on the io scheduler, and PredictiveDiagnosisListObserver receives its
     * result on the main thread.
     */
    public final void displayList(List<PredictiveDiagnosisBean> list) {
        Observable.create(new SortedListSource(this, list))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PredictiveDiagnosisListObserver(this));
    }

    /**
     * Visibility and text both depend on count: 0 hides the hint, 1 shows the no-abnormalities
     * text, and 2 or more shows the loading-error text. The click listener is attached only when
     * the view has to be looked up again here, not when initView found it.
     */
    public final void updateHint(int count) {
        if (tvHint == null) {
            tvHint = (TextView) findViewById(R.id.text_empty);
            tvHint.setOnClickListener(this);
        }
        //当tvHint为null时再次寻找这个控件。(优化)
        if (tvHint != null) {
            tvHint.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }

        if (count > 1) {
            if (tvHint != null) {
                tvHint.setText(context.getString(R.string.webview_loading_error));
            }
        } else {
            if (tvHint != null) {
                tvHint.setText(context.getString(R.string.no_abnormalities_in_diagnosis));
            }
        }
    }
}
