/*
 * Shows the distribution tab screen: a scrolling tab indicator above a ViewPager, with the tabs
 * built from the menu tree passed in the launching intent. initData runs initViews before
 * initTabs, because initTabs needs the pager and indicator views that initViews looks up. initTabs
 * fills two parallel lists, tab descriptors and fragments, which PlantPagerAdapter reads by the
 * same index. Event 102 starts an RxJava load that runs on an IO thread and delivers its result on
 * the main thread to a callback. Event 106 refreshes the pages and moves to the tab whose type
 * matches the cabinet. pagerType follows the selected tab and is put into each fragment's
 * arguments.
 */
package com.nortavo.eva.ui.operation.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.config.StationManager;
import app.distribution.callback.CabinetListFragment;
import app.distribution.callback.DistributionPlantCallback;
import app.distribution.callback.DistributionPlantErrorMapper;
import app.distribution.callback.DistributionPlantFragment;
import app.distribution.callback.DistributionPlantStationSubscriber;
import app.distribution.callback.PlantLongClickListener;
import app.distribution.callback.PlantTabClickListener;
import app.service.support.ItemCallback2;
import app.device.rx.DialogFactoryImpl;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * The activity listens to its own back button, to the indicator's page changes and to item events.
 * onItemChosen handles event 102 and onItemEvent handles event 106.
 */
public class DistributionPlantActivity extends BaseActivity implements View.OnClickListener, ItemEventListener, IndicatorViewPager.OnIndicatorPageChangeListener,ItemCallback2 {

    private Context context = null;//上下文
    private ScrollIndicatorView indicatorView = null;
    private ViewPager viewPager = null;
    /**
     * Index i here describes the fragment at index i in fragments3. initTabs appends to both lists
     * together to keep them in step, and clearLists empties both.
     */
    private List<MainFragmentBean> fragmentBeans = new ArrayList<>();
    private List<Fragment> fragments3 = new ArrayList<>();
    /**
     * Copied from the current station's haveCoilIn value, which the int cast truncates. It stays 0
     * when there is no station, and other classes read it through getCoilInCount.
     */
    private int coilInCount = 0;
    private int screenWidth = 0;
    private int defaultPageLimit = 50;
    private EProgressDialog progressDialog = null;
    private PlantPagerAdapter pagerAdapter = null;
    private IndicatorViewPager indicatorViewPager = null;
    /**
     * Holds the type number of the selected tab: 4, 3, 1, 5 or 2, depending on the menu code that
     * built the tab. It is 0 when there are no tabs.
     */
    private int pagerType = 0;//当前页卡类型
    private MenuBean menuBean = null;
    /**
     * Collects each subscription made by loadFragmentData so that onDestroy can cancel loads still
     * running.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    /**
     * These static accessors let other classes reach the private state of a given activity. The
     * lists and views they return are the activity's own objects, so a caller that changes a list
     * also changes what the adapter shows.
     */
    public static void dismissProgress(DistributionPlantActivity a) { a.dismissDialog(); }
    public static void showMessage(DistributionPlantActivity a, String title, String msg) { a.showMessageDialog(title, msg); }
    public static int getCoilInCount(DistributionPlantActivity a) { return a.coilInCount; }
    public static List<MainFragmentBean> getFragmentBeans(DistributionPlantActivity a) { return a.fragmentBeans; }
    public static List<Fragment> getFragments(DistributionPlantActivity a) { return a.fragments3; }
    public static PlantPagerAdapter getPagerAdapter(DistributionPlantActivity a) { return a.pagerAdapter; }
    public static IndicatorViewPager getIndicatorViewPager(DistributionPlantActivity a) { return a.indicatorViewPager; }
    public static ViewPager getViewPager(DistributionPlantActivity a) { return a.viewPager; }
    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_plant;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // The application context is used below for resources, for the dialog strings and for
        // inflating tab views in the adapter. It must be set before initTabs installs the adapter.
        context = EApplication.getInstance().getApplicationContext();
        final RelativeLayout lftBack = findViewById(R.id.left_back);
        final RelativeLayout rightButton = findViewById(R.id.right_button);
        lftBack.setVisibility(View.VISIBLE);
        lftBack.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);
        // The right button stays in the layout but is hidden, and its listener is removed so it
        // ignores taps.
        rightButton.setOnClickListener(null);
        final TextView title = findViewById(R.id.common_title);
        String[] tasks = context.getResources().getStringArray(R.array.common);
        title.setText(tasks[7]);
        // Only this line creates the progress dialog, and showProgress and dismissDialog reuse it.
        // Both of them check for null, so calling them before initViews does nothing.
        progressDialog = new EProgressDialog(this, "", false, false);
        // This is null when the intent carries no "MenuBean" extra. initTabs then finds no menu
        // entries and builds no tabs.
        menuBean = (MenuBean) getIntent().getSerializableExtra("MenuBean");
        indicatorView = findViewById(R.id.tabmenu_indicator);
        viewPager = findViewById(R.id.station_view_pager);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.left_back){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The pending loads are ended, the progress dialog is closed and the tab lists are
        // emptied when the screen is destroyed.
        loadDisposables.clear();
        super.onDestroy();
        dismissDialog();
        clearLists();
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logError(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
        // A position beyond the tab list, or an empty list, leaves the previous pagerType in
        // place.
        if(fragmentBeans != null && fragmentBeans.size() > 0 && currentItem < fragmentBeans.size()){
            final MainFragmentBean mainFragmentBean = fragmentBeans.get(currentItem);
            if(mainFragmentBean != null){
                pagerType = mainFragmentBean.getType();
            }
        }
    }


    /**
     * 初始化页卡数据
     * */
    private void initTabs() {
        final StationBean stationBean = StationManager.getInstance().getStation();
        if (stationBean != null) {
            coilInCount = (int) stationBean.getHaveCoilIn();
        }
        List<MenuBean.Child> parentList = new ArrayList<>();
        List<MenuBean.Child.Grandson> second = new ArrayList<>();
        int childSize = 0;
        // The menu tree is walked in three levels. The root entry with code 20020000 supplies its
        // second list. In that list, the enabled child 20020200 whose parent is 20020000 supplies
        // its third list. The enabled grandsons of 20020200 in that list become tabs. None of the
        // loops break, so when several entries match, the last one wins.
        final List<MenuBean> list = menuBean == null ? null : menuBean.root;
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            for (MenuBean bean : list) {
                if (bean != null && bean.code == 20020000L) {
                    parentList = bean.second;
                }
            }
        }

        // A null list from a matching entry counts as empty, so no tabs are built.
        if (parentList == null)
            childSize = 0;
        else
            childSize = parentList.size();
        if (childSize > 0) {
            for (MenuBean.Child child : parentList) {
                if (child != null) {
                    final long code = child.code;
                    final long enable = child.enable;//是否使用
                    final long parent = child.parent;//所属父节点
                    if (code == 20020200L && parent == 20020000L && enable == 1) {
                        second = child.third;
                    }
                }
            }
        }

        if (second == null)
            childSize = 0;
        else
            childSize = second.size();

        // The lists are emptied before the rebuild, so calling initTabs again does not duplicate
        // tabs.
        clearLists();
        if (childSize > 0) {
            String childName;//子菜单名称
            for (MenuBean.Child.Grandson grandson : second) {
                if (grandson != null) {
                    final long code = grandson.code;
                    final long enable = grandson.enable;
                    final long parent = grandson.parent;
                    childName = grandson.nickName;//配置的别名
                    // Tabs follow the order of the grandsons in the menu, and a grandson whose
                    // nickName is empty gets no tab. Example: enabled grandsons 20020201 "Waiting"
                    // and 20020203 "Plant" give tabs of type 3 (CabinetListFragment) and type 4
                    // (DistributionPlantFragment), and pagerType starts at 3.
                    if (parent == 20020200L && enable == 1) {
                        // Only code 20020203 gets a DistributionPlantFragment. The other codes
                        // share CabinetListFragment and differ only by the type number in their
                        // descriptor.
                        if (code == 20020203L) {
                            if (!TextUtils.isEmpty(childName)) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean(childName, R.mipmap.ic_product_plan_plant, 0, 0, 4));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new DistributionPlantFragment());
                                }
                            }
                        } else if (code == 20020201L) {
                            if (!TextUtils.isEmpty(childName)) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean(childName, R.mipmap.ic_product_plan_wait, 0, 0, 3));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new CabinetListFragment());
                                }
                            }
                        } else if (code == 20020202L) {
                            if (!TextUtils.isEmpty(childName)) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean(childName, R.mipmap.ic_product_plan_already, 0, 0, 1));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new CabinetListFragment());
                                }
                            }
                        } else if (code == 20020204L) {
                            if (!TextUtils.isEmpty(childName)) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean(childName, R.mipmap.ic_product_plan_transfer, 0, 0, 5));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new CabinetListFragment());
                                }
                            }
                        } else if (code == 20020205L) {
                            if (!TextUtils.isEmpty(childName)) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean(childName, R.mipmap.ic_product_plan_out, 0, 0, 2));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new CabinetListFragment());
                                }
                            }
                        } else if(code == 20020206L){
                            if (!TextUtils.isEmpty("")) {
                                if (fragmentBeans != null) {
                                    fragmentBeans.add(new MainFragmentBean("", R.mipmap.ic_product_plan_work,
                                            0, 0,
                                            8));
                                }
                                if (fragments3 != null) {
                                    fragments3.add(new CabinetListFragment());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Setting the offscreen limit to the tab count keeps every page's fragment alive once
        // created, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragmentBeans == null ? 0 : fragmentBeans.size());
        pagerType = fragmentBeans == null || fragmentBeans.size() <= 0 ? 0 : fragmentBeans.get(0).getType();
        // The IndicatorViewPager links the indicator to the pager. The page-change listener is
        // registered after the adapter, so later page switches update pagerType.
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        pagerAdapter = new PlantPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
    }


    /**
     * 清空数据
     */
    private void clearLists() {
        // Lists that are already empty are left alone, which has the same result as clearing them.
        if (fragmentBeans != null && fragmentBeans.size() > 0) {
            fragmentBeans.clear();
        }
        if (fragments3 != null && fragments3.size() > 0) {
            fragments3.clear();
        }
    }


    /**
     * 显示
     */
    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 取消
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 页卡的Adapter
     */
    public class PlantPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Gives holders of the adapter, such as the tab listeners built in getViewForTab, a
         * reference to the enclosing activity.
         */
        public final DistributionPlantActivity activity = DistributionPlantActivity.this;

        private PlantPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public int getCount() {
            return fragmentBeans == null ? 0 : fragmentBeans.size();
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // An index outside fragments3 gets a new CabinetListFragment with no arguments instead
            // of failing.
            if (fragments3 == null || fragments3.size() == 0 || i >= fragments3.size()) {
                return new CabinetListFragment();
            }
            Fragment fragment = fragments3.get(i);
            // The same fragment instance from fragments3 is returned on every call, and each call
            // gives it a fresh bundle. The bundle holds the tab's descriptor and the pagerType
            // value at call time, which may differ from this tab's own type.
            Bundle bundle = new Bundle();
            if (fragmentBeans != null && fragmentBeans.size() > 0 && i < fragmentBeans.size()) {
                bundle.putSerializable("MainFragmentBean", fragmentBeans.get(i));
                bundle.putSerializable("pagerType", pagerType);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.title_bar, viewGroup, false);
            }
            final LinearLayout titleContainer = view.findViewById(R.id.title_container);
            final TextView titleText = view.findViewById(R.id.title);
            final ImageView iconImage = view.findViewById(R.id.icon);
            if (fragmentBeans == null || fragmentBeans.size() == 0) {
                return view;
            }
            // The modulo keeps the index inside the list if the indicator asks for a position past
            // its end.
            final MainFragmentBean bean = fragmentBeans.get(i % fragmentBeans.size());
            if (bean == null) {
                return view;
            }
            String name = bean.getName();
            // Colons are removed from the tab name and the result is trimmed; for example
            // "Waiting:" becomes "Waiting".
            final boolean contains = !TextUtils.isEmpty(name) && name.contains(":");
            if (contains) {
                name = name.replace(":", "").trim();
            }
            titleText.setText(name);
            titleText.setTextColor(context.getResources().getColor(R.color.color_222222));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            iconImage.setImageResource(bean.getIconId());
            // This cast requires the root of title_bar to be a LinearLayout.
            final LinearLayout linearLayout = (LinearLayout) view;
            final int heightDefaultValue = (int) context.getResources().getDimension(R.dimen.x68);//默认高度
            final int btnPadding = (int) context.getResources().getDimension(R.dimen.x12);//子布局控件距离上下左右的高度
            // The height is the container's unconstrained measured height plus padding on both
            // sides; for example, 40 px measured with 12 px padding gives 64. If measuring yields
            // 0, the sum equals twice the padding, so the laid-out height is tried. If that is
            // also 0, the x68 default is used.
            titleContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int calcHeight = titleContainer.getMeasuredHeight() + btnPadding * 2;
            LogUtil.logInfo(LogUtil.callerTag(), "---打印标题的高度-->height=" + calcHeight);
            if (calcHeight == 0 || calcHeight == btnPadding * 2) {
                calcHeight = titleContainer.getHeight() + btnPadding * 2;
                LogUtil.logInfo(LogUtil.callerTag(), "---打印标题的高度-->height=" + calcHeight);
            }
            if (calcHeight < 1 || calcHeight == btnPadding * 2) {
                LogUtil.logInfo(LogUtil.callerTag(), "---打印标题的高度-->height=" + heightDefaultValue);
                calcHeight = heightDefaultValue;
            }
            LogUtil.logInfo(LogUtil.callerTag(), "---打印标题的高度-->height=" + calcHeight);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = calcHeight;
            titleContainer.setLayoutParams(layoutParams);

            // Each tab view gets a click listener that carries its own position and a long-click
            // listener, and both hold this adapter.
            linearLayout.setOnClickListener(new PlantTabClickListener(this, i));
            linearLayout.setOnLongClickListener(new PlantLongClickListener(this));
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged. The refresh in onItemEvent therefore rebuilds the pages, and
            // getFragmentForPage runs again with the current pagerType.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void initData() {
        // The views must be found before initTabs binds the adapter to them.
        initViews();//初始化布局
        initTabs();//初始化页卡数据
    }

    /**
     * 信息提示框
     *
     * */
    private void showMessageDialog(String title, String content) {
        DialogFactoryImpl factory = new DialogFactoryImpl();
        // A null or empty title is replaced with the sys_error string. The content is shown in a
        // scrolling dialog.
        factory.createScrollDialog(this, true, false, true, false, TextUtils.isEmpty(title) ? context.getString(R.string.sys_error) : title,
                context.getString(R.string.title_info), "", content, false);
    }


    @Override
    public void onItemChosen(Context context, int event, Object object) {
        // Only event 102 is handled; other events are ignored. A null object and an object of the
        // wrong type produce the same null_content message. The context parameter hides the field
        // inside this method.
        if (event == 102) {
            if (object == null) {
                showMessageDialog("", context.getString(R.string.null_content));
                return;
            }
            if (!(object instanceof MainFragmentBean)) {
                showMessageDialog("", context.getString(R.string.null_content));
                return;
            }
            loadFragmentData((MainFragmentBean)object);
        }
    }

    /**
     * 加载页卡数据
     * */
    private void loadFragmentData(MainFragmentBean bean) {
        // The progress dialog opens before the network check, so the early return must dismiss it
        // again.
        showProgress();
        final boolean networkUnavailable = isNetworkUnavailable();
        if(networkUnavailable){
            showMessage(context.getString(R.string.network_fault), "");
            dismissDialog();
            return;
        }
        // The subscriber produces the data. onErrorReturn turns any error into a value from
        // DistributionPlantErrorMapper, so DistributionPlantCallback receives failures as an
        // ordinary result followed by completion. The work is subscribed and disposed on the IO
        // scheduler, and results are observed on the main thread, where views may be touched.
        Observable.create(new DistributionPlantStationSubscriber(this, bean))
                .onErrorReturn(new DistributionPlantErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadDisposables.add(disposable);
                    }
                })
                .subscribe(new DistributionPlantCallback(this));
    }


    @Override
    public <T> void onItemEvent(int applicationId, int event, T object) {
        // A null object is rejected for every event, not only 106: the message is shown and the
        // progress dialog is closed.
        if(object == null){
            showMessage(context.getString(R.string.null_content), "");
            dismissDialog();
            return;
        }
        if(event == 106){
            if(!(object instanceof CabinetBean)){
                showMessage(context.getString(R.string.null_content), "");
                dismissDialog();
                return;
            }
            final CabinetBean cabinetBean = (CabinetBean)object;
            final int cabinetType = cabinetBean.getCabinetType();
            // The first tab whose type equals the cabinet type is chosen. For example, cabinet
            // type 1 with tab types [3, 4, 1] selects index 2. If no tab matches, nothing changes.
            // The pages are refreshed before the smooth scroll, so the target page is rebuilt with
            // new arguments.
            if(fragmentBeans != null && fragmentBeans.size() > 0){
                final int size = fragmentBeans.size();
                MainFragmentBean bean = null;
                for (int i = 0; i < size; i++) {
                    bean = fragmentBeans.get(i);
                    if(bean != null){
                        final int type = bean.getType();
                        if(cabinetType == type){
                            final IndicatorViewPager.IndicatorFragmentPagerAdapter adapter = pagerAdapter;
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                            final IndicatorViewPager indicatorViewPager1 = indicatorViewPager;
                            if(indicatorViewPager1 != null){
                                indicatorViewPager1.setCurrentItem(i, true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
