/*
 * Shows a paged list of real-time alarms with pull-to-refresh, a filter panel that can be opened
 * or closed, and popup pickers for alarm state, device type and station, and opens a detail screen
 * when an alarm is tapped. Each fetch builds an RxJava Observable from a request object given this
 * activity, runs it on the io scheduler and delivers the result on the main thread to a callback
 * object that is also given this activity. Those helper objects reach the shared paging and filter
 * state (page, alertList, hasMore, time range, keyword, station type, search text) through the
 * static accessors at the end of the class. The parity of filterToggleCount records whether the
 * filter panel is open, and that decides whether a refresh uses the plain load or the filtered
 * search.
 */
package com.nortavo.eva.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.energy.AlertMessageAdapter;
import app.adapter.ItemEventListener;
import app.alarm.realtime.RealTimeAlarmStationFetcher;
import app.alarm.realtime.AlarmListCallback;
import app.alarm.realtime.AlarmErrorMapper;
import app.alarm.realtime.AlarmFilterRequest;
import app.alarm.realtime.AlarmVerifyResultListener;
import app.alarm.realtime.AlarmTypeSelectListener;
import app.alarm.realtime.AlarmStationSelectListener;
import app.alarm.realtime.AlarmDeviceSelectListener;
import app.alarm.realtime.SearchWatcherImpl;
import app.alarm.realtime.AlarmTimeRangePickListener;
import app.alarm.realtime.AlarmEditTextFocusListener;
import app.alarm.realtime.AlarmRefreshCompleteTask;
import app.alarm.realtime.AlarmListCallbackCompact;
import app.alarm.realtime.AlarmFallbackErrorMapper;
import app.alarm.realtime.AlarmHistoryRequest;
import app.alarm.realtime.StationListCallback;
import app.alarm.realtime.StationListErrorMapper;
import app.action.xa.CallbackRegistry;
import app.chart.ConfigUtils;
import app.util.DateUtils;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationSimpleBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * The activity is its own click, pull-to-refresh and alert-item listener, so one instance is
 * registered with the title bar, the filter rows, the list and the adapter.
 */
public class RealTimeAlarmActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AlertMessageAdapter.OnAlertClickListener {
    /**
     * Page number for the next fetch. Within this class it is only ever reset to 1 when the list
     * is cleared; nextPage is the accessor that advances it.
     */
    public int page = 1;
    /**
     * Fixed page length of 20 items, exposed as a public constant.
     */
    public final int pageSize = 20;

    /**
     * Query time range, empty until initData fills it. Every reset sets startTime to
     * ValueFormatter.timeBefore(365 * 72), that is timeBefore(26280), and sets endTime to the
     * current date-time. Both values are also passed on to the detail screen.
     */
    public String startTime = "";
    public String endTime = "";

    public PullToRefreshListView listView = null;
    /**
     * 报警信息列表
     */
    public List<AlertMessageBean> alertList = new ArrayList<>();
    /**
     * Written through setHasMore. While it is false, pulling up shows a no-more toast instead of
     * fetching.
     */
    public boolean hasMore = true;
    /**
     * Stays null until initData creates it; showLoading and dismissLoading both skip a null
     * dialog.
     */
    public EProgressDialog loadingDialog = null;
    public AlertMessageAdapter adapter = null;
    /**
     * An odd value means the filter panel is closed and an even value means it is open. It starts
     * at 1 (closed), and each toggle click adds one.
     */
    public int filterToggleCount = 1;
    public int index = 1;
    /**
     * The filter's station type and keyword, read and written only through the static accessors
     * below.
     */
    public int stationType = 0;
    public int selectedIndex = 0;
    public String keyword = "";
    /**
     * Copy of the search box text, taken by searchAlarms each time a filtered search starts.
     */
    public String searchText = "";
    public LinearLayout filterLayout = null;//高级搜索条件布局
    /**
     * Current selection of the filter's time picker. initData builds a default only while this is
     * still null, so a value stored earlier through setTimePicked is kept.
     */
    public TimePickerViewSmall.TimePickedEntity timePicked = null;


    /**
     * 开始加载报警信息列表
     */
    public final void loadAlarms() {
        // The dialog is shown before the network check so that the early return can dismiss it.
        // Going through dismissLoading also schedules stopRefreshTask, which closes any open pull
        // indicator.
        showLoading();

        Context context = EApplication.getInstance().getApplicationContext();
        if (isNetworkUnavailable()) {
            dismissLoading();
            return;
        }
        // AlarmHistoryRequest produces the data on an io thread. onErrorReturn turns an error into
        // one last normal item through AlarmFallbackErrorMapper, so the subscriber never receives
        // an error. AlarmListCallbackCompact then runs on the main thread, where it is allowed to
        // touch views.
        Observable
                .create(new AlarmHistoryRequest(this, context))
                .onErrorReturn(new AlarmFallbackErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmListCallbackCompact(this, context));

    }

    /**
     * 根据条件搜索报警信息列表
     */
    public final void searchAlarms() {
        showLoading();
        Context context = EApplication.getInstance().getApplicationContext();
        if (isNetworkUnavailable()) {
            dismissLoading();
            return;
        }
        // The box text is read on the main thread before subscribing, so getSearchText returns the
        // text as it was when this search started, even while the request runs on the io thread.
        searchText = ((EditText) findViewById(R.id.search_input)).getText().toString();
        // Same pipeline as loadAlarms, but with the filter request, its error mapper and the
        // filtered callback.
        Observable
                .create(new AlarmFilterRequest(this, context))
                .onErrorReturn(new AlarmErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmListCallback(this, context));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_alarm;
    }

    /**
     * Wires the title bar, the filter panel and the list, then starts the first unfiltered load.
     * The panel starts hidden and the toggle starts in its closed style, matching
     * filterToggleCount's first odd value.
     */
    @Override
    public void initData() {
        final Context mContext = getApplicationContext();
        RelativeLayout back = findViewById(R.id.rtab_back);
        RelativeLayout rightViewContainer = findViewById(R.id.nva_right_view_container);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        // The right-hand title button is hidden and its click listener is removed.
        rightViewContainer.setVisibility(View.INVISIBLE);
        rightViewContainer.setOnClickListener(null);

        //1.初始化标题
        TextView tvTitle = ((TextView) findViewById(R.id.rtab_title_tv));
        tvTitle.setText(mContext.getString(R.string.real_time_alarm));


        //2.注册UI回调
        CallbackRegistry.setDoorHandler(stateListener);

        //3.初始化加载框
        loadingDialog = new EProgressDialog(this, "", false,
                false);
        // The dialog is shown here and shown again by loadAlarms at the end of this method; the
        // first dismissLoading call closes it.
        showLoading();

        final TextView toggle = findViewById(R.id.rtab_search_toggle);
        //高级搜索条件布局
        filterLayout = findViewById(R.id.filter_layout);
        //状态搜索
        final LinearLayout stateLayout = findViewById(R.id.filter_state_layout);


        final TextView state = findViewById(R.id.rtab_filter_alert_state_tv);


        // The default selection uses time type 1 and runs from the padded start of the current
        // date-time to the end of its period, as computed by TimePickerViewSmall.
        if (timePicked == null) {
            timePicked = new TimePickerViewSmall.TimePickedEntity();
            timePicked.timeType = 1;
            timePicked.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            timePicked.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }

        //时间
        final TimePickerViewSmall filterTime = findViewById(R.id.rtab_filter_time);
        // Time changes go to AlarmTimeRangePickListener, which holds this activity.
        filterTime.setTimeChangedListener(new AlarmTimeRangePickListener(this));


        //将其背景修改为白色
        RelativeLayout titleContainer = filterTime.findViewById(R.id.time_picker_container);
        // Restyles the picker's inner views for this screen: a white background, a resized type
        // row and 12dip labels.
        titleContainer.setBackgroundColor(getResources().getColor(R.color.color_ffffff));

        //调整时间类型布局的尺寸和字体大小
        RelativeLayout typeParentContainer = filterTime.findViewById(R.id.time_type_parent_container);
        LinearLayout typeContainer = filterTime.findViewById(R.id.time_type_container);
        // The row's top and bottom margins are one sixth of the x48 dimension. For example, if x48
        // resolves to 48 px, each margin is 8 px; integer division drops any remainder.
        int transformingWidth = (int) mContext.getResources().getDimension(R.dimen.x84);
        int transformingHeight = (int) mContext.getResources().getDimension(R.dimen.x26);
        int transformingHorizontalPadding = (int) mContext.getResources().getDimension(R.dimen.x48);
        RelativeLayout.LayoutParams typeLayoutParams = (RelativeLayout.LayoutParams) typeContainer.getLayoutParams();
        typeLayoutParams.width = transformingWidth;
        typeLayoutParams.height = transformingHeight;
        typeContainer.setLayoutParams(typeLayoutParams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) typeParentContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(0, transformingHorizontalPadding / 6, 0, transformingHorizontalPadding / 6);
        typeParentContainer.setLayoutParams(layoutParams);
        TextView timeTypeLabel = filterTime.findViewById(R.id.time_type_label);
        timeTypeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        TextView year = filterTime.findViewById(R.id.rtp_time_filter_year);
        TextView month = filterTime.findViewById(R.id.rtp_time_filter_month);
        TextView day = filterTime.findViewById(R.id.rtp_time_filter_day);
        year.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        month.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        day.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);


        //选择设备
        RelativeLayout deviceLayout = findViewById(R.id.rtab_filter_device);

        //选择电站
        RelativeLayout stationLayout = findViewById(R.id.rtab_filter_station);

        //报警关键字搜索
        LinearLayout filterKeyword = findViewById(R.id.rtab_filter_keyword);
        //电站名称或者序列号
        TextView filterStationTv = findViewById(R.id.rtab_filter_station_deviceno);
        //搜索控件
        TextView search = findViewById(R.id.rtab_filter_alert_search);
        //输入搜索关键词
        EditText searchInput = findViewById(R.id.search_input);
        //设置文本输入监听
        searchInput.addTextChangedListener(searchWatcher);

        //处理输入框失去焦点的事件
        hideInput(mContext, searchInput);
        // Hides the keyboard once, then lets AlarmEditTextFocusListener handle later focus changes
        // of the search box.
        searchInput.setOnFocusChangeListener(new AlarmEditTextFocusListener(this, mContext, searchInput));
        toggle.setOnClickListener(this);
        toggle.setBackgroundResource(R.drawable.btn_corner_stroke_ffffffff_normal);
        toggle.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        filterLayout.setVisibility(View.GONE);


        // Each filter row, the keyword area and the search button all go to onClick, which tells
        // them apart by view id.
        stateLayout.setOnClickListener(this);
        deviceLayout.setOnClickListener(this);
        stationLayout.setOnClickListener(this);
        filterKeyword.setOnClickListener(this);
        search.setOnClickListener(this);


        listView = findViewById(R.id.alert_list);

        listView.setOnRefreshListener(this);

        // The adapter is built over alertList, and setListener(this) routes item taps to
        // onItemClick.
        adapter = new AlertMessageAdapter(mContext, R.layout.adapter_alert_msg_item, alertList);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // Sets the initial time range before the first load, so loadAlarms starts with filled
        // startTime and endTime values.
        startTime = ValueFormatter.timeBefore(365 * 72);
        endTime = DateUtils.currentDateTime();
        loadAlarms();


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, a touch outside the focused search box hides the keyboard. The event
        // is then passed to the normal dispatch, so views still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                EditText editText = findViewById(R.id.search_input);
                hideInput(EApplication.getInstance().getApplicationContext(), editText);
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch point lies outside its
     * on-screen rectangle.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int left;
            int top;
            int bottom;
            int right;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);

            left = leftTop[0];
            top = leftTop[1];
            bottom = top + v.getHeight();
            right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // a box at (100, 200) that is 300 by 50 contains a touch only when 100 < x < 400 and
            // 200 < y < 250.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);

        }
        // With no focused view, or a focused view that is not an EditText, this reports false and
        // the keyboard is left alone.
        return false;
    }


    /**
     * 单击事件监听
     */
    @Override
    public void onClick(View v) {
        // onClick tells its sources apart by view id; ids that are not listed are ignored.
        final Context mContext = getApplicationContext();
        TextView device;
        switch (v.getId()) {
            case R.id.rtab_back:
                finish();
                break;


            case R.id.rtab_search_toggle:
                // The counter wraps before it could overflow. At Integer.MAX_VALUE (odd, closed)
                // it is reset to 1 and then incremented to 2, so that click still opens the panel
                // as expected.
                if (filterToggleCount >= Integer.MAX_VALUE) {
                    filterToggleCount = 1;
                }
                filterToggleCount++;
                // For example, the first click turns 1 into 2 (even), which opens the panel, and
                // the second click makes 3, which closes it.
                boolean isOpen = filterToggleCount % 2 == 0;
                TextView toggle = findViewById(R.id.rtab_search_toggle);
                if (isOpen) {
                    toggle.setBackgroundResource(R.drawable.btn_corner_solid_3391ff_normal);
                    toggle.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    // Closing the panel drops every filter: it clears the input, the state,
                    // station and device labels, the page and the time range, then reloads the
                    // unfiltered list.
                    toggle.setBackgroundResource(R.drawable.btn_corner_stroke_ffffffff_normal);
                    toggle.setTextColor(mContext.getResources().getColor(R.color.color_9daba4));
                    filterLayout.setVisibility(View.GONE);
                    //清空原有的搜索内容和选项设置
                    EditText searchInput = findViewById(R.id.search_input);
                    searchInput.setText("");
                    hideInput(mContext, searchInput);
                    TextView state = findViewById(R.id.rtab_filter_alert_state_tv);
                    // The state label goes back to the same string that the state popup lists
                    // first.
                    state.setText(mContext.getString(R.string.qbu));
                    // device1 holds the station label and station1 holds the device label; both
                    // are emptied.
                    TextView device1 = findViewById(R.id.rtab_filter_alert_station_tv);
                    device1.setText("");
                    TextView station1 = findViewById(R.id.rtab_filter_alert_device_tv);
                    station1.setText("");
                    page = 1;
                    startTime = ValueFormatter.timeBefore(365 * 72);
                    endTime = DateUtils.currentDateTime();
                    if (alertList != null && alertList.size() > 0) {
                        alertList.clear();
                    }
                    loadAlarms();
                }
                break;
            case R.id.filter_state_layout:
                // Type 0 is the only type for which showStatePopup builds a list.
                showStatePopup(0, (TextView) findViewById(R.id.rtab_filter_alert_state_tv), null);
                break;

            case R.id.rtab_filter_device:
                device = findViewById(R.id.rtab_filter_alert_device_tv);
                // Device type 1 is passed to ConfigUtils to build the device-type options.
                showElectricPopup(device, mContext, 1, null);
                break;
            case R.id.rtab_filter_station:
                // The station picker needs the station list first, so this starts loadHistory
                // instead of opening a popup directly.
                loadHistory();
                break;
            case R.id.rtab_filter_alert_search:
                // A new search always starts again from page 1 with an empty list.
                page = 1;
                if (alertList != null && alertList.size() > 0) {
                    alertList.clear();
                }
                searchAlarms();
                break;
            default:
                break;

        }

    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog when the activity is destroyed.
        super.onDestroy();
        dismissLoading();
    }

    /**
     * A pull-down always starts over: it clears the list, resets to page 1 and renews the time
     * range before fetching.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showLoading();
        if (alertList != null && alertList.size() > 0) {
            alertList.clear();
        }
        page = 1;
        startTime = ValueFormatter.timeBefore(365 * 72);
        endTime = DateUtils.currentDateTime();
        // An even counter means the filter panel is open, so the refresh keeps the filtered
        // search; an odd counter uses the plain load.
        if (filterToggleCount % 2 == 0) {
            searchAlarms();
        } else {
            loadAlarms();
        }

        // Stamps the pull header with the time of this refresh.
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentDateTime());
    }

    /**
     * page is not changed here, so the fetch uses the current page value; nextPage is the accessor
     * that advances it.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        final Context mContext = getApplicationContext();
        if (hasMore) {
            showLoading();
            if (filterToggleCount % 2 == 0) {
                searchAlarms();
            } else {
                loadAlarms();
            }
        } else {
            // dismissLoading also posts stopRefreshTask, so the pull-up indicator closes one
            // second after the toast appears.
            dismissLoading();
            showToast(mContext.getString(R.string.list_no_more), "");
        }


    }


    /**
     * Fetches the station list that the station picker needs. StationListCallback receives the
     * result on the main thread, and StationListErrorMapper turns any failure into a normal item
     * first.
     */
    public final void loadHistory() {
        showLoading();
        final Context mContext = getApplicationContext();
        if (isNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Observable
                .create(new RealTimeAlarmStationFetcher(this, mContext))
                .onErrorReturn(new StationListErrorMapper(this, mContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationListCallback(this, mContext));
    }

    /**
     * Posts stopRefreshTask to the inner ListView with a 1000 ms delay. Each call posts one more
     * run. Before initData sets listView, nothing is posted.
     */
    public final void stopRefreshDelayed() {
        if (listView != null) {
            ListView lv = listView.getRefreshableView();
            lv.postDelayed(stopRefreshTask, 1000);
        }
    }

    /**
     * Does nothing before initData has created the dialog.
     */
    public final void showLoading() {
        if (loadingDialog != null) {

            loadingDialog.show();
        }
    }

    /**
     * 停止刷新任务
     */
    public Runnable stopRefreshTask = new AlarmRefreshCompleteTask(this);

    /**
     * The refresh-complete task is scheduled even when there is no dialog, so every path that ends
     * a fetch also closes the pull indicator.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        stopRefreshDelayed();
    }


    /***
     * 报警查看回调结果
     */
    public ItemEventListener stateListener = new AlarmVerifyResultListener(this);

    /**
     * 高级搜索监听搜索条件报警状态选择
     */
    public ListPopupWindow.PopuWindowItemClickCallBack statePopupCallback = new AlarmTypeSelectListener(this);

    /**
     * 高级搜索监听搜索条件电站设备类型选择
     */
    public ListPopupWindow.PopuWindowItemClickCallBack electricPopupCallback = new AlarmStationSelectListener(this);

    /**
     * 高级搜索监听搜索条件电站或设备选择
     */
    public ListPopupWindow.PopuWindowItemClickCallBack stationPopupCallback = new AlarmDeviceSelectListener(this);

    /**
     * 输入框内容改变监听回调
     */
    public TextWatcher searchWatcher = new SearchWatcherImpl(this);

    /**
     * Opens RTADetailActivity for the tapped alarm; a null bean gets a toast instead.
     */
    @Override
    public void onItemClick(AlertMessageBean alertMessageBean, int position) {
        final Context mContext = EApplication.getInstance().getApplicationContext();
        if (alertMessageBean != null) {
            Intent intent = new Intent();
            // The intent's class is set with the application context, while startActivity is the
            // activity's own method.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(mContext, RTADetailActivity.class);
            intent.putExtra("AlertMessageBean", alertMessageBean);

            // The detail screen receives the list's current time range and the tapped position,
            // the position under the key "noteType".
            intent.putExtra("InvokeStartTime", startTime);
            intent.putExtra("InvokeEndTime", endTime);
            intent.putExtra("noteType", position);
            startActivity(intent);
        } else {
            showToast(mContext.getString(R.string.rtm_layout_alert_detail), "");
        }
    }


    /**
     * @Title: showStatePopup
     * @Description: 显示状态信息
     ***/
    public final <T> void showStatePopup(int type, TextView textView, T b) {
        // Builds the option list for the requested type, preselects the option whose label matches
        // the current text of textView, and shows the popup at the bottom of the root view.
        final Context mContext = getApplicationContext();


        String shortText = textView == null ? "" : textView.getText()
                .toString();
        List<PopupBean> listPopuPos = null;
        int index = -1;
        String title = "";

        // Only type 0 builds options; any other type returns without showing a popup.
        switch (type) {
            case 0: {//状态控件
                listPopuPos = new ArrayList<PopupBean>();
                for (int i = 0; i < 4; i++) {
                    String fullText = mContext.getString(R.string.qbu);
                    switch (i) {
                        case 0: {
                            fullText = mContext.getString(R.string.qbu); // 全部
                            break;
                        }
                        case 1: {
                            fullText = mContext
                                    .getString(R.string.real_state_nochange);  //未改变状态
                            break;
                        }
                        case 2: {
                            fullText = mContext
                                    .getString(R.string.real_state_changed);  //已改变状态
                            break;
                        }
                        case 3: {
                            fullText = mContext.getString(R.string.real_state_recover);  // 恢复
                            break;
                        }
                    }
                    // Each state option is built from i, i + 1, i as text, and its label. For
                    // example, option 2 gets (2, 3, "2", the changed-state label).
                    listPopuPos.add(new PopupBean(i, i + 1, i + "", fullText));
                }
                title = mContext.getString(R.string.standard_state);  // 状态
                break;
            }
            default:
                return;
        }

        // Colons are removed from the title, and the result is trimmed.
        if (!TextUtils.isEmpty(title) && title.contains(":")) {
            title = title.replaceAll(":", "").trim();
        }

        // The first option whose label equals the current text supplies the preselected index from
        // getuId. If none matches, or either text is empty, the index stays -1.
        for (PopupBean po : listPopuPos) {
            if (po != null) {
                String pName = po.getuName();
                int pId = po.getuId();

                if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(shortText)
                        && shortText.equals(pName)) {
                    index = pId;
                    break;
                }
            }
        }

        // The popup receives the caller's b value, the target textView and statePopupCallback,
        // which handles the chosen item.
        ListPopupWindow window = new ListPopupWindow(this, b,
                listPopuPos, index, title, textView, true, statePopupCallback);
        window.showAtLocation((View) findViewById(R.id.real_time_alarm_root),
                Gravity.BOTTOM, 0, 0);
    }


    /***
     * @param devType
     */
    public final void showElectricPopup(TextView textView, Context mContext, int devType, ElectricBean b) {
        List<PopupBean> listPopuPos = null;


        // The device-type options come from ConfigUtils for the given devType.
        listPopuPos = ConfigUtils.buildDeviceTypePopupList(mContext, devType);
        String title = mContext.getString(R.string.rtma_tv_title_electric_cn);

        // The current text is always read from the device label view rather than from the textView
        // argument; onClick passes that same view.
        TextView shortTextView = findViewById(R.id.rtab_filter_alert_device_tv);
        String shortText = shortTextView == null ? "" : shortTextView
                .getText().toString();


        // With no match the index stays 0, whereas the state popup uses -1 and the station popup
        // uses -11.
        int index = 0;

        // A null list skips the matching loop and is passed to the popup unchanged.
        if (listPopuPos != null) {
            for (PopupBean po : listPopuPos) {
                if (po != null) {
                    String pName = po.getuName();
                    int pId = po.getuId();

                    if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(shortText)
                            && pName.equals(shortText)) {
                        index = pId;
                        break;
                    }
                }
            }
        }

        ListPopupWindow window = new ListPopupWindow(this, b,
                listPopuPos, index, title, textView, true, electricPopupCallback);
        window.showAtLocation((View) findViewById(R.id.real_time_alarm_root),
                Gravity.BOTTOM, 0, 0);
    }


    /***
     * 设备/电站选择
     *
     * @param mContext
     * @param list     电站列表
     */
    public final void showStationPopup(Context mContext, List<StationSimpleBean> list, int devData) {
        /**显示电站列表*/


        List<PopupBean> listPopuPos = null;
        // The station label view is both where the current text is read and the popup's target.
        TextView shortTextView = findViewById(R.id.rtab_filter_alert_station_tv);
        String title = mContext.getString(R.string.rtma_tv_title_station_cn);

        // The options are built by ConfigUtils from the fetched stations and devData.
        listPopuPos = ConfigUtils.buildStationPopupList(mContext, list, devData);


        String shortText = shortTextView == null ? "" : shortTextView
                .getText().toString();

        // With no match the index stays -11.
        int index = -11;

        if (listPopuPos != null) {
            for (PopupBean po : listPopuPos) {
                if (po != null) {
                    String pName = po.getuName();
                    int pId = po.getuId();

                    if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(shortText)
                            && pName.equals(shortText)) {
                        index = pId;
                        break;
                    }
                }
            }
        }

        // No extra object is passed, and stationPopupCallback handles the chosen station.
        ListPopupWindow window = new ListPopupWindow(this, null,
                listPopuPos, index, title, shortTextView, true, stationPopupCallback);
        window.showAtLocation((View) findViewById(R.id.real_time_alarm_root),
                Gravity.BOTTOM, 0, 0);
    }


    public static TimePickerViewSmall.TimePickedEntity getTimePicked(RealTimeAlarmActivity instance) {
        return instance.timePicked;
    }

    /**
     * Each setter here assigns the field and returns the value it assigned.
     */
    public static TimePickerViewSmall.TimePickedEntity setTimePicked(RealTimeAlarmActivity instance, TimePickerViewSmall.TimePickedEntity timePicked) {
        return instance.timePicked = timePicked;
    }

    public static int getSelectedIndex(RealTimeAlarmActivity instance) {
        return instance.selectedIndex;
    }

    public static int setSelectedIndex(RealTimeAlarmActivity instance, int selectedIndex) {
        return instance.selectedIndex = selectedIndex;
    }

    /**
     * Lets helper classes end a fetch in the same way as the activity itself: the dialog is closed
     * and stopRefreshTask is scheduled.
     */
    public static void dismissLoadingFor(RealTimeAlarmActivity instance) {
        instance.dismissLoading();
    }

    public static List<AlertMessageBean> getAlertList(RealTimeAlarmActivity instance) {
        return instance.alertList;
    }

    public static boolean setHasMore(RealTimeAlarmActivity instance, boolean hasMore) {
        return instance.hasMore = hasMore;
    }

    public static AlertMessageAdapter getAdapter(RealTimeAlarmActivity instance) {
        return instance.adapter;
    }

    public static int getPage(RealTimeAlarmActivity instance) {
        return instance.page;
    }

    /**
     * Post-increment: it returns the current page and then advances the field. For example, with
     * page at 1 it returns 1 and leaves page at 2.
     */
    public static int nextPage(RealTimeAlarmActivity instance) {
        return instance.page++;
    }

    /**
     * Static entry point that forwards to showStationPopup with the given station list and
     * devData.
     */
    public static void loadStations(RealTimeAlarmActivity instance, Context mContext, List<StationSimpleBean> data, int devData) {
        instance.showStationPopup(mContext, data, devData);
    }


    public static String getStartTime(RealTimeAlarmActivity instance) {
        return instance.startTime;
    }

    public static String setKeyword(RealTimeAlarmActivity instance, String keyword) {
        return instance.keyword = keyword;
    }

    public static int setStationType(RealTimeAlarmActivity instance, int stationType) {
        return instance.stationType = stationType;
    }

    public static PullToRefreshListView getListView(RealTimeAlarmActivity instance) {
        return instance.listView;
    }

    public static String getKeyword(RealTimeAlarmActivity instance) {
        return instance.keyword;
    }

    public static int getStationType(RealTimeAlarmActivity instance) {
        return instance.stationType;
    }

    public static String getSearchText(RealTimeAlarmActivity instance) {
        return instance.searchText;
    }

    public static String getEndTime(RealTimeAlarmActivity instance) {
        return instance.endTime;
    }

    public static List<AlertMessageBean> setAlertList(RealTimeAlarmActivity instance, List<AlertMessageBean> alertList) {
        return instance.alertList = alertList;
    }
}
