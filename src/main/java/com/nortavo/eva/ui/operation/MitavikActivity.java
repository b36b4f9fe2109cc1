/*
 * Shows four fixed energy analysis pages in a swipeable pager with a scrolling tab indicator.
 * initData builds the views first and then setupPages fills the parallel titles and iconIds lists
 * and attaches MitavikPagerAdapter. The adapter reads those lists on each call to draw tabs and to
 * give each page an EnergyAnalysisFragment carrying its position and title. onDestroy empties both
 * lists.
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

import app.pdp.loader.EnergyAnalysisFragment;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.ui.BaseActivity;

import java.util.ArrayList;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class MitavikActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    public ScrollIndicatorView indicatorView = null;

    public ViewPager viewPager = null;

    /**
     * titles and iconIds are parallel: entry i of each belongs to page i, so they must be filled
     * in the same order and kept the same length.
     */
    public ArrayList<String> titles = new ArrayList<String>();

    public ArrayList<Integer> iconIds = new ArrayList<Integer>();

    public int currentPosition = 0;

    public EProgressDialog progressDialog = null;

    public TextView tipView = null;

    public IndicatorViewPager indicatorViewPager = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mitavik;
    }

    @Override
    public void initData() {
        initViews();
        setupPages();
    }

    public final void dismissProgressDialog() {
        // Returns early once the activity is finishing, which is why onDestroy dismisses the
        // dialog directly rather than through this method.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void initViews() {
        Context appContext = getContext2();
        RelativeLayout leftRlt = findViewById(R.id.header_left_view);
        RelativeLayout rightRlt = findViewById(R.id.layout_back);
        leftRlt.setVisibility(View.VISIBLE);
        leftRlt.setOnClickListener(this);
        rightRlt.setVisibility(View.INVISIBLE);
        rightRlt.setOnClickListener(null);
        //标题
        TextView titleTv = findViewById(R.id.text_name);

        String[] values = appContext.getResources().getStringArray(R.array.main_activity_title);
        // The screen title is the fixed entry 29 of the main_activity_title array.
        int tempIndex = 29;
        titleTv.setText(values[tempIndex]);
        indicatorView = findViewById(R.id.indicator_view_2);
        viewPager = findViewById(R.id.vp_work_order);
        tipView = findViewById(R.id.header_action_view);
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(this);
        progressDialog = new EProgressDialog(this, "", false, true);
        // The dialog is shown and dismissed at once, since this screen has no load to wait for.
        showProgressDialog();
        dismissProgressDialog();
    }

    public final void setupPages() {
        Context context2 = getContext2();
        // Appends without clearing, so the lists hold exactly four entries only when this runs
        // once, as initData does.
        titles.add(context2.getString(R.string.energy_storage_efficiency_analysis));
        titles.add(context2.getString(R.string.photovoltaic_power_generation));
        titles.add(context2.getString(R.string.analysis_of_grid_connected_and_off_grid));
        titles.add(context2.getString(R.string.loads));

        iconIds.add(R.drawable.icon_title_stored_energy);
        iconIds.add(R.drawable.icon_title_photovoltaic);
        iconIds.add(R.drawable.icon_title_mergeoffgrid);
        iconIds.add(R.drawable.icon_title_load_analysis);

        if (titles != null && titles.size() != 0 && iconIds != null && iconIds.size() != 0) {
            // Keeps all four pages alive once created, so swiping back never rebuilds a fragment.
            viewPager.setOffscreenPageLimit(titles == null ? 0 : titles.size());
            indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
            indicatorViewPager.setAdapter(new MitavikPagerAdapter(getSupportFragmentManager()));
            indicatorViewPager.setOnIndicatorPageChangeListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.header_left_view:
                finish();
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logInfo(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called directly because dismissProgressDialog would return early while isFinishing() is
        // true.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // After this the adapter's count reads 0, since it reads these lists directly.
        if (titles != null) {
            if (titles.size() > 0) {
                titles.clear();
            }
        }
        if (iconIds != null) {
            if (iconIds.size() > 0) {
                iconIds.clear();
            }
        }
    }


    public final void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public static ArrayList<String> getTitles(MitavikActivity activity) {
        return activity.titles;
    }

    public static ArrayList<Integer> getIconIds(MitavikActivity activity) {
        return activity.iconIds;
    }


    private class MitavikPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Records the position of the last tab built; getViewForTab sets it and nothing in this
         * adapter reads it.
         */
        public int currentTab = 0;

        public MitavikPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return getTitles(MitavikActivity.this).size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            currentTab = position;
            Context appContext = getContext2();
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(appContext);
                convertView = inflater.inflate(R.layout.activity_predictive_diagnosis, container, false);
            }
            TextView textView = convertView.findViewById(R.id.text_view);
            ImageView imageView = convertView.findViewById(R.id.iv_tab_rim);
            LinearLayout layout = convertView.findViewById(R.id.ll_root);

            int imageWidth = (int) appContext.getResources().getDimension(R.dimen.x28);
            int imageHeight = (int) appContext.getResources().getDimension(R.dimen.x28);

            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.height = imageHeight;
            imageParams.width = imageWidth;
            imageView.setLayoutParams(imageParams);

            // Wraps the position by the list size, so position 5 with four titles uses title 1; an
            // empty list would divide by zero here.
            String title = getTitles(MitavikActivity.this).get(position % getTitles(MitavikActivity.this).size());

            // A title with a colon is shown with every colon removed and the rest trimmed, e.g.
            // "Loads:" becomes "Loads"; other titles are shown as they are.
            boolean cutWord = !TextUtils.isEmpty(title) && title.contains(":");
            textView.setText(cutWord ? title.replace(":", "").trim() : title);
            textView.setTextColor(appContext.getResources().getColor(R.color.color_222222));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            // Padding values are raw pixels, not dp.
            textView.setPadding(20, 0, 20, 0);

            imageView.setImageResource(getIconIds(MitavikActivity.this).get(position % getIconIds(MitavikActivity.this).size()));
            int accessoryRes = R.drawable.pressed_selector;
            layout.setBackgroundResource(accessoryRes);
            textView.setBackgroundResource(accessoryRes);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Unlike the tab, the fragment receives the raw title, colons included, and the
            // position is used without wrapping.
            String title = getTitles(MitavikActivity.this).get(position);
            Fragment fragment = new EnergyAnalysisFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager recreate every page fragment after
            // notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
