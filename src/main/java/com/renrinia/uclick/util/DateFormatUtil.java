/*
 * Converts between Date objects, epoch milliseconds and date-time text in fixed patterns such as
 * yyyy-MM-dd and HH:mm:ss, in the default time zone. Formatting uses String.format date
 * conversions or a new SimpleDateFormat per call. Parsing falls back to the current time when the
 * text does not match. dateToLongTypeMillims and dateToMillims choose the long or short parser by
 * counting spaces, and parseDateToMothDayDate chains that parse into millisToShortDateWithoutYear.
 */
package com.renrinia.uclick.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class DateFormatUtil {

    /**
     * 获取详细的日期时间
     */
    public static String dateToLongString(Date dateTime) {
        // %tF yields yyyy-MM-dd and %tT yields HH:mm:ss, so the Date is passed twice, once for
        // each conversion, giving for example 2014-07-23 15:28:05.
        return String.format(Locale.getDefault(), "%tF %tT", dateTime, dateTime);
    }

    /**
     * 获取日期时间，精确到日
     */
    public static String dateToShortString(Date dateTime) {
        return String.format("%tF", dateTime);
    }

    /**
     * 获取时间 时:分
     */
    public static String dateToShortTime(Date dateTime) {
        return String.format("%tR", dateTime);
    }

    /**
     * 获取日期和时间
     *
     * @param dateTime like : 2014-07-23 15:28
     */
    public static String dateToShortDateTime(Date dateTime) {
        return String.format("%tF %tR", dateTime, dateTime);
    }

    /**
     * 解析指定格式的日期时间的字符串
     *
     * @param datetime yyyy-MM-dd HH:mm:ss
     */
    public static Date parseDateFromLongString(String datetime) {
        try {
            // Any parse failure, including text in another pattern, returns the current time
            // instead of throwing, so callers cannot tell a bad string from now.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetime);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * 解析指定格式的日期时间的字符串
     *
     * @param date yyyy-MM-dd
     */
    public static Date parseDateFromShortString(String date) {
        SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = format.parse(date);
            return parse;
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * 判断当前两个Date是否代表同一日期
     */
    public static boolean isSameDay(Date preDate, Date currDate) {
        // Dates are compared as yyyy-MM-dd text in the default time zone. So 23:59 and 00:01 of
        // the next day differ, while any two times on the same calendar date match.
        String preDateFormateStr = DateFormatUtil.dateToShortString(preDate);
        String currDateFormateStr = DateFormatUtil.dateToShortString(currDate);
        if (preDateFormateStr.equals(currDateFormateStr)) {
            return true;
        }
        return false;
    }

    /**
     * 获取从大到小相差的秒数
     *
     * @param beg 小时间
     * @param end 大时间
     * @return 获取从大到小相差的秒数
     */
    public static final int compareDate(Date beg, Date end) {

        int betweenSecond = 0;
        if (beg == null || end == null) {
            return betweenSecond;
        }
        // The result is positive when end is later, and the division truncates toward zero. For
        // example, a gap of 90500 ms gives 90 and -90500 ms gives -90.
        betweenSecond = (int) ((end.getTime() - beg.getTime()) / 1000);
        return betweenSecond;
    }



    /**
     * 将毫秒数转换成指定格式yyyy-MM-dd HH:mm:ss日期
     *
     */
    public static String millisToLongDate(long mills) {
        java.util.Date date = new java.util.Date(mills);
        // The calendar round trip keeps the same instant, so the output equals formatting new
        // Date(mills) in the default time zone.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(gc.getTime());
    }

    /**
     * 将毫秒数转换成指定格式MM-dd HH:mm:ss日期
     *
     */
    public static String millisToLongDateWithoutYear(long mills) {
        java.util.Date date = new java.util.Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss");
        return df.format(gc.getTime());
    }

    /**
     * 将毫秒数转换成指定数据 yyyy-MM-dd
     *
     */
    public static String millisToShortDate(long mills) {
        java.util.Date date = new java.util.Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(gc.getTime());
    }

    /**
     * 将毫秒数转换成指定数据 HH:mm:ss
     */
    public static String millisToShortTime(long mills) {
        java.util.Date date = new java.util.Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(gc.getTime());
    }

    /**
     * 将毫秒数转换成指定格式MM-dd日期
     *
     */
    public static String millisToShortDateWithoutYear(long mills) {
        java.util.Date date = new java.util.Date(mills);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);

        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        return df.format(gc.getTime());
    }

    /**
     * @param time 时间（00:00:00毫秒级）
     * @param type 时间格式
     */
    public static String formateTime(int time, String type) {
        int secondOps = 1000;// 秒
        int minuteOps = 60 * secondOps;// 分
        int hourOps = 60 * minuteOps;// 时
        // With time 3725000 ms: hour is 3725000/3600000 = 1, minute is 125000/60000 = 2 and second
        // is 5000/1000 = 5. That gives 01:02:05, or 02:05 for the 00:00 pattern, which drops the
        // hour.
        int hour = time / hourOps;
        int minute = (time % hourOps) / minuteOps;
        int second = ((time % hourOps) % minuteOps) / secondOps;
        String formateTime = null;
        // type selects the output by exact match. A null type throws here, and any value other
        // than the two patterns returns null.
        Objects.requireNonNull(type, "type == null");
        if (type.equals("00:00")) {// 为分：秒
            formateTime = String.format("%02d:%02d", minute, second);
        } else if (type.equals("00:00:00")) {// 时：分：秒
            formateTime = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return formateTime;

    }

    /**
     *
     * @param longDateStr 2014-05-05 11:12:05
     * @return 05-05
     */
    public static String parseDateToMothDayDate(String longDateStr) {
        if (TextUtils.isEmpty(longDateStr)) {
            return "";
        }
        // For 2014-05-05 11:12:05 this parses to epoch millis and reformats as 05-05. An
        // unparseable string becomes today's month and day.
        long strDateLong = dateToLongTypeMillims(longDateStr);
        return millisToShortDateWithoutYear(strDateLong);
    }

    public static long dateToLongTypeMillims(String dateStr){
        String replace = dateStr.replace(" ", "");
        // Removing spaces shortens the text by exactly one only when it holds a single space, and
        // that is taken as the yyyy-MM-dd HH:mm:ss form. Zero or several spaces go to the
        // yyyy-MM-dd parser.
        if(replace.length()+1 == dateStr.length()){
            Date y = parseDateFromLongString(dateStr);
            return Long.parseLong(String.valueOf(y.getTime()));
        }else{
            Date parseDateFromShortString = parseDateFromShortString(dateStr);
            return Long.parseLong(String.valueOf(parseDateFromShortString.getTime()));
        }
    }

    /**
     * @return 毫秒数字符串
     */
    public static String  dateToMillims(String dateStr){
        String replace = dateStr.replace(" ", "");
        // Uses the same single-space test as dateToLongTypeMillims but returns the millis as text.
        if(replace.length()+1 == dateStr.length()){
            Date y = parseDateFromLongString(dateStr);
            return  String.valueOf(y.getTime());
        }else{
            Date parseDateFromShortString = parseDateFromShortString(dateStr);
            return  String.valueOf(parseDateFromShortString.getTime());
        }
    }

    /**
     * 从日期时间字符串中取出时间部分
     *
     * @param time 2013-08-19 9:19
     * @return 取出其中的 9:19
     */
    public static String dataRidDayGetTime(String time) {
        if (time == null) {
            return "--";
        }
        // The limit of 2 splits only at the first space. So 2013-08-19 9:19 gives 9:19, any later
        // spaces stay in the time part, and text without a space yields --.
        String[] datas = time.split(" ", 2);
        if (datas.length > 1) {
            return datas[1];
        }

        return "--";
    }

    /**
     * 从日期时间字符串中取出日期部分
     *
     * @param time 2013-08-19 9:19
     * @return 取出其中的 2013-08-19
     */
    public static String dataRidDayGetDay(String time) {
        if (time == null) {
            return "--";
        }
        // A string without a space comes back whole, and an empty string yields an empty result,
        // because split with a positive limit always returns at least one element.
        String[] datas = time.split(" ", 2);
        if (datas.length > 0) {
            return datas[0];
        }

        return "--";
    }

}
