/*
 * Shows a day, week or month selector with previous/next arrows and a tappable date label, and
 * reports the chosen period to a listener as start and end timestamps. The fields timeType,
 * timeFixed, timeStart and timeEnd are shared state that every handler updates in the same order:
 * change timeFixed, redraw the label, rebuild the range with fillTimeRange, then call
 * notifyTimeChanged. The static helpers pad partial dates of the form yyyy, yyyy-MM or yyyy-MM-dd
 * into full yyyy-MM-dd HH:mm:ss bounds. Date dialogs need an ActivityProvider to be set first.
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

import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;
import app.dialogs.WeekMonthPickListener;
import app.dialogs.WeekDatePickListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mivania.libdialog.R;

public class TimePickerViewWeek extends LinearLayout implements View.OnClickListener { 
    public TextView timeText;
    public TextView dayTab;
    public TextView monthTab;
    public TextView weekTab;
    
    //timeType 1：按天
    //         2：按周
    //         3：按月
    //         4：按年
    //timeFixed 表示当前选中的日期，按类型截取为yyyy-MM-dd、yyyy-MM或yyyy
    //          用于内部处理日期时间范围
    //timeStart，timeEnd为此次选择的时间范围
    public int timeType;
    public String timeFixed = null;
    public String timeStart = null;
    public String timeEnd = null;
    /**
     * Set once in initView; adjustTimeFixed borrows its month and day when switching to a finer
     * period.
     */
    public String today = null;

    /**
     * When null, notifyTimeChanged builds the result but delivers it nowhere.
     */
    public TimeChangedListener timeChangedListener = null;

    public Context context;
    /**
     * While null, tapping the date label opens no dialog.
     */
    public ActivityProvider activityProvider;

    public TimePickerViewWeek(Context context) {
        super(context);
        initView(context);
    }

    public TimePickerViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * All three constructors call this. The tab views must be looked up before highlightTab runs,
     * and timeFixed must be set before fillTimeRange. The initial day selection is not reported to
     * the listener.
     */
    public final void initView(Context context) {
        this.context = context;
        SystemTools.getInstance(context).detectLanguage();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.week_month_layout, this,false);
        addView(view);
        dayTab = view.findViewById(R.id.day_tab);
        monthTab = view.findViewById(R.id.month_tab);
        weekTab = view.findViewById(R.id.week_tab);
        timeText = view.findViewById(R.id.time_text);

        ImageView prevImage = view.findViewById(R.id.prevImage);
        ImageView nextImage = view.findViewById(R.id.nextImage);
        prevImage.setOnClickListener(this);
        timeText.setOnClickListener(this);
        nextImage.setOnClickListener(this);

        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);

        today = DateUtils.currentDate();
        timeType = 1;
        highlightTab(timeType);
        timeFixed = today;
        fillTimeRange();
        timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
    }

    public TimePickerViewWeek(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    //设置用于弹出日期对话框的Activity来源
    public void setObtainActivityShowDialogListener(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Supplies the Activity that the date picker dialogs are built on.
     */
    public interface ActivityProvider {
        Activity getActivity();
    }

    //根据timeFixed填充对应的timeStart和timeEnd（补齐成yyyy-MM-dd HH:mm:ss）
    //对天来说，timeStart==timeFixed+" 00:00:00";timeEnd==timeFixed+" 23:59:59";
	//对年来说，timeStart=timeFixed+"-01-01 00:00:00";timeEnd=timeFixed+"-12-31 23:59:59"
    public final void fillTimeRange(){
        // Only partial values shorter than 19 characters are expanded. A full timestamp leaves
        // timeStart and timeEnd as they were. timeFixed must not be null here.
        if(timeFixed.length() < "yyyy-MM-dd HH:mm:ss".length()) {
        	timeStart = padStartTime(timeFixed);
        	timeEnd = computeEndTime(timeFixed);
        }
    }
    
    /**
     * 给完整的时间值或者不完整的时间值，类似yyyy-MM-dd|yyyy-MM|yyyy形式
     * 填充补齐成yyyy-MM-dd HH:mm:ss
     */
    public static String padStartTime(String time){
    	String timeStart = "";
    	String timeStartIllegal = "0000-01-01 00:00:00";
    	int length = time.length();
    	if(length < "yyyy-MM-dd HH:mm:ss".length()){
    		// The template's tail after the input's own length is appended, so a 7-character
    		// yyyy-MM gets "-01 00:00:00" and a 4-character yyyy gets "-01-01 00:00:00".
    		timeStart = time + timeStartIllegal.substring(length);
    	}else{
    		timeStart = time;
    	}
    	return timeStart;
    }

    /**
     * Aliases that give the same result as padStartTime.
     */
    public static String toTimeStart(String time) { return padStartTime(time); }
    public static String getStartTime(String time) { return padStartTime(time); }
    
    /**
     * 给完整的时间值或者不完整的时间值，类似yyyy-MM-dd|yyyy-MM|yyyy形式
     * 填充补齐成对应时间段结束的yyyy-MM-dd HH:mm:ss
     */
    public static String computeEndTime(String time){
		// A parse failure is caught below, and the method then returns an empty string.
		try {
			String timeEnd = "";
			String timeEndIllegal = "0000-12-31 23:59:59";
			int length = time.length();
			if(length < "yyyy-MM-dd HH:mm:ss".length()){
				// A 4-character year gets "-12-31 23:59:59" appended.
				if(length == "yyyy".length()){//已是年了，直接补齐
					timeEnd = time + timeEndIllegal.substring(length);
				}else{
					if(length == "yyyy-MM".length()){
						//SimpleDateFormat parse成yyyy-MM
						//用calendar先add（month，1）然后把day设为1再add（-1），得到当月最后一天
						String currentPattern = "yyyy-MM";
						// The parsed date is day 1 of that month. Adding one month, setting day 1
						// and stepping back one day lands on the month's last day, so February
						// gives 28 or 29 depending on the year.
						SimpleDateFormat df = new SimpleDateFormat(currentPattern);
						Date currentDate = df.parse(time);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(currentDate);
						calendar.add(Calendar.MONTH, 1);
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						calendar.add(Calendar.DATE, -1);
						Date nextMonth = calendar.getTime();
						String nextMonth2 = new SimpleDateFormat("yyyy-MM-dd").format(nextMonth);
						//yyyy-MM-dd 23:59:59
						timeEnd = nextMonth2 + " 23:59:59";
						
					}else if(length == "yyyy-MM-dd".length()){
						String currentPattern = "yyyy-MM-dd";
						SimpleDateFormat df = new SimpleDateFormat(currentPattern);
						Date currentDate = df.parse(time);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(currentDate);
						// The month-end date computed here does not reach the result: with length
						// 10, substring(10) keeps only " 23:59:59", so a 10-character day keeps
						// its own date and just gains that suffix.
						calendar.add(Calendar.MONTH, 1);
						calendar.set(Calendar.DATE, 1);
						calendar.add(Calendar.DATE, -1);
						Date nextMonth = calendar.getTime();
						String nextMonth2 = df.format(nextMonth);
						//yyyy-MM-dd 23:59:59
						timeEnd = time + (nextMonth2 + " 23:59:59").substring(length);
					}
				}
			}else{
				// Values of 19 characters or more are returned as given. Short values whose length
				// is not 4, 7 or 10 fall through and return an empty string.
				timeEnd = time;
			}
			return timeEnd;
		} catch (Exception e) {
			// Parse errors are printed and turned into an empty string rather than thrown.
			e.printStackTrace();
		}
    		return "";
    	}

    /**
     * Aliases that give the same result as computeEndTime.
     */
    public static String toTimeEnd(String time) { return computeEndTime(time); }
    public static String getEndTime(String time) { return computeEndTime(time); }
    	
    	public static String formatStartTime(String timeStart,int timeType){
    		// Empty or null input yields the current date-time instead of a range bound.
    		if(TextUtils.isEmpty(timeStart)){
    			return DateUtils.currentDateTime();
    		}
    		String formated = "";
    		String timeStartIllegal = "0000-00-00 00:00:00";
    		int length = timeStart.length();
    		// Input longer than 19 characters is returned unchanged. Inside the switch, input that
    		// is too short, or any type outside 1 to 4, leaves the result empty.
    		if(length <= "yyyy-MM-dd HH:mm:ss".length()){
    			switch (timeType) {
    			case 1:
        		case 2://时间范围只到日
        			if(length > "yyyy-MM-dd".length()){
        				// The first 10 characters are kept and " 00:00:00" is appended, the tail
        				// of the template from index 10 to 19.
        				formated = timeStart.substring(0,"yyyy-MM-dd".length()) + timeStartIllegal.substring("yyyy-MM-dd".length(),"yyyy-MM-dd HH:mm:ss".length());
        			}
        			break;
        			
        		case 3:
        			if(length > "yyyy-MM".length()){//都是按日发起查询，所以开始时间yyyy-MM+"-01 00:00:00"
        				// For a month query the date is snapped to the first day, so a yyyy-MM-dd
        				// start becomes yyyy-MM-01 00:00:00.
        				formated = timeStart.substring(0,"yyyy-MM".length()) + "0000-00-01 00:00:00".substring("yyyy-MM".length(),"yyyy-MM-dd HH:mm:ss".length());
        			}
        			break;
        			
        		case 4:
        			if(length > "yyyy".length()){
        				// The year is kept and "-01-01 00:00:00" is appended.
        				formated = timeStart.substring(0,"yyyy".length()) + "0000-01-01 00:00:00".substring("yyyy".length(),"yyyy-MM-dd HH:mm:ss".length());
        			}
        			break;
        			
    			}
    		}else{
    			formated = timeStart;
    		}
    		return formated;
    	}
    	
    	public static String formatEndTime(String timeEnd,int timeType){
    		// Empty or null input again yields the current date-time.
    		if(TextUtils.isEmpty(timeEnd)){
    			return DateUtils.currentDateTime();
    		}
    		String formated = "";
    		String timeEndIllegal = "0000-00-00 23:59:59";
    		int length = timeEnd.length();
    		if(length <= "yyyy-MM-dd HH:mm:ss".length()){
    			switch (timeType) {
    			case 1://时间范围只到日
        		case 2:
        			// Types 1 and 2 take the first 10 characters with no length check, so the
        			// input must be at least 10 characters long.
        			formated = timeEnd.substring(0,"yyyy-MM-dd".length()) + timeEndIllegal.substring("yyyy-MM-dd".length(),"yyyy-MM-dd HH:mm:ss".length());
        			break;
        			
        		case 3:
        			if(length > "yyyy-MM".length()){
        				// The day part is the real last day of the month.
        				formated = computeEndTime(timeEnd.substring(0,"yyyy-MM".length()));
        			}
        			break;
        			
        		case 4:
        			if(length > "yyyy".length()){
        				// The year is kept and "-12-31 23:59:59" is appended.
        				formated = timeEnd.substring(0,"yyyy".length()) + "0000-12-31 23:59:59".substring("yyyy".length(),"yyyy-MM-dd HH:mm:ss".length());
        			}
        			break;
        			
    			}
    		}else{
    			formated = timeEnd;
    		}
    		return formated;
    	}
    	
        public final void notifyTimeChanged() {
            // The reported bounds are reformatted by type, so a month selection always spans from
            // the 1st to the month's last day, whatever timeStart and timeEnd hold.
            TimePickedEntity time = new TimePickedEntity();
            time.timeType = timeType;
            time.timeStart = formatStartTime(timeStart,timeType);
            time.timeEnd = formatEndTime(timeEnd,timeType);
            if (timeChangedListener != null) {
                timeChangedListener.onTimeChanged(time);
            }
        }

        public final void highlightTab(int which){
        	// All three tabs are reset to the normal look first, so only the tab chosen below ends
        	// up highlighted. A value outside 1 to 4 leaves none highlighted.
        	dayTab.setBackgroundDrawable(getResources().getDrawable(
    				R.drawable.categrey_normally));
    		monthTab.setBackgroundDrawable(getResources().getDrawable(
    				R.drawable.categrey_normally));
    		weekTab.setBackgroundDrawable(getResources().getDrawable(
            				R.drawable.categrey_normally));
        	dayTab.setTextColor(getResources().getColor(R.color.color_666666));
        	monthTab.setTextColor(getResources().getColor(R.color.color_666666));
        	weekTab.setTextColor(getResources().getColor(R.color.color_666666));
        	switch(which){
        		case 1:
        			dayTab.setBackgroundDrawable(getResources().getDrawable(
                				R.drawable.categrey_selected));
        			dayTab.setTextColor(getResources().getColor(R.color.color_ffffff));
        			break;
        		case 2:
        			weekTab.setBackgroundDrawable(getResources().getDrawable(
                				R.drawable.categrey_selected));
        			weekTab.setTextColor(getResources().getColor(R.color.color_ffffff));
        			break;
        		case 3:
        			monthTab.setBackgroundDrawable(getResources().getDrawable(
                				R.drawable.categrey_selected));
        			monthTab.setTextColor(getResources().getColor(R.color.color_ffffff));
        			break;
        		case 4:
        			weekTab.setBackgroundDrawable(getResources().getDrawable(
                				R.drawable.categrey_selected));
        			weekTab.setTextColor(getResources().getColor(R.color.color_ffffff));
        			break;
        		default:
        			break;
        	}
        }
        
        //把当前的timeFixed值适配成切换后的类型，对应填充或截取
        public final void adjustTimeFixed(int originType,int targetType){
        	// Must be called before timeType is updated, because originType has to describe the
        	// current shape of timeFixed.
        	if(originType == targetType){
        		return;
        	}else if(originType > targetType){//粒度变细，用今天的日期补齐
        		switch(targetType){
	        		case 1:
	        		case 2:
	        			if(originType == 3){
	        				// Going from a month to a day or week appends today's day of month and
	        				// clamps it to the month's end. For example, if today is the 31st and
	        				// the selected month has 30 days, the result is the 30th.
	        				String monthEnd = computeEndTime(timeFixed).substring(0,"yyyy-MM-dd".length());
	        				timeFixed += today.substring("yyyy-MM".length(),"yyyy-MM-dd".length());
	        				if(timeFixed.compareTo(monthEnd) > 0){
	        					timeFixed = monthEnd;
	        				}
	        			}else if(originType == 4){
	        				// Going from a year to a day or week borrows today's month and day.
	        				timeFixed += today.substring("yyyy".length(),"yyyy-MM-dd".length());
	        			}
	        			break;
	        		case 3:
	        			// Going from a year to a month borrows today's month.
	        			timeFixed += today.substring("yyyy".length(),"yyyy-MM".length());
	        			break;
	        		case 4:
	        			break;
        		}
        	}else{//小的切换成大的，截取就行了
        		switch(targetType){
	        		case 1:
	        			break;
        			case 2:
        				break;
	        		case 3://时间截取
	        			// Coarser targets just cut timeFixed to 7 or 4 characters. Switching
	        			// between day and week keeps the value as it is.
	        			timeFixed = timeFixed.substring(0,"yyyy-MM".length());
	        			break;
	        		case 4:
	        			timeFixed = timeFixed.substring(0,"yyyy".length());
	        			break;
        		}
        	}
        }
        
        /**
         * The empty onStop override keeps DatePickerDialog's own onStop behaviour from running.
         */
        public class DayPickerDialog extends DatePickerDialog {
			public DayPickerDialog(Context context, OnDateSetListener callBack,
					int year, int monthOfYear, int dayOfMonth) {
				super(context, callBack, year, monthOfYear, dayOfMonth);
			}

			@Override
			public void onDateChanged(DatePicker view, int year, int month,
					int day) {
				super.onDateChanged(view, year, month, day);
			}

			@Override
			public void onStop() {}
		}
		
		public class YearMonthPickerDialog extends DatePickerDialog {
			public YearMonthPickerDialog(Context context, OnDateSetListener callBack,
					int year, int monthOfYear, int dayOfMonth) {
				super(context, callBack, year, monthOfYear, dayOfMonth);

				// Goes two levels into the DatePicker's child views to reach the row of spinner
				// columns. If either level is missing, it returns early and the day column stays
				// visible.
				ViewGroup rootView = (ViewGroup) getDatePicker().getChildAt(0); 
				if (null == rootView) {
					return;
				}
				rootView = (ViewGroup) rootView.getChildAt(0);
				if(null == rootView) {
					return;
				}

				// hide the day column, whose position depends on the language
				View dayView = null;
				// Language code 2 hides child 1, code 3 hides child 0, and every other code hides
				// child 2.
				int code = SystemTools.languageCode;
				switch (code) {
				case 2:
					dayView = rootView.getChildAt(1);
					break;
				case 3:
					dayView = rootView.getChildAt(0);
					break;
				default:
					dayView = rootView.getChildAt(2);
					break;
				}

				if(null == dayView) {
					return;
				}

				dayView.setVisibility(View.GONE);
			}

			@Override
			public void onDateChanged(DatePicker view, int year, int month,
					int day) {
				super.onDateChanged(view, year, month, day);
				
				// Both branches are empty, so this override behaves just like the base class.
				int code = SystemTools.languageCode;
				switch (code) {
				case 1:
					break;
				default:
					break;
				}
			}

			@Override
			public void onStop() {}
		}

		/**
		 * Reads the year, month and day from fixed positions in timeFixed, so it needs at least 10
		 * characters. The month is reduced by one because DatePickerDialog months start at zero.
		 * It returns null when no Activity is available.
		 */
		public Dialog createDayDialog(Activity activity, final TextView textView, final int id){
			if (activity == null) {
				return null;
			}
			DatePickerDialog dialog = new DayPickerDialog(activity,
					new WeekDatePickListener(this,textView), Integer.parseInt(timeFixed.substring(0,4)), Integer.parseInt(timeFixed.substring(5,7))-1, Integer.parseInt(timeFixed.substring(8,10)));
			return dialog;
		}

		/**
		 * Reads the year and month from timeFixed, so it needs at least 7 characters, and passes 0
		 * as the day. It returns null without an Activity.
		 */
		public Dialog createYearMonthDialog(Activity activity, final TextView textView, final int id){
			if (activity == null) {
				return null;
			}
			DatePickerDialog dialog = new YearMonthPickerDialog(activity,
					new WeekMonthPickListener(this,textView), Integer.parseInt(timeFixed.substring(0,4)), Integer.parseInt(timeFixed.substring(5,7)), 0);
			return dialog;
		}
		
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // Steps back one day, seven days or one month, depending on the type, with no lower
            // limit. For the year type the value is left as is, but it is still redrawn and
            // reported.
            case R.id.prevImage: //sub one time
            	switch(timeType){
            		case 1:
                        if(timeFixed.length() >= "yyyy-MM-dd".length()) {
                        	timeFixed = timeFixed.substring(0,"yyyy-MM-dd".length());
                            timeFixed = DateUtils.addDays(timeFixed, -1);
                        }
                        timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        fillTimeRange();
                        notifyTimeChanged();
                        break;
            		case 2:
                        if(timeFixed.length() >= "yyyy-MM-dd".length()) {
                        	timeFixed = timeFixed.substring(0,"yyyy-MM-dd".length());
                            timeFixed = DateUtils.addDays(timeFixed, -7);
                        }
                        timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        fillTimeRange();
                        notifyTimeChanged();
                        break;
            		case 3:
                        if(timeFixed.length() >= "yyyy-MM".length()) {
                        	timeFixed = timeFixed.substring(0,"yyyy-MM".length());
                            timeFixed = DateUtils.addMonths(timeFixed, -1);
                        }
                        timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        fillTimeRange();
                        notifyTimeChanged();
                        break;
                    default:
                        timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                        fillTimeRange();
                        notifyTimeChanged();
                        break;
            	}
                break;
            // Moves forward by the same steps, but keeps the new value only if it is not after the
            // current date. Otherwise timeFixed is restored and nothing is redrawn or reported.
            // For example, on today's date in day mode the move to tomorrow is undone. The year
            // type does nothing.
            case R.id.nextImage:
            	switch(timeType){
            		case 1:
            			if(timeFixed.length() >= "yyyy-MM-dd".length()) {
                        	String preDate = timeFixed.substring(0,"yyyy-MM-dd".length());
                            timeFixed = DateUtils.addDays(preDate, 1);
                            if(DateUtils.isNotAfter(timeFixed,DateUtils.currentDate(),"yyyy-MM-dd")){
	                        	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
	                            fillTimeRange();
	                            notifyTimeChanged();
			                }else{
			                	timeFixed = preDate;
			                }
                        }
                        break;
            		case 2:
            			if(timeFixed.length() >= "yyyy-MM-dd".length()) {
                        	String preDate = timeFixed.substring(0,"yyyy-MM-dd".length());
                            timeFixed = DateUtils.addDays(preDate, 7);
                            if(DateUtils.isNotAfter(timeFixed,DateUtils.currentDate(),"yyyy-MM-dd")){
	                        	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
	                            fillTimeRange();
	                            notifyTimeChanged();
			                }else{
			                	timeFixed = preDate;
			                }
                        }
                        break;
            		case 3:
            			if(timeFixed.length() >= "yyyy-MM".length()) {
                        	String preDate = timeFixed.substring(0,"yyyy-MM".length());
                            timeFixed = DateUtils.addMonths(preDate, 1);
                            // Months are compared in yyyy-MM form against the current month, so
                            // the current month can be reached but not passed.
                            if(DateUtils.isNotAfter(timeFixed,DateUtils.currentDate().substring(0,"yyyy-MM".length()),"yyyy-MM")){
	                        	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
	                            fillTimeRange();
	                            notifyTimeChanged();
			                }else{
			                	timeFixed = preDate;
			                }
                        }
                        break;
                        default:
                        	break;
            	}
                break;
            case R.id.time_text:
            	// Day and week types open the day picker, and the month type opens the year-month
            	// picker. The year type opens nothing.
            	if(timeType == 1){
                    if (activityProvider != null) {
                        Dialog dialog = createDayDialog(activityProvider.getActivity(), timeText, v.getId());
                        if (dialog != null) {
                            dialog.show();
                        }
                     }
            	}else if(timeType == 3){
            		if (activityProvider != null) {
                        Dialog dialog = createYearMonthDialog(activityProvider.getActivity(), timeText, v.getId());
                        if (dialog != null) {
                            dialog.show();
                        }
                     }
            	}else if(timeType == 2){
            		if (activityProvider != null) {
                        Dialog dialog = createDayDialog(activityProvider.getActivity(), timeText, v.getId());
                        if (dialog != null) {
                            dialog.show();
                        }
                     }
            	}
                break;
            	case R.id.day_tab:
                    // Tapping the tab that is already selected does nothing. Otherwise
                    // adjustTimeFixed must see the old timeType before it is replaced, and the
                    // range is rebuilt and reported after the label changes.
                    if(timeType != 1){
                    	adjustTimeFixed(timeType,1);
                    	timeType = 1;
                    	highlightTab(timeType);
                    	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                    	fillTimeRange();
                    	notifyTimeChanged();
                    }
                    
                    break;
            	case R.id.week_tab:
                    if(timeType != 2){
                    	adjustTimeFixed(timeType,2);
                    	timeType = 2;
                    	highlightTab(timeType);
                    	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                    	fillTimeRange();
                    	notifyTimeChanged();
                    }
                    break;
            	case R.id.month_tab:
                    if(timeType != 3){
                    	adjustTimeFixed(timeType,3);
                    	timeType = 3;
                    	highlightTab(timeType);
                    	timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed, timeType));
                    	fillTimeRange();
                    	notifyTimeChanged();
                    }
                    break;
            }
        }

        //selected时间变化时通知外部，一般是监听者或者上层view来调用
        public void setTimeChangedListener(TimeChangedListener listener) {
            timeChangedListener = listener;
        }

        //selected时间改变的监听器，内部调用
        public interface TimeChangedListener {
            public void onTimeChanged(TimePickedEntity time);
        }
        
        public void setTimePickerViewTime(TimePickedEntity time){
        	// With no input, a day selection is built from the current date-time, padded into
        	// start and end bounds.
        	if(time == null){
        		time = new TimePickedEntity();
        		time.timeType = 1;
        		time.timeStart = padStartTime(DateUtils.nowDateTime());
        		time.timeEnd = computeEndTime(DateUtils.nowDateTime());
        		
        	}
        	// timeStart must be at least as long as the slice its type needs. Unknown types take a
        	// 10-character day slice.
        	timeType = time.timeType;
        	switch(timeType){
        		case 1:
        		case 2:
        			timeFixed = time.timeStart.substring(0, "yyyy-MM-dd".length());
        			break;
        		case 3:
        			timeFixed = time.timeStart.substring(0, "yyyy-MM".length());
        			break;
        		case 4:
        			timeFixed = time.timeStart.substring(0, "yyyy".length());
        			break;
        			default:
        				timeFixed = time.timeStart.substring(0, "yyyy-MM-dd".length());
        				break;
        	}
        	// The given bounds are stored as they are, with no reformatting and no listener
        	// callback.
        	timeStart = time.timeStart;
        	timeEnd = time.timeEnd;
        	LogUtil.logDebug(LogUtil.callerTag(), "timeFixed="+timeFixed+";timeStart="+timeStart+";timeEnd="+timeEnd);
        	highlightTab(timeType);
        	// This switch has no default branch, so an unknown type leaves the label text
        	// unchanged.
        	switch(time.timeType){
		        	case 1:
		    		case 2:
		    			timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed.substring(0, "yyyy-MM-dd".length()), timeType));
		    			break;
		    		case 3:
		    			timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed.substring(0, "yyyy-MM".length()), timeType));
		    			break;
		    		case 4:
		    			timeText.setText(SystemTools.getInstance(context).formatDate(timeFixed.substring(0, "yyyy".length()), timeType));
		    			break;
	        }
        }
        
        //时间切换后的数据传递对象
        public static class TimePickedEntity implements Serializable{
        	/**
        	 * notifyTimeChanged fills timeType, timeStart and timeEnd here. setTimePickerViewTime
        	 * reads timeType and timeStart to rebuild timeFixed.
        	 */
        	public int timeType;
        	public String timeFixed;
        	public String timeStart;
        	public String timeEnd;
        }
}
