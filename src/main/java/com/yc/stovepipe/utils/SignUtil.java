/*
 * Calendar helpers for the current month, including today's cell in a seven-column month grid that
 * starts on Sunday.
 */
package com.yc.stovepipe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUtil {

    /**
     * Gives today's zero-based cell. The 1st sits at its weekday index (Sunday is 0), so in a
     * month starting on Wednesday the 10th falls at 10 + 3 - 1 = 12, which is row 1, column 5
     * (Friday).
     */
    public static int getTodayPostion() {
        return getToday() + getUpShowDay(getWeek(1)) - 1;
    }


    //获取某年某月的天数
    public static int getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        //先定位到1号，避免月末日期溢出到下个月
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        // month is 1-based here, while Calendar months are 0-based.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    //获取本月某日是星期几
    public static String getWeek(int day) {
        // Builds an unpadded date such as year-3-7, which the yyyy-MM-dd parser still reads.
        // Returns "" if parsing fails.
        String date = getYear() + "-" + getMonth() + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //获取指定日期转换对象
            Date dt = sdf.parse(date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("E", Locale.CHINA);
            //使用转换对象对指定日期进行转换，获取星期
            return sdf1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works like the day form but takes a full yyyy-MM-dd string.
     */
    public static String getWeek(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //获取指定日期转换对象
            Date dt = sdf.parse(date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("E", Locale.CHINA);
            //使用转换对象对指定日期进行转换，获取星期
            return sdf1.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only 周一…周日 are matched, which getWeek gives in every locale. Any other text, including ""
     * after a parse failure, returns 0 like Sunday.
     */
    public static int getUpShowDay(String day) {

        int week = 0;
        if (day.equals("周一")) {
            week = 1;
        } else if (day.equals("周二")) {
            week = 2;
        } else if (day.equals("周三")) {
            week = 3;
        } else if (day.equals("周四")) {
            week = 4;
        } else if (day.equals("周五")) {
            week = 5;
        } else if (day.equals("周六")) {
            week = 6;
        } else if (day.equals("周日")) {
            week = 0;
        }

        return week;
    }

    //获取当月的天数
    public static int getUpDay() {
        // Length of the current month, read from a calendar that starts at today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, getMonth() - 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    //获取月份
    public static int getMonth() {
        // Returns a 1-based month, the form getDay and getWeek expect.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    //获取年份
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    //获取当天是几号
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

}
