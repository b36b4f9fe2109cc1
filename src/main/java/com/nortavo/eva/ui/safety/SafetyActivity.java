/*
 * Shows one device's details as a row of tabs over a view pager, with one page per entry in
 * beanList. initData runs initViews first, which reads the Position and MainFragmentBean extras
 * and shows a progress dialog. It then runs queryData, which either builds the pages at once or
 * starts an RxJava request on the io scheduler and delivers the result to ElectricCallback on the
 * main thread. buildPages expands the intent bean into one or two tab beans by device type, and
 * SafetyPagerAdapter turns each tab bean into a tab view and a fragment. Renames and module-config
 * changes run through further Rx requests, started after the edit dialog hands text back to
 * onTypedInput.
 */
package com.nortavo.eva.ui.safety;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.rx.DialogFactoryImpl;
import app.service.support.TypedInputCallback;
import app.safety.request.EnergyChartFragment;
import app.safety.request.SafetyPageChangeListener;
import app.safety.request.ElectricCallback;
import app.safety.request.ElectricErrorMapper;
import app.safety.request.SafetyDataSource;
import app.safety.request.ModuleNameCallback;
import app.safety.request.TeleControlFragment;
import app.safety.request.SafetyErrorMapper;
import app.safety.request.GatewayConfigSource;
import app.safety.request.ModuleConfigCallback;
import app.safety.request.SafetyErrorMapperAlt;
import app.safety.request.ModuleConfigSubscriber;
import app.safety.request.TabClickListener;
import app.safety.request.MainFragmentLongClickListener;
import app.safety.request.ElectricDetailFragment;
import app.safety.request.SafetyCurveFragment;
import app.safety.request.SafetyFragment;
import app.data.cache.ElectricBeanManager;
import app.util.ValueFormatter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Implements View.OnClickListener for the back button and the no-data tip, and TypedInputCallback
 * so the edit dialog can pass typed text back to onTypedInput.
 */
public class SafetyActivity extends BaseActivity implements View.OnClickListener, TypedInputCallback {
    public Context appContext = null;
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    public View divider = null;
    /**
     * Tab beans filled by buildPages; its size is both the tab count and the page count, and it is
     * emptied before each rebuild and on destroy.
     */
    public List<MainFragmentBean> beanList = new ArrayList<MainFragmentBean>();
    public SafetyPagerAdapter pagerAdapter = null;
    /**
     * Read from the Position intent extra, with 0 when the extra is absent.
     */
    public int position = 0;
    /**
     * The device bean passed in the intent; when it is null, buildPages shows the no-data tip
     * instead of any pages.
     */
    public MainFragmentBean fragmentBean = null;
    public EProgressDialog progressDialog = null;
    public int deviceType = 0;
    public TextView noDataView = null;
    /**
     * Starts at 320 until initViews replaces it with the display width in pixels.
     */
    public int screenWidth = 320;
    public int itemSpacing = 50;
    /**
     * Recreated together with pagerAdapter on every buildPages call, so each rebuild replaces both
     * objects.
     */
    public IndicatorViewPager indicatorViewPager = null;

    /**
     * Static accessors return the given activity's fields; the instance forms below delegate to
     * them.
     */
    public static Context getAppContext(SafetyActivity activity) {
        return activity.appContext;
    }

    public static SafetyPagerAdapter getPagerAdapter(SafetyActivity activity) {
        return activity.pagerAdapter;
    }

    public static IndicatorViewPager getIndicatorViewPager(SafetyActivity activity) {
        return activity.indicatorViewPager;
    }

    public static List<MainFragmentBean> getBeanList(SafetyActivity activity) {
        return activity.beanList;
    }

    // The same accessors in the instance form that SafetyPageChangeListener calls them.
    public IndicatorViewPager getIndicatorViewPager() { return getIndicatorViewPager(this); }
    public List<MainFragmentBean> getBeanList() { return getBeanList(this); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    public void initData() {
        // The order matters: initViews sets appContext, fragmentBean and the dialog, and queryData
        // and buildPages all rely on them.
        initViews();
        queryData();
    }

    /**
     * Empties beanList in place, so the adapter, which reads the same list, sees zero items until
     * the list is refilled.
     */
    public final void clearBeans() {
        if (beanList != null) {
            if (beanList.size() > 0) {
                beanList.clear();
            }
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    public final void hideProgress() { dismissProgress(); }

    public final void initViews() {
        // The application context is kept rather than the activity, and it is used later for
        // resources, strings and tab inflation.
        appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout btnBack = findViewById(R.id.header_left_view);
        RelativeLayout btnConfig = findViewById(R.id.layout_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(SafetyActivity.this);
        // The right header button is hidden and its listener removed, so only the back button
        // reacts to taps.
        btnConfig.setVisibility(View.INVISIBLE);
        btnConfig.setOnClickListener(null);
        TextView pageTitle = findViewById(R.id.text_name);
        Intent data = getIntent();
        position = data.getIntExtra("Position", 0);
        fragmentBean = (MainFragmentBean) (data.getSerializableExtra("MainFragmentBean"));
        // A missing bean gives an empty title and device type 0 here instead of a crash;
        // buildPages handles the null case.
        pageTitle.setText(fragmentBean == null ? "" : fragmentBean.getName());
        deviceType = fragmentBean == null ? 0 : fragmentBean.getDeviceType();
        indicatorView = findViewById(R.id.indicator_view_4);
        viewPager = findViewById(R.id.view_pager);
        divider = findViewById(R.id.divider);
        noDataView = findViewById(R.id.tip_view);
        noDataView.setVisibility(View.GONE);
        // Tapping the tip calls queryData again; buildPages disables the tip when there is no
        // bean, so the retry cannot fire then.
        noDataView.setOnClickListener(SafetyActivity.this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is created here and shown at once, so every later show or dismiss in this
        // class acts on this one dialog.
        progressDialog = new EProgressDialog(SafetyActivity.this, "", false, false);
        showProgress();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.header_left_view) {//返回
            finish();
        } else if (viewId == R.id.tip_view) {
            queryData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: it drops the tab beans and closes the dialog so the dialog
        // does not outlive the activity's window.
        clearBeans();
        dismissProgress();
    }

    public final void loadData() {
        showProgress();
        // The application context, not the activity, is handed to the Rx source, the error mapper
        // and the callback.
        final Context proxyContext = getApplicationContext();
        // When showNetworkErrorIfOffline returns true, no request is made and the dialog shown
        // just above is closed again.
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        // SafetyDataSource runs on the io scheduler, and ElectricErrorMapper turns an error into
        // an ordinary item, so ElectricCallback receives a mapped value on the main thread instead
        // of an error signal.
        Observable.create(new SafetyDataSource(SafetyActivity.this, proxyContext))
                .onErrorReturn(new ElectricErrorMapper(SafetyActivity.this, proxyContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricCallback(SafetyActivity.this, proxyContext));
    }

    public final void queryData() {
        // A positive count from ElectricBeanManager builds the pages straight from the intent bean
        // with no request; zero or less starts loadData instead.
        long eCount = ElectricBeanManager.getInstance(appContext).clearElectricBeans();
        if (eCount > 0) {
            buildPages();
            dismissProgress();
        } else {
            loadData();
        }
    }

    public final void buildPages() {
        // Old tab beans are dropped first, so calling this twice never duplicates tabs.
        clearBeans();
        if (fragmentBean == null) {
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setText("No data...");
                // Disabled so the tip's click listener, which would call queryData, does not fire
                // while there is no bean.
                noDataView.setEnabled(false);
            }
            dismissProgress();
            return;
        } else {
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }
        // This text color is used only by the default single tab.
        int color = appContext.getResources().getColor(R.color.color_f4f4f4);
        int deviceType = fragmentBean.getDeviceType();
        switch (deviceType) {
            // Type 101 splits into two tabs that share the name and colors. The one built with 1
            // shows the first value with the temperature unit; the one built with 2 shows the
            // second value with a percent sign.
            case 101: {//两个标签页
                int deviceStatus = fragmentBean.getStatus();
                String devName = fragmentBean.getName();
                int alaramStatus = fragmentBean.getAlarmStatus();
                List<Double> elecValues = fragmentBean.getValueList();
                // A null or short value list falls back to 0. For example, [23.5] gives energy
                // 23.5 and weight 0, formatted from the strings 23.5 and 0.0.
                int elecSize = elecValues == null ? 0 : elecValues.size();
                double energy = elecSize > 0 ? elecValues.get(0) : 0;
                double weight = elecSize > 1 ? elecValues.get(1) : 0;
                String energyText = ValueFormatter.getInstance(appContext).format(energy + "");
                String weightText = ValueFormatter.getInstance(appContext).format(weight + "");
                // The icons, outline and text color follow one rule: status 1 with alarm 1 picks
                // the red set, status 1 with any other alarm picks green, and any other status
                // picks gray.
                int iconIdAll = deviceStatus == 1 ? (alaramStatus == 1 ? R.drawable.ensafy_indoor_temp_small_red : R.drawable.ensafy_indoor_temp_small_green) : R.drawable.ensafy_indoor_temp_small_gray;
                int iconIdCurrent = deviceStatus == 1 ? (alaramStatus == 1 ? R.drawable.ensafy_indoor_humi_small_red : R.drawable.ensafy_indoor_humi_small_green) : R.drawable.ensafy_indoor_humi_small_gray;
                int devBgId = deviceStatus == 1 ? (alaramStatus == 1 ? R.drawable.corner_oval_stroke_colorff4400 : R.drawable.corner_oval_stroke_color009b42) : R.drawable.corner_oval_stroke_color999999;
                int devTextColor = deviceStatus == 1 ? (alaramStatus == 1 ? appContext.getResources().getColor(R.color.color_ff4400) : appContext.getResources().getColor(R.color.actionbar_bg2)) : appContext.getResources().getColor(R.color.color_999999);

                beanList.add(new MainFragmentBean(devName, iconIdAll, devBgId, deviceStatus, fragmentBean.getDeviceType(), 1, alaramStatus, energyText + appContext.getString(R.string.unit_temperature), fragmentBean.getGatewayId(), fragmentBean.getAddress(), devTextColor));
                beanList.add(new MainFragmentBean(devName, iconIdCurrent, devBgId, deviceStatus, fragmentBean.getDeviceType(), 2, alaramStatus, weightText + "%", fragmentBean.getGatewayId(), fragmentBean.getAddress(), devTextColor));
                break;
            }
            // Type 103 keeps a single tab that copies the content list, the three yc values and
            // the value list; getFragmentForPage hands this bean to ElectricDetailFragment as its
            // MainFragmentBean argument.
            case 103:
                beanList.add(new MainFragmentBean(fragmentBean.getName(),
                        R.drawable.transpant_image,
                        R.drawable.corner_oval_stroke_color999999, deviceType,
                        fragmentBean.getDeviceType(),
                        fragmentBean.getContentList(),
                        fragmentBean.getDeviceType(),
                        fragmentBean.getStatus(),
                        fragmentBean.getAlarmStatus(),
                        fragmentBean.getYcValue1(),
                        fragmentBean.getYcValue2(),
                        fragmentBean.getYcValue3(),
                        fragmentBean.getGatewayId(),
                        fragmentBean.getAddress(),
                        fragmentBean.getValueList()));
                break;
            // Every other type gets a single tab with an empty value, transpant_image as its icon
            // and the f4f4f4 text color.
            default:
                beanList.add(new MainFragmentBean(fragmentBean.getName(),
                        R.drawable.transpant_image,
                        R.drawable.corner_oval_stroke_color999999, 0,
                        fragmentBean.getDeviceType(),
                        1,
                        0, "",
                        fragmentBean.getGatewayId(),
                        fragmentBean.getAddress(), color));
        }

        dismissProgress();
        // Keeps every page alive offscreen, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(beanList == null ? 0 : beanList.size());
        // A new IndicatorViewPager and a new adapter are made on every call, so a rebuild binds
        // fresh tabs and pages to the same indicator and pager views.
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        pagerAdapter = new SafetyPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new SafetyPageChangeListener(SafetyActivity.this));
    }
    public final void refreshPages() { buildPages(); }

    /**
     * Reads the outer beanList live, so the count, tabs and fragments follow whatever buildPages
     * last filled in.
     */
    public class SafetyPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public final SafetyActivity activity = SafetyActivity.this;

        public SafetyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // EnergyChartFragment is the fallback: it is returned without arguments for an
            // out-of-range position or a null bean, and with arguments for device types not listed
            // below.
            Fragment mFragment = new EnergyChartFragment();
            int mFragmentSize = (beanList == null ? 0 : beanList.size());
            if (mFragmentSize < 1 || position >= mFragmentSize) {
                return mFragment;
            }
            MainFragmentBean bean = beanList.get(position);
            if (bean == null) {
                return mFragment;
            }
            String title = bean.getName();
            int deviceType = bean.getDeviceType();
            Bundle args = new Bundle();
            // Each chosen fragment gets the same two arguments, mPosition and the bean under
            // MainFragmentBean. For example, type 110 gives a SafetyCurveFragment, while type 102
            // falls through to EnergyChartFragment.
            switch (deviceType) {
                case 103:
                    mFragment = new ElectricDetailFragment();
                    args.putInt("mPosition", position);
                    args.putSerializable("MainFragmentBean", bean);
                    mFragment.setArguments(args);
                    return mFragment;
                case 104:
                case 106:
                case 114:
                    mFragment = new SafetyFragment();
                    args.putInt("mPosition", position);
                    args.putSerializable("MainFragmentBean", bean);
                    mFragment.setArguments(args);
                    return mFragment;
                case 105:
                    mFragment = new TeleControlFragment();
                    args.putInt("mPosition", position);
                    args.putSerializable("MainFragmentBean", bean);
                    mFragment.setArguments(args);
                    return mFragment;
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                    mFragment = new SafetyCurveFragment();
                    args.putInt("mPosition", position);
                    args.putSerializable("MainFragmentBean", bean);
                    mFragment.setArguments(args);
                    return mFragment;
            }
            args.putInt("mPosition", position);
            args.putSerializable("MainFragmentBean", bean);
            mFragment.setArguments(args);
            return mFragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Falls back to this activity's application context when appContext is still null, so
            // inflation and resource lookups below have a context.
            if (appContext == null) {
                appContext = getApplicationContext();
            }
            // Inflates item_safety_tab only when there is no view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(appContext).inflate(R.layout.item_safety_tab, container, false);
            }
            int beansSize = beanList == null ? 0 : beanList.size();
            // An out-of-range position or a null bean returns the view without filling it.
            if (beansSize < 1 || position >= beansSize) {
                return convertView;
            }
            final MainFragmentBean bean = beanList.get(position);
            if (bean == null) {
                return convertView;
            }
            LinearLayout leftLayout = convertView.findViewById(R.id.left_layout);
            LinearLayout rightLayout = convertView.findViewById(R.id.right_layout);
            TextView valueView = convertView.findViewById(R.id.value_view);
            TextView nameView = convertView.findViewById(R.id.name_view);
            ImageView iconView = convertView.findViewById(R.id.icon_view);
            String nameText = bean.getName();
            // Colons are removed and the result is trimmed, so "Pump A:" becomes "Pump A".
            if (!TextUtils.isEmpty(nameText) && nameText.contains(":")) {
                nameText = nameText.replace(":", "").trim();
            }
            nameView.setText(nameText);
            nameView.setPadding(12, 0, 12, 0);
            // Side margins shrink as the name grows, in multiples of the x12 dimension. With x12
            // at 12px, a 2-character name gets 36px per side, a 5-character name 24px, 10 or more
            // characters 12px, and an empty name 24px.
            int mi = (int) (appContext.getResources().getDimension(R.dimen.x12));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            if (TextUtils.isEmpty(nameText)) {
                layoutParams.setMargins(mi * 2, 0, mi * 2, 0);
                nameView.setLayoutParams(layoutParams);
            } else {
                int nameLength = nameText.length();
                if (nameLength <= 1) {
                    layoutParams.setMargins(mi * 4, 0, mi * 4, 0);
                } else if (nameLength <= 3) {
                    layoutParams.setMargins(mi * 3, 0, mi * 3, 0);
                } else if (nameLength > 3 && nameLength <= 6) {
                    layoutParams.setMargins(mi * 2, 0, mi * 2, 0);
                } else if (nameLength > 6 && nameLength <= 9) {
                    layoutParams.setMargins(mi * 2, 0, mi * 2, 0);
                } else {
                    layoutParams.setMargins(mi, 0, mi, 0);
                }
                nameView.setLayoutParams(layoutParams);
            }
            // The icon box is three x10 units wide and two x12 units high.
            int iconUnit = (int) (appContext.getResources().getDimension(R.dimen.x10));
            layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.width = (iconUnit * 3);
            layoutParams.height = (mi * 2);
            iconView.setLayoutParams(layoutParams);
            iconView.setImageResource(bean.getIconId());
            String valText = bean.getValue();
            // Any value that contains -99 anywhere is hidden instead of shown, for example -99.0%
            // but also -990.
            if (!TextUtils.isEmpty(valText) && valText.contains("-99")) {//含-99的值不显示
                valueView.setText("");
                valueView.setVisibility(View.GONE);
            } else {
                valueView.setText(valText);
                valueView.setVisibility(View.VISIBLE);
            }
            valueView.setTextColor(bean.getTextColor());

            leftLayout.setBackgroundResource(bean.getBackgroundId());
            rightLayout.setPadding(20, 0, 20, 0);
            int deviceType = bean.getDeviceType();
            // Types 116 to 119 and 1107 to 1110 paint the right panel white; every other type
            // gives the whole tab the pressed_selector background instead.
            switch (deviceType) {
                case 116:
                case 117:
                case 118:
                case 119:
                case 1107:
                case 1108:
                case 1109:
                case 1110:
                    rightLayout.setBackgroundColor(appContext.getResources().getColor(R.color.color_ffffff));
                    break;
                default:
                    convertView.setBackgroundResource(R.drawable.pressed_selector);
            }
            // divider belongs to the activity, not to the tab, so the last tab bound decides its
            // visibility; it shows only when that tab's type is 101.
            if (deviceType == 101) {
                rightLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                rightLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // The click listener receives this adapter plus the tab's position, the tab count, the
            // type and both views; the long-click listener receives the adapter and the bean.
            rightLayout.setOnClickListener(new app.safety.request.TabClickListener(SafetyActivity.SafetyPagerAdapter.this, position, beansSize, deviceType, rightLayout, convertView));

            rightLayout.setOnLongClickListener(new MainFragmentLongClickListener(SafetyActivity.SafetyPagerAdapter.this, bean));
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so after a data-set change the pager
            // drops and recreates its fragments instead of keeping the old ones.
            return FragmentPagerAdapter.POSITION_NONE;
        }

    }

    public final void showProgress() {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void showEditDialog(MainFragmentBean bean) {
        // The hint text puts the gateway id and the address on two lines after their label
        // strings.
        String gateway = appContext.getString(R.string.gateway_numbers_with_colon) + bean.getGatewayId() + "\n" + appContext.getString(R.string.address_with_colon) + bean.getAddress();
        final String name = bean.getName();
        DialogFactoryImpl dialogHelper = new DialogFactoryImpl();
        boolean enableInput = true;
        boolean singleOnly = true;
        boolean isTitle = true;
        boolean deviceName = true;
        // The activity itself is passed last as the TypedInputCallback, so the dialog can report
        // input through onTypedInput.
        dialogHelper.createChangePasswordDialogWithHint(SafetyActivity.this,
                name, gateway, bean, enableInput, singleOnly, isTitle, deviceName,
                appContext.getString(com.handmark.pulltorefresh.library.R.string.modify_my_information), "", "", SafetyActivity.this);
    }

    @Override
    public <T> void onTypedInput(Context context, int inputType, T dataBean, EditText mEditText) {
        // Any null argument ends the call with nothing done.
        if (context == null || mEditText == null || dataBean == null) {
            return;
        }
        // Input type 0 calls hideInput, type 1 renames a MainFragmentBean with the typed text, and
        // any other type is ignored.
        switch (inputType) {
            case 0:
                hideInput(context, mEditText);
                break;
            case 1:// 设备名称
                String newName = mEditText.getText().toString();
                if (dataBean instanceof MainFragmentBean) {
                    MainFragmentBean bean = (MainFragmentBean) dataBean;
                    updateBean(newName, bean);
                }
                break;
        }
    }

    public final void updateBean(String newName, final MainFragmentBean bean) {
        showProgress();
        // When offline, a network toast replaces the request and the dialog is closed again.
        if (showNetworkErrorIfOffline()) {
            showToast(appContext.getString(R.string.network_invailable), "");
            dismissProgress();
            return;
        }
        // The Rx source is built from the bean alone; the new name goes only to
        // ModuleNameCallback, which receives the mapped result on the main thread.
        Observable.create(new GatewayConfigSource(SafetyActivity.this, bean))
                .onErrorReturn(new SafetyErrorMapper(SafetyActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleNameCallback(SafetyActivity.this, newName, bean));
    }

    /**
     * Same pipeline shape as updateBean, but the config feeds the source and, together with the
     * bean, the callback; errors are mapped by SafetyErrorMapperAlt.
     */
    public final void updateModuleConfig(MainFragmentBean bean, ModuleConfigBean config) {
        showProgress();
        if (showNetworkErrorIfOffline()) {
            showToast(appContext.getString(R.string.network_invailable), "");
            dismissProgress();
            return;
        }
        Observable.create(new ModuleConfigSubscriber(SafetyActivity.this, config))
                .onErrorReturn(new SafetyErrorMapperAlt(SafetyActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleConfigCallback(SafetyActivity.this, bean, config));
    }
}
