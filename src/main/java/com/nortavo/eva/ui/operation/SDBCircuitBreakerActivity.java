/*
 * Shows a three-tab pager of circuit-breaker pages, each page a CircuitBreakerFragment and each
 * tab an icon above a label. initData calls initViews first, which binds the header, the tab strip
 * and the ViewPager, and then setupPager, which fills the parallel titles and icons lists and
 * attaches FaultTabAdapter through an IndicatorViewPager. The adapter reads both lists by index,
 * so they must stay the same length and in the same order. onDestroy dismisses the loading dialog
 * and empties both lists.
 */
package com.nortavo.eva.ui.operation;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pdp.loader.CircuitBreakerFragment;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.BaseActivity;

import java.util.ArrayList;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * des:开关断路器
 */
public class SDBCircuitBreakerActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * viewpager上面tabs
     */
    public ScrollIndicatorView indicatorView = null;


    /**
     * 用来展示内容的ViewPager
     */
    public ViewPager viewPager = null;


    /**
     * 标题/图标
     */
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Icon drawable ids, index-aligned with titles: icons.get(i) is drawn on the tab labelled
     * titles.get(i).
     */
    public ArrayList<Integer> icons = new ArrayList<>();
    public int selectedIndex = 0;


    /**
     * 加载中等待框
     */
    public EProgressDialog progressDialog = null;

    /**
     * 标题栏的view
     */
    public TextView headerActionView = null;


    /**
     * Links indicatorView to viewPager so that tab taps and page swipes stay in step; it is
     * created in setupPager.
     */
    public IndicatorViewPager indicatorViewPager = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sdbcircuit_breaker;
    }

    @Override
    public void initData() {
        // The order matters, because setupPager uses indicatorView and viewPager, which initViews
        // looks up.
        this.initViews();
        this.setupPager();
    }

    @Override
    public void onClick(View rc) {
        // Only the header_left_view id closes the screen; clicks from any other view with this
        // listener do nothing.
        int vId = rc.getId();
        if (vId == R.id.header_left_view) {
            this.finish();
        }
    }

    /**
     * activity销毁的时候
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null) {
            // Dismissing here keeps a dialog that is still showing from outliving the activity
            // window.
            this.progressDialog.dismiss();
        }
        if (titles != null && titles.size() > 0) {
            titles.clear();
        }
        if (icons != null && icons.size() > 0) {
            icons.clear();
        }
    }


    /**
     * 初始化视图值
     */
    public final void initViews() {
        Context context = EApplication.getInstance().getApplicationContext();
        RelativeLayout rl_r_ac = this.findViewById(R.id.header_left_view);
        RelativeLayout rl_l_ac = this.findViewById(R.id.layout_back);
        rl_r_ac.setVisibility(View.VISIBLE);
        rl_r_ac.setOnClickListener(this);

        // The other back area stays in the layout but is invisible and has its listener removed,
        // so it takes no taps.
        rl_l_ac.setVisibility(View.INVISIBLE);
        rl_l_ac.setOnClickListener(null);

        //标题
        TextView tv_head_name_ac = this.findViewById(R.id.text_name);
        String[] tips = context.getResources().getStringArray(R.array.main_activity_title);
        // The title comes from a fixed position in a shared string array, so the array must hold
        // at least 29 entries or this line throws ArrayIndexOutOfBoundsException.
        tv_head_name_ac.setText(tips[28]);

        this.indicatorView = this.findViewById(R.id.indicator_view_2);
        this.viewPager = this.findViewById(R.id.vp_work_order);
        this.headerActionView = this.findViewById(R.id.header_action_view);
        // The action view is hidden, and a click on it would reach onClick but match no branch.
        this.headerActionView.setVisibility(View.GONE);//隐藏掉
        this.headerActionView.setOnClickListener(this);
        //刷新
        this.progressDialog = new EProgressDialog(this,"",false,true);
        // Showing and then dismissing at once leaves no visible dialog, but the dialog instance
        // exists for later calls.
        this.showProgressDialog();
        this.dismissProgressDialog();
    }

    /**
     * 设置viewpager
     */
    public final void setupPager() {
        //初始化头部tabs的文字和图标
        titles.add("故障告警");
        titles.add("故障预警");
        titles.add("故障录波");

        //图标
        icons.add(R.drawable.icon_fault_alarm2);
        icons.add(R.drawable.icon_fault_early_warning);
        icons.add(R.drawable.icon_fault_recording);

        // The early return leaves indicatorViewPager null and no adapter attached when either list
        // is empty.
        if (this.titles == null || this.titles.size() == 0 || this.icons == null || this.icons.size() == 0) {
            return;
        }
        //如果不调用这个方法,默认缓存视图只有1个,ViewPager+Freagment会销毁视图.
        //建议:最好不要把这个参数的数值一直设置得过大,因为这会损耗内存
        int limit = (titles == null || titles.size() <= 0 ? 0 : titles.size());
        // With three titles the limit is 3, which keeps every page within 3 of the current one
        // alive, so all three fragments keep their views while the user swipes.
        viewPager.setOffscreenPageLimit(limit);

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        indicatorViewPager.setAdapter(new FaultTabAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
    }

    /**
     * indicatorViewPager当改变了页时
     */
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // Only logs the previous and new page indexes; the page change itself needs no extra work
        // here.
        LogUtil.logInfo(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    /**
     * 展示
     */
    public final void showProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * 隐藏
     */
    public final void dismissProgressDialog() {
        // Returning while the activity is finishing skips the dismiss call; onDestroy dismisses
        // the dialog later in that case.
        if (this.isFinishing()) {
            return;
        }

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }


    /**
     * 内部类:本文件只使用
     * tab适配器
     */
    private class FaultTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Holds the last position passed to getViewForTab, overwritten on each call.
         */
        public int tabIndex = 0;


        public FaultTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so a title without a matching icon would still get a
            // page.
            return titles.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Each call builds a new fragment whose arguments are a 1-based "position" (tab 0
            // gives 1, tab 2 gives 3) and that tab's title.
            String title = titles.get(i);
            Fragment fragment = new CircuitBreakerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i + 1);
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so all pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int tabPosition, View convertView, ViewGroup container) {
            tabIndex = tabPosition;
            Context context = getContext2();
            // A recycled tab view is reused, and only a missing one is inflated; every field below
            // is reset either way, so stale content never shows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_predictive_diagnosis, container, false);
            }
            float textSize = context.getResources().getDimension(R.dimen.x28);
            float imgsize = context.getResources().getDimension(R.dimen.x28);
            /**
             * 初始化:文本
             */
            TextView tv_head_name_name = convertView.findViewById(R.id.text_view);

            //ImageView
            ImageView iv_tab_rim = convertView.findViewById(R.id.iv_tab_rim);

            //linearlayout
            LinearLayout ll_root = convertView.findViewById(R.id.ll_root);

            //图标
            ViewGroup.LayoutParams vlp = iv_tab_rim.getLayoutParams();
            //高,宽
            vlp.height = (int) imgsize;
            // Both sides take the x28 dimension, so the icon box is square.
            vlp.width = (int) textSize;
            iv_tab_rim.setLayoutParams(vlp);//必须
            // The modulo wraps an out-of-range position onto the lists; with three titles,
            // position 4 reads index 1.
            String title = titles.get(tabPosition % titles.size());
            String namestr = title;
            // Colons are removed and the result trimmed, so "A: " becomes "A"; a title without a
            // colon is shown unchanged.
            if (!TextUtils.isEmpty(title) && title.contains(":")) {
                namestr = title.replace(":", "").trim();
            }
            tv_head_name_name.setText(namestr);
            tv_head_name_name.setTextColor(context.getResources().getColor(R.color.color_222222));
            tv_head_name_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_head_name_name.setPadding(20, 0, 20, 0);
            Object obj_icon = icons.get(tabPosition % icons.size());
            // Unboxing fails with a NullPointerException if the list holds a null icon.
            int rid = (Integer) obj_icon;
            iv_tab_rim.setImageResource(rid);

            //背景
            ll_root.setBackgroundResource(R.drawable.pressed_selector);
            // The same pressed-state selector is applied to both the row and the label, so each
            // shows press feedback.
            tv_head_name_name.setBackgroundResource(R.drawable.pressed_selector);
            return convertView;
        }
    }
}
