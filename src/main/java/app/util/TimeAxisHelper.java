/*
 * Builds X-axis label lists for energy statistics charts (per day, per month and per hour) over a
 * date range. It also cuts fetched StationEnergyBean lists down to the points that have elapsed up
 * to now. Label text depends on SystemTools.languageCode and on the month_name and week_name
 * string arrays, read through the Context passed to each method. Ranges are walked with DateUtils
 * stepping helpers, so a begin after end yields no labels.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationEnergyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 统计信息 , X 轴(时间轴)时间列表的获取
 */
public class TimeAxisHelper {
    public static final Object instanceLock = new Object();
    /**
     * Volatile so other threads see a fully built instance through the double-checked locking in
     * getInstance.
     */
    public static volatile TimeAxisHelper instance = null;
    public Context context;

    public TimeAxisHelper(Context context) {
        this.context = context;
    }

    /**
     * The first call's context is kept for good. Later calls return the same object and their
     * context is ignored, while the methods here use their own Context argument rather than the
     * field.
     */
    public static TimeAxisHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new TimeAxisHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * 按天生成 X 轴的坐标标签，开始或结束月份为空时返回 null
     */
    public ArrayList<String> buildDayLabels(Context context, String strBeginDay, String strEndDay) {
        // Only the yyyy-MM part of each date is used, so every month in range is labeled in full.
        // From the 15th of a 31-day month to the 3rd of a following 28-day month gives 59 labels.
        // Inputs shorter than 7 characters return null.
        ArrayList<String> listEnd = new ArrayList<String>();
        /** 获取时间 */
        String begin = strBeginDay.length() >= 7 ? strBeginDay.substring(0, 7) : "";
        String end = strEndDay.length() >= 7 ? strEndDay.substring(0, 7) : "";

        /** 从初始月份逐月遍历到结束月份 */
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            // Code 1 joins month name, day number plus day word, and weekday with no separators.
            // Code 2 gives weekday, a comma, then month and day; code 3 gives the day before the
            // month. Any other code yields an empty list.
            int languageType = SystemTools.languageCode;
            LogUtil.logError(LogUtil.callerTag(), "---------------languageType=" + languageType);
            if (languageType == 1) {
                while (DateUtils.isNotAfter(begin, end, "yyyy-MM")) {
                    int count = 0;  //这里取得日期是从1号开始的，如果是从0号开始，结果应该加1
                    if (!TextUtils.isEmpty(begin) && begin.contains("-")) {
                        String[] data = begin.split("-");
                        if (data.length >= 2) {
                            String year = data[0];
                            String month = data[1];
                            count = DateUtils.daysInMonth(Integer.parseInt(year), Integer.parseInt(month));
                            LogUtil.logError(LogUtil.callerTag(), "--------------------------------count=" + count);
                        }
                    }
                    for (int i = 1; i <= count; i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(getMonthName(context, Integer.parseInt(begin.substring(5, 7))));
                        sb.append(i + context.getResources().getString(R.string.day));
                        if (i < 10) {
                            // Days below 10 are zero-padded, because getWeekdayName returns null
                            // for strings shorter than 10 characters.
                            sb.append(getWeekdayName(context, begin + "-" + "0" + i));
                        } else {
                            sb.append(getWeekdayName(context, begin + "-" + i));
                        }
                        listEnd.add(sb.toString());
                    }
                    begin = DateUtils.addMonths(begin, 1);
                }
            } else if (languageType == 2 || languageType == 3) {
                while (DateUtils.isNotAfter(begin, end, "yyyy-MM")) {
                    int count = 0;  //这里取得日期是从1号开始的，如果是从0号开始，结果应该加1
                    if (!TextUtils.isEmpty(begin) && begin.contains("-")) {
                        String[] data = begin.split("-");
                        if (data.length >= 2) {
                            String year = data[0];
                            String month = data[1];
                            count = DateUtils.daysInMonth(Integer.parseInt(year), Integer.parseInt(month));
                            LogUtil.logError(LogUtil.callerTag(), "--------------------------------count=" + count);
                        }
                    }
                    for (int i = 1; i <= count; i++) {
                        StringBuilder sb = new StringBuilder();
                        if (i < 10) {
                            sb.append(getWeekdayName(context, begin + "-" + "0" + i));
                        } else {
                            sb.append(getWeekdayName(context, begin + "-" + i));
                        }
                        sb.append(",");
                        if (languageType == 2) {
                            sb.append(getMonthName(context, Integer.parseInt(begin.substring(5, 7))));
                            sb.append(" ");
                            sb.append(i);
                        } else if (languageType == 3) {
                            sb.append(i);
                            sb.append(" ");
                            sb.append(getMonthName(context, Integer.parseInt(begin.substring(5, 7))));
                        }
                        listEnd.add(sb.toString());
                    }
                    begin = DateUtils.addMonths(begin, 1);
                }
            }
            return listEnd;
        }
        return null;
    }

    /**
     * 按年生成每年 12 个月份的标签
     */
    public ArrayList<String> buildMonthLabels(Context context, String strBeginDay, String strEndDay) {
        ArrayList<String> listEnd = new ArrayList<String>();
        // Only the year is compared, so each calendar year in range adds 12 month names; two years
        // give 24 labels.
        String begin = strBeginDay.substring(0, 4);
        String end = strEndDay.substring(0, 4);
        while (DateUtils.isNotAfter(begin, end, "yyyy")) {
            for (int i = 0; i < 12; i++) {
                listEnd.add(getMonthName(context, i + 1));
            }
            begin = DateUtils.addYears(begin, 1);
        }
        return listEnd;
    }

    /**
     * 按天生成每天 24 小时的标签
     */
    public ArrayList<String> buildHourLabels(Context context, String strBeginDay, String strEndDay) {
        ArrayList<String> listEnd = new ArrayList<String>();
        String begin = strBeginDay.substring(0, 10);
        String end = strEndDay.substring(0, 10);

        if (SystemTools.languageCode == 1) {
            while (DateUtils.isNotAfter(begin, end, "yyyy-MM-dd")) {
                for (int i = 1; i <= 24; i++) {
                    StringBuilder sb = new StringBuilder();

                    // Code 1 labels hours 1 to 24 as am:1h to am:12h, then pm:1h to pm:12h. Each
                    // day in range adds 24 labels.
                    if (i <= 12) {
                        sb.append("am:" + i + "h");
                    } else {
                        sb.append("pm:" + (i - 12) + "h");
                    }
                    listEnd.add(sb.toString());
                }
                begin = DateUtils.addDays(begin, 1);
            }
        } else {
            while (DateUtils.isNotAfter(begin, end, "yyyy-MM-dd")) {
                for (int i = 1; i <= 24; i++) {
                    StringBuilder sb = new StringBuilder();
                    // Other codes pad to two digits: 1 gives 01:00am, 12 gives 12:00am, 13 gives
                    // 01:00pm and 24 gives 12:00pm.
                    if (i <= 9) {
                        sb.append("0" + i + ":00am");
                    } else if (i > 9 && i <= 12) {
                        sb.append(i + ":00am");
                    } else if (i > 12 && i <= 21) {
                        sb.append("0" + (i - 12) + ":00pm");
                    } else if (i > 21) {
                        sb.append((i - 12) + ":00pm");
                    }
                    listEnd.add(sb.toString());
                }
                begin = DateUtils.addDays(begin, 1);
            }
        }
        return listEnd;
    }

    /**
     * 按月截取数据，查询的是当年时只保留到当前月份
     */
    public List<StationEnergyBean> limitMonthEntries(List<StationEnergyBean> list, String beginDate, String extraSql) {
        // A null list gives null, and an empty list gives an empty list.
        if (list == null) {
            return null;
        }
        List<StationEnergyBean> energList = new ArrayList<StationEnergyBean>();
        if (list.size() > 0) {
            int count = 12;
            // A -00 month or day becomes -01 so the begin date can be parsed, as yyyy-00-00 turns
            // into yyyy-01-01.
            String bgDate = !TextUtils.isEmpty(beginDate) && beginDate.contains("-00") ? beginDate.replaceAll("-00", "-01") : beginDate;
            long beginTime = DateUtils.parseToMillis(bgDate);
            // When DateUtils.isZeroMonth holds for the begin time, count becomes the current month
            // number from currentDate. A month of 05 keeps the first 5 entries; otherwise all 12
            // are kept.
            if (DateUtils.isZeroMonth(beginTime)) {
                String currentMonth = DateUtils.currentDate().substring(5, 7).trim() ;
                count = Integer.parseInt(currentMonth);
                if (count == 0) {
                    count = 12;
                }
            }
            // Capping at the list size keeps the copy loop in bounds when fewer entries came back.
            if (count > list.size()) {
                count = list.size();
            }

            for (int i = 0; i < count; i++) {
                energList.add(list.get(i));
            }
        }
        return energList;
    }

    /**
     * 查询到的日期有可能比数据列表还多，这个以当前日期为准
     * 不然会出现数组越界的问题
     */
    public List<StationEnergyBean> limitHourEntries(List<StationEnergyBean> list, String date, String condition) {
        List<StationEnergyBean> energList = new ArrayList<StationEnergyBean>();
        // A null or empty list gives an empty list here, unlike limitMonthEntries, which returns
        // null for null.
        if ((null != list) && (list.size() > 0)) {
            long mills = DateUtils.parseToMillis(date);
            int count = 24;
            // For today, count is the current hour from characters 11-12 plus one, so the hour in
            // progress is included. Hour 00 keeps 1 entry, 09 keeps 10 and 15 keeps 16; other days
            // keep 24.
            if (DateUtils.isToday(mills)) {
                String hour = DateUtils.currentDateTimeMillis().substring(11, 13) ;
                if ( ValueFormatter.getInstance(EApplication.getInstance()).isNumeric(hour)){
                    if (hour.startsWith("0") && hour.contains("0")){
                        String hours = hour.replaceFirst("0","").trim();
                        int count1 = Integer.parseInt(hours) ;
                        if (count1 != 0) {
                            count = count1 + 1;
                        } else {
                            count = 1;
                        }
                    }else {
                        String hours = hour.trim();
                        count = Integer.parseInt(hours) + 1 ;
                    }
                }else {
                    String hours = hour.trim();
                    count = Integer.parseInt(hours) ;
                    if (count == 0) {
                        count = 1;
                    } else {
                        count = count + 1;
                    }
                }
            }
            LogUtil.logError(LogUtil.callerTag(), "--------------------------------count=" + count);
            if (count > list.size()) {
                count = list.size();
            }
            for (int i = 0; i < count; i++) {
                energList.add(list.get(i));
            }
        }
        return energList;
    }

    /**
     * 根据 yyyy-MM-dd 格式的日期获取星期名称
     */
    public final String getWeekdayName(Context context, String currentTime) {
        String temp = currentTime;
        // If parsing fails, the Calendar keeps the current time, so today's weekday is returned.
        if (temp.length() >= 10) {      //时间格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                Date curDate = formatter.parse(currentTime);
                c.setTime(curDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String week[] = context.getResources().getStringArray(R.array.week_name);
            int currentDay = c.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week_name must hold seven
            // names starting with Sunday.
            temp = week[currentDay - 1];
            return temp;
        } else {
            return null;
        }
    }

    /**
     * 年月天为单位的日期控件  条件获取
     */
    public List<StationEnergyBean> limitDayEntries(List<StationEnergyBean> list, String beginDate, String extraSql) {
        if (list == null) {
            return null;
        }
        List<StationEnergyBean> energList = new ArrayList<StationEnergyBean>();
        if ((null != list) && (list.size() > 0)) {
            int count = 31;
            String year, month;
            // The month length comes from the first entry's date. If that date is missing or
            // shorter than 10 characters, count stays 31 before capping.
            String firstDate = list.get(0).getDate();
            if (!TextUtils.isEmpty(firstDate) && (firstDate.length() >= 10) && firstDate.contains("-")) {
                String[] data = firstDate.split("-");
                if (data.length >= 2) {
                    year = data[0];
                    month = data[1];
                    count = DateUtils.daysInMonth(Integer.parseInt(year), Integer.parseInt(month));
                    String bgDate = !TextUtils.isEmpty(beginDate) && beginDate.contains("-00") ? beginDate.replaceAll("-00", "-01") : beginDate;
                    long beginTime = DateUtils.parseToMillis(bgDate);
                    // When DateUtils.isZeroDay holds for the begin time, count becomes today's day
                    // of month, so the 12th keeps 12 entries. A day field of 00 leaves the month
                    // length in place.
                    if (DateUtils.isZeroDay(beginTime)) {
                        String currentDay = DateUtils.currentDate().substring(8, 10).trim() ;
                        int count2 = Integer.parseInt(currentDay) ;
                        if (count2 != 0) {
                            count = count2 ;
                        }
                    }
                }
            }
            if (count > list.size()) {
                count = list.size();
            }
            for (int i = 0; i < count; i++) {
                energList.add(list.get(i));
            }
        }
        return energList;
    }

    /**
     * 根据月份的数值获取月份名称
     */
    public final String getMonthName(Context context, int mon) {
        String name = null;
        // Months outside 1 to 12 give null. Month 1 reads the first entry of month_name, and month
        // 12 reads the twelfth.
        if (mon > 0 && mon < 13) {
            name = context.getResources().getStringArray(R.array.month_name)[mon - 1];
        }
        return name;
    }
}
