/*
 * Shows a predictive-diagnosis screen whose tabs each host a PredictiveDiagnosisFragment, and
 * every fragment receives the same PredictiveDiagnosisBean. initViews sets up the toolbar, the
 * progress dialog and a default time range. initData then calls loadData, which runs
 * PredictiveDiagnosisRequest on an io thread unless the device is offline. The result reaches
 * PredictiveDiagnosisObserver on the main thread, and errors are first turned into items by
 * PredictiveDiagnosisErrorMapper. setupTabs fills the paired title and icon lists and attaches the
 * tab adapter, which carries the bean.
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

import app.pdp.loader.PredictiveDiagnosisErrorMapper;
import app.pdp.loader.PredictiveDiagnosisFragment;
import app.pdp.loader.PredictiveDiagnosisObserver;
import app.pdp.loader.PredictiveDiagnosisRequest;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class PredictiveDiagnosisActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    public Context context = null;
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> icons = new ArrayList<>();
    public EProgressDialog progressDialog = null;
    /**
     * The time range for the request; it is set in initViews and read through getTimePicked.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = new TimePickerViewSmall.TimePickedEntity();

    public static TimePickerViewSmall.TimePickedEntity getTimePicked(PredictiveDiagnosisActivity a) { return a.timePicked; }

    @Override
    public int getLayoutId() {
        // activity layout
        return R.layout.activity_predictive_diagnosis_2;
    }

    @Override
    public void initData() {
        initViews();
        loadData();
    }

    public final void initViews()    {
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout btn_back = findViewById(R.id.back_layout);
        RelativeLayout btn_calendar = findViewById(R.id.time_picker);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);
        btn_calendar.setVisibility(View.INVISIBLE);
        btn_calendar.setOnClickListener(null);
        TextView tv_title = findViewById(R.id.title_name);
        // title taken from the menu text array
        tv_title.setText(context
                .getResources().getStringArray(R.array.main_activity_title)[5]);
        indicatorView = findViewById(R.id.MagicIndicator);
        viewPager = findViewById(R.id.pager);
        progressDialog = new EProgressDialog(this,"",false,true);
        showProgress();

        // The default range starts 30 days before now and ends at the value computeEndOfPeriod
        // derives from now.
        timePicked.timeType = 1;
        timePicked.timeStart = DateUtils.addDaysToDateTime(DateUtils.currentDateTime(), -30);
        timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.currentDateTime());
    }

    public final void loadData() {
        showProgress();
        Context context = getApplicationContext();
        // Same offline guard as in PowerQualityActivity: the dialog is dismissed and no request
        // starts.
        boolean bError = isNetworkErrorIfOffline();
        if (bError)
        {
            dismissProgress();
            return;
        }
        // onErrorReturn turns a failure into an ordinary item before the thread switches, so the
        // observer receives a value instead of an error.
        Observable.create(new PredictiveDiagnosisRequest(this, context))
                .onErrorReturn(new PredictiveDiagnosisErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PredictiveDiagnosisObserver(this, context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only dismisses the dialog; titles and icons keep their entries.
        dismissProgress();
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logInfo(LogUtil.callerTag(), "---->i="+preItem+"----->i1="+currentItem);
    }

    private class PredictiveDiagnosisTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public int lastPosition = 0;
        /**
         * One bean for the adapter; every page's fragment receives this same reference.
         */
        public PredictiveDiagnosisBean bean = null;

        public PredictiveDiagnosisTabAdapter(FragmentManager fragmentManager, PredictiveDiagnosisBean bean) {
            super(fragmentManager);
            this.bean = bean;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getFragmentForPage(final int position) {
            Fragment fragment = new PredictiveDiagnosisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("title", titles.get(position));
            // Each fragment gets the full bean and tells its data apart only by position and
            // title.
            bundle.putSerializable("PredictiveDiagnosisBean", bean);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View getViewForTab(final int position, View convertView, ViewGroup container) {

            lastPosition = position;
            if (convertView == null) {
                // tab item layout
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_predictive_diagnosis, container, false);
            }

            // These guards return the inflated view unfilled when there are no titles, when the
            // position is out of range or when the title is empty, which keeps the modulo and get
            // calls below within range.
            if (titles == null || titles.size() < 1) {
                return convertView;
            }

            if (position >= titles.size()) {
                return convertView;
            }

            if (TextUtils.isEmpty(titles.get(position))) {
                return convertView;
            }

            final TextView networkRegistry = convertView.findViewById(R.id.title);
            ImageView icon = convertView.findViewById(R.id.iv_icon);
            LinearLayout layout = convertView.findViewById(R.id.layout_tab_bg);
            final int height = (int)context.getResources().getDimension(R.dimen.x28);
            final int width = (int)context.getResources().getDimension(R.dimen.x28);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            icon.setLayoutParams(layoutParams);
            // The position is already known to be below the size, so the modulo returns the
            // position unchanged.
            String tabTitle = titles.get(position % titles.size());
            if (!TextUtils.isEmpty(tabTitle) && tabTitle.contains(":")) {
                tabTitle = tabTitle.replace(":","").trim();
            }
            networkRegistry.setText(tabTitle);
            networkRegistry.setTextColor(context.getResources().getColor(R.color.color_222222));
            networkRegistry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            networkRegistry.setPadding(5,0,5,0);
            // icons wraps by its own size; setupTabs adds one icon for each title.
            icon.setImageResource(icons.get(position % icons.size()));
            // tab background
            layout.setBackgroundResource(R.drawable.pressed_selector);
            networkRegistry.setBackgroundResource(R.drawable.pressed_selector);

            return convertView;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so the fragments are recreated when
            // the data set changes.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Appends five title and icon pairs in matching order, so index i of titles goes with index i
     * of icons; each call adds five more entries and builds a new pager adapter.
     */
    public final void setupTabs(PredictiveDiagnosisBean bean)
    {
        // tab titles paired with their icons
        titles.add(context.getString(R.string.three_phase_imbalance));

        icons.add(R.drawable.icon_preddiagnosis_three_phase);
        titles.add(context.getString(R.string.line_leakage_current));

        icons.add(R.drawable.icon_preddiagnosis_leakage_current);
        titles.add(context.getString(R.string.line_overload));

        icons.add(R.drawable.icon_preddiagnosis_overload);
        // Spaces are added around this title; the tab view trims only when a colon is present, so
        // the spaces stay.
        titles.add(" " +context.getString(R.string.line_temperature)+" ");

        icons.add(R.drawable.icon_preddiagnosis_temperature);
        titles.add(context.getString(R.string.switch_off_on));

        icons.add(R.drawable.icon_preddiagnosis_switch_on_andoff);

        // With five tabs the offscreen limit is 5, which keeps every fragment alive.
        viewPager.setOffscreenPageLimit(titles == null ? 0 : titles.size());

        // The pager is held only in a local variable; the indicator view and the ViewPager keep
        // the adapter.
        final IndicatorViewPager indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        indicatorPager.setAdapter(new PredictiveDiagnosisTabAdapter(getSupportFragmentManager(), bean));
        indicatorPager.setOnIndicatorPageChangeListener(this);
    }
}
