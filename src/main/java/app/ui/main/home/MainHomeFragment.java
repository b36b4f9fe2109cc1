/*
 * Home screen fragment that lays out a title bar and a single-adapter virtual-layout list, then
 * runs three network loads through RxJava. Each load creates an Observable from a subscriber class
 * in this package and attaches an error mapper. It runs the request on the io scheduler and
 * delivers to an observer on the main thread. The observers write into the shared mainXBean and
 * push it to adapter. showProgress and dismissProgress wrap every load, and dismissProgress also
 * closes the pull-to-refresh header. Station changes go to headerListener, either directly or from
 * the event-bus receiver.
 */
package app.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.home.energy.EnergyAdapter;
import app.config.AppConstants;
import app.config.StationManager;
import app.action.xa.CallbackRegistry;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.service.support.message.Message2;
import app.home.operation.BaseFragment2;
import app.safety.request.SafetyCurveFragment;
import app.util.LogUtil;
import app.util.PreferenceUtil;
import app.util.ScreenUtil;
import app.util.ValueFormatter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.StationListSelectedActivity;
import com.nortavo.eva.ui.StationLocationOffLineActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class MainHomeFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Created in initViews; before that, showProgress and dismissProgress skip it through their
     * null checks.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Null until initViews assigns it, which is why finishRefresh checks it.
     */
    public PtrFrameLayout refreshLayout = null;
    public SwipeMenuRecyclerView recyclerView = null;


    /**
     * The observers in this package null-check it before calling setData.
     */
    public EnergyAdapter adapter = null;
    /**
     * Shared cache, read and written by the observers on the main thread. initViews replaces it
     * with a fresh bean carrying the list height and page type.
     */
    public MainXBean mainXBean = new MainXBean();

    /**
     * Static accessors used by the callbacks in this package.
     */
    public static MainXBean getMainXBean(MainHomeFragment f) { return f.mainXBean; }
    /**
     * Accepts null; the energy observers recreate the bean when they find the field null.
     */
    public static void setMainXBean(MainHomeFragment f, MainXBean bean) { f.mainXBean = bean; }
    public static void hideLoading(MainHomeFragment f) { f.dismissProgress(); }
    /**
     * Runs a full loadMainEnergy, which also chains into reloadMainXData.
     */
    public static void reloadMainEnergy(MainHomeFragment f) { f.loadMainEnergy(); }

    /**
     * Assigned in onAttach from the host activity.
     */
    public OnMainFragmentListener listener = null;

    public TransformerJsonBean.Transformer transformer
            = new TransformerJsonBean.Transformer();

    /**
     * Station-selection handler; initViews also installs it through
     * CallbackRegistry.setStationHandler.
     */
    public ItemEventListener headerListener = new StationSelectListener(this);

    public ItemActionListener itemListener = new MainItemClickListener(this);

    /**
     * A station picked on another screen (group list, news) arrives as the station-change event and
     * goes the same way as a station picked in StationListSelectedActivity.
     */
    public BaseBroadcastReceiver stationReceiver = new BaseBroadcastReceiver() {
        @Override
        public void onMessage(Message2 message) {
            // The message content is ignored; the station is read from StationManager at delivery
            // time and passed with event code 1 and position 0.
            headerListener.onItemEvent(1, 0, StationManager.getInstance().getStation());
        }
    };

    /**
     * 定义回调接口
     */
    public interface OnMainFragmentListener<T> {
        void onResult(int requestCode, int nResult, T data);
    }

    /**
     * Fails fast when the host activity does not implement OnMainFragmentListener, rethrowing the
     * cast failure with a message naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (OnMainFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallMainXFragmentListener");
        }
    }

    /**
     * rl_title opens the station list with a custom transition. iv_loc opens the offline map and
     * finishes the host activity, but only when a station with a non-empty id is selected.
     */
    @Override
    public void onClick(View view) {
        int nId = view.getId();
        if (nId == R.id.rl_title) {
            MainPageActivity activity = (MainPageActivity) getActivity();
            // getActivity returns null once the fragment is no longer attached, so the click is
            // dropped.
            if (activity == null) {
                LogUtil.logInfo(LogUtil.callerTag(), "---the context is null---");
                return;
            }
            activity.startTargetActivity(StationListSelectedActivity.class);
            activity.overridePendingTransition(R.anim.qrcode_pop_in, R.anim.dialog_exit);

        } else if (nId == R.id.iv_loc) {
            final MainPageActivity activity = (MainPageActivity) getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Context context = getApplicationContext();
            StationBean curStation = StationManager.getInstance().getStation();
            String stationId = "";
            if (curStation != null) {
                stationId = curStation.getStationID();
            }
            // A null id becomes "", so the next check treats no station, a null id and an empty id
            // alike.
            stationId = (TextUtils.isEmpty(stationId) ? "" : stationId);
            if (TextUtils.isEmpty(stationId)) {
                activity.showToast(context.getString(R.string.txt_select_station_name), "");
                return;
            }
            activity.startTargetActivity(StationLocationOffLineActivity.class);//跳转到离线地图
            // Finishing here removes the main page, so it is not returned to when the map screen
            // closes.
            activity.finish();
        }
    }

    /**
     * Errors from inflation or initViews are printed and swallowed, leaving a partly built screen
     * instead of a crash.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fmt_main_home);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the same key and receiver registered in initViews, so station events stop once the
     * view is gone.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getInstance().unregister("ontech.smart.cloud.system.station", stationReceiver);
        dismissProgress();
    }

    /**
     * Stopping closes any open dialog and refresh header.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    /**
     * Reads the arguments, computes the list height, configures the title bar, refresh header and
     * list, then starts the first load. It must run after setContentView, since every findViewById
     * here expects the fmt_main_home layout.
     */
    public final void initViews() {
        Context mContext = getApplicationContext();
        Bundle mBundle = getArguments();
        int BottomMenuHeight = 0;
        MenuBean mRoot = null;
        if (mBundle != null) {
            BottomMenuHeight = mBundle.getInt("BottomMenuHeight");
            mRoot = (MenuBean) mBundle.getSerializable("MenuBean");
        }

        List<MenuBean> listMenu = mRoot == null ? null : mRoot.root;
        int pageType = 0;
        int size = listMenu == null ? 0 : listMenu.size();
        // pageType becomes 1 as soon as any non-null menu entry has code 20060000; otherwise it
        // stays 0, also when the bundle or menu list is missing.
        if (size > 0) {
            for (MenuBean b : listMenu) {
                if (b == null) {
                    continue;
                }
                if (b.code == 20060000) {
                    pageType = 1;
                    break;
                }

            }
        }

        int screenHeight = ValueFormatter.getInstance(mContext).getScreenHeight(getActivity());
        int statusBarHeight = new ScreenUtil(getActivity()).getStatusBar().getHeight();

        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rl_title_bar);
        // measure(0, 0) passes UNSPECIFIED specs, giving the title bar's natural height before
        // layout has run.
        rlTitle.measure(0, 0);
        int rlHeight = rlTitle.getMeasuredHeight();
        int bottomHeight = rlHeight / 2;
        int bottomHeight1 = rlHeight / 4;
        // Available height is the screen minus the status bar, the title bar, half the title bar
        // and a quarter of it. Example: screen 1920, status 60, title 120 gives 1920-60-120-60-30
        // = 1650. Integer division drops remainders, so a 121 title still subtracts 60 and 30.
        int heightAdapter2 = screenHeight - statusBarHeight - rlHeight - bottomHeight - bottomHeight1;
        String callTag = LogUtil.callerTag();
        LogUtil.logInfo(callTag, "=============打印高度"
                + "-----rlHeight2= " + rlHeight
                + "-->screenHeight=" + screenHeight
                + "-->mBottomMenuHeight=" + BottomMenuHeight
                + "-->statusBarHeight=" + statusBarHeight
                + "-->heightAdapter=" + heightAdapter2);

        RelativeLayout mRelLayout_view_Left = (RelativeLayout) findViewById(R.id.rl_left);
        RelativeLayout mRelLayout_view_Center = (RelativeLayout) findViewById(R.id.rl_title);

        mRelLayout_view_Left.setVisibility(View.VISIBLE);
        // The left area is shown but explicitly given no click handler.
        mRelLayout_view_Left.setOnClickListener(null);

        mRelLayout_view_Center.setVisibility(View.VISIBLE);
        mRelLayout_view_Center.setOnClickListener(this);

        ImageView ivStation = (ImageView) findViewById(R.id.iv_station);
        ivStation.setVisibility(View.VISIBLE);

        ImageView ivHeader = (ImageView) findViewById(R.id.iv_header);
        String language = (String) PreferenceUtil.get(mContext, "language_mode", "",
                "language");
        boolean isChinese = false;
        // A missing or empty language setting counts as non-Chinese, and so does any stored value
        // containing "en".
        if (TextUtils.isEmpty(language) || null == language) {
            isChinese = false;
        } else {
            isChinese = !(language.contains("en"));
        }
        // The icon shown is the other language's: Chinese mode shows language_en, otherwise
        // language_ch.
        ivHeader.setImageResource(isChinese ? R.mipmap.language_en : R.mipmap.language_ch);
        ivHeader.setVisibility(View.VISIBLE);
        // The x8 dimension is truncated to whole pixels for the left margin. The new params
        // replace any layout rules the XML gave this view.
        int margin = (int) mContext.getResources().getDimension(R.dimen.x8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, 0, 0);
        ivHeader.setLayoutParams(layoutParams);

        TextView tvTitle = (TextView) findViewById(R.id.center_title);
        // The title falls back to an empty string when no station name is stored.
        String titleName = (String) PreferenceUtil.get(mContext,
                AppConstants.getStationNameKey(), "", AppConstants.getServerSpKey());
        tvTitle.setText(titleName);
        tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        ImageView mImageButton_Right_loc = (ImageView) findViewById(R.id.iv_loc);
        mImageButton_Right_loc.setVisibility(View.VISIBLE);
        mImageButton_Right_loc.setOnClickListener(this);

        CallbackRegistry.setStationHandler(headerListener);
        // Paired with the unregister in onDestroyViewLazy; registering again without it would add
        // the receiver a second time.
        EventBus.getInstance().register("ontech.smart.cloud.system.station", stationReceiver);
        // The dialog must exist before the next call, otherwise showProgress shows nothing.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.rl_cell_menu_recycler_view);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);

        // Pull settings: resistance 2.7, refresh triggers at 1.6 times the header height, and
        // pull-to-refresh false means refresh starts on release, not while still pulling.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader headerVP = new PtrClassicDefaultHeader(mContext);
        headerVP.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The header keeps its last-update time under this class and key pair.
        headerVP.setLastUpdateTimeRelateObject(SafetyCurveFragment.class);
        headerVP.setLastUpdateTimeKey("ItemSafetyCurveVLFragment");
        headerVP.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(headerVP);
        refreshLayout.addPtrUIHandler(headerVP);
        // HomePtrHandler gets this fragment; the header closes through finishRefresh when a load
        // calls dismissProgress.
        refreshLayout.setPtrHandler(new HomePtrHandler(this));


        FixedVirtualLayoutManager virtualLayoutManager = new FixedVirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled holders of view type 0 in the pool created for this list.
        viewPool.setMaxRecycledViews(0, 10);//item最大缓存
        // cells
        LinearLayoutHelper mainHelper = new LinearLayoutHelper();

        // Replaces the field's initial bean, dropping anything cached before the view was built.
        mainXBean = new MainXBean();
        mainXBean.heightContainer = heightAdapter2;
        mainXBean.pageType = pageType;

        // The adapter is built with this same mainXBean instance, and the observers later pass the
        // current field to setData.
        adapter = new EnergyAdapter(mContext, mainHelper, 1, mainXBean);
        adapter.setListener(itemListener);
        // delegate
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);

        DelegateAdapter mVLayoutAdapter = new DelegateAdapter(virtualLayoutManager);
        mVLayoutAdapter.setAdapters(adapters);


        recyclerView.setAdapter(mVLayoutAdapter);

        // First request for the screen; it calls showProgress again, which shows the same dialog.
        loadWorkOrderAmount();

    }


    /**
     * Second energy request, called by MainEnergyObserver after it caches the first result. The
     * Observable is created before the activity and connectivity checks but only subscribed after
     * both pass. Results go to MainEnergyResultObserver, which keeps count, days and soc from the
     * cached bean.
     */
    public final void reloadMainXData(){
        Observable<MainEnergyBean> user = Observable.create(new MainEnergySubscriber2(MainHomeFragment.this, getApplicationContext()));
        showProgress();
        Context context = getApplicationContext();
        final MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null) {
            dismissProgress();
            return ;
        }
        // A true result from the activity's offline check skips the request, closing the dialog
        // first.
        if (activity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return ;
        }

        // Because onErrorReturn sits upstream of observeOn, a failure still reaches the observer's
        // onResult on the main thread.
        user.onErrorReturn(new MainEnergyFallbackMapper(MainHomeFragment.this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainEnergyResultObserver(MainHomeFragment.this, activity, context));
    }

    /**
     * Same shape as loadMainEnergy: progress, activity check, offline check, then the request on
     * io with results on the main thread. It uses the work-order subscriber, error mapper and
     * callback.
     */
    public final void loadWorkOrderAmount() {
        showProgress();
        Context context = getApplicationContext();
        final MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null) {
            dismissProgress();
            return;
        }
        if (activity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new WorkOrderAmountSubscriber2(MainHomeFragment.this, context))
                .onErrorReturn(new WorkOrderAmountErrorMapper(MainHomeFragment.this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderAmountCallback(MainHomeFragment.this, activity, context));
    }
    public final void reloadWorkOrderAmount() { loadWorkOrderAmount(); }

    /**
     * Starts the energy chain; MainEnergyObserver caches this result and then calls
     * reloadMainXData.
     */
    public final void loadMainEnergy() {
        showProgress();
        Context context = getApplicationContext();
        final MainPageActivity activity = (MainPageActivity) getActivity();
        if (activity == null) {
            dismissProgress();
            return;
        }
        if (activity.showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new MainEnergySubscriber(MainHomeFragment.this, context))
                .onErrorReturn(new MainEnergyErrorMapper(MainHomeFragment.this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainEnergyObserver(MainHomeFragment.this, activity, context));

    }


    /**
     * The null check covers calls made through dismissProgress before initViews has assigned the
     * layout.
     */
    public final void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public final void showProgress() {
        // A detached fragment skips showing. dismissProgress has no such check, so a dialog shown
        // earlier can still be closed.
        if (isDetached()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Every progress dismissal also ends a pull-to-refresh, so loads started by a pull close
        // the header through this same path.
        finishRefresh();
    }
    public final void hideLoading() { dismissProgress(); }


}
