/*
 * Builds a fault-analysis screen for one message item. It reads an ElectricBean, a message item
 * and a time selection from the launching intent, then stacks section titles, two-column tables, a
 * handling list, spacer rows and, for item type 3, a fault curve into one vlayout DelegateAdapter.
 * Data comes through RxJava chains: a fetcher runs on the io scheduler, onErrorReturn turns errors
 * into a fallback value, and a callback object receives the result on the main thread. Each
 * fetcher and callback is built with this activity, and the public static accessors expose its
 * adapters, time selection and load methods to them. Submitting a handling entry opens a
 * confirmation dialog with ID 102; the dialog reports back through onItemChosen, which then calls
 * submitItem.
 */
package com.nortavo.eva.ui.operation.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.TitleAdapter;
import app.energy.chart.DataTableAdapter2;
import app.fault.curve.FaultCurveAdapter;
import app.fault.curve.MessageAdapter;
import app.adapter.layout.TextRowAdapter;
import app.data.provider.DataRowBuilder;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.device.rx.DialogFactoryImpl;
import app.distribution.callback.AlarmReportSubscriber;
import app.distribution.callback.FaultCurveCallback;
import app.distribution.callback.FaultCurveErrorMapper;
import app.distribution.callback.FaultCurveFetcher;
import app.distribution.callback.FaultTelemetryCallback;
import app.distribution.callback.FaultTelemetryErrorMapper;
import app.distribution.callback.FaultTelemetryFetcher;
import app.distribution.callback.MessageConfirmCallback;
import app.distribution.callback.MessageItemClickListener;
import app.distribution.callback.MicroGridErrorMapper;
import app.distribution.callback.MicroGridRefreshHandler;
import app.distribution.callback.TimePickedListener;
import app.util.DateUtils;
import app.util.LogUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.entity.json.MessageBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.FixedRecyclerView;
import com.nortavo.eva.widget.TimePickerViewWeek;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Listens for title bar clicks and for dialog choices through ItemCallback2. The fields are public
 * and reachable through static helpers, so callback classes holding the activity can read and
 * change them.
 */
public class MDMicroGridActivity extends BaseActivity implements View.OnClickListener,ItemCallback2 {


    public FixedRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;

    public DataTableAdapter2 dataTableAdapter;
    public DataTableAdapter2 recordAdapter = null;
    /**
     * Comes from the "ElectricBean" intent extra and may be null.
     */
    public ElectricBean electricBean = null;
    public FaultCurveAdapter curveAdapter = null;
    public EProgressDialog progressDialog = null;
    /**
     * Holds 10 unless setPageSize changes it.
     */
    public int pageSize = 10;
    public MessageAdapter handleAdapter = null;
    /**
     * Comes from the "MessageBean.MessageItemBean" extra and may be null. Its itemType picks the
     * section layout in initData, and a null item counts as type 0.
     */
    public MessageBean.MessageItemBean messageItem = null;

    /**
     * Comes from the "timePick" extra. When that extra is absent, initData builds a default
     * window, so this is non-null after setup.
     */
    public TimePickerViewWeek.TimePickedEntity timePicked = null;

    /**
     * Static pass-throughs for the fetcher and callback objects. dismissProgressStatic ends up in
     * hideLoading, and getMessageAdapter returns the same adapter as getHandleAdapter.
     */
    public static MessageBean.MessageItemBean getMessageItem(MDMicroGridActivity a) { return a.messageItem; }
    public static void hideLoadingFromActivity(MDMicroGridActivity a) { a.hideLoading(); }
    public static void dismissProgressStatic(MDMicroGridActivity a) { hideLoadingFromActivity(a); }
    public static void startLoadItems(MDMicroGridActivity a) { a.loadItemData(); }
    public static void startLoadElectricData(MDMicroGridActivity a) { a.loadElectricData(); }
    /**
     * Only opens the confirmation dialog. The request itself is sent later, by submitItem, after
     * the user confirms.
     */
    public static void startSubmitItem(MDMicroGridActivity a, MessageBean.MessageItemBean item) { a.showSubmitConfirm(item); }
    public static TimePickerViewWeek.TimePickedEntity getTimePicked(MDMicroGridActivity a) { return a.timePicked; }
    public static void setTimePicked(MDMicroGridActivity a, TimePickerViewWeek.TimePickedEntity t) { a.timePicked = t; }
    public static void setPageSize(MDMicroGridActivity a, int size) { a.pageSize = size; }
    public static DataTableAdapter2 getDataTableAdapter(MDMicroGridActivity a) { return a.dataTableAdapter; }
    public static DataTableAdapter2 getRecordAdapter(MDMicroGridActivity a) { return a.recordAdapter; }
    public static FaultCurveAdapter getCurveAdapter(MDMicroGridActivity a) { return a.curveAdapter; }
    public static MessageAdapter getHandleAdapter(MDMicroGridActivity a) { return a.handleAdapter; }
    public static MessageAdapter getMessageAdapter(MDMicroGridActivity a) { return getHandleAdapter(a); }


    /**
     * R is imported from the dialog library package, so every layout, id, string, colour and dimen
     * reference in this class resolves through that class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_common_delegative_recyclerview;
    }


    /**
     * Expects the intent to carry extras, since getExtras is read without a check. It builds every
     * adapter, then starts the first load.
     */
    @Override
    public void initData() {

        final Context context = this.getApplicationContext();
        Bundle bundle = this.getIntent().getExtras();
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");

        messageItem = (MessageBean.MessageItemBean)bundle.getSerializable("MessageBean.MessageItemBean");

        timePicked = (TimePickerViewWeek.TimePickedEntity)bundle.getSerializable("timePick");


        RelativeLayout backBtn = findViewById(R.id.commonbar_back_layout);
        RelativeLayout more = findViewById(R.id.commonbar_more_layout);

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);

        TextView title = findViewById(R.id.commonbar_title_text);
        title.setText(context.getString(R.string.string_fault_analysis));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        title.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));


        // Created before showLoading is called, because showLoading does nothing while the dialog
        // is null.
        progressDialog = new EProgressDialog(this,"", false, false);

        // Stays visible until hideLoading runs, either when a load ends or when the device is
        // offline.
        showLoading();

        recyclerView = findViewById(R.id.commonly_delegative_recycleview);

        // The cast assumes the RecyclerView still uses a DefaultItemAnimator. Turning off change
        // animations stops rows from cross-fading when their data is refreshed in place.
        DefaultItemAnimator animator = (DefaultItemAnimator)recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        refreshLayout = findViewById(R.id.commonly_easy_refresh_layout);

        // The pull feels 2.7 times heavier than the finger moves. A refresh triggers once the pull
        // reaches 1.6 times the header height, and the header closes in 200 ms or 500 ms.
        refreshLayout.setResistance(2.7f);

        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);

        refreshLayout.setDurationToClose(200);

        refreshLayout.setDurationToCloseHeader(500);

        // With pull-to-refresh off, a refresh starts on release, not while pulling. The header
        // then stays open until completeRefresh runs.
        refreshLayout.setPullToRefresh(false);

        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader headerStyle = new PtrClassicDefaultHeader(context);

        headerStyle.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        // The class and key tie the header's "last updated" time to this screen.
        headerStyle.setLastUpdateTimeRelateObject(MDMicroGridActivity.class);

        headerStyle.setLastUpdateTimeKey("MDMicroGridActivity");

        headerStyle.onUIReset(refreshLayout);

        refreshLayout.setHeaderView( headerStyle);

        refreshLayout.addPtrUIHandler( headerStyle);

        // The handler receives the activity and can start reloads. Each reload ends through
        // hideLoading, which closes the header.
        refreshLayout.setPtrHandler(new MicroGridRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        recyclerView.setRecycledViewPool(viewPool);

        // Keeps up to 10 recycled views for view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        int faultType = messageItem==null?0 : messageItem.itemType;

        //setting distribution message
        final int horizontalGap = (int)context.getResources().getDimension(R.dimen.x12);

        LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();

        titleLayoutHelper.setMargin(0, 12, 0, 12);

        List<MainFragmentBean> list = new ArrayList<>();
        list.add(new MainFragmentBean(103, "故障信息"));
        TitleAdapter titleAdapter1 = new TitleAdapter(context, titleLayoutHelper, 1,list);

        // One column with a 1 px vertical gap, 1 px padding and a line-coloured background. The
        // background shows through the gaps, drawing grid lines around and between the rows.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setItemCount(2);
        gridLayoutHelper.setVGap(1);
        gridLayoutHelper.setPadding(1,1,1,1);
        gridLayoutHelper.setMargin(24,2,24,24);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));

        // Rows are built from messageItem, which may be null here.
        List<DataRowBean> messageRows = DataRowBuilder.messageItemRows(context, messageItem);

        dataTableAdapter = new DataTableAdapter2(context, gridLayoutHelper, 2,messageRows);

        // data record
        titleLayoutHelper = new LinearLayoutHelper();

        titleLayoutHelper.setMargin(0, 12, 0, 12);

        list = new ArrayList<>();
        list.add(new MainFragmentBean(103, "数据记录"));

        TitleAdapter recordTitleAdapter = new TitleAdapter(context, titleLayoutHelper, 1,list);

        // A fresh helper is built because each layout helper serves exactly one adapter's range.
        gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setItemCount(2);
        gridLayoutHelper.setVGap(1);
        gridLayoutHelper.setPadding(1,1,1,1);
        gridLayoutHelper.setMargin(24,2,24,24);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(context.getResources().getColor(R.color.yx_data_table_line));

        // Built from null, so the record table starts from whatever rows faultAnalysisRows returns
        // when it has no data.
        List<DataRowBean> recordRows = DataRowBuilder.faultAnalysisRows(context, null);

        recordAdapter = new DataTableAdapter2(context, gridLayoutHelper, 2, recordRows);


        // handling info
        titleLayoutHelper = new LinearLayoutHelper();

        titleLayoutHelper.setMargin(0, 12, 0, 12);

        list = new ArrayList<>();
        list.add(new MainFragmentBean(103, "处理信息"));
        TitleAdapter titleAdapter2 = new TitleAdapter(context, titleLayoutHelper, 1, list);

        LinearLayoutHelper handleLayoutHelper = new LinearLayoutHelper(1);
        // Starts with no data. The listener receives the activity, so a tapped entry can lead to
        // the submit flow.
        handleAdapter = new MessageAdapter(context, handleLayoutHelper, 1, null);
        handleAdapter.setListener(new MessageItemClickListener(this, context));

        LinearLayoutHelper textLayoutHelper = new LinearLayoutHelper();
        textLayoutHelper.setMarginTop(horizontalGap);
        textLayoutHelper.setMarginBottom(horizontalGap);
        // A one-entry list, so each spacer adapter draws a single row. Both spacers share this
        // list but have their own helpers.
        List<String> pauseList = new ArrayList<>();
        pauseList.add("f4f4f4");
        TextRowAdapter tailTextAdapter = new TextRowAdapter(context, textLayoutHelper, 1, pauseList);
        LinearLayoutHelper textLayoutHelper2 = new LinearLayoutHelper();
        textLayoutHelper2.setMarginTop(horizontalGap);
        textLayoutHelper2.setMarginBottom(horizontalGap);
        TextRowAdapter tailTextAdapter2 = new TextRowAdapter(context, textLayoutHelper2, 1, pauseList);


        // curve view
        LinearLayoutHelper curveLayoutHelper = new LinearLayoutHelper();

        // Default window: timeType 1, with start and end derived from the current time by
        // TimePickerViewWeek's helpers. Each end reads the clock separately.
        if(timePicked == null){
            timePicked = new TimePickerViewWeek.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewWeek.padStartTime(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewWeek.computeEndTime(DateUtils.nowDateTime());
        }

        int protocolType = 1;

        if(electricBean != null){
            protocolType = electricBean.getElectricProtocolType();
        }

        int filedStatus;

        FaultAnalysisCurveBean faultAnalysisCurveBean = new FaultAnalysisCurveBean();

        filedStatus = 10044;
        String voltageTitle = context.getString(R.string.fault_parameter);

        // Appends the volt unit of the first curve (Ua), as its tab gives it.
        voltageTitle = voltageTitle+"(V)";

        // Starts with an empty curve bean and the current time window. The title shows the Ua
        // unit.
        curveAdapter = new FaultCurveAdapter(context, curveLayoutHelper, 1, timePicked, faultAnalysisCurveBean,
                0, filedStatus, voltageTitle);
        // The listener handles new time selections for the curve. The activity is passed alongside
        // it.
        curveAdapter.attach(new TimePickedListener(this), this);

        // Every layout starts with the fault message title, its table and a spacer.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(titleAdapter1);
        adapters.add(dataTableAdapter);
        adapters.add(tailTextAdapter);

        // Section order follows faultType. Types other than 3 show message, data record and
        // handling sections. Type 3 drops the record section and ends with the curve. A second
        // spacer adapter follows the later section, as one adapter holds one range.
        if(faultType!=3){
            adapters.add(recordTitleAdapter);
            adapters.add(recordAdapter);
            adapters.add(tailTextAdapter2);

            adapters.add(titleAdapter2);
            adapters.add(handleAdapter);
        } else {
            adapters.add(titleAdapter2);
            adapters.add(handleAdapter);
            adapters.add(tailTextAdapter2);
            adapters.add(curveAdapter);
        }

        // The DelegateAdapter must use the same layout manager that was set on the RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);

        // The dialog shown earlier in initData covers this first load.
        loadItemData();

    }






    /**
     * Unlike loadElectricData and submitItem, this does not call showLoading itself. It relies on
     * the caller: initData has already shown the dialog, and a pull refresh shows its own header.
     * When offline it only clears those indicators.
     */
    public final void loadItemData() {

        if(showNetworkErrorIfOffline()){

            hideLoading();

            return;
        }

        Context context = this.getApplicationContext();

        // Passed to the callback so it can handle the result according to the fault type.
        int faultType = messageItem==null? 0:messageItem.itemType;

        ObservableOnSubscribe onSubscribe = new FaultTelemetryFetcher(this, context);

        Function errorFetcher = new FaultTelemetryErrorMapper(this, context);

        Observer observer = new FaultTelemetryCallback(this, context, faultType);

        // Because onErrorReturn swaps any error for the mapper's value, the observer gets that
        // value through onNext instead of an error signal.
        Observable.create(onSubscribe)
                .onErrorReturn(errorFetcher)
                .subscribeOn(Schedulers.io())  // Specifies where when subscription should happen
                .unsubscribeOn(Schedulers.io())  // Specifies where when unsubscription should happen
                .observeOn(AndroidSchedulers.mainThread()) // Specifies where callback method should be executed
                .subscribe(observer);

    }

    /**
     * Fetches curve data for the selected time window. The dialog is shown before the offline
     * check, so the early return still dismisses it.
     */
    public final void loadElectricData(){

        showLoading();

        if(showNetworkErrorIfOffline()){

            hideLoading();

            return;
        }

        Context context = this.getApplicationContext();

        ObservableOnSubscribe onSubscribe = new FaultCurveFetcher(this, context);

        Function errorFetcher = new FaultCurveErrorMapper(this, context);

        Observer observer = new FaultCurveCallback(this, context);

        Observable.create(onSubscribe)
                .onErrorReturn(errorFetcher)
                .subscribeOn(Schedulers.io())  // Specifies where when subscription should happen
                .unsubscribeOn(Schedulers.io())  // Specifies where when unsubscription should happen
                .observeOn(AndroidSchedulers.mainThread()) // Specifies where callback method should be executed
                .subscribe(observer);

    }

    /**
     * Only the back area reacts here and closes the screen. A click on the more area reaches this
     * method but matches no branch.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.commonbar_back_layout) {
            finish();
        }

    }

    /**
     * The null check covers calls to hideLoading made before initData has assigned refreshLayout.
     */
    public final void completeRefresh(){
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Returns early once the activity is finishing. onDestroy then dismisses the dialog itself.
     */
    public final void hideLoading() {

        if (isFinishing()) {
            return;
        }

        if(progressDialog != null){
            progressDialog.dismiss();
        }

        completeRefresh();
    }

    /**
     * Dismissed before super.onDestroy so the dialog's window is not left attached to a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void showLoading(){

        if (isFinishing()) {
            return;
        }

        if(progressDialog!=null){
            progressDialog.show();
        }

    }


    /**
     * The parameter hides the field of the same name, so the entry sent is the one confirmed in
     * the dialog, not necessarily messageItem.
     */
    public final void submitItem(final MessageBean.MessageItemBean messageItem) {

        showLoading();

        if(showNetworkErrorIfOffline()){

            hideLoading();

            return;
        }

        Context context = this.getApplicationContext();

        // The subscriber receives the entry to report. The callback gets it too, so it can act on
        // the same entry once the request finishes.
        ObservableOnSubscribe onSubscribe = new AlarmReportSubscriber(this, messageItem, context);

        Function errorFetcher = new MicroGridErrorMapper(this, context);

        Observer observer = new MessageConfirmCallback(this, context, messageItem);

        Observable.create(onSubscribe)
                .onErrorReturn(errorFetcher)
                .subscribeOn(Schedulers.io())  // Specifies where when subscription should happen
                .unsubscribeOn(Schedulers.io())  // Specifies where when unsubscription should happen
                .observeOn(AndroidSchedulers.mainThread()) // Specifies where callback method should be executed
                .subscribe(observer);

    }


    /**
     * Dialog ID 102 and the entry are passed together with this activity as the callback. The
     * user's choice therefore comes back to onItemChosen carrying the same entry.
     */
    public final void showSubmitConfirm(MessageBean.MessageItemBean messageItem){

        Context context = this.getContext2();

        DialogFactory dialog = new DialogFactoryImpl();

        String inform = context.getString(R.string.string_title_confirm);

        dialog.createSimpleDialog(this, 102,true,true,
                context.getString(R.string.string_cancel_btn),
                "", true,
                inform,"确定要提交此处理吗 ?",
                messageItem,this);


    }

    /**
     * Only dialog 102 is handled. A null context is logged and ignored. Null data, or data that is
     * not a MessageItemBean, shows a "parameter empty" toast instead of submitting.
     */
    @Override
    public void onItemChosen(Context context, int dialogID, Object data) {

        if(context == null){
            LogUtil.logInfo(LogUtil.callerTag(),"--dialog context is null----");
            return;
        }

        if(dialogID == 102){

            if(data == null){

                showToast(context.getString(R.string.string_parameter_empty),"");

                return;
            }

            if(!(data instanceof MessageBean.MessageItemBean)){
                showToast(context.getString(R.string.string_parameter_empty),"");
                return;
            }

            MessageBean.MessageItemBean messageItem = (MessageBean.MessageItemBean)data;

            submitItem(messageItem);

        }
    }

}
