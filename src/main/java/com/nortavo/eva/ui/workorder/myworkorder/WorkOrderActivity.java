/*
 * Shows the user's work orders as status tabs over a ViewPager, for one of two order types chosen
 * with the two header tabs. initData builds the views, then reloadPages fetches per-status counts
 * through an RxJava Observable. The results arrive on the main thread at a WorkOrderAmountObserver
 * built with this activity; the static accessors at the end expose orderType, dismissLoading and
 * setupTabs to such callbacks. setupTabs builds four tab descriptions for the current type,
 * removes the fragments that already exist, and installs a fresh OrderPagerAdapter. That adapter
 * creates a WorkOrderListFragment for each page with its position, the type and its description.
 */
package com.nortavo.eva.ui.workorder.myworkorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import app.workorder.callback.WorkOrderAmountErrorMapper;
import app.workorder.callback.WorkOrderAmountObserver;
import app.workorder.callback.WorkOrderAmountSubscriber;
import app.workorder.callback.WorkOrderListFragment;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 我的工单界面
 */
public class WorkOrderActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener,
        WorkOrderListFragment.ActivityCallback {

    /**
     * Found in initViews and reused by every setupTabs call, each of which wraps it in a new
     * IndicatorViewPager.
     */
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    /**
     * Created at the end of initViews; dismissLoading checks it for null and does nothing once the
     * activity is finishing.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Replaced on every setupTabs call and still null if counts never arrived, which onDestroy
     * passes on as it is.
     */
    public OrderPagerAdapter pagerAdapter = null;

    /**
     * Set from the intent, then 2 or 1 by the tab clicks. A value of 1 picks the inspection labels
     * and highlights the inspection tab; any other value picks the fault labels.
     */
    public int orderType = 2;                 // 工单类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_main;
    }

    @Override
    public void initData() {
        // initViews must run first, because setupTabs uses indicatorView and viewPager, which are
        // found there.
        initViews();
        reloadPages();
    }

    /**
     * 关闭对话框,停止刷新等
     */
    public final void dismissLoading() {
        if(isFinishing()) return;
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        final Context context = EApplication.getInstance().getApplicationContext();
        final Intent intent = getIntent();
        // Requires an Integer extra "OrderType"; a missing extra unboxes null and throws.
        this.orderType = (int)intent.getSerializableExtra("OrderType");

        // 标题头
        RelativeLayout rbBack = findViewById(R.id.header_left_view);
        rbBack.setVisibility(View.VISIBLE);
        rbBack.setOnClickListener(this);
        // 中标题
        final TextView tvTitle = findViewById(R.id.text_name);
        String title = context.getResources().getString(R.string.my_job_order);
        tvTitle.setText(title);
        // 页面切换选择标题头
        if(orderType != 1) {
            updateTabStyle(context, R.color.color_ffffff, R.drawable.order_title_type_normal_selector,
                    R.color.actionbar_bg2, R.drawable.order_title_type_selected_selector);
        }else {
            updateTabStyle(context, R.color.actionbar_bg2, R.drawable.order_title_type_selected_selector,
                    R.color.color_ffffff, R.drawable.order_title_type_normal_selector);
        }

        // MD高亮滚动条
        indicatorView = findViewById(R.id.indicator_view);
        final int bgSelectedColor = context.getResources().getColor(R.color.actionbar_bg2);
        // The scroll bar under the selected tab uses actionbar_bg2, the same colour as the
        // selected header tab.
        final ColorBar bar = new ColorBar(context, bgSelectedColor, 4);
        indicatorView.setScrollBar(bar);
        viewPager = findViewById(R.id.vp_work_order);
        // 显示菊花
        progressDialog = new EProgressDialog(this, "", false, true);
    }

    /**
     * 根据配置重新加载界面
     */
    public final void reloadPages() {
        loadAmount();
    }

    @Override
    public void onClick(View v) {
        final Context context = getApplicationContext();
        switch(v.getId()) {
            case R.id.header_left_view:
                finish();
                break;
            case R.id.fault_tab:
                // Choosing the fault tab sets type 2, restyles both tabs, and fetches counts again
                // so the pages are rebuilt for the new type.
                orderType = 2;
                updateTabStyle(context, R.color.color_ffffff, R.drawable.order_title_type_normal_selector,
                        R.color.actionbar_bg2, R.drawable.order_title_type_selected_selector);
                reloadPages(); // 重新加载
                break;
            case R.id.inspection_tab:
                // Choosing the inspection tab sets type 1, the mirror case of fault_tab.
                orderType = 1;
                updateTabStyle(context, R.color.actionbar_bg2, R.drawable.order_title_type_selected_selector,
                        R.color.color_ffffff, R.drawable.order_title_type_normal_selector);
                reloadPages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a handler is registered, it is told the current orderType and given the adapter,
        // which may be null if setupTabs never ran.
        final ItemEventListener listener = CallbackRegistry.getLightHandler();
        if(listener != null) {
            listener.onItemEvent(this.orderType, 1, pagerAdapter);
        }
        dismissLoading();
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logInfo(LogUtil.callerTag(), "---->i="+ preItem + "----->i1="+currentItem);
    }

    /**
     * 查询工单数量
     */
    public final void loadAmount() {
        // Offline: the dialog is dismissed and no count request starts, so the pages keep whatever
        // they last showed.
        if(showNetworkErrorIfOffline()) {
            dismissLoading();
            return;
        }

        final Context context = getApplicationContext();
        // Errors are turned into a value by WorkOrderAmountErrorMapper, so WorkOrderAmountObserver
        // sees a result on the main thread for failures too.
        Observable.create(new WorkOrderAmountSubscriber(this, context))
                .onErrorReturn(new WorkOrderAmountErrorMapper(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderAmountObserver(this, context));
    }

    /**
     * 设置指示器页面
     */
    public final void setupTabs(WorkOrderAmountBean tableAmountBean) {

        final Context context = getApplicationContext();
        // A null amount bean leaves all counts at 0. openNum goes to the first tab, pendingNum to
        // the second and approvingNum to the third, while the completed tab is always given 0.
        int openNum = tableAmountBean == null ? 0 : tableAmountBean.openNum;
        int localNum = tableAmountBean == null ? 0 : tableAmountBean.pendingNum;
        int allNum = tableAmountBean == null ? 0 : tableAmountBean.approvingNum;

        final List<MainFragmentBean> fragmentBeans = new ArrayList<>();
        // Type 1 labels the first two tabs not_started and ongoing; every other type labels them
        // pending and processing.
        if(orderType == 1) {
            fragmentBeans.add(new MainFragmentBean(1, 1, context.getString(R.string.not_started),
                    0, 0, openNum));
        }else {
            fragmentBeans.add(new MainFragmentBean(1, 1, context.getString(R.string.pending),
                    0, 0, openNum));
        }

        if(orderType == 1) {
            fragmentBeans.add(new MainFragmentBean(2, 0, context.getString(R.string.ongoing),
                    1, 0, localNum));
        }else {
            fragmentBeans.add(new MainFragmentBean(2, 0, context.getString(R.string.processing),
                    1, 0, localNum));
        }

        fragmentBeans.add(new MainFragmentBean(3, 0, context.getString(R.string.in_review),
                2, 0, allNum));

        fragmentBeans.add(new MainFragmentBean(4, 0, context.getString(R.string.completed),
                3, 0, 0));

        // Four beans are always added above, so size is 4 and the size checks below always pass
        // here.
        final int size = fragmentBeans.size();
        // pages of the earlier type go, or the pager would reattach them under their old arguments
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes every fragment the manager holds, not only the pager's pages.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            transaction.remove(page);
        }
        // Runs the removal at once, before the new adapter asks the manager for pages, and does
        // not fail if the state is already saved.
        transaction.commitNowAllowingStateLoss();
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The first bean is kept as the initial one.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), context, size > 0 ? fragmentBeans.get(0) : null,
                fragmentBeans, null);
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(this);

        // 设置颜色
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context,
                R.color.color_title_color_3a3a3c, R.color.color_ffffff));

        if(size > 0) {
            // Jumps straight to the first tab without a scroll animation.
            indicatorViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 刷新tab面板
     */
    public final void updateTabStyle(Context context, int id1, int id2, int id3, int id4) {
        // firstTab is inspection_tab and secondTab is fault_tab: id1 and id2 style the first, id3
        // and id4 the second. The listeners are set again on each call, which is harmless.
        TextView firstTab = findViewById(R.id.inspection_tab);
        TextView secondTab = findViewById(R.id.fault_tab);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        firstTab.setTextColor(context.getResources().getColor(id1));
        firstTab.setBackgroundResource(id2);
        secondTab.setTextColor(context.getResources().getColor(id3));
        secondTab.setBackgroundResource(id4);
    }

    /**
     * 提供一个Adapter给IndicatorView
     */
    private class OrderPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public List<MainFragmentBean> fragmentBeans = null;
        public Context context = null;
        public int currentPosition = 0; // 默认 0

        /**
         * Set to the first tab's bean by setupTabs.
         */
        public MainFragmentBean initialBean = null;

        public OrderPagerAdapter(FragmentManager fragmentManager, Context context,
                                 MainFragmentBean initialBean, List<MainFragmentBean> fragmentBeans, WorkOrderListFragment[] fragments) {
            super(fragmentManager);
            this.initialBean = initialBean;
            this.context = context;
            this.fragmentBeans = fragmentBeans;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        /**
         * Reporting every page as gone makes the pager rebuild all pages whenever the data set
         * changes, instead of keeping the old fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            // 刷新数据时重建页面
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragmentBeans == null ? 0 : fragmentBeans.size();
        }

        @Override
        public Fragment getFragmentForPage(int index) {

            final int size = fragmentBeans == null ? 0 : fragmentBeans.size();
            // An index past the end gives a null bean, which is still stored in the bundle.
            final MainFragmentBean fragmentBean = size < 1 || index >= size ? null : fragmentBeans.get(index);

            Fragment fragment = null;
            // A new fragment is made on every call. Its type is read from the enclosing activity's
            // orderType at that moment.
            final WorkOrderListFragment orderListFragment = new WorkOrderListFragment();

            final Bundle bundle = new Bundle();
            bundle.putInt("Position", index);
            bundle.putInt("OrderType", orderType);        // 工单类型
            bundle.putSerializable("MainFragmentBean", fragmentBean);
            orderListFragment.setArguments(bundle);
            fragment = orderListFragment;
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Records the last tab view built, which is not necessarily the selected page.
            currentPosition = position;
            View view = convertView;
            // Reuses the recycled tab view when there is one and inflates a new one only
            // otherwise.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_work_order, container, false);
            }

            final int size = fragmentBeans == null ? 0 : fragmentBeans.size();
            final MainFragmentBean fragmentBean = size < 1 || position >= size ? null : fragmentBeans.get(position);
            // With no bean for this position, the view is returned without text or count.
            if(fragmentBean == null) {
                return view;
            }
            TextView textView = view.findViewById(R.id.tv_order_name);
            TextView tvNum = view.findViewById(R.id.tv_num);
            View dotView = view.findViewById(R.id.dot_view);
            String name = fragmentBean.getName();
            if(!TextUtils.isEmpty(name)) {
                // Every colon is removed and the result trimmed, so "Open: " becomes "Open".
                if(name.contains(":")) {
                    name = name.replace(":", "").trim();
                }
            }

            textView.setText(name);
            textView.setTextColor(context.getResources().getColor(R.color.color_222222));
            // Tab labels use a fixed 12sp size with 5-pixel side padding, whatever the layout file
            // sets.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(5, 0, 5, 0);

            // The count view is shown only for a message count above 0, with that count as its text.
            if(fragmentBean.getMessageCount() > 0) {
                tvNum.setText(String.valueOf(fragmentBean.getMessageCount()));
                tvNum.setVisibility(View.VISIBLE);
            }else {
                tvNum.setVisibility(View.GONE);
            }
            return view;
        }
    }

    // Static accessors for the callback classes that hold only this activity.
    public static int getOrderType(WorkOrderActivity a) { return a.orderType; }
    /**
     * Forwards to the instance dismissLoading, so the same finishing and null checks apply.
     */
    public static void dismissLoading(WorkOrderActivity a) { a.dismissLoading(); }
    /**
     * Forwards the counts to setupTabs; a null bean builds the tabs with every count at 0.
     */
    public static void setupTabs(WorkOrderActivity a, WorkOrderAmountBean bean) { a.setupTabs(bean); }

}
