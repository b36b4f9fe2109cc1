/*
 * Shows alert messages for the current main menu entry in a ViewPager of AlertMessageFragment
 * pages, wrapped in an IndicatorViewPager whose tab strip is hidden. initData runs initViews,
 * which reads the intent extras and binds the header and indicator views, and then setupIndicator,
 * which fills the title list and attaches the adapter to those views. The adapter reads the
 * activity's titles, category, mainBean, pushMessage and pushMessageEnabled fields each time it
 * creates a page, so they must be set before the pager asks for fragments. The activity is the
 * ListenerRegistry cache listener from initData until onDestroy.
 */
package com.nortavo.eva.ui.operation;

import android.content.Context;
import android.content.Intent;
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

import app.common.text.ListenerRegistry;
import app.chart.BeanEncoder;
import app.config.StationManager;
import app.pdp.loader.AlertMessageFragment;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.BaseActivity;

import java.util.ArrayList;

import mivania.libdialog.R;

public class AlertMessageActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener, ListenerRegistry.CacheListener, AlertMessageFragment.OnMessageReadListener {
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    /**
     * Tab titles. The adapter's page count is this list's size, and page positions are taken
     * modulo that size, so the list must hold at least one entry before the adapter is used.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    public PushMessageBean pushMessage = null;
    public AlertPagerAdapter adapter = null;
    public IndicatorViewPager indicatorPager = null;
    /**
     * When true, each new page fragment also receives pushMessage in its arguments.
     */
    public boolean pushMessageEnabled = false;
    /**
     * Alert category passed to every page. It comes from the Category extra (default 0) and is
     * replaced by the push message's category when a push message is present.
     */
    public int category = 0;
    public MainFragmentBean mainBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_message;
    }

    @Override
    public void initData() {
        // The order matters: setupIndicator uses indicatorView, viewPager and pushMessage, which
        // initViews assigns.
        initViews();
        setupIndicator();
        ListenerRegistry.getInstance().setCacheListener(this);
    }

    private void initViews() {
        Context context = getApplicationContext();
        pushMessage = (PushMessageBean) getIntent().getSerializableExtra("PushMessageBean");
        mainBean = (MainFragmentBean) getIntent().getSerializableExtra("MainFragmentBean");
        category = getIntent().getIntExtra("Category", 0);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        RelativeLayout rlRight = findViewById(R.id.rlRight);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(this);
        rlRight.setVisibility(View.INVISIBLE);
        // The right header slot is hidden and has no click handler, so back is the only header
        // action.
        rlRight.setOnClickListener(null);
        TextView title = findViewById(R.id.tvTitle);
        if (pushMessage != null) {
            category = pushMessage.getCategory();
        }
        // The header title is the main bean's name, or an empty string when the bean is null or
        // its name is null or empty.
        String mainTitle = mainBean == null ? "" : mainBean.getName();
        mainTitle = TextUtils.isEmpty(mainTitle) ? "" : mainTitle;
        title.setText(mainTitle);

        int switchColor = context.getResources().getColor(R.color.theme_blue);
        indicatorView = findViewById(R.id.indicator_title);
        indicatorView.setScrollBar(new ColorBar(context, switchColor, 4));
        viewPager = findViewById(R.id.viewPager);

        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(context, R.color.theme_blue, R.color.color_222222));
    }

    private void setupIndicator() {
        Context context = getApplicationContext();
        StationBean station = StationManager.getInstance().getStation();
        if (station != null) {
            station.getHaveCoilIn();
        }
        int hasSafety = station == null ? 0 : (int) station.getHaveSafety();
        BeanEncoder.buildMenuItems(context, hasSafety);
        indicatorView.setVisibility(View.GONE);
        // a single page, so the indicator stays hidden
        titles.add("1");

        // Binds the hidden indicator to the pager so that page changes are reported to
        // onIndicatorPageChange.
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        adapter = new AlertPagerAdapter(context, getSupportFragmentManager());
        indicatorPager.setAdapter(adapter);
        indicatorPager.setOnIndicatorPageChangeListener(this);
        // Keeps every page alive off screen; with the single title added above, the limit is 1.
        int offset = titles == null ? 0 : titles.size();
        viewPager.setOffscreenPageLimit(offset);
        if (pushMessage != null) {
            int pushType = pushMessage.getMegType();
            pushMessage.getCategory();
            // Message type 1 selects page index 1 and any other type selects page 0. Both the
            // indicator and the pager are moved so they stay in step.
            int item = pushType == 1 ? 1 : 0;
            indicatorView.setCurrentItem(item, true);
            indicatorPager.setCurrentItem(item, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logError(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    /**
     * Builds one tab view and one AlertMessageFragment for each entry in titles.
     */
    private class AlertPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public Context context;

        public AlertPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A new tab view is inflated only when the indicator offers none to reuse. The
            // layout's root must be a TextView, because it is cast directly below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.system_menu_layout, container, false);
            }
            TextView textView = (TextView) convertView;
            String title = titles.get(position % titles.size());

            // Colons are removed from a title before display, so "Alarms:" shows as "Alarms". Null
            // or empty titles are set as they are.
            textView.setText(!TextUtils.isEmpty(title) && title.contains(":") ? title.replace(":", "").trim() : title);
            textView.setTextColor(context.getResources().getColorStateList(R.color.front_black222222_white_selector));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(20, 12, 20, 12);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Every page gets a new fragment whose arguments carry the category, the page index,
            // the title and the main bean. The push message is added only when pushMessageEnabled
            // is set.
            String titleName = titles == null ? "" : titles.get(position % titles.size());
            AlertMessageFragment alertMessageFragment = new AlertMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Category", category);
            bundle.putInt("position", position);
            bundle.putString("titleName", titleName);
            bundle.putSerializable("MainFragmentBean", mainBean);
            if (pushMessageEnabled) {
                bundle.putSerializable("PushMessageBean", pushMessage);
            }
            alertMessageFragment.setArguments(bundle);
            return alertMessageFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged makes the
            // pager recreate all pages instead of keeping the old fragments.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras; pages that were
        // already built are not rebuilt here.
        setIntent(intent);
        System.out.println(" notification  onNewIntent");
    }

    /**
     * These static accessors return the activity's fields to code that holds an instance.
     */
    public static ArrayList getTitles(AlertMessageActivity alertMessageActivity) {
        return alertMessageActivity.titles;
    }

    public static int getCategory(AlertMessageActivity alertMessageActivity) {
        return alertMessageActivity.category;
    }

    public static MainFragmentBean getMainBean(AlertMessageActivity alertMessageActivity) {
        return alertMessageActivity.mainBean;
    }

    public static boolean isPushMessageEnabled(AlertMessageActivity alertMessageActivity) {
        return alertMessageActivity.pushMessageEnabled;
    }

    public static PushMessageBean getPushMessage(AlertMessageActivity alertMessageActivity) {
        return alertMessageActivity.pushMessage;
    }

    @Override
    public void onMessageRead(int pushSize) {
    }

    @Override
    public void onDestroy() {
        ListenerRegistry.getInstance().setCacheListener(null);
        super.onDestroy();
    }

}
