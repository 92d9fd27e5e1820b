/*
 * Formats, parses and compares dates and times with SimpleDateFormat and Calendar, mostly through
 * static helpers that build a new formatter on each call. Two pieces of shared state exist. The
 * first is a singleton whose weak view map backs click throttling in isFastDoubleClick. The second
 * is a static time mark that setLastTimeMillis writes and getGapTimeMillis reads, so the mark
 * should be set before the gap is read. Parse-based helpers catch failures and return fixed
 * fallbacks, such as 0 or a set date string, instead of throwing.
 */
package com.core.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

public class TimeUtil {
    public static final String DATE_FORMAT_STR_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_SHORT_YYYYMMDD = "yyyyMMdd";
    public static final String DATE_FORMAT_DOT_YYYYMMDD = "yyyy.MM.dd";
    public static final String DATE_FORMAT_SHORT_HHMM = "HH:mm";
    public static final String DATE_FORMAT_STR_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_STR_MYSTUDIO = "MM/dd/yyyy   HH:mm";
    public static final String DATE_FORMAT_STR_MAIN_DRAFT = "MM/dd/yyyy";
    public static final String DATE_FORMAT_SHORT_HHMMSS = "HH:mm:ss";
    /**
     * Type codes for getFormatTime; any other value gives an empty string.
     */
    public static final int TIME_FORMAT_TYPE_HOUR = 0;
    public static final int TIME_FORMAT_TYPE_MINUTE = 1;
    public static final int TIME_FORMAT_TYPE_SECOND = 2;
    public static final int TIME_FORMAT_TYPE_MILlISECOND = 3;

    private static String TAG = TimeUtil.class.getSimpleName();
    /**
     * Epoch millis saved by setLastTimeMillis; it is 0 until the first call.
     */
    private static long lastSystemTime = 0L;
    public static TimeUtil instance;
    /**
     * Keyed weakly by view, holding each view's last accepted click time; a view that is gone
     * leaves the map.
     */
    WeakHashMap<View, ClickTimeTapEntity> clickTimeTapEntityHashMap = new WeakHashMap<>();



    /**
     * Per-view record of the last accepted click time.
     */
    static class ClickTimeTapEntity{
        WeakReference<View> view;
        public long lastMillTime;

    }

    /**
     * Created on the first call and reused after that.
     */
    public static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    /**
     * Returns true when the view was last accepted less than time ms ago. A true result leaves the
     * stored time unchanged, so the window counts from the last accepted click. With time 500,
     * clicks at 1000, 1300 and 1600 ms return false, true and false.
     */
    public boolean isFastDoubleClick(View view , long time) {
        ClickTimeTapEntity clickTimeTapEntity = clickTimeTapEntityHashMap.get(view);
        long curTime = System.currentTimeMillis();
        long lastMillTime;
        if (clickTimeTapEntity == null){
            clickTimeTapEntity = new ClickTimeTapEntity();
            clickTimeTapEntity.view = new WeakReference<>(view);
            clickTimeTapEntity.lastMillTime = curTime;
            clickTimeTapEntityHashMap.put(view, clickTimeTapEntity);
            // A first click is measured from 0, so the gap equals the current epoch millis and the
            // click is accepted.
            lastMillTime = 0;
        } else {
            lastMillTime = clickTimeTapEntity.lastMillTime;
        }
        long timeD = curTime - lastMillTime;
        // A gap of 0, which means two clicks in the same millisecond, is accepted, and so is a
        // negative gap after a clock change.
        if ( 0 < timeD && timeD < time ) {
            return true;
        }
        clickTimeTapEntity.lastMillTime = curTime;
        return false;
    }



    public static long getTime(){
        return System.currentTimeMillis();
    }


    public static String getTodayDate(String formatStr){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        Date date = new Date(System.currentTimeMillis());
        String dateStr = dateFormat.format(date);
        return dateStr;
    }




    public static String formatMDTime(long time){
        return getFormatDate(time, "MM/dd");
    }

    /**
     * 获取日期的星期数；
     *
     * @param dt
     * @return 星期日为0
     */
    public static int getWeekOfDate(Date dt) {
        int[] weekDays = {0, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String formatRegularCleanupTime(long time){
        return getFormatDate(time, "HH:mm");
    }

    /**
     *
     * @param sourceDate 被比较的时间 格式 "20180719"
     * @return true sourceDate 为当前时间 false sourceDate 为其他时间
     */
    public static boolean isNowDay(String sourceDate) {

        // Plain string comparison, so sourceDate must match yyyyMMdd exactly and must not be null.
        return sourceDate.equals(getTodayDate("yyyyMMdd"));
    }


    /**
     * 按指定格式格式化时间戳
     *
     * @return
     */
    public static String getDateByFormat(long timeStamp, String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String time = formatter.format(new Date(timeStamp));
        return time;
    }






    public static long getTimeDiff(String str_date1, String str_date2, String format) {

        long days = 0L;
        long hours = 0L;
        long minutes = 0L;
        long second = 0L;

        long diff = 0L;

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date1 = null;

        Date date2 = null;

        try {

            // date1 is parsed from str_date2, so the result is str_date2 minus str_date1 in ms;
            // with yyyy-MM-dd, "2020-01-01" then "2020-01-02" gives 86400000.
            date1 = sdf.parse(str_date2);

            date2 = sdf.parse(str_date1);

            diff = date1.getTime() - date2.getTime();

            days = diff / (1000 * 60 * 60 * 24);


            hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);


            minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

            second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);


        } catch (Exception e) {

            e.printStackTrace();

            // A parse failure returns 0, the same value as two equal times.
            return 0;

        }

        return diff;

    }


    public static int getDateDiff(String str_date1, String str_date2, String format){

        long days = 0L;

        long diff = 0L;

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date1 = null;

        Date date2 = null;

        try {

            date1 = sdf.parse(str_date2);

            date2 = sdf.parse(str_date1);

            diff = date1.getTime() - date2.getTime();

            // Whole days, truncated toward zero: 36 hours gives 1, and minus 36 hours gives -1.
            days = diff / (1000 * 60 * 60 * 24);
            return (int)days;



        } catch (Exception e) {

            e.printStackTrace();

            return 0;

        }
    }


    /**
     * 比较两个日期的大小（日期格式由format指定）
     * @param str1 第一个日期
     * @param str2 第二个日期
     * @return 1:前者大于后者；0:两者相等或解析失败；-1:前者小于后者
     */
    public static int  compareDate(String str1,String str2,String format) {
        // 按format将字符串转成日期
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date1 = sdf.parse(str1);
            Date date2 = sdf.parse(str2);
            if (date1.getTime() > date2.getTime()) {
                return 1;
            } else if (date1.getTime() < date2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static long getTwoTimeSeconds(String timeFrist, String timeTwo) {
        long secondsResult = 0;
        String[] dateOne = timeFrist.split(":");
        String[] dateTwo = timeTwo.split(":");
        long seconds;
        // Expects colon-separated hours, minutes and seconds; if the first hour is smaller, the
        // result is 0 and minutes are never compared.
        if (Long.parseLong(dateOne[0]) < Long.parseLong(dateTwo[0])) {
            return 0;
        } else {
            seconds = Long.parseLong(dateOne[0]) * 60 * 60
                    + Long.parseLong(dateOne[1]) * 60
                    + Long.parseLong(dateOne[2])
                    - (Long.parseLong(dateTwo[0]) * 60 * 60
                    + Long.parseLong(dateTwo[1]) * 60 + Long
                    .parseLong(dateTwo[2]));
        }
        // Negative differences are clamped to 0; "10:05:30" and "09:59:00" give 36330 - 35940 =
        // 390.
        secondsResult = seconds > 0 ? seconds : 0;

        return secondsResult;
    }


    public static long getTwoTimeMinutes(String timeFrist, String timeTwo) {
        String[] dateOne = timeFrist.split(":");
        String[] dateTwo = timeTwo.split(":");

        // The result is not clamped: "08:30" and "09:00" give -30. Input with fewer than two
        // fields throws.
        long minute = Long.parseLong(dateOne[0]) * 60
                + Long.parseLong(dateOne[1])
                - (Long.parseLong(dateTwo[0]) * 60 + Long.parseLong(dateTwo[1]));
        return minute;
    }


    /* 时间戳转换成日期格式字符串 */
    public static String stampToDate(long stamp) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stamp is in seconds and is multiplied by 1000 for Date.
        long timeStamp = stamp * 1000;
        Date date = new Date(timeStamp);
        res = simpleDateFormat.format(date);
        return res;
    }


    /* 时间戳转换成日期格式字符串 */
    public static String paserTimeToYM(long seconds) {
        try {
            long millis = seconds * 1000L;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String date = sdf.format(cal.getTime());
            return date;
        } catch (Exception e) {
            // Fallback date returned if the conversion throws.
            return "2000-01-01";
        }
    }

    /* yyyy-MM-dd 日期字符串转换成 MM.dd.yyyy 格式 */
    public static  String praseTimeToNewFormat(String date){
        String newDate = "";
        String format = "yyyy-MM-dd";
        String newformat = "MM.dd.yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date1 = null;
        try {
            // "2021-03-05" becomes "03.05.2021"; a parse failure returns "01.01.2000".
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "01.01.2000";
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(newformat);
        newDate = sdf1.format(date1);
        return newDate;
    }


    public static String getFormaurrentDate(String formatStr){
        long time = TimeUtil.getCurTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        Date date = new Date(time);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }


    public static long getSpecifiedDateMillisecond(int year , int month , int day){
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so January is 0; the time of day stays at the moment of
        // the call, because only year, month and day are set.
        cal.set(year,month,day);
        return cal.getTimeInMillis();
    }

    public static String getDate(long time,  String formatStr){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        Date date = new Date(time);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }

    public static String getDate(long time, boolean simple){
        // simple gives a readable form with separators; otherwise the same fields form one run of
        // digits, such as 20200102030405006.
        String formatStr = simple ? "yyyy-MM-dd HH:mm:ss.SSS":"yyyyMMddHHmmssSSS";
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        Date date = new Date(time);
        String dateStr = dateFormat.format(date);
        return dateStr;
    }


    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }


    public static String getFormatTime(long ms, int type){
        String formatTime = "";
        switch (type){
            case TIME_FORMAT_TYPE_HOUR:
                // For 3723456 ms: second 3723, mill 4 (tenths only), minute 62, second 3, hour 1,
                // minute 2, giving "01:02:03.4".
                int second = (int) (ms / 1000);
                int mill = (int) ((ms - second * 1000) / 100);
                int minute = second / 60;
                second = second - minute * 60;
                int hour = minute / 60;
                minute = minute - hour * 60;
                if(hour > 9){
                    formatTime = hour + ":";
                }else{
                    formatTime = "0" + hour + ":";
                }
                if(minute > 9){
                    formatTime += minute + ":";
                }else{
                    formatTime += "0" + minute + ":";
                }
                if(second > 9){
                    formatTime += second + ".";
                }else{
                    formatTime += "0" + second + ".";
                }
                formatTime += mill;
                break;
            case TIME_FORMAT_TYPE_MINUTE:
                // Minutes are not wrapped at 60, so 3723456 ms gives "62:03.4".
                second = (int) (ms / 1000);
                mill = (int) ((ms - second * 1000) / 100);
                minute = second / 60;
                second = second - minute * 60;
                if(minute > 9){
                    formatTime = minute + ":";
                }else{
                    formatTime = "0" + minute + ":";
                }
                if(second > 9){
                    formatTime += second + ".";
                }else{
                    formatTime += "0" + second + ".";
                }
                formatTime += mill;
                break;
            case TIME_FORMAT_TYPE_SECOND:
                second = (int) (ms / 1000);
                mill = (int) ((ms - second * 1000) / 100);
                // For 3723456 ms this gives "3723.4s".
                formatTime = second + "." + mill + "s";
                break;
            case TIME_FORMAT_TYPE_MILlISECOND:
                formatTime = ms + "ms";
                break;
            default:
        }
        return formatTime;
    }


    public static String getFormatDate(String dateTime, String formatTime){
        String formatDate = "";
        // Input must be yyyy-MM-dd HH:mm:ss; it is returned in formatTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateTime);
            SimpleDateFormat formatter = new SimpleDateFormat(formatTime);
            formatDate = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Fallback text returned when dateTime does not parse.
            formatDate = "08.00.00";
        }
        return formatDate;
    }

    public static String getFormatDate(long timeStamp, String formatTime){
        String formatDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
        formatDate = sdf.format(new Date(timeStamp));
        return formatDate;
    }


    public static long getGapTimeMillis(){
        // Before setLastTimeMillis has run, lastSystemTime is 0, so the gap is the full epoch
        // time.
        return getCurTimeMillis() - TimeUtil.lastSystemTime;
    }


    public static void setLastTimeMillis(){
        TimeUtil.lastSystemTime = getCurTimeMillis();
    }



    public static String getTimes() {
        // Time since boot. The seconds value is at least 1, minute holds the minutes within the
        // current hour, and second is reused for whole hours. For 7384000 ms: 7384 s, minute 3 and
        // hours 2, giving "2hours3minutes".
        long ms = SystemClock.elapsedRealtime();
        long second = (ms / 1000);
        second = second == 0 ? 1:second;

        int minute = (int)(second / 60 % 60);
        second = second / 3600;

        return second  + "hours" + minute + "minutes" ;
    }


}
