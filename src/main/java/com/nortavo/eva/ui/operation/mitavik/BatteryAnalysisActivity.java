/*
 * Shows energy-storage efficiency for a chosen time range. The screen has a pie chart of discharge
 * against charge totals, three value rows with change-rate text and relative progress bars, and a
 * line chart of one selected indicator. initData wires the views, a pull-to-refresh header, a
 * default range and the progress dialog, then starts loadEfficiency. Every load method follows one
 * shape: when offline it calls stopRefresh and returns; otherwise it runs a request source on the
 * io scheduler, maps errors to a fallback value and delivers the result to an observer on the main
 * thread. Those sources, mappers, observers and listeners are all built with this activity. The
 * static wrappers at the end read and write its shared fields (range, tab, table list, selected
 * position, comb id, split count, title) and start its load steps.
 */
package com.nortavo.eva.ui.operation.mitavik;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.ChartUtils;
import app.chart.ElectricChartHelper;
import app.chart.EmptyValueFormatter;
import app.calvotor.codec.Packet;
import app.mitavik.battery.BatteryFallbackMapper;
import app.mitavik.battery.BatteryFallbackMapperAlt;
import app.mitavik.battery.ChartUpdateObserver;
import app.mitavik.battery.CurveDataCallback;
import app.mitavik.battery.CurveDataRequest;
import app.mitavik.battery.CurveErrorMapper;
import app.mitavik.battery.DictionaryErrorMapper;
import app.mitavik.battery.DictionaryInfoRequest;
import app.mitavik.battery.EfficiencyRequestSource;
import app.mitavik.battery.EfficiencyResultObserver;
import app.mitavik.battery.ElectricErrorMapper;
import app.mitavik.battery.ElectricInfoObserver;
import app.mitavik.battery.ElectricInfoRequest;
import app.mitavik.battery.PieChartSelectListener;
import app.mitavik.battery.PieValueFormatter;
import app.mitavik.battery.RefreshHandler;
import app.mitavik.battery.TableIndicatorAdapter;
import app.mitavik.battery.TableListCallback;
import app.mitavik.battery.TableSelectListener;
import app.mitavik.battery.TimePickedListener;
import app.mitavik.battery.TimeRangeRequestSource;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.PieData;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.entity.json.ReturnBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 储能效率analysis
 */
public class BatteryAnalysisActivity  extends BaseActivity implements View.OnClickListener {

    /**
     * Selected time range. initData fills in a default only while it is null, and
     * populateLineChart reads its timeType, using 1 when it is null.
     */
    public TimePickerViewSmall.TimePickedEntity mEntity = null;

    /**
     * Created in initData before the first load. showProgress, stopRefresh and onDestroy each
     * check it for null, so calls made before initData do nothing.
     */
    public EProgressDialog mProgressDialog = null;

    public ProgressBar mProgress;

    public PieChart mPieChart = null;

    public TextView tvHeader;

    public TextView tvInfo = null;

    //功率
    public TextView tvPower;
    //电量
    public TextView tvCurrent;
    //电压
    public TextView tvVoltage;

    public ProgressBar mProgressPower;
    public ProgressBar mProgressCurrent;
    public ProgressBar mProgressVoltage;

    /**
     * Read and written only through the static wrappers. bindEfficiency takes its own tab
     * argument, where 0 means charge and any other value means discharge.
     */
    public int mTabIndex = 0;

    public ScrollIndicatorView mIndicator = null;

    public LineChart mLineChart = null; //历史曲线显示

    public TextView tvIndicatorName;

    /**
     * Indicator entries for the line chart. setupTable indexes this list with mSelectedPos.
     * accessSetTableBeans may replace it, even with null, which setupTable treats as an empty
     * list.
     */
    public List<DictionaryBean.TableBean> tableBeans = new ArrayList<>();

    /**
     * setupTable rebuilds this from the selected entry's unit and leaves it untouched when no
     * entry is selected.
     */
    public String mCurrTableName = "";//字典查询到的名称(用于历史曲线图的纵坐标指标显示)

    /**
     * Copied from the selected table entry by setupTable and passed to the chart helper by
     * populateLineChart.
     */
    public int mCombId = 0;

    /**
     * Set only through the static setter. In this class it is read only by the getter wrappers.
     */
    public ElectricBean mElectricBean = null;

    public PtrFrameLayout mPtrFrameLayout = null;

    /**
     * Must be zero or more. setupTable treats a value at or past the list size as no selection,
     * but a negative value would make List.get throw.
     */
    public int mSelectedPos = 0;//当前选中展示的指标

    /**
     * setupTable recomputes this from the selected entry's comment. When no entry is selected it
     * keeps its last value.
     */
    public int mSplitCount = 1;//一个点是否有可能分割成多个return点.默认为1

    @Override
    public void onClick(View v) {
        // Only btn_left is handled here. initData clears the right button's listener, so that
        // button never reaches this method.
        int id=v.getId();
        if(id==R.id.btn_left){
            // 返回按钮
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_analysis;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity's window, which Android reports as a leaked window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        stopRefresh();
    }

    /**
     * 显示等待框
     */
    public final void showProgress() {
        // Before initData creates the dialog this does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    @Override
    public void initData() {
        // The application context is used for resources and for the pull header, so those objects
        // do not hold the activity.
        Context appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout btnBack = findViewById(R.id.btn_left);
        RelativeLayout btnRefresh = findViewById(R.id.btn_right);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        // The right button is hidden and its listener cleared, so the title bar offers only the
        // back action.
        btnRefresh.setVisibility(View.INVISIBLE);
        btnRefresh.setOnClickListener(null);

        // The title comes from the launching intent's "title" extra. If the extra is missing,
        // setText receives null and the view shows empty text.
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // Only the small time picker is used on this screen; the week picker stays gone.
        TimePickerViewWeek tpvWeek = findViewById(R.id.time_picker_week);
        tpvWeek.setVisibility(View.GONE);
        TimePickerViewSmall timePicker = findViewById(R.id.time_picker_small);
        timePicker.setVisibility(View.VISIBLE);

        mProgress = findViewById(R.id.pb_loading);
        mProgress.setProgress(1);

        tvHeader = findViewById(R.id.tv_header);
        tvInfo = findViewById(R.id.tv_info);
        mPieChart = findViewById(R.id.pcv_storage);

        tvPower = findViewById(R.id.tv_power);
        tvCurrent = findViewById(R.id.tv_current);
        tvVoltage = findViewById(R.id.tv_voltage);

        mProgressPower = findViewById(R.id.pb_power);
        mProgressCurrent = findViewById(R.id.pb_current);
        mProgressVoltage = findViewById(R.id.pb_voltage);

        mIndicator = findViewById(R.id.indicator);
        tvIndicatorName = findViewById(R.id.tv_indicator_name);

        mLineChart = findViewById(R.id.line_chart_view);

        mPtrFrameLayout = findViewById(R.id.main_list_content);
        // Resistance 2.7 and a header-height ratio of 1.6 set how far the user must drag.
        // setPullToRefresh(false) makes the refresh fire on release rather than as soon as the
        // threshold is passed. The header then stays visible until completeRefresh.
        mPtrFrameLayout.setResistance(2.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(500);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);

        // The header is attached both as the header view and as a UI handler, so it follows the
        // pull state. The key stores the last-update time under this activity's name.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(appContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(BatteryAnalysisActivity.class);
        header.setLastUpdateTimeKey("BatteryAnalysisActivity");
        header.onUIReset(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        //刷新控件
        mPtrFrameLayout.setPtrHandler(new RefreshHandler(BatteryAnalysisActivity.this));

        // A default range is built only on the first run: timeType 1, with start and end padded
        // from the current time to that period's bounds. A range already set, for example through
        // accessSetEntity, is kept.
        if (null == mEntity) {
            mEntity = new TimePickerViewSmall.TimePickedEntity();
            mEntity.timeType = 1;
            mEntity.timeStart =
                    TimePickerViewSmall.padToPrecision(DateUtils.nowDateTime(), mEntity.timeType);
            mEntity.timeEnd =
                    TimePickerViewSmall.padToEnd(DateUtils.nowDateTime(), mEntity.timeType);
        }
        // The picker shows whatever range mEntity holds, whether the default or a kept one.
        timePicker.setTimePickerViewTime(mEntity);

        RelativeLayout rlLine = findViewById(R.id.rl_line_2);
        rlLine.setBackgroundColor(appContext.getResources().getColor(R.color.color_ffffff));

        // The second indicator from the layout is hidden and not used on this screen.
        ScrollIndicatorView mCurrentIndicator
                = (ScrollIndicatorView) findViewById(R.id.current_indicator);
        mCurrentIndicator.setVisibility(View.GONE);

        //初始化时间范围控件
        timePicker.setTimeChangedListener(new TimePickedListener(BatteryAnalysisActivity.this));

        // The dialog must exist before loadEfficiency runs, because an offline result goes
        // straight to stopRefresh, which dismisses it.
        mProgressDialog = new EProgressDialog(BatteryAnalysisActivity.this, "", false, true);
        showProgress();

        //加载储能装置效率
        loadEfficiency();
    }

    /**
     * 停止刷新
     */
    public final void stopRefresh() {
        // Once the activity is finishing, neither the dialog nor the pull header is touched.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        // Ends any running pull-to-refresh, so the header closes whether the load was started by a
        // pull or by code.
        completeRefresh();
    }

    /**
     * 加载充放电下的储能效率
     */
    public final void loadEfficiency() {
        // The offline check comes first. When it returns true, the method closes the dialog and
        // header and sends no request.
        boolean isNetError = showNetworkErrorIfOffline();
        Context appContext = getApplicationContext();
        if (isNetError) {
            stopRefresh();
            return;
        }
        // The source runs on the io scheduler. onErrorReturn turns a failure into a fallback item,
        // so the observer gets one value instead of an error. observeOn then delivers that value
        // on the main thread, where the observer may touch views. loadTimeRange, loadElectricInfo,
        // loadCurve and loadDictionary repeat this shape with their own source, mapper and
        // observer.
        Observable.create(new EfficiencyRequestSource(BatteryAnalysisActivity.this, appContext))
                .onErrorReturn(new BatteryFallbackMapper(BatteryAnalysisActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EfficiencyResultObserver(BatteryAnalysisActivity.this, appContext));
    }

    /**
     * Same pattern as loadEfficiency, using BatteryFallbackMapperAlt and ChartUpdateObserver.
     * Unlike loadElectricInfo, loadCurve and loadDictionary, it does not show the dialog first.
     */
    public final void loadTimeRange() {
        boolean isNetError = showNetworkErrorIfOffline();
        Context appContext = getApplicationContext();
        if (isNetError) {
            stopRefresh();
            return;
        }
        Observable.create(new TimeRangeRequestSource(BatteryAnalysisActivity.this, appContext))
                .onErrorReturn(new BatteryFallbackMapperAlt(BatteryAnalysisActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChartUpdateObserver(BatteryAnalysisActivity.this, appContext));
    }

    /**
     * 获取电量数据
     */
    public final void loadElectricInfo() {
        // The dialog is shown before the offline check, so the stopRefresh in the offline branch
        // is what hides it again.
        showProgress();
        Context appContext = getApplicationContext();
        boolean isError = showNetworkErrorIfOffline();
        if (isError) {
            stopRefresh();
            return;
        }
        //加载电量信息
        Observable.create(new ElectricInfoRequest(BatteryAnalysisActivity.this, appContext))
                .onErrorReturn(new ElectricErrorMapper(BatteryAnalysisActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricInfoObserver(BatteryAnalysisActivity.this, appContext));
    }

    /**
     * 完成下拉刷新
     */
    public final void completeRefresh() {
        // The null check covers calls made before initData has found the layout.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 生成历史曲线数据
     *
     * @param bean 数据库记录
     */
    public final void loadCurve(ElectricBean bean) {
        // The bean goes only to CurveDataRequest; CurveDataCallback is built without it.
        showProgress();
        Context appContext = getApplicationContext();
        boolean isError = showNetworkErrorIfOffline();
        if (isError) {
            stopRefresh();
            return;
        }
        //查询历史曲线图的数据
        Observable.create(new CurveDataRequest(BatteryAnalysisActivity.this, appContext, bean))
                .onErrorReturn(new CurveErrorMapper(BatteryAnalysisActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CurveDataCallback(BatteryAnalysisActivity.this, appContext));
    }

    /**
     * 历史曲线的初始化
     */
    public final void setupTable(Context appContext) {
        // Picks the entry at mSelectedPos. With a null or empty list, or an index at or past the
        // end, there is no entry: mCombId, mCurrTableName and mSplitCount keep their last values.
        // The indicator name, adapter and listener are still reset in that case.
        DictionaryBean.TableBean entity = null;
        int dataSize = tableBeans == null ? 0 : tableBeans.size();
        if (dataSize <= 0 || mSelectedPos >= dataSize) {//当前表格没有分类
            entity = null;
        } else {
            entity = tableBeans.get(mSelectedPos);
        }
        if (entity != null) {
            mCombId = entity.CombId;
            // Only the chosen entry gets isSelected set; flags on other entries are not cleared
            // here.
            entity.isSelected = true;
            String unit = entity.unit;
            // A null unit becomes an empty string, so the check below treats null and "" alike.
            // For example, unit "kWh" gives the efficiency label followed by "(kWh)", and no unit
            // gives an empty title.
            unit = TextUtils.isEmpty(unit) ? "" : unit;
            if (!TextUtils.isEmpty(unit)) {
                mCurrTableName =
                        appContext.getString(R.string.tv_tabs_perform_efficiency) + "(" + unit + ")";
            } else {
                mCurrTableName = "";
            }
            String splitComment = entity.comment;
            // mSplitCount becomes the number of '>'-separated parts in the comment. For example,
            // "a>b>c" gives 3. String.split drops trailing empty parts, so "a>b>" gives 2. If the
            // comment has no '>', it becomes 1, whatever the earlier table had.
            if (!TextUtils.isEmpty(splitComment) && splitComment.contains(">")) {
                // A comment made only of '>' characters splits into no parts, so mSplitCount
                // becomes 0.
                String[] splits = splitComment.split(">");
                mSplitCount = splits == null ? 0 : splits.length;
            } else {
                mSplitCount = 1;
            }
        }
        // A new adapter and select listener are built with this activity on each call, replacing
        // the previous ones.
        tvIndicatorName.setText(String.valueOf(mCurrTableName));
        mIndicator.setAdapter(new TableIndicatorAdapter(this, appContext));
        mIndicator.setOnItemSelectListener(new TableSelectListener(this, appContext));
    }

    /**
     * 获取指标字典信息（下拉框的值）
     *
     * @param bean 数据库记录
     */
    public final void loadDictionary(ElectricBean bean) {
        // The same bean reference is passed to both DictionaryInfoRequest and TableListCallback.
        showProgress();
        Context appContext = getApplicationContext();
        boolean isError = showNetworkErrorIfOffline();
        if (isError) {
            stopRefresh();
            return;
        }
        //加载电能数据
        Observable.create(new DictionaryInfoRequest(BatteryAnalysisActivity.this, bean, appContext))
                .onErrorReturn(new DictionaryErrorMapper(BatteryAnalysisActivity.this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TableListCallback(BatteryAnalysisActivity.this, appContext, bean));
    }

    /**
     * 生成历史曲线图
     *
     * @param beans 历史曲线数据
     */
    public final void populateLineChart(Context appContext, List<StationEnergyBean> beans) {
        // Passes the current title, comb id, split count and timeType (1 when mEntity is null) to
        // the helper, along with a fixed 47. The chart the helper returns replaces mLineChart, so
        // read the field rather than keeping an older reference.
        mLineChart = ElectricChartHelper.populateChartWithLimits(appContext, mLineChart,
                mCurrTableName, beans, mCombId, 47, mSplitCount, mEntity == null ? 1 : mEntity.timeType);
    }


    /**
     * 绑定数据到控件
     *
     * @param tabIndex 0：充电，1：放电
     * @param bean     数据库记录
     */
    public final void bindEfficiency(Context appContext, int tabIndex, EnergyStorageEfficiencyBean bean) {

        // tabIndex 0 picks the chr fields and any other value picks the dis fields. bean must be
        // non-null, or these reads throw.
        double curP = tabIndex == 0 ? bean.chrCurTotalP : bean.disCurTotalP;
        double oldP = tabIndex == 0 ? bean.chrPreTotalP : bean.disPreTotalP;
        double curL = tabIndex == 0 ? bean.chrCurTotalL : bean.disCurTotalL;
        double oldL = tabIndex == 0 ? bean.chrPreTotalL : bean.disPreTotalL;
        double curV = tabIndex == 0 ? bean.chrCurTotalV : bean.disCurTotalV;
        double oldV = tabIndex == 0 ? bean.chrPreTotalV : bean.disPreTotalV;

        //功率
        bindChangeText(appContext, tvPower, curP, oldP);
        //电量
        bindChangeText(appContext, tvCurrent, curL, oldL);
        //电压
        bindChangeText(appContext, tvVoltage, curV, oldV);

        ArrayList<Double> dataList = new ArrayList<>();
        dataList.add(curP);
        dataList.add(curL);
        dataList.add(curV);
        double maxValue = ChartUtils.maxValue(dataList);

        // Bars are scaled against the value ChartUtils.maxValue returns for the three current
        // values. For example, 50, 200 and 100 with a max of 200 give 25, 100 and 50, and 33.3 is
        // cut to 33 by the int cast. A max of zero or less sets all three bars to 0 instead of
        // dividing by it.
        int pgP = maxValue <= 0 ? 0 : (int) (curP * 100 / maxValue);
        int pgL = maxValue <= 0 ? 0 : (int) (curL * 100 / maxValue);
        int pgV = maxValue <= 0 ? 0 : (int) (curV * 100 / maxValue);

        mProgressPower.setProgress(pgP);
        mProgressCurrent.setProgress(pgL);
        mProgressVoltage.setProgress(pgV);

    }

    /**
     * 设置与环比相关的TextView
     *
     * @param tvView     TextView控件
     */
    public final void bindChangeText(Context appContext, TextView tvView,
                                double curP, double oldP) {
        //当前显示值
        double mCurrVal = ValueFormatter.from(appContext).format(curP, 1);
        //上期显示值
        double mLastVal = ValueFormatter.from(appContext).format(oldP, 1);
        //环比生成
        ReturnBean entity = ChartUtils.buildChangeRate(appContext, mCurrVal, mLastVal);
        // The rate is built from the formatted values, not the raw inputs. When buildChangeRate
        // returns null, the text falls back to a fixed zero-change string in #FC0415.
        String change2 = entity == null ? "\u21910%" : entity.change;
        String color2 = entity == null ? "#FC0415" : entity.changeColor;

        LogUtil.logInfo(LogUtil.callerTag(), "--->打印要显示的值--change2=" + change2);

        // The text is the current value followed directly by the change string. The first span
        // greys [0, aln) and the second colours [aln, aln+bln). For example, 12.5 with "+3%" gives
        // "12.5+3%", grey over 0–4 and coloured over 4–7. color2 must be a string Color.parseColor
        // accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        String textAll = String.valueOf(mCurrVal);
        int aln = TextUtils.isEmpty(textAll) ? 0 : textAll.length();
        int bln = TextUtils.isEmpty(change2) ? 0 : change2.length();
        SpannableString spannableString = new SpannableString(textAll + change2);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#555555")), 0, aln, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color2)),
                aln, aln + bln, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置大小
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, aln, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvView.setText(spannableString);
    }

    /**
     * 生成饼状图
     *
     * @param bean       电量数据
     */
    public final PieChart buildPieChart(Context appContext, PieChart pieChart, EnergyStorageEfficiencyBean bean) {

        // Returns null without touching anything when the context or chart is null. Otherwise it
        // returns the same chart it was given, filled and redrawn.
        if (appContext == null || pieChart == null) {
            return null;
        }
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<>();

        // The no-data case covers a null bean and both totals at or below zero. It shows one grey
        // slice labelled "无数据" with value 0.1; any positive value lets a lone slice fill the whole
        // circle.
        if (bean == null || (bean.disCurTotal <= 0 && bean.chrCurTotal <= 0)) {
            pieChart.getLegend().setEnabled(true);
            final int backgroundColor = Packet.greyPalette[0];
            //无数据表示
            xValues.add("无数据");
            float valueY = 0.1f;
            PieEntry entryItem = new PieEntry(valueY, xValues.get(0));
            yValues.add(entryItem);
            colors.add(backgroundColor);
        } else {
            pieChart.getLegend().setEnabled(true);

            // Slice order is fixed: index 0 is discharge (disCurTotal) in accentPalette[0], and
            // index 1 is charge (chrCurTotal) in accentPalette[1]. This is the reverse of
            // bindEfficiency's tabIndex, where 0 means charge.
            double value1 = bean.disCurTotal;
            double value2 = bean.chrCurTotal;

            for (int i = 0; i < 2; i++) {
                String weekStr = "";
                switch (i) {
                    case 0:
                        weekStr = "放电量";
                        break;
                    case 1:
                        weekStr = "充电量";
                        break;
                    default:
                        weekStr = "";
                        break;
                }
                xValues.add(weekStr);
            }

            //添加一些数据参数
            for (int i = 0; i < 2; i++) {
                double number = 0;
                switch (i) {
                    case 0:
                        number = value1;
                        break;
                    case 1:
                        number = value2;
                        break;
                    default:
                        break;
                }
                // Totals are narrowed to float for the entry. Labels come from xValues by the same
                // index, so both loops must keep the same order.
                PieEntry entry = new PieEntry((float) number, xValues.get(i));
                yValues.add(entry);
                colors.add(Packet.accentPalette[i]);
            }
        }

        //设置颜色
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(0f);//裁剪空间
        dataSet.setSelectionShift(3f);//被选中之后蛋糕块的偏移
        dataSet.setColors(colors);

        //去掉具体的百分比数值(这个属于额外的绘制)
        PieData data = new PieData(dataSet);
        //设置格式化值
        data.setValueFormatter(new EmptyValueFormatter());
        data.setValueFormatter(new PieValueFormatter(BatteryAnalysisActivity.this));
        data.setValueTextSize(10f);

        // Value and entry-label text are white on the slices. The no-data branch below makes the
        // value text transparent, so the 0.1 placeholder shows no number.
        data.setValueTextColor(appContext.getResources().getColor(R.color.color_ffffff));
        pieChart.setEntryLabelColor(appContext.getResources().getColor(R.color.color_ffffff));

        //没有数据之后不显示百分比
        if (bean == null || (bean.disCurTotal <= 0 && bean.chrCurTotal <= 0)) {
            data.setValueTextColor(appContext.getResources().getColor(R.color.transparent));
        }

        if (bean == null) {
            xValues.clear();
        }

        // The listener receives the bean, which may be null, and the chart. Each build replaces
        // the earlier listener.
        pieChart.setOnChartValueSelectedListener(new PieChartSelectListener(BatteryAnalysisActivity.this, bean, appContext, pieChart));

        // The legend is drawn horizontally below the chart, left-aligned, with wrapping and grey
        // 10-size text.
        Legend lg = pieChart.getLegend();
        lg.setEnabled(true);
        lg.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lg.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lg.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lg.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        lg.setForm(Legend.LegendForm.DEFAULT);
        lg.setFormSize(10f);
        lg.setFormToTextSpace(2f);
        lg.setDrawInside(false);
        lg.setWordWrapEnabled(true);
        lg.setTextSize(10f);
        lg.setTextColor(Color.parseColor("#666666"));

        // highlightValues(null) clears any selection left over from the previous data before
        // invalidate redraws the chart.
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
        return pieChart;
    }

    // 供回调类访问的静态方法
    public static void accessLoadEfficiency(BatteryAnalysisActivity activity) {
        activity.loadEfficiency();
    }

    /**
     * onRefresh re-runs loadEfficiency, the first step of the screen's loading.
     */
    public static void onRefresh(BatteryAnalysisActivity activity) { accessLoadEfficiency(activity); }

    public static TimePickerViewSmall.TimePickedEntity accessGetEntity(BatteryAnalysisActivity activity) {
        return activity.mEntity;
    }
    /**
     * Both names return mEntity, the selected time range.
     */
    public static TimePickerViewSmall.TimePickedEntity getTimePicked(BatteryAnalysisActivity activity) { return accessGetEntity(activity); }
    public static TimePickerViewSmall.TimePickedEntity getTimePick(BatteryAnalysisActivity activity) { return accessGetEntity(activity); }

    public static void accessLoadElectricInfo(BatteryAnalysisActivity activity) {
        activity.loadElectricInfo();
    }
    /**
     * onChartLoaded starts loadElectricInfo, which shows the dialog first.
     */
    public static void onChartLoaded(BatteryAnalysisActivity activity) { accessLoadElectricInfo(activity); }

    public static ElectricBean accessGetElectricBean(BatteryAnalysisActivity activity) {
        return activity.mElectricBean;
    }
    // TableSelectListener passes this to updateStageCount, whose ElectricBean form loads the device's curve.
    public static ElectricBean getStageCount(BatteryAnalysisActivity activity) { return accessGetElectricBean(activity); }

    public static List<DictionaryBean.TableBean> accessGetTableBeans(BatteryAnalysisActivity activity) {
        return activity.tableBeans;
    }
    /**
     * Returns the field itself rather than a copy, so changes made to it are what setupTable sees.
     */
    public static List<DictionaryBean.TableBean> getTableList(BatteryAnalysisActivity activity) { return accessGetTableBeans(activity); }

    public static LineChart accessGetLineChart(BatteryAnalysisActivity activity) {
        return activity.mLineChart;
    }
    /**
     * Returns the current mLineChart, which populateLineChart may have replaced.
     */
    public static LineChart getChart(BatteryAnalysisActivity activity) { return accessGetLineChart(activity); }

    public static String accessGetCurrTableName(BatteryAnalysisActivity activity) {
        return activity.mCurrTableName;
    }
    /**
     * Both names return mCurrTableName, the title with unit that setupTable builds.
     */
    public static String getUnitText(BatteryAnalysisActivity activity) { return accessGetCurrTableName(activity); }
    public static String getChartTitle(BatteryAnalysisActivity activity) { return accessGetCurrTableName(activity); }

    public static ScrollIndicatorView accessGetIndicator(BatteryAnalysisActivity activity) {
        return activity.mIndicator;
    }
    public static ScrollIndicatorView getTableIndicator(BatteryAnalysisActivity activity) { return accessGetIndicator(activity); }
    /**
     * Both names return mIndicator, whose adapter and listener setupTable replaces.
     */
    public static ScrollIndicatorView getIndicatorView(BatteryAnalysisActivity activity) { return accessGetIndicator(activity); }

    public static void accessStopRefresh(BatteryAnalysisActivity activity) {
        activity.stopRefresh();
    }
    public static void finishLoading(BatteryAnalysisActivity activity) { accessStopRefresh(activity); }
    /**
     * Both names run stopRefresh, so they do nothing once the activity is finishing.
     */
    public static void dismissLoading(BatteryAnalysisActivity activity) { accessStopRefresh(activity); }

    public static int accessGetCombId(BatteryAnalysisActivity activity) {
        return activity.mCombId;
    }
    public static int getCombId(BatteryAnalysisActivity activity) { return accessGetCombId(activity); }

    public static TextView accessGetIndicatorName(BatteryAnalysisActivity activity) {
        return activity.tvIndicatorName;
    }
    /**
     * Returns tvIndicatorName, the view setupTable writes the title into.
     */
    public static TextView getUnitTextView(BatteryAnalysisActivity activity) { return accessGetIndicatorName(activity); }

    public static ProgressBar accessGetProgress(BatteryAnalysisActivity activity) {
        return activity.mProgress;
    }
    /**
     * Returns mProgress, the pb_loading bar.
     */
    public static ProgressBar getEfficiencyProgress(BatteryAnalysisActivity activity) { return accessGetProgress(activity); }

    public static TextView accessGetHeader(BatteryAnalysisActivity activity) {
        return activity.tvHeader;
    }
    /**
     * Returns tvHeader, the tv_header view.
     */
    public static TextView getChargeCountView(BatteryAnalysisActivity activity) { return accessGetHeader(activity); }

    public static TextView accessGetInfo(BatteryAnalysisActivity activity) {
        return activity.tvInfo;
    }
    /**
     * Returns tvInfo, the tv_info view.
     */
    public static TextView getSocView(BatteryAnalysisActivity activity) { return accessGetInfo(activity); }

    public static void accessLoadTimeRange(BatteryAnalysisActivity activity) {
        activity.loadTimeRange();
    }
    /**
     * onEfficiencyLoaded starts loadTimeRange, which does not show the dialog.
     */
    public static void onEfficiencyLoaded(BatteryAnalysisActivity activity) { accessLoadTimeRange(activity); }

    public static PieChart accessGetPieChart(BatteryAnalysisActivity activity) {
        return activity.mPieChart;
    }
    // ChartUpdateObserver builds the pie chart on what this returns, the pie chart view.
    public static PieChart getSelectedTable(BatteryAnalysisActivity activity) { return accessGetPieChart(activity); }

    public static int accessGetTabIndex(BatteryAnalysisActivity activity) {
        return activity.mTabIndex;
    }
    // ChartUpdateObserver and PieChartSelectListener pass this to updateDetailChart as the selected tab.
    public static int getDetailChart(BatteryAnalysisActivity activity) { return accessGetTabIndex(activity); }

    public static void accessBindEfficiency(BatteryAnalysisActivity activity, Context context, int tabIndex,
            EnergyStorageEfficiencyBean bean) {
        activity.bindEfficiency(context, tabIndex, bean);
    }
    /**
     * updateDetailChart runs bindEfficiency, where tab 0 means charge and any other value means
     * discharge.
     */
    public static void updateDetailChart(BatteryAnalysisActivity activity, Context context, int tabIndex, EnergyStorageEfficiencyBean bean) { accessBindEfficiency(activity, context, tabIndex, bean); }

    public static void accessLoadDictionary(BatteryAnalysisActivity activity, ElectricBean bean) {
        activity.loadDictionary(bean);
    }
    /**
     * onElectricLoaded starts loadDictionary with the given bean.
     */
    public static void onElectricLoaded(BatteryAnalysisActivity activity, ElectricBean bean) { accessLoadDictionary(activity, bean); }

    public static void accessLoadCurve(BatteryAnalysisActivity activity, ElectricBean bean) {
        activity.loadCurve(bean);
    }
    /**
     * Both names run loadCurve for the bean. setElectricInfo does not store the bean in
     * mElectricBean; setElectricBean does that.
     */
    public static void updateStageCount(BatteryAnalysisActivity activity, ElectricBean bean) { accessLoadCurve(activity, bean); }
    public static void setElectricInfo(BatteryAnalysisActivity activity, ElectricBean bean) { accessLoadCurve(activity, bean); }

    /**
     * These setters write the field and return the value they were given, so a caller can assign
     * and use it in one expression.
     */
    public static int accessSetTabIndex(BatteryAnalysisActivity activity, int tabIndex) {
        activity.mTabIndex = tabIndex;
        return tabIndex;
    }

    public static int setChargeIndex(BatteryAnalysisActivity activity, int tabIndex) { return accessSetTabIndex(activity, tabIndex); }

    public static TimePickerViewSmall.TimePickedEntity accessSetEntity(BatteryAnalysisActivity activity,
            TimePickerViewSmall.TimePickedEntity entity) {
        activity.mEntity = entity;
        return entity;
    }
    /**
     * setTimePicked replaces mEntity, which populateLineChart reads for its timeType. It does not
     * update the picker view.
     */
    public static TimePickerViewSmall.TimePickedEntity setTimePicked(BatteryAnalysisActivity activity, TimePickerViewSmall.TimePickedEntity entity) { return accessSetEntity(activity, entity); }

    public static int accessSetSelectedPos(BatteryAnalysisActivity activity, int selectedPos) {
        activity.mSelectedPos = selectedPos;
        return selectedPos;
    }
    /**
     * Changes only mSelectedPos; the title, comb id and split count stay as they are until
     * setupTable runs again.
     */
    public static int setSelectIndex(BatteryAnalysisActivity activity, int selectedPos) { return accessSetSelectedPos(activity, selectedPos); }

    public static int accessSetSplitCount(BatteryAnalysisActivity activity, int splitCount) {
        activity.mSplitCount = splitCount;
        return splitCount;
    }
    /**
     * This int overload of updateStageCount sets mSplitCount, while the ElectricBean overload
     * loads the curve; Java picks between them by argument type.
     */
    public static int updateStageCount(BatteryAnalysisActivity activity, int splitCount) { return accessSetSplitCount(activity, splitCount); }

    public static ElectricBean accessSetElectricBean(BatteryAnalysisActivity activity, ElectricBean bean) {
        activity.mElectricBean = bean;
        return bean;
    }
    public static ElectricBean setElectricBean(BatteryAnalysisActivity activity, ElectricBean bean) { return accessSetElectricBean(activity, bean); }

    public static List<DictionaryBean.TableBean> accessSetTableBeans(BatteryAnalysisActivity activity,
            List<DictionaryBean.TableBean> beans) {
        activity.tableBeans = beans;
        return beans;
    }
    /**
     * Replaces tableBeans by reference. null is allowed, and setupTable treats it as an empty
     * list.
     */
    public static List<DictionaryBean.TableBean> setExistList(BatteryAnalysisActivity activity, List<DictionaryBean.TableBean> beans) { return accessSetTableBeans(activity, beans); }

    /**
     * setupTable reads tableBeans and mSelectedPos, and keeps the earlier mSplitCount when they
     * give no entry. Set these before calling.
     */
    public static void accessSetupTable(BatteryAnalysisActivity activity, Context context) {
        activity.setupTable(context);
    }

    /**
     * refreshIndicator is another name for accessSetupTable.
     */
    public static void refreshIndicator(BatteryAnalysisActivity activity, Context context) { accessSetupTable(activity, context); }

    public static LineChart accessSetLineChart(BatteryAnalysisActivity activity, LineChart chart) {
        activity.mLineChart = chart;
        return chart;
    }
    /**
     * Replaces mLineChart; populateLineChart then hands that chart to the helper.
     */
    public static LineChart setCurveChart(BatteryAnalysisActivity activity, LineChart chart) { return accessSetLineChart(activity, chart); }

    public static String accessSetCurrTableName(BatteryAnalysisActivity activity, String name) {
        activity.mCurrTableName = name;
        return name;
    }
    /**
     * Overwrites the title. setupTable rebuilds it later only when it finds a selected entry.
     */
    public static String setUnitText(BatteryAnalysisActivity activity, String name) { return accessSetCurrTableName(activity, name); }

    public static void accessPopulateLineChart(BatteryAnalysisActivity activity, Context context,
            List<StationEnergyBean> beans) {
        activity.populateLineChart(context, beans);
    }

    /**
     * Draws the given curve data with the current title, comb id, split count and time type, so
     * set those first.
     */
    public static void fillCurveList(BatteryAnalysisActivity activity, Context context, List<StationEnergyBean> beans) { accessPopulateLineChart(activity, context, beans); }

    public static int accessSetCombId(BatteryAnalysisActivity activity, int combId) {
        activity.mCombId = combId;
        return combId;
    }
    /**
     * The value set here lasts until setupTable selects an entry, which overwrites it.
     */
    public static int setCombId(BatteryAnalysisActivity activity, int combId) { return accessSetCombId(activity, combId); }

    public static PieChart accessSetPieChart(BatteryAnalysisActivity activity, PieChart chart) {
        activity.mPieChart = chart;
        return chart;
    }
    /**
     * Swaps the view that getSelectedTable and accessGetPieChart return.
     */
    public static PieChart setPieChart(BatteryAnalysisActivity activity, PieChart chart) { return accessSetPieChart(activity, chart); }

    public static PieChart accessBuildPieChart(BatteryAnalysisActivity activity, Context context, PieChart chart,
            EnergyStorageEfficiencyBean bean) {
        return activity.buildPieChart(context, chart, bean);
    }
    /**
     * This static form takes the activity first and runs its instance buildPieChart, so it also
     * returns null when the context or chart is null.
     */
    public static PieChart buildPieChart(BatteryAnalysisActivity activity, Context context, PieChart chart, EnergyStorageEfficiencyBean bean) { return accessBuildPieChart(activity, context, chart, bean); }
}
