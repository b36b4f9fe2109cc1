/*
 * Shows a swipeable set of device pages, either DC power screen buses or distribution meters with
 * their current transformers, picked by the "PagerType" intent extra. initData reads the extras
 * and views first, then starts one of two background loads whose results arrive on the main
 * thread. buildPageBeans turns cabinet and meter records into MainFragmentBean entries in
 * pageBeans. setupPager then attaches DCPowerPagerAdapter, which reads pageBeans live to draw each
 * tab and create each page fragment. The static helpers give code holding an activity reference
 * access to these members.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.cache.ElectricBeanManager;
import app.pdp.loader.CabinetDataSource;
import app.pdp.loader.CabinetErrorMapper;
import app.pdp.loader.CabinetObserver;
import app.pdp.loader.ElectricDataSource;
import app.pdp.loader.ElectricErrorMapper;
import app.pdp.loader.ElectricListCallback;
import app.pdp.loader.ErrorCodeMapper;
import app.pdp.loader.ResultCallback;
import app.pdp.loader.SaveDataSource;
import app.dcpower.list.DCPowerFragment2;
import app.dcpower.list.DCPowerFragment;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class DCPowerActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    public ScrollIndicatorView indicatorView = null;

    public ViewPager viewPager = null;

    public TextView tipView = null;

    public EProgressDialog progressDialog = null;

    /**
     * Only the value 1 selects the distribution meter mode; 0, the default when the extra is
     * absent, and any other value select the DC power screen mode.
     */
    public int pagerType = 0;//0:直流屏,1:配电系统-互感器

    /**
     * Filled by buildPageBeans and read by the adapter on each call, so its size is the page count
     * and its order is the tab order.
     */
    public List<MainFragmentBean> pageBeans = new ArrayList<MainFragmentBean>();//页面对象

    @Override
    public int getLayoutId() {
        return R.layout.activity_dcpower;
    }

    @Override
    public void initData() {
        // Must run first because it sets pagerType from the intent, and the branch below depends
        // on it.
        initViews();
        if (pagerType != 1) {
            loadElectricData();//获取直流屏
        } else {
            loadCabinetData();//配电系统
        }
    }

    public final void setTipVisibility(int visibility) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void initViews() {
        Context appContext = getApplicationContext();
        Intent intent = getIntent();
        // Missing extra gives 0, so an activity started without it opens in DC power screen mode.
        pagerType = intent.getIntExtra("PagerType", 0);
        String title = (String) intent.getSerializableExtra("Title");
        RelativeLayout leftRlt = findViewById(R.id.header_left_view);
        RelativeLayout rightRlt = findViewById(R.id.layout_back);
        leftRlt.setVisibility(View.VISIBLE);
        leftRlt.setOnClickListener(this);
        rightRlt.setVisibility(View.INVISIBLE);
        rightRlt.setOnClickListener(null);
        //标题
        TextView titleTv = findViewById(R.id.text_name);
        titleTv.setText(title);
        indicatorView = findViewById(R.id.indicator_view_3);
        viewPager = findViewById(R.id.view_pager_2);
        tipView = findViewById(R.id.tip_view);
        tipView.setVisibility(View.GONE);
        tipView.setOnClickListener(this);
        // The dialog is created here, so the show and dismiss helpers do nothing until initViews
        // has run.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgressDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.header_left_view:
                finish();

                break;
            case R.id.tip_view:
                // Retries the DC power screen load whatever pagerType is set.
                loadElectricData();
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logError(LogUtil.callerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses after super.onDestroy so that a dialog still showing is closed along with the
        // activity.
        dismissProgressDialog();
    }

    /**
     * 设置设备列表
     *
     * @param list
     */
    public final void setCabinetList(final List<CabinetBean> list) {
        // Saves the list on an io thread; onErrorReturn turns a failure into a normal item from
        // ErrorCodeMapper, so ResultCallback receives it on the main thread instead of an error
        // signal.
        final Context appContext = getApplicationContext();
        Observable.create(new SaveDataSource(this, appContext, list))
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, appContext));
    }

    /**
     * Sets visibility and text together, and does nothing before initViews has found tipView.
     */
    public final void setTipText(int visibility, final String text) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
            tipView.setText(text);
        }
    }

    /**
     * 页面列表
     */
    public final void buildPageBeans(Context context, List<CabinetBean> cabinetBeans) {
        // Appends to pageBeans without clearing it, so each call adds to the pages left by earlier
        // calls.
        if (pagerType != 1) {//直流屏
            int size = 0;
            if (cabinetBeans != null) {
                size = cabinetBeans.size();
            }

            if (size > 0) {
                int changeIcon = R.drawable.corner_oval_stroke_colorff4400;
                int rangeTab = 0;
                // Null entries are skipped but still use up an index, so the icon follows the
                // position in the input list: for [A, null, B], A gets bus1 and B gets bus3.
                for (int i = 0; i < size; i++) {
                    CabinetBean bean = cabinetBeans.get(i);
                    if (bean == null) {
                        continue;
                    } else {
                        // Cycles three bus icons by index: 0 gives bus1, 1 gives bus2, 2 gives
                        // bus3, 3 gives bus1 again.
                        int color = i % 3;
                        int tempIcon = R.drawable.icon_dcpower_bus1;
                        switch (color) {
                            case 1:
                                tempIcon = R.drawable.icon_dcpower_bus2;
                                break;
                            case 2:
                                tempIcon = R.drawable.icon_dcpower_bus3;
                                break;
                            default:
                                tempIcon = R.drawable.icon_dcpower_bus1;
                                break;
                        }
                        // Cabinet pages pass 23 where meter pages pass 19, and getFragmentForPage
                        // chooses the fragment class by that device type.
                        MainFragmentBean pageBean = new MainFragmentBean(bean.getCabinetName(), tempIcon, changeIcon, rangeTab, 23, -1, -1, bean.getCabinetNumber(), bean.getGatewayId(), -1, -1, bean.getAddressList());
                        pageBeans.add(pageBean);
                    }
                }
            }
        } else {//配电系统
            //获取电表管理对象
            List<ElectricBean> electricBeans = ElectricBeanManager.getInstance(context).getElectricBeansByProtocol(19);
            if (electricBeans != null) {
                int changeIcon = R.drawable.corner_oval_stroke_colorff4400;
                int rangeTab = 0;
                CabinetBean putCabinetBean = null;
                for (int i = 0; i < electricBeans.size(); i++) {
                    ElectricBean eElectric = electricBeans.get(i);
                    if (eElectric == null) {
                        continue;
                    }
                    String electricSerialNum = eElectric.getElectricSerialNum();
                    int electricAddress = eElectric.getElectricAddress();
                    // Reset for each meter only when cabinets exist; with a null or empty cabinet
                    // list putCabinetBean stays null, and every meter gets a page with no linked
                    // transformer.
                    if (cabinetBeans != null && cabinetBeans.size() > 0) {//找出最多可能的网关
                        CabinetBean cabinetBean = null;
                        for (int j = 0; j < cabinetBeans.size(); j++) {
                            CabinetBean be = cabinetBeans.get(j);
                            if (be == null) {
                                continue;
                            } else {
                                String _serialNum = be.getGatewayId();
                                List<Integer> _addresses = be.getAddressList();
                                if (!TextUtils.isEmpty(_serialNum) && !TextUtils.isEmpty(electricSerialNum) && _addresses != null && _addresses.size() > 0) {
                                    // A cabinet matches when its gateway id equals the meter
                                    // serial and its address list holds the meter address.
                                    // contains boxes the int, so the test compares values. When
                                    // several cabinets match, the last one in the list wins.
                                    if (_serialNum.equals(electricSerialNum) && _addresses.contains(electricAddress)) {
                                        cabinetBean = be;
                                    }
                                }
                            }
                        }
                        putCabinetBean = cabinetBean;
                    }
                    List<Integer> addressList = null;
                    if (putCabinetBean != null) {
                        addressList = putCabinetBean.getAddressList();
                    }

                    // With no matching cabinet, or one with an empty address list, the page gets
                    // "-1" and -1 in place of a transformer serial and address.
                    if (addressList == null || addressList.size() <= 0) {//没有关联的互感器（CT）
                        // Battery icons alternate by index: even i gives battery1, odd i gives
                        // battery2.
                        MainFragmentBean pageBean = new MainFragmentBean(eElectric.getUserSubMeteringName(), (i % 2 == 1) ? R.drawable.icon_dcpower_battery2 : R.drawable.icon_dcpower_battery1, changeIcon, rangeTab, 19, -1, -1, "-1", electricSerialNum, electricAddress, "-1", -1, -1, null);
                        pageBeans.add(pageBean);
                    } else {//有关联的CP
                        // Protocol 23 meters are the candidates for the transformer linked to this
                        // meter; if there are none, the page is built the same way as when no
                        // cabinet matches.
                        List<ElectricBean> eBeans = ElectricBeanManager.getInstance(context).getElectricBeansByProtocol(23);
                        if (eBeans == null || eBeans.size() <= 0) {
                            MainFragmentBean pageBean = new MainFragmentBean(eElectric.getUserSubMeteringName(), (i % 2 == 1) ? R.drawable.icon_dcpower_battery2 : R.drawable.icon_dcpower_battery1, changeIcon, rangeTab, 19, -1, -1, "-1", electricSerialNum, electricAddress, "-1", -1, -1, null);
                            pageBeans.add(pageBean);
                        } else {
                            ElectricBean putBean = null;
                            // Scans every cabinet address against every protocol 23 meter. A
                            // candidate matches when it shares the protocol 19 meter's serial and
                            // has that address. Empty serials and negative addresses never match.
                            // The last match found wins: for addresses [3, 5], where meters at 3
                            // and 5 both share the serial, the meter at 5 is linked.
                            for (int m = 0; m < addressList.size(); m++) {
                                int _address = addressList.get(m);
                                for (int n = 0; n < eBeans.size(); n++) {
                                    ElectricBean d23Bean = eBeans.get(n);
                                    if (d23Bean == null) {
                                        continue;
                                    } else {
                                        String serialNum = d23Bean.getElectricSerialNum();
                                        int address = d23Bean.getElectricAddress();
                                        if (TextUtils.isEmpty(electricSerialNum) || TextUtils.isEmpty(serialNum) || _address < 0 || address < 0) {
                                            continue;
                                        } else {
                                            if (electricSerialNum.equals(serialNum) && _address == address) {
                                                putBean = d23Bean;
                                            }
                                        }
                                    }
                                }
                            }
                            // No match found gives "-1" and -1, as in the unlinked case.
                            MainFragmentBean pageBean = new MainFragmentBean(eElectric.getUserSubMeteringName(), (i % 2 == 1) ? R.drawable.icon_dcpower_battery2 : R.drawable.icon_dcpower_battery1, changeIcon, rangeTab, 19, -1, -1, "-1", electricSerialNum, electricAddress, (putBean == null ? "-1" : putBean.getElectricSerialNum()), (putBean == null ? -1 : putBean.getElectricAddress()), -1, null);
                            pageBeans.add(pageBean);
                        }
                    }
                }
            }
        }


    }

    /**
     * 初始化ViewPager
     */
    public final void setupPager() {
        Context appContext = getApplicationContext();
        // An empty page list shows the no-data message and attaches no adapter, so the indicator
        // and pager stay blank.
        if (pageBeans == null || pageBeans.size() < 1) {
            showMessage(appContext.getString(R.string.no_data), "");
        } else {
            // The limit is the page count, so every page fragment is kept alive once created and
            // not rebuilt when the user swipes away from it.
            viewPager.setOffscreenPageLimit(pageBeans == null ? 0 : pageBeans.size());
            IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
            // The adapter reads pageBeans on each call and does not copy it, so entries added
            // later are seen the next time the pager asks for data.
            indicatorViewPager.setAdapter(new DCPowerPagerAdapter(getSupportFragmentManager()));
            indicatorViewPager.setOnIndicatorPageChangeListener(this);
        }
    }

    public final void showProgressDialog() {
        // Avoids showing a dialog over an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void loadElectricData() {
        showProgressDialog();
        final Context appContext = getApplicationContext();
        // When showNetworkErrorIfOffline reports no network, the dialog opened above is closed and
        // no request starts.
        if (showNetworkErrorIfOffline()) {
            dismissProgressDialog();//结束进度
            return;
        }
        // Loads DC power data on an io thread. onErrorReturn maps any failure to an ordinary item
        // through ElectricErrorMapper, and ElectricListCallback gets the result on the main
        // thread.
        Observable.create(new ElectricDataSource(this, appContext))
                .onErrorReturn(new ElectricErrorMapper(this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricListCallback(this, appContext));
    }

    public final void loadCabinetData() {
        showProgressDialog();
        final Context appContext = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgressDialog();//结束进度
            return;
        }
        // Same pipeline as loadElectricData, using the cabinet source, error mapper and observer.
        Observable.create(new CabinetDataSource(this, appContext))
                .onErrorReturn(new CabinetErrorMapper(this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetObserver(this, appContext));
    }

    public static void hideProgressDialog(DCPowerActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void setupViewPager(DCPowerActivity activity) {
        activity.setupPager();
    }


    public static void setCabinetList(DCPowerActivity activity, final List<CabinetBean> list) {
        activity.setCabinetList(list);
    }

    public static void setTipText(DCPowerActivity activity, int visibility, final String text) {
        activity.setTipText(visibility, text);
    }

    public static List<MainFragmentBean> getPageBeans(DCPowerActivity activity) {
        return activity.pageBeans;
    }

    public static void buildPageBeans(DCPowerActivity activity, Context context, List<CabinetBean> list) {
        activity.buildPageBeans(context, list);
    }

    public static void setTipVisibilityFor(DCPowerActivity activity, int visibility) {
        activity.setTipVisibility(visibility);
    }

    /**
     * Fragment pager adapter whose page count, tabs and fragments all come from pageBeans at the
     * time of each call.
     */
    private class DCPowerPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public Context appContext = null;

        /**
         * Records the position of the last tab view built; getViewForTab sets it and nothing in
         * this adapter reads it.
         */
        public int currentTab = 0;

        public DCPowerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            appContext = getApplicationContext();
        }

        @Override
        public int getCount() {
            return getPageBeans(DCPowerActivity.this).size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            currentTab = position;
            // Reuses the view it is given when there is one, so the code below must set every
            // attribute again rather than rely on fresh layout values.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(appContext);
                convertView = inflater.inflate(R.layout.activity_predictive_diagnosis, container, false);
            }
            // An empty list, a position past the end or a null entry returns the inflated tab
            // without setting its text or icon.
            if (getPageBeans(DCPowerActivity.this) == null || getPageBeans(DCPowerActivity.this).size() < 1) {
                return convertView;
            }
            if (position >= getPageBeans(DCPowerActivity.this).size()) {
                return convertView;
            }
            MainFragmentBean pageBean = getPageBeans(DCPowerActivity.this).get(position);
            if (pageBean == null) {
                return convertView;
            }
            int topTabHeightDimen = R.dimen.x66;
            // getDimension gives pixels as a float; the cast drops the fraction.
            int height = (int) appContext.getResources().getDimension(topTabHeightDimen);
            int tabColor = R.color.color_222222;


            TextView textView = convertView.findViewById(R.id.text_view);
            ImageView imageView = convertView.findViewById(R.id.iv_tab_rim);
            LinearLayout layout = convertView.findViewById(R.id.ll_root);

            int imageHeight = (int) appContext.getResources().getDimension(R.dimen.x28);
            int imageWidth = (int) appContext.getResources().getDimension(R.dimen.x28);

            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.height = imageHeight;
            imageParams.width = imageWidth;
            imageView.setLayoutParams(imageParams);
            textView.setText(pageBean.getName());
            textView.setTextColor(appContext.getResources().getColor(tabColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            imageView.setImageResource(pageBean.getIconId());

            int backgroundRes = R.drawable.pressed_selector;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = height;
            layout.setLayoutParams(layoutParams);
            layout.setBackgroundResource(backgroundRes);
            // Padding values are raw pixels, not dp.
            layout.setPadding(10, 0, 10, 0);


            textView.setBackgroundResource(backgroundRes);


            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // An empty list or a position out of range gets a DCPowerFragment2 with no arguments.
            if (getPageBeans(DCPowerActivity.this) == null || getPageBeans(DCPowerActivity.this).size() < 1) {
                return new DCPowerFragment2();
            }
            if (position < 0 || position >= getPageBeans(DCPowerActivity.this).size()) {
                return new DCPowerFragment2();
            }
            MainFragmentBean pageBean = getPageBeans(DCPowerActivity.this).get(position);

            int deviceType = pageBean.getDeviceType();

            // Device type 23, set by DC power screen pages, gives DCPowerFragment2; any other
            // value, such as 19 from meter pages, gives DCPowerFragment. Both receive the position
            // and the page bean.
            if (deviceType == 23) {
                Fragment fragment = new DCPowerFragment2();
                Bundle args = new Bundle();
                args.putInt("position", position);
                if (position >= 0 && getPageBeans(DCPowerActivity.this) != null && position < getPageBeans(DCPowerActivity.this).size()) {
                    args.putSerializable("MainFragmentBean", (Serializable) getPageBeans(DCPowerActivity.this).get(position));
                }

                fragment.setArguments(args);
                return fragment;
            } else {
                Fragment fragment = new DCPowerFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                if (position >= 0 && getPageBeans(DCPowerActivity.this) != null && position < getPageBeans(DCPowerActivity.this).size()) {
                    args.putSerializable("MainFragmentBean", (Serializable) getPageBeans(DCPowerActivity.this).get(position));
                }

                fragment.setArguments(args);
                return fragment;
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed after
            // notifyDataSetChanged, so it recreates the fragments from pageBeans as it now stands.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
