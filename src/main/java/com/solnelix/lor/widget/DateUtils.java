/*
 * Turns millisecond timestamps into relative-time labels. compareWithToday cuts the reference time
 * down to local midnight by formatting and then reparsing it as yyyy-MM-dd, and classifies a date
 * against that midnight. formatTimeAgo uses that class to pick a fixed label, or to move older
 * times back to their own midnight, before sorting the gap into just-now, minute, hour or dated
 * text. formatTimeAgoOfDates is a Date wrapper that checks for null.
 */
package com.solnelix.lor.widget;

import android.content.Context;

import com.solnelix.lor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat format = null;
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static long dayInMillis = 1000 * 60 * 60 * 24;

    /**
     * 判断指定日期与对比日期零点的关系
     *
     * @param date 比较的日期
     * @param now  对比的日期，为null时取当前时间
     * @return 0为零点前一天之内，1为更早，-1为其他
     */
    public static int compareWithToday(Date date, Date now) {
        Date today = now == null ? new Date() : now;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        String text = sdf.format(today);
        try {
            // Reparsing the day-only text drops the time of day, so today now holds local midnight
            // of the reference date.
            today = sdf.parse(text);
            // Example: now is 10:00 on the 5th and date is 20:00 on the 4th, so midnight minus
            // date is 4 hours, which is positive and within a day, giving 0. A date on the 3rd
            // gives 1. Anything at or after midnight gives -1.
            if (today.getTime() - date.getTime() > 0
                    && today.getTime() - date.getTime() <= 1000 * 60 * 60 * 24) {
                return 0;
            } else if (today.getTime() - date.getTime() > 0) {
                return 1;
            }
        } catch (ParseException e) {
            // ignore
        }
        // The parse-failure path also ends here with -1.
        return -1;
    }

    // 获取时间差 输出形如： 3分钟前 , 5小时前 ...
    // 超过两天显示到日期，如: 2010.10.07
    // time 与 now 均为毫秒时间戳
    public static String formatTimeAgo(Context context, long time, long now) {
        String s = "";
        // A time in the calendar day before now's date gets the R.string.today text (昨天) directly.
        if (compareWithToday(new Date(time), new Date(now)) == 0) {
            s = context.getString(R.string.today);
        } else {
            // Times before that day are moved back to their own midnight, so the gap below counts
            // from the start of their day.
            if (compareWithToday(new Date(time), new Date(now)) == 1) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String date = simpleDateFormat.format(time);
                try {
                    long tempDataline = simpleDateFormat.parse(date).getTime();
                    time = tempDataline;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Future times clamp to zero and fall into the first bucket. Example: now is 10:00 on
            // the 5th and time is 07:30 that day, so diff is 2.5 hours and the text is 2 plus the
            // hour suffix. A time of 15:00 on the 3rd moves to 00:00 on the 3rd, diff is 58 hours,
            // and the date is printed.
            long diff = Math.max(now - time, 0L);
            if (diff < 60 * 1000)
                s = context.getString(R.string.just_now);
            else if (diff < 60 * 60 * 1000)
                s = (diff / 1000 / 60)
                        + context.getString(R.string.min_before);
            else if (diff < 60 * 60 * 24 * 1000)
                s = (diff / 60 / 60 / 1000)
                        + context.getString(R.string.hour_before);
            else if (diff < 60 * 60 * 24 * 2 * 1000L)
                s = context.getString(R.string.today);

            else {
                long cnt = diff / dayInMillis;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy.MM.dd");
                // A new format uses the default zone, the same zone the truncation above used.
                s = simpleDateFormat.format(time);
            }
        }

        return s;
    }

    // 获取时间差 输出形如： 3分钟前 , 5小时前 ...
    // 任一参数为null时返回null
    public static String formatTimeAgoOfDates(Context context, Date date,
                                              Date now) {

        String formatedString = null;
        if (date != null && now != null) {
            formatedString = formatTimeAgo(context, date.getTime(),
                    now.getTime());
        }
        return formatedString;
    }

}
