/*
 * Shows a compact period selector: three tabs pick day, month or year, two arrows step the period
 * back or forward, and tapping the date text opens a platform date dialog trimmed to that unit.
 * The selected period lives in timeFixed as a prefix of "yyyy-MM-dd" whose length (10, 7 or 4)
 * matches timeType (1, 3 or 4). Tab and arrow clicks adjust timeFixed, then updateTimeRange widens
 * it into a full "yyyy-MM-dd HH:mm:ss" start and end, and dispatchTimeChanged sends those to the
 * listener. Static padding helpers build such start and end strings from any date prefix. Each
 * dialog's listener is given this view and the text view, and the static accessors expose the
 * view's state to such listeners.
 */
package com.nortavo.eva.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialogs.SmallDatePickListener;
import app.dialogs.SmallMonthPickListener;
import app.dialogs.SmallYearPickListener;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mivania.libdialog.R;

public class TimePickerViewSmall extends LinearLayout implements View.OnClickListener {
    public Context          context             = null;

    /**
     * The range code keys on the length of this string, not on timeType, so it must be cut or
     * extended in step with timeType whenever the unit changes.
     */
    public String           timeFixed           = null;    // 天(2016-01-02),月(2016-01),年(2016)
    public TextView         timeTextView        = null;
    /**
     * Full 19-character bounds of the period, set by updateTimeRange from timeFixed;
     * setTimePickerViewTime copies them from its entity instead.
     */
    public String           timeStart           = null;
    public String           timeEnd             = null;

    /**
     * Captured once in initView; switchTimeType borrows its month and day parts and the dialogs
     * fall back to it, while the forward arrow rereads DateUtils.currentDate() on every click.
     */
    public String           today               = null;    // 今天；系统当前时间
    public TextView         dayTab              = null;    // 日Tab
    public TextView         monthTab            = null;    // 月Tab
    public TextView         yearTab             = null;    // 年Tab
    public String           dayText             = null;    // 日
    public String           monthText           = null;    // 月
    public String           yearText            = null;    // 年

    /**
     * Only 1, 3 and 4 are produced in this view; padToEnd and padToPrecision also accept 2 and
     * treat it like 1.
     */
    public int              timeType            = 1;           // 1：日，3：月，4：年
    /**
     * Without a provider, tapping the date text opens no dialog.
     */
    public ActivityProvider activityProvider    = null;    // 用于获取当前Activity

    public ShowTimeDialogListener showTimeDialogListener = null;
    public TimeChangedListener    timeChangedListener = null; // 用于监控timeType，timeStart，timeEnd发生变化的时机。

    /**
     * 选择后的时间
     */
    public static class TimePickedEntity implements Serializable {
        public String timeFixed  = null;    // 天(2016-01-02),月(2016-01),年(2016)
        public int    timeType;
        public String timeStart  = null;    // 用于检索开始时间
        public String timeEnd    = null;    // 用于检索结束时间
    }

    /**
     * Each constructor ends in initView, so the tabs, click handling and initial day selection are
     * set up whichever inflation path creates the view.
     */
    public TimePickerViewSmall(Context context) {
        super(context);
        initView(context);
    }

    public TimePickerViewSmall(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public TimePickerViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 供外部的时间选择监听读取timeFixed
     */
    public static String getTimeFixed(TimePickerViewSmall small) {
        return small.timeFixed;
    }

    /**
     * 供外部的时间选择监听设置timeFixed
     */
    public static String setTimeFixed(TimePickerViewSmall small, String value) {
        // Assigns without touching the text view or the range; afterwards call refreshTimeRange
        // before notifyTimeChanged, since dispatchTimeChanged reads timeStart and timeEnd, which
        // updateTimeRange derives from timeFixed.
        small.timeFixed = value;
        return value;
    }

    /**
     * 供外部的时间选择监听更新时间范围
     */
    public static void refreshTimeRange(TimePickerViewSmall small) {
        small.updateTimeRange();
    }

    /**
     * 供外部的时间选择监听发布时间改变事件
     */
    public static void notifyTimeChanged(TimePickerViewSmall small) {
        small.dispatchTimeChanged();
    }

    public TextView getTimeFixedText() {
        return timeTextView;
    }

    /**
     * 初始化
     * @param context
     */
    public final void initView(Context context) {
        this.context = context;

        SystemTools.getInstance(context).detectLanguage();

        // Inflating with this as parent but not attached gives the root its layout params from the
        // XML; addView then makes it this layout's child.
        View contentView = LayoutInflater.from(context).inflate(R.layout.time_picker_view_small, this, false);
        addView(contentView);

        dayTab = contentView.findViewById(R.id.timeDay);
        monthTab = contentView.findViewById(R.id.timeMonth);
        yearTab = contentView.findViewById(R.id.timeYear);
        timeTextView = contentView.findViewById(R.id.timeText);

        ImageView last = contentView.findViewById(R.id.preTime);
        ImageView next = contentView.findViewById(R.id.laterTime);

        last.setOnClickListener(this);
        timeTextView.setOnClickListener(this);
        next.setOnClickListener(this);
        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);

        // Starts on today in day mode and computes its range but does not dispatch; when called
        // from a constructor, timeChangedListener is still null anyway.
        today = DateUtils.currentDate();
        // 默认选择日
        timeType = 1;
        highlightTab(timeType);
        timeFixed = today;
        updateTimeRange();
        timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));

        // 顶部Tab文字描述初始化
        dayText = context.getResources().getString(R.string.log_user_day);
        monthText = context.getResources().getString(R.string.log_user_month);
        yearText = context.getResources().getString(R.string.log_user_year);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.timeText: {//日、月、年时间选择框
            Dialog dialog = null;
            // Each unit opens its own dialog built against the provider's Activity; nothing
            // happens if no provider was set or timeType holds another value.
            if (timeType == 1) {
                if (activityProvider != null) {
                    dialog = createDayDialog(activityProvider.getActivity(), timeTextView, v.getId());
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
            else if (timeType == 3) {
                if (activityProvider != null) {
                    dialog = createMonthDialog(activityProvider.getActivity(), timeTextView, v.getId());
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
            else if (timeType == 4) {
                if (activityProvider != null) {
                    dialog = createYearDialog(activityProvider.getActivity(), timeTextView, v.getId());
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
            break;
        }
        case R.id.preTime: {
            // timeFixed is cut to the unit's length before stepping, so in day mode "2016-01-02
            // 08:00:00" becomes "2016-01-02" and then whatever DateUtils.addDays returns for one
            // day back. Backward steps have no lower limit here. A value shorter than the unit is
            // left as it is, yet the text, range and listener are still refreshed.
            if (timeType == 1) {// 指定日(2016-01-02)
                if (timeFixed.length() >= 10) {
                    timeFixed = timeFixed.substring(0, 10);// 不能超过“yyyy-MM-dd”结构
                    timeFixed = DateUtils.addDays(timeFixed, -1);
                }
            }
            else if (timeType == 3) {// 指定月(2016-01)
                if (timeFixed.length() >= 7) {
                    timeFixed = timeFixed.substring(0, 7);// 不能超过“yyyy-MM”结构
                    timeFixed = DateUtils.addMonths(timeFixed, -1);
                }
            }
            else if (timeType == 4) {// 指定年(2016)
                if (timeFixed.length() >= 4) {
                    timeFixed = timeFixed.substring(0, 4);// 不能超过“yyyy”结构
                    timeFixed = DateUtils.addYears(timeFixed, -1);
                }
            }
            // updateTimeRange must run before dispatchTimeChanged, which reads the range it
            // stores.
            timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
            updateTimeRange();
            dispatchTimeChanged();
            break;
        }
        case R.id.laterTime: {
            // A forward step is kept only when DateUtils.isNotAfter accepts it against today cut
            // to the same unit length; otherwise the earlier value saved in compare is restored
            // and nothing is redrawn or dispatched. For example, in month mode with today
            // "2016-01-02", the stepped month is compared with "2016-01".
            if (timeType == 1) {// 指定日(2016-01-02)
                if (timeFixed.length() >= 10) {
                    timeFixed = timeFixed.substring(0, 10);// 不能超过“yyyy-MM-dd”结构
                    String compare = timeFixed;
                    timeFixed = DateUtils.addDays(timeFixed, 1);
                    if (DateUtils.isNotAfter(timeFixed, DateUtils.currentDate(), "yyyy-MM-dd")) {
                        timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        updateTimeRange();
                        dispatchTimeChanged();
                    }else
                        timeFixed=compare;
                }
            }
            else if (timeType == 3) {// 指定月(2016-01)
                if (timeFixed.length() >= 7) {
                    timeFixed = timeFixed.substring(0, 7);// 不能超过“yyyy-MM”结构
                    String compare = timeFixed;
                    timeFixed = DateUtils.addMonths(timeFixed, 1);
                    if (DateUtils.isNotAfter(timeFixed, DateUtils.currentDate().substring(0, 7), "yyyy-MM")) {
                        timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        updateTimeRange();
                        dispatchTimeChanged();
                    }else
                        timeFixed=compare;
                }
            }
            else if (timeType == 4) {// 指定年(2016)
                if (timeFixed.length() >= 4) {
                    timeFixed = timeFixed.substring(0, 4);// 不能超过“yyyy”结构
                    String compare = timeFixed;
                    timeFixed = DateUtils.addYears(timeFixed, 1);
                    if (DateUtils.isNotAfter(timeFixed, DateUtils.currentDate().substring(0, 4), "yyyy")) {
                        timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        updateTimeRange();
                        dispatchTimeChanged();
                    }else
                        timeFixed=compare;
                }
            }
            break;
        }
        case R.id.timeDay:
            // switchTimeType must run while timeType still holds the old unit and before
            // updateTimeRange, because the range follows timeFixed's length, not timeType.
            // Clicking the tab that is already selected does nothing, not even a dispatch.
            if (timeType != 1) {
                switchTimeType(timeType, 1);
                timeType = 1;
                highlightTab(timeType);
                timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                updateTimeRange();
                dispatchTimeChanged();
            }
            break;
        case R.id.timeMonth:
            if (timeType != 3) {
                switchTimeType(timeType, 3);
                timeType = 3;
                highlightTab(timeType);
                timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                updateTimeRange();
                dispatchTimeChanged();
            }
            break;

        case R.id.timeYear:
            if (timeType != 4) {
                switchTimeType(timeType, 4);
                timeType = 4;
                highlightTab(timeType);
                timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                updateTimeRange();
                dispatchTimeChanged();
            }
            break;

        default:
            break;
        }
    }

    /**
     * 根据时间表达类型highlightTab
     * @param timeType 时间表达类型
     */
    public final void highlightTab(int timeType) {
        // All three tabs are reset to the unselected look first, so one tab ends up marked for 1,
        // 3 or 4 and none for any other value.
        dayTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_left_white_border));
        monthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_left_white_border));
        yearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_left_white_border));
        dayTab.setTextColor(getResources().getColor(R.color.color_666666));
        monthTab.setTextColor(getResources().getColor(R.color.color_666666));
        yearTab.setTextColor(getResources().getColor(R.color.color_666666));
        switch (timeType) {
        case 1:
            dayTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_right_blue_border));
            dayTab.setTextColor(getResources().getColor(R.color.color_ffffff));// 白色
            break;
        case 3:
            monthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_right_blue_border));
            monthTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        case 4:
            yearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_right_blue_border));
            yearTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        }
    }

    /**
     * @param timeType 现有时间类型
     * @param newTimeType 待切换成的时间类型
     */
    public final void switchTimeType(int timeType, int newTimeType) {
        if (timeType == newTimeType) {
            return;
        }
        // A higher old code means a coarser unit: going to a finer unit appends parts taken from
        // today, while going to a coarser one truncates.
        if (timeType > newTimeType) {
            switch (newTimeType) {
            case 1: {
                if (timeType == 3) {// 将月转成天是，从当前日期取出日部分填充
                    // With today "2016-01-02", "2015-03" becomes "2015-03-02". A day past the
                    // month's end is replaced by its last day.
                    String monthEnd = computeEndOfPeriod(timeFixed);
                    // Day parts are compared as two-digit strings, which orders them like numbers:
                    // for month "2015-02" and today's day "30", the end "2015-02-28" gives "28" <
                    // "30", so "-28" is appended. If computeEndOfPeriod returns "", the length
                    // check fails and today's day is used.
                    if (monthEnd.length() >= 10 && monthEnd.substring(8, 10).compareTo(today.substring(8, 10)) < 0) {
                        timeFixed += monthEnd.substring(7, 10);
                    }
                    else {
                        timeFixed += today.substring(7, 10);
                    }
                }
                else if (timeType == 4) {// 将年转成天是，从当前日期取出月及日部分填充
                    // For example, "2015" with today "2016-01-02" becomes "2015-01-02".
                    timeFixed += today.substring(4, 10);
                }
                break;
            }
            case 3: {
                // With the codes this view produces, only year mode reaches here: "2015" with
                // today in January becomes "2015-01".
                timeFixed += today.substring(4, 7);//从当前日期取出月填充
                break;
            }
            default:
                break;
            }
        }
        else if (timeType < newTimeType) {
            switch (newTimeType) {
            case 3: {
                // Empty or too short values are left unchanged.
                if (!TextUtils.isEmpty(timeFixed) && timeFixed.length() >= 7) {
                    timeFixed = timeFixed.substring(0, 7);
                }
                break;
            }
            case 4: {
                if (!TextUtils.isEmpty(timeFixed) && timeFixed.length() >= 4) {
                    timeFixed = timeFixed.substring(0, 4);
                }
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * 用开始时间的默认值补全到“yyyy-MM-dd HH:mm:ss”
     * @param selectedTime
     * @return
     */
    public static String padToStart(String selectedTime) {
        // Appends the template's tail starting at the input's own length, so a date prefix keeps
        // its digits and gets the earliest moment: "2016" gives "2016-01-01 00:00:00", and
        // "2016-03" gives "2016-03-01 00:00:00". Inputs of 19 or more characters come back as they
        // are, and null throws.
        int cut = selectedTime.length();
        String result = selectedTime;
        if (cut < 19) {
            result = selectedTime + "0000-01-01 00:00:00".substring(cut, 19);
        }
        return result;
    }

    /**
     * These three names return exactly padToStart's result; the two-argument formatStartTime
     * further down is padToPrecision instead, so the overload chosen changes the output.
     */
    public static String toTimeStart(String selectedTime) { return padToStart(selectedTime); }
    public static String toStartTime(String selectedTime) { return padToStart(selectedTime); }
    public static String formatStartTime(String selectedTime) { return padToStart(selectedTime); }

    /**
     * 按时间类型补全结束时间
     * @param selectedTime
     * @param type 时间类型
     * @return
     */
    public static String padToEnd(String selectedTime, int type) {
        if (TextUtils.isEmpty(selectedTime)) {
            return DateUtils.currentDate();
        }
        int cut = selectedTime.length();
        String result = selectedTime;
        // Inputs of up to 19 characters are rebuilt from a cut prefix, and longer ones are
        // returned as they are. Day types need at least 10 characters or substring throws:
        // "2016-01-02" gives "2016-01-02 23:59:59". Month and year types need more characters than
        // the prefix they keep, so a bare "2016-02" with type 3 gives "", while "2016-02-10" gives
        // "2016-02-31 00:00:00".
        if (cut <= 19) {
            switch (type) {
            case 1:
            case 2:// 截取前10个字符，后面补全剩余部分
                result = selectedTime.substring(0, 10) + "0000-00-00 23:59:59".substring(10, 19);
                break;
            case 3:
                if (cut > 7) {
                    result = selectedTime.substring(0, 7) + "0000-00-31 00:00:00".substring(7, 19);// 不保证该月有31天，要精确结束时间，要调用“computeEndOfPeriod”方法
                }
                else {
                    result = "";
                }
                break;
            case 4:
                if (cut > 4) {
                    result = selectedTime.substring(0, 4) + "0000-12-00 00:00:00".substring(4, 19);// 要精确结束时间，要调用“computeEndOfPeriod”方法
                }
                else {
                    result = "";
                }
                break;
            default:
                result = "";
                break;
            }
        }
        return result;
    }

    /**
     * The two-argument formatEndTime pads by type, while the one-argument formatEndTime below
     * delegates to computeEndOfPeriod.
     */
    public static String endTimeOf(String selectedTime, int type) { return padToEnd(selectedTime, type); }
    public static String formatEndTime(String selectedTime, int type) { return padToEnd(selectedTime, type); }

    /**
     * 计算时间段的结束时间，出错时返回空字符串
     * @param selectedTime
     * @return
     */
    public static String computeEndOfPeriod(String selectedTime) {
        String result = selectedTime;
        try {
            // The end depends on the input length alone: 10 gives the same day at 23:59:59, 7
            // gives the month's last day at 23:59:59, and 4 gives 31 December at 23:59:59. Any
            // other length under 19 gives "", 19 or more returns the input, and a null or
            // unparsable input lands in the catch and also gives "".
            int cut = selectedTime.length();
            if (cut < 19) {
                switch (cut) {
                case 10: {// 指定日(2016-01-02)
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(selectedTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.MONTH, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.add(Calendar.DAY_OF_MONTH, -1);// 获取本月最后一天日期
                    String lastDayOfMonth = sdf.format(cal.getTime());
                    // Only the part of the month-end string from index 10 on is appended, so the
                    // day itself is kept: "2016-02-10" gives "2016-02-10 23:59:59", and the
                    // last-day computation does not change the result here.
                    result = selectedTime + new StringBuffer().append(lastDayOfMonth).append(" 23:59:59").substring(cut, 19);
                    break;
                }
                case 7: {// 指定月(2016-01)
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    Date date = sdf.parse(selectedTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Parsing "yyyy-MM" yields the 1st of that month in the default Calendar's
                    // zone; moving one month forward, setting the 1st and stepping back one day
                    // lands on the month's last day, so "2016-02" gives "2016-02-29 23:59:59".
                    cal.add(Calendar.MONTH, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.add(Calendar.DAY_OF_MONTH, -1);// 获取本月最后一天日期
                    date = cal.getTime();
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String lastDayOfMonth = sdf.format(date);
                    result = new StringBuffer().append(lastDayOfMonth).append(" 23:59:59").toString();
                    break;
                }
                case 4:// 指定年(2016)
                    // For example, "2016" gives "2016-12-31 23:59:59".
                    result = selectedTime + "0000-12-31 23:59:59".substring(cut, 19);
                    break;
                default:
                    result = "";
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String toTimeEnd(String selectedTime) { return computeEndOfPeriod(selectedTime); }
    public static String toEndTime(String selectedTime) { return computeEndOfPeriod(selectedTime); }
    public static String defaultEndTime(String selectedTime) { return computeEndOfPeriod(selectedTime); }
    public static String formatEndTime(String selectedTime) { return computeEndOfPeriod(selectedTime); }
    
    /**
     * 按时间类型截取时间，后面用0补全
     * @param selectedTime 选择的时间
     * @param type 时间类型
     * @return
     */
    public static String padToPrecision(String selectedTime, int type) {
        if (TextUtils.isEmpty(selectedTime)) {
            return DateUtils.currentDate();
        }
        String result = null;
        int cut = selectedTime.length();
        // Keeps the unit's prefix and zeroes the rest, including the day or month fields:
        // "2016-01-02 12:30:00" with type 3 gives "2016-01-00 00:00:00". The input must be
        // strictly longer than the kept prefix, so "2016-01-02" with type 1 gives "", as does an
        // unknown type. Inputs over 19 characters are returned untouched.
        if (cut <= 19) {// 截取前4/7/10个字符，后面用0补全剩余部分
            switch (type) {
            case 1:
            case 2:
                if (cut > 10) {
                    result = selectedTime.substring(0, 10) + "0000-00-00 00:00:00".substring(10, 19);
                }
                break;
            case 3:
                if (cut > 7) {
                    result = selectedTime.substring(0, 7) + "0000-00-00 00:00:00".substring(7, 19);
                }
                break;
            case 4:
                if (cut > 4) {
                    result = selectedTime.substring(0, 4) + "0000-00-00 00:00:00".substring(4, 19);
                }
                break;
            default:
                break;
            }
        }
        else {
            result = selectedTime;
        }
        return result == null ? "" : result;
    }

    public static String startTimeOf(String selectedTime, int type) { return padToPrecision(selectedTime, type); }
    public static String formatStartTime(String selectedTime, int type) { return padToPrecision(selectedTime, type); }
    
    /**
     * 设置用于获取当前Activity的监听
     * @param activityProvider 
     */
    public void setObtainActivityShowDialogListener(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setShowTimeDialogListener(ShowTimeDialogListener l) {
        this.showTimeDialogListener = l;
    }

    /**
     * 增加时间设置改变监听
     * @param listener 
     */
    public void setTimeChangedListener(TimeChangedListener listener) {
        // One listener only: a new one replaces the old, and null stops notifications.
        this.timeChangedListener = listener;
    }

    /**
     * 将外部数据放入控件中
     * @param entity
     */
    public void setTimePickerViewTime(TimePickerViewSmall.TimePickedEntity entity) {
        if (entity == null) {// 没有传入时间选择结果时使用默认值
            entity = new TimePickerViewSmall.TimePickedEntity();
            entity.timeType = 1;
            entity.timeStart = TimePickerViewSmall.padToStart(DateUtils.nowDateTime());
            entity.timeEnd = TimePickerViewSmall.computeEndOfPeriod(DateUtils.nowDateTime());
        }
        timeType = entity.timeType;
        // An empty start clears the display and returns early; timeType has already been taken
        // from the entity, but the tabs, timeStart and timeEnd keep their previous state.
        if (TextUtils.isEmpty(entity.timeStart)) {
            timeFixed = "";
            timeTextView.setText(timeFixed);
            return;
        }
        else {
					// timeFixed is cut to the prefix length of the given type, and an unknown type
					// is treated as a day. A start shorter than that prefix is used whole.
					switch (timeType) {
					case 1:
						if (entity.timeStart.length()>=10)
							timeFixed = entity.timeStart.substring(0, 10);
						else
							timeFixed = entity.timeStart;
						break;
					case 3:
						if (entity.timeStart.length()>=7)
							timeFixed = entity.timeStart.substring(0, 7);
						else
							timeFixed = entity.timeStart;
						break;
					case 4:
						if (entity.timeStart.length()>=4)
							timeFixed = entity.timeStart.substring(0, 4);
						else
							timeFixed = entity.timeStart;
						break;
					default:
						if (entity.timeStart.length()>=10)
							timeFixed = entity.timeStart.substring(0, 10);
						else
							timeFixed = entity.timeStart;
						break;
					}
        }
        // The range is copied from the entity as given rather than recomputed from timeFixed, so
        // it can differ from the displayed period until the next updateTimeRange; no
        // dispatchTimeChanged happens here.
        timeStart = entity.timeStart;
        timeEnd = entity.timeEnd;
        LogUtil.logDebug("TimePickerView","timeFixed=" + timeFixed+";timeStart="+timeStart+";timeEnd="+timeEnd);

        highlightTab(timeType);
        // For an unknown type no tab is highlighted and the text view keeps its old text.
        switch (entity.timeType) {
        case 1:
        		if (timeFixed.length()>=10)
        			timeFixed = timeFixed.substring(0, 10);
            timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
            break;
        case 3:
        		if (timeFixed.length()>=7)
        			timeFixed = timeFixed.substring(0, 7);
            timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
            break;
        case 4:
        		if (timeFixed.length()>=4)
        			timeFixed = timeFixed.substring(0, 4);
            timeTextView.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
            break;
        default:
            break;
        }
    }

    /**
     * 发布时间改变事件
     */
    public final void dispatchTimeChanged() {
        // A new entity is built on each call and its timeFixed stays null, so listeners get only
        // the type and the range. After updateTimeRange both bounds are already 19 characters
        // long, and padToStart and computeEndOfPeriod return such strings unchanged.
        TimePickerViewSmall.TimePickedEntity entity = new TimePickerViewSmall.TimePickedEntity();
        entity.timeType = timeType;
        entity.timeStart = padToStart(timeStart);
        entity.timeEnd = computeEndOfPeriod(timeEnd);
        if (this.timeChangedListener != null)
            this.timeChangedListener.onTimeChanged(entity);//通知时间发生改变
    }

    /**
     * 更新时间范围
     */
    public final void updateTimeRange() {
        // Values of 19 or more characters are skipped, leaving the previous range in place. For
        // example, "2016-01-02" gives "2016-01-02 00:00:00" to "2016-01-02 23:59:59", and "2016"
        // gives "2016-01-01 00:00:00" to "2016-12-31 23:59:59".
        if (timeFixed.length() < 19) {
            this.timeStart = padToStart(timeFixed);
            this.timeEnd = computeEndOfPeriod(timeFixed);
        }
    }
    
    public interface TimeChangedListener {
        void onTimeChanged(TimePickedEntity entity);
    }
    
    public interface ActivityProvider{
        Activity getActivity();
    }
    
    public interface ShowTimeDialogListener{
    }
    
    public Dialog createMonthDialog(Context ctx, TextView timeFixedText,int v_rid) {
        DatePickerDialog.OnDateSetListener dateSetListener = new SmallMonthPickListener(this,timeFixedText,ctx);
        // A timeFixed shorter than "yyyy-MM" opens the dialog at today; its parts must be numeric.
        String fixed = (timeFixed != null && timeFixed.length() >= 7) ? timeFixed : today;
        // The 1-based month goes in where DatePickerDialog expects a 0-based one, together with
        // day 0. A lenient Calendar rolls day 0 back to the last day of the month before, so
        // "2016-03" is passed as (2016, 3, 0), which reads as 31 March 2016.
        MonthDialog dpd = new TimePickerViewSmall.MonthDialog(ctx, dateSetListener, Integer.parseInt(fixed.substring(0, 4)), Integer.parseInt(fixed.substring(5, 7)), 0);
        return dpd;
    }
    
    public Dialog createYearDialog(Context ctx,TextView timeFixedText, int v_rid) {
        DatePickerDialog.OnDateSetListener dateSetListener = new SmallYearPickListener(this,timeFixedText,ctx);
        // A timeFixed shorter than "yyyy" opens the dialog at today; it must start with a four-digit year.
        String fixed = (timeFixed != null && timeFixed.length() >= 4) ? timeFixed : today;
        // The year is passed plus one with month 0 and day 0, which a lenient Calendar reads as 31
        // December of the shown year: "2016" becomes (2017, 0, 0), which reads as 2016-12-31.
        YearDialog dpd = new TimePickerViewSmall.YearDialog(ctx,dateSetListener,Integer.parseInt(fixed.substring(0, 4)) + 1, 0, 0);
        return dpd;
    }
    
    public Dialog createDayDialog(Context ctx, TextView timeFixedText,int v_rid) {
        DatePickerDialog.OnDateSetListener dateSetListener = new SmallDatePickListener(this,timeFixedText,ctx);
        // DatePickerDialog months count from 0, hence the -1. A timeFixed shorter than
        // "yyyy-MM-dd" opens the dialog at today; its parts must be numeric, or this throws.
        String fixed = (timeFixed != null && timeFixed.length() >= 10) ? timeFixed : today;
        DayDialog dpd = new TimePickerViewSmall.DayDialog(ctx,dateSetListener,Integer.parseInt(fixed.substring(0, 4)) ,
                Integer.parseInt(fixed.substring(5, 7)) - 1 ,Integer.parseInt(fixed.substring(8, 10)));
        
        return dpd;
    }
  
    public class DayDialog extends DatePickerDialog {

        public DayDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        /**
         * The empty override replaces DatePickerDialog's onStop, so whatever the superclass does
         * when the dialog stops does not run.
         */
        @Override
        public void onStop() {
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
          
        }
    }
    
    public class YearDialog extends DatePickerDialog  {
    
        public YearDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            // Walks into the DatePicker's view tree: the first child's first child is taken as the
            // row of spinners, and the switch below maps SystemTools.languageCode to their
            // positions. If either level is missing, the constructor stops and every spinner stays
            // visible.
            ViewGroup vg = (ViewGroup)this.getDatePicker().getChildAt(0);
            if(null == vg){
                return;
            }
            ViewGroup viewGroup = (ViewGroup) vg.getChildAt(0);
            if (viewGroup == null) {
              return;
            }
            // 按当前语言下的控件顺序隐藏月、日选择
            View monthSpinner;
            View daySpinner;
            switch (SystemTools.languageCode) {
            case 2:
                monthSpinner = viewGroup.getChildAt(1);
                daySpinner = viewGroup.getChildAt(0);
                break;
            case 3:
                monthSpinner = viewGroup.getChildAt(1);
                daySpinner = viewGroup.getChildAt(0);
                break;
            default:
                monthSpinner = viewGroup.getChildAt(2);
                daySpinner = viewGroup.getChildAt(1);
                break;
            }
            
            if (monthSpinner != null) {
                monthSpinner.setVisibility(View.GONE);
            }
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
            }
        }
     
        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            if(SystemTools.languageCode == 1){
                
            }
        }
        
        /**
         * As in DayDialog, the superclass onStop is not run.
         */
        @Override
        public void onStop() {
        }

    }

    public class MonthDialog extends DatePickerDialog {

        public MonthDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);

            // Same tree walk as YearDialog, but only the day spinner is hidden, and codes 2 and 3
            // pick different positions here, while in YearDialog they share one.
            ViewGroup vg = (ViewGroup)this.getDatePicker().getChildAt(0);
            if(null == vg){
                return;
            }
            ViewGroup viewGroup = (ViewGroup) vg.getChildAt(0);
            if (viewGroup == null) {
                return;
            }

            // 按当前语言下的控件顺序隐藏日选择
            View daySpinner;
            switch (SystemTools.languageCode) {
            case 2:
                daySpinner = viewGroup.getChildAt(1);
                break;
            case 3:
                daySpinner = viewGroup.getChildAt(0);
                break;
            default:
                daySpinner = viewGroup.getChildAt(2);
                break;
            }
            
            if (daySpinner == null) {
                return;
            }
            daySpinner.setVisibility(View.GONE);
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            if(SystemTools.languageCode == 1){
                
            }         
        }
    }
  
}
