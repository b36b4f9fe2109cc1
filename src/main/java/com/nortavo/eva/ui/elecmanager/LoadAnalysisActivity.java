/*
 * Hosts a three-tab pager for load analysis. initTabs fills parallel lists of tab titles and icon
 * drawables, then binds the ScrollIndicatorView to the ViewPager through an IndicatorViewPager and
 * an inner fragment adapter. The tab whose title equals the device_diagnostics string gets
 * LoadAnalysisFragment2; every other tab gets LoadAnalysisFragment, and each fragment receives its
 * tab index as the "position" argument. initViews must run before initTabs, because initTabs uses
 * the context and views it sets. Subentry names are cleared when the screen is destroyed.
 */
package com.nortavo.eva.ui.elecmanager;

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

import app.data.cache.SubentryNameManager;
import app.elec.subentry.LoadAnalysisFragment;
import app.elec.subentry.LoadAnalysisFragment2;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.BaseActivity;

import java.util.ArrayList;

import mivania.libdialog.R;

public class LoadAnalysisActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    public Context context = null; // 上下文
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    /**
     * titles and icons are parallel: entry i of each describes tab i, so both lists must be added
     * to in the same order.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> icons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.nortavo.eva.R.layout.activity_load_analysis;
    }

    @Override
    public void initData() {
        initViews();
        initTabs();
    }

    /**
     * 初始化控件、变量
     */
    public final void initViews() {
        // 初始化变量
        context = EApplication.getInstance().getApplicationContext();
        // 标题
        RelativeLayout relBack = findViewById(com.nortavo.eva.R.id.rel_back);
        RelativeLayout relRightImg = findViewById(com.nortavo.eva.R.id.rel_right_img);
        relBack.setVisibility(View.VISIBLE);
        relBack.setOnClickListener(this);
        relRightImg.setVisibility(View.INVISIBLE);
        relRightImg.setOnClickListener(null);
        TextView tv_title = findViewById(com.nortavo.eva.R.id.tv_main_title);
        // Takes the third entry of title_operation, so the array must have at least three items.
        String titleName = context.getResources().getStringArray(com.nortavo.eva.R.array.title_operation)[2];
        tv_title.setText(titleName);
        // 选项卡
        indicatorView = findViewById(com.nortavo.eva.R.id.indicator_view_pager);
        viewPager = findViewById(com.nortavo.eva.R.id.view_pager);
        // Keeps three pages on each side alive, which with three tabs keeps every tab's fragment
        // in place while the user swipes.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 初始化选项卡
     */
    public final void initTabs() {
        // 设置标题和图标
        titles.add(context.getString(com.nortavo.eva.R.string.device_diagnostics));
        titles.add(context.getString(com.nortavo.eva.R.string.electrical_loop));
        titles.add(context.getString(com.nortavo.eva.R.string.loop_simple_run));
        icons.add(com.nortavo.eva.R.drawable.yxgl_fault_selector);
        icons.add(com.nortavo.eva.R.drawable.yxgl_loop_selector);
        icons.add(com.nortavo.eva.R.drawable.yxgl_quality_selector);
        // 设置
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new LoadAnalysisPagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
    }

    private class LoadAnalysisPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public LoadAnalysisPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The tab count follows titles, which is three after initTabs.
            return titles.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Pages are chosen by comparing title text, not by index. Position 0 holds
            // device_diagnostics and gets LoadAnalysisFragment2; positions 1 and 2 get
            // LoadAnalysisFragment. Reordering the titles moves the fragments with them.
            if (titles.get(position).equals(context.getString(com.nortavo.eva.R.string.device_diagnostics))) {
                Fragment fragment = new LoadAnalysisFragment2();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            Fragment fragment = new LoadAnalysisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so the fragments are recreated.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View currentView, ViewGroup container) {
            // A tab view is inflated only when no recycled one is passed in; the rest of the
            // method restyles it either way.
            if (currentView == null) {
                currentView = LayoutInflater.from(context).inflate(com.nortavo.eva.R.layout.switch_icon_text_layout, container, false);
            }
            TextView textView = currentView.findViewById(com.nortavo.eva.R.id.tv_tab_title);
            ImageView imageView = currentView.findViewById(com.nortavo.eva.R.id.iv_tab_icon);
            LinearLayout layout_option = currentView.findViewById(com.nortavo.eva.R.id.layout_option);
            // 处理图标的大小
            int width = (int) context.getResources().getDimension(R.dimen.x28);
            int height = (int) context.getResources().getDimension(R.dimen.x28);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
            lp.width = width;
            imageView.setLayoutParams(lp);
            // The modulo keeps the index inside the list; with three titles, position 4 would map
            // to index 1.
            String title = titles.get(position % titles.size());
            // Colons are removed and the result trimmed, so a title like "Loop:" shows as "Loop".
            if (!TextUtils.isEmpty(title) && title.contains(":")) {
                title = title.replace(":", "").trim();
            }
            textView.setText(title);
            textView.setTextColor(context.getResources().getColor(R.color.color_222222));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int margin = 20;
            // The 20 is in raw pixels, not dp, so the spacing changes with screen density.
            textView.setPadding(margin, 0, margin, 0);
            imageView.setImageResource(icons.get(position % icons.size()));
            // The whole tab row is given a fixed height of x66, replacing whatever layout params
            // it had.
            int layoutHeigh = (int) context.getResources().getDimension(R.dimen.x66);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = layoutHeigh;
            layout_option.setLayoutParams(layoutParams);
            layout_option.setBackgroundResource(com.nortavo.eva.R.drawable.btn_tab_normal);
            textView.setBackgroundResource(com.nortavo.eva.R.drawable.btn_tab_normal);
            return currentView;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.nortavo.eva.R.id.rel_back: // 返回：退出当前界面
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the names cached in SubentryNameManager so they do not outlive this screen.
        SubentryNameManager.getInstance(getApplicationContext()).clearSubentryNames();

    }
    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // Only logs the previous and current tab indices; changing tabs does nothing else here.
        LogUtil.logError(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    public static Context getContext(LoadAnalysisActivity activity) {
        return activity.context;
    }

    /**
     * Returned as a raw ArrayList, so callers get no element type check on the titles.
     */
    public static ArrayList getTitles(LoadAnalysisActivity activity) {
        return activity.titles;
    }

    public static ArrayList getIcons(LoadAnalysisActivity activity) {
        return activity.icons;
    }
}
