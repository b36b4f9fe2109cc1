/*
 * Hosts a tabbed list of work orders whose title and tab contents depend on the "OrderType" intent
 * extra. initData runs initViews, which binds the title, indicator and pager, and then loadData,
 * which starts an RxJava request for the per-state work order counts. setupTabs turns a
 * WorkOrderAmountBean into four tab descriptors and attaches a fresh TabPagerAdapter whose pages
 * are WorkOrderListFragment instances. Tab changes and activity destruction are forwarded to
 * handlers fetched from CallbackRegistry whenever one is registered. The static helpers forward to
 * the instance members so code holding only the activity can close the progress dialog, read the
 * order type or build the tabs.
 */
package com.nortavo.eva.ui.workorder.operationMaintenance;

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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.action.xa.CallbackRegistry;
import app.workorder.list.WorkOrderListFragment;
import app.workorder.list.WorkOrderAmountErrorMapper;
import app.workorder.list.WorkOrderAmountCallback;
import app.workorder.list.WorkOrderAmountRequest;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class OMWorkOrderActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener, WorkOrderListFragment.FragmentListener {

    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    public EProgressDialog progressDialog = null;
    /**
     * Holds 1 until initViews overwrites it from the intent; 1 picks the maintenance title, and
     * any other value picks the operation title.
     */
    public int orderType = 1;
    /**
     * Stays null until setupTabs runs, so onDestroy can pass null to the registered handler if the
     * counts never arrived.
     */
    public TabPagerAdapter adapter = null;

    public static void hideProgress(OMWorkOrderActivity activity) {
        activity.dismissProgress();
    }

    public static int getOrderType(OMWorkOrderActivity activity) {
        return activity.orderType;
    }

    public static void showTabs(OMWorkOrderActivity activity, WorkOrderAmountBean bean) {
        activity.setupTabs(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workorder_images;
    }

    @Override
    public void initData() {
        // initViews must run first because it sets orderType, indicatorView and viewPager, all of
        // which setupTabs reads when the loaded counts are turned into tabs.
        initViews();
        loadData();
    }

    /**
     * 释放进度条
     */
    public final void dismissProgress() {
        // Once the activity is finishing, this returns without touching the dialog.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void hideProgressDialog() { dismissProgress(); }

    /**
     * 初始化控件和变量
     */
    public final void initViews() {
        Context appContext = EApplication.getInstance().getApplicationContext();

        // The extra is cast to Integer and unboxed, so a missing "OrderType" extra throws a
        // NullPointerException here.
        orderType = (Integer) getIntent().getSerializableExtra("OrderType");

        RelativeLayout backView = findViewById(R.id.rlay_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(orderType == 1 ? appContext.getString(R.string.common_text_work_order_maintenance)
                : appContext.getString(R.string.common_text_work_order_operation));

        indicatorView = findViewById(R.id.tab_images_orders);
        // The theme color is used for the scroll bar beneath the tabs, built with a size of 4.
        int selectColor = appContext.getResources().getColor(R.color.colorTheme);
        //设置滑动条的颜色
        indicatorView.setScrollBar(new ColorBar(appContext, selectColor, 4));

        viewPager = findViewById(R.id.vpg_images_orders);

        progressDialog = new EProgressDialog(OMWorkOrderActivity.this,"",false, true);
    }

    /**
     * 开始加载数据
     */
    public final void loadData() {
        loadAmountData();
    }

    @Override
    public void onClick(View v) {
        getApplicationContext();
        int id = v.getId();
        if (id == R.id.rlay_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The registry handler, if present, gets the order type, the constant 1 and the current
        // adapter, which may still be null.
        ItemEventListener aHandler = CallbackRegistry.getLightHandler();
        if (aHandler != null) {
            aHandler.onItemEvent(orderType, 1, adapter);
        }

        dismissProgress();
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logInfo(LogUtil.callerTag(), "---->i="+preItem+"----->i1="+currentItem);
        // Forwards the previous and current tab indices with no payload; nothing happens when no
        // handler is registered.
        ItemEventListener aHandler = CallbackRegistry.getDoorBackupHandler();
        if (aHandler != null) {
            aHandler.onItemEvent(preItem, currentItem, null);
        }
    }

    public final void loadAmountData() {
        // When a load is already in progress, this closes the dialog and starts no second request.
        if (isLoading()) {
            dismissProgress();
            return;
        }

        final Context appContext = this.getApplicationContext();
        // The request is subscribed and disposed on the IO scheduler and its result is delivered
        // on the main thread. onErrorReturn turns a failure into one normal value from the mapper,
        // so the callback receives an item in place of an error.
        Observable
                .create(new WorkOrderAmountRequest(OMWorkOrderActivity.this, appContext))
                //错误返回值
                .onErrorReturn(new WorkOrderAmountErrorMapper(OMWorkOrderActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderAmountCallback(OMWorkOrderActivity.this, appContext));
    }

    /**
     * Supplies one WorkOrderListFragment page and one badge tab per MainFragmentBean, and every
     * list access is guarded against null or a short list. firstBean is only stored.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public List<MainFragmentBean> beans = null;
        public Context context = null;
        public int selectedTab = 0;
        public MainFragmentBean firstBean;

        public TabPagerAdapter(FragmentManager fragmentManager, Context context, MainFragmentBean bean, List<MainFragmentBean> beans) {
            super(fragmentManager);
            this.firstBean = bean;
            this.context = context;
            this.beans = beans;
        }
        @Override
        public int getCount() {
            // A null list gives zero pages and tabs.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            //生成fragment
            int count = (beans == null ? 0 : beans.size());
            MainFragmentBean fragmentBean = null;
            // For a position outside the list, the fragment still gets created, with a null
            // "MainFragmentBean" argument.
            if (count >= 1 && position < count) {
                fragmentBean = beans.get(position);
            }
            // Each call builds a new fragment and passes the position, the activity's current
            // orderType and the bean through the arguments bundle.
            Fragment fragment = new WorkOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Position", position);
            bundle.putInt("OrderType", orderType);
            bundle.putSerializable("MainFragmentBean", fragmentBean);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getItemPosition(Object o) {
            // POSITION_NONE tells ViewPager that no existing page keeps its place, so every page
            // is rebuilt when the adapter reports a data change.
            return PagerAdapter.POSITION_NONE;
        }

        //利用index生产viewTab---标签
        @Override
        public View getViewForTab(int position, View view, ViewGroup container) {
            // This records the position of the most recently built tab view, not the page the user
            // is on.
            this.selectedTab = position;

            // A recycled tab view is reused and only its text and badge are refreshed; for a
            // missing or null bean it comes back unchanged.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.tab_badge_image, container, false);
            }

            int count = (beans == null ? 0 : beans.size());
            if (count >= 1 && position < count) {
                MainFragmentBean bean = beans.get(position);
                if (bean == null) {
                    return view;
                }

                TextView textView = view.findViewById(R.id.tv_content);
                TextView badgeView = view.findViewById(R.id.tv_badge);

                View dividerView = view.findViewById(R.id.view_divider);

                //设置文字
                String text = bean.getName();
                // Colons are removed and the ends trimmed, so a name "Pending :" is shown as
                // "Pending".
                if (!TextUtils.isEmpty(text) && text.contains(":")) {
                    text = text.replace(":", "").trim();
                }
                textView.setText(text);
                textView.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_222222));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                //设置左右的padding值
                int padding = 5;
                textView.setPadding(padding, padding, padding, padding);

                //设置未读消息数量
                if (bean.getMessageCount()>0) {
                    // The badge appears only for a positive count; for example, 3 shows "3", while
                    // 0 or less hides it with GONE.
                    badgeView.setText(String.valueOf(bean.getMessageCount()));
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }

    public final void setupTabs(WorkOrderAmountBean bean) {
        Context appContext = this.getApplicationContext();
        // A null bean yields zero for all three counts, so the tabs still build, just without
        // badges.
        int openCount = (bean == null ? 0 : bean.openNum);
        int pendingCount = (bean == null ? 0 : bean.pendingNum);
        int approvingCount = (bean == null ? 0 : bean.approvingNum);
        List<MainFragmentBean> mFragments = new ArrayList<>();
        // The first tab carries openNum, the second pendingNum, the third approvingNum and the
        // fourth a fixed count of 0.
        if (orderType == 1) {
            mFragments.add(new MainFragmentBean(1, 1, appContext.getString(R.string.workorder_amount_handle), 0, 0, openCount));
            mFragments.add(new MainFragmentBean(2, 0, appContext.getString(R.string.menu_activity_menu), 1, 0, pendingCount));
        } else {
            mFragments.add(new MainFragmentBean(1, 1, appContext.getString(R.string.workorder_amount_handle), 0, 0, openCount));
            mFragments.add(new MainFragmentBean(2, 0, appContext.getString(R.string.menu_activity_menu), 1, 0, pendingCount));
        }
        mFragments.add(new MainFragmentBean(3, 0, appContext.getString(R.string.menu_notice), 2, 0, approvingCount));
        mFragments.add(new MainFragmentBean(4, 0, appContext.getString(R.string.menu_maintinance_record), 3, 0, 0));
        int totalCount = mFragments.size();
        // Each call wraps the same indicator and pager in a new IndicatorViewPager and replaces
        // the adapter, so earlier tab state is discarded.
        IndicatorViewPager viewPager1 = new IndicatorViewPager(indicatorView, viewPager);

        adapter = new TabPagerAdapter(getSupportFragmentManager(), appContext, (totalCount > 0 ? mFragments.get(0) : null), mFragments);
        viewPager1.setAdapter(adapter);
        viewPager1.setOnIndicatorPageChangeListener(this);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(appContext, mivania.libdialog.R.color.color_title_color_3a3a3c, mivania.libdialog.R.color.color_ffffff));
        // The first tab is selected without animation every time the tabs are rebuilt.
        if (totalCount > 0) {
            viewPager1.setCurrentItem(0, false);
        }
    }

    /**
     * An update rebuilds all tabs through setupTabs rather than changing the badge counts in
     * place.
     */
    public final void updateTabs(WorkOrderAmountBean bean) { setupTabs(bean); }
}
