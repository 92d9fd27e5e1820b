/*
 * Formats, parses and compares clock times with SimpleDateFormat, measures a gap from a stored
 * timestamp, reports time since boot, and filters repeated clicks on views. Most helpers are
 * static and build a new formatter on each call, using the default time zone. The static
 * lastSystemTime links setLastTimeMillis to getGapTimeMillis, so the setter should run first.
 * Click filtering needs the instance from getInstance, whose map keeps each view's last accepted
 * click time across calls.
 */
package com.sollevel.chat.util;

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
    private static String TAG = "TimeUtil";

    public static final String DATE_FORMAT_STR_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_STR_MYSTUDIO = "MM/dd/yyyy   HH:mm";
    public static final String DATE_FORMAT_STR_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    private static long lastSystemTime;

    public static TimeUtil instance;

    class ClickTimeTapEntity {
        WeakReference<View> view;
        public long lastMillTime;
    }

    /**
     * Keys are held weakly, so an entry goes away once its view is collected; the entity refers to
     * the view only through a WeakReference so the value does not keep its own key alive.
     */
    WeakHashMap<View, ClickTimeTapEntity> clickTimeTapEntityHashMap = new WeakHashMap<>();


    /**
     * Creates the instance on first call and returns that same object afterwards, so the click map
     * below is shared by all callers.
     */
    public static TimeUtil getInstance() {
        if (instance == null)
            instance = new TimeUtil();
        return instance;
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * get current local time
     *
     * @return
     */
    public static long getCurTimeMillis() {
        long curSystime = System.currentTimeMillis();
        return curSystime;
    }

    /**
     * set last system Time
     */
    public static void setLastTimeMillis() {
        lastSystemTime = getCurTimeMillis();
    }

    public static long getGapTimeMillis() {
        // If setLastTimeMillis was never called, lastSystemTime is 0 and the result is the whole
        // current epoch time in milliseconds.
        return getCurTimeMillis() - lastSystemTime;
    }


    public static String getDate(long dateTime, boolean isFormate) {
        // The compact pattern yields a 17-digit string with no separators, for example for use in
        // names; the other adds separators and milliseconds.
        String pattern = isFormate ? "yyyy-MM-dd HH:mm:ss.SSS"
                : "yyyyMMddHHmmssSSS";
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                pattern);
        String d = format.format(new java.util.Date(dateTime));
        return d;
    }

    public static String getFormatDate(long dateTime, String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                pattern);
        String d = format.format(new java.util.Date(dateTime));
        return d;
    }

    public static String getFormaurrentDate(String pattern){
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern);
        String curTime = format.format(new java.util.Date(getCurTimeMillis()));
        return curTime;
    }

    /**
     * The result is whole days from d1 to d2, truncated toward zero: a gap of 36 hours gives 1 and
     * a gap of minus 36 hours gives -1. Any parse failure leaves days at 0.
     */
    public static long getDateDiff(String d1, String d2, String pattern) {//("2009-05-01", "2009-08-12")
        long days = 0;
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern);
        try {
            java.util.Date date1 = sdf.parse(d2);
            java.util.Date date2 = sdf.parse(d1);
            long diff = date1.getTime() - date2.getTime();
            days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = ((diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Returns 1, -1 or 0 as s1 is later than, earlier than or equal to s2; a parse failure also
     * returns 0, the same as equal.
     */
    public static int compareDate(String s1, String s2, String pattern) {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(pattern);
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = df.parse(s1);
            d2 = df.parse(s2);
            if (d1.getTime() > d2.getTime()) {
                return 1;
            } else if (d1.getTime() < d2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Time since device boot as hours and minutes.
     */
    public static String getTimes() {
        long ti = SystemClock.elapsedRealtime() / 1000;
        if (ti == 0) {
            ti = 1;
        }
        int hour = (int) (ti / 3600);
        // For 3725 seconds, hour is 1 and minute is 62 % 60 = 2, giving "1hours2minutes".
        int minute = (int) (ti / 60 % 60);
        return hour + "hours" + minute + "minutes";
    }

    public static String praseTimeToNewFormat(String dateStr) {
        String inFormat = "yyyy-MM-dd";
        SimpleDateFormat inSdf = new SimpleDateFormat(inFormat);
        Date inputData = null;
        try {
            inputData = inSdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // On unparseable input the fixed fallback in the output format is returned instead of
            // throwing.
            return "01.01.2000";
        }
        SimpleDateFormat outSdf = new SimpleDateFormat("MM.dd.yyyy");
        return outSdf.format(inputData);
    }

    public static String paserTimeToYM(long time) {
        try {
            Calendar cal = Calendar.getInstance();
            // The argument is taken as seconds, so it is scaled to milliseconds before the
            // Calendar gets it.
            cal.setTimeInMillis(time * 1000);
            return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
        } catch (Exception e) {
        }
        return "2000-01-01";
    }

    /**
     * 判断同一个view两次点击的间隔是否小于delayMillTime，小于则返回true，否则记录本次点击时间并返回false
     *
     * @return
     */
    public boolean isFastDoubleClick(View view, long delayMillTime) {
        long lastMillTime = 0;
        // A view seen for the first time gets an entity, but lastMillTime stays 0 here, so timeD
        // equals the current epoch time and the click is accepted.
        ClickTimeTapEntity clickTimeTapEntity = clickTimeTapEntityHashMap.get(view);
        long curMillTime = System.currentTimeMillis();
        if (clickTimeTapEntity == null) {
            clickTimeTapEntity = new ClickTimeTapEntity();
            clickTimeTapEntity.view = new WeakReference<>(view);
            clickTimeTapEntity.lastMillTime = curMillTime;
            clickTimeTapEntityHashMap.put(view, clickTimeTapEntity);
        } else {
            lastMillTime = clickTimeTapEntity.lastMillTime;
        }

        long timeD = curMillTime - lastMillTime;
        // The lower bound also accepts a click when the clock reads the same as or earlier than
        // the last recorded time; only accepted clicks update lastMillTime, so a run of quick taps
        // is measured from the last accepted one.
        if (0 < timeD && timeD < delayMillTime) {
            return true;
        }
        clickTimeTapEntity.lastMillTime = curMillTime;
        return false;
    }


}
