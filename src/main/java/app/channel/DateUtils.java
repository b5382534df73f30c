/*
 * Static helpers that parse, format and compare dates for display, each building a new
 * SimpleDateFormat or Calendar per call in the default locale and time zone. Most helpers return
 * 0, null or an empty string on empty or unparseable input instead of throwing. The relative
 * formatters chain parseDate, dayOffset and formatDate to label a time as today, tomorrow or the
 * day after. The duration helpers split a count into zero-padded hour, minute and second fields.
 */
package app.channel;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    //将String转成long（毫秒级）
    public static long toMillis(String dateTime){
        // Both empty text and text that does not match the pattern give 0, so a failure looks like
        // the epoch.
        if(TextUtils.isEmpty(dateTime)){
            return 0;
        }
        long timeInMillis = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date!=null){
            timeInMillis = date.getTime();
        }
        return timeInMillis;
    }

    /**
     * Counts calendar days by day-of-year, adding 365 or 366 for each whole year from smdate's
     * year up to bdate's, and ignores time of day. Example: day 365 of a non-leap year to day 1 of
     * the next gives 365 + (1 - 365) = 1. Assumes smdate's year is not after bdate's.
     */
    public static int daysBetween(Date smdate,Date bdate)
    {
        int day1 = 0, day2 = 0, year1 = 0, year2 = 0;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(smdate);
        day1 = cal1.get(Calendar.DAY_OF_YEAR);
        year1 = cal1.get(Calendar.YEAR);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);
        day2 = cal2.get(Calendar.DAY_OF_YEAR);
        year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++){
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0){
                    timeDistance += 366;
                }else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1) ;
        }else{
            return day2 - day1;
        }
    }

    // Signed calendar-day offset from now to target; negative for past days.
    private static int dayOffset(Calendar now, Calendar target) {
        // The earlier date is always passed first, so the year loop in daysBetween runs forward.
        return target.before(now) ? -daysBetween(target.getTime(), now.getTime())
                : daysBetween(now.getTime(), target.getTime());
    }

    public static String formatDate(Date date,String format){
        // A bad pattern makes SimpleDateFormat throw IllegalArgumentException, which the catch
        // below also maps to "".
        if(date==null||format==null){
            return "";
        }
        try{
            SimpleDateFormat s=new SimpleDateFormat(format);
            return s.format(date);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public static String formatMillis(long millis,String format){
        // Zero is treated as no value, so the epoch itself cannot be formatted here.
        if(millis==0||format==null){
            return "";
        }

        try{
            SimpleDateFormat s=new SimpleDateFormat(format);
            return s.format(new Date(millis));
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static Date parseDate(String date,String format){
        // Only ParseException is caught and mapped to null; a null text or pattern throws to the
        // caller, unlike parseDateSafe.
        try {
            SimpleDateFormat s=new SimpleDateFormat(format);
            return s.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 00:28:22
     * @param millis 毫秒
     * @return
     */
    public static String formatDuration(int millis){

        // Under one minute: "00:" plus whole seconds, zero-padded below 10, so 5000 gives "00:05"
        // and 42000 gives "00:42".
        if(millis<60 * 1000){
            // < 1分钟
            // 00:ss
            int m=millis%(60*1000);

            int ss=m/1000;

            return "00:"+(ss<10?"0":"")+millis/1000;
        }

        // Under one hour gives mm:ss, so 125000 gives "02:05"; an hour or more gives hh:mm:ss, so
        // 3725000 gives "01:02:05".
        if(millis<3600 * 1000){
            // 00:mm:ss
            int m=millis%(3600*1000);

            return pad2( m/(60 * 1000))+":"+pad2(m%(60 * 1000)/1000);
        }else{
            // hh:mm:ss
            return pad2(millis/(3600 * 1000))+":"+pad2(millis%(3600*1000)/(60 * 1000))+":"+pad2(millis%(60 * 1000)/1000);
        }

    }

    /**
     * Zero and negative values both become "00"; values of 100 or more keep all their digits.
     */
    public static String pad2(int i){
        if(i>0){
            return i<10?"0"+i:""+i;
        }else{
            return "00";
        }
    }

    public static String formatSeconds(long seconds)
    {
        // Example: 90061 splits into 1 day, 1 hour, 1 minute, 1 second and prints "1天01:01:01";
        // 3661 has no full day and prints "01:01:01".
        long days = seconds / 86400;            //转换天数
        seconds = seconds % 86400;              //剩余秒数
        long hours = seconds / 3600;            //转换小时
        seconds = seconds % 3600;               //剩余秒数
        long minutes = seconds / 60;            //转换分钟
        seconds = seconds % 60;                 //剩余秒数
        if(days > 0)
        {
            return String.format("%d天%02d:%02d:%02d",days,hours,minutes,seconds);
        }else
        {
            return String.format("%02d:%02d:%02d",hours,minutes,seconds);
        }
    }

    /**
     * 获取当前日期的3.1
     * @param date
     * @return
     */
    public static String formatMonthDay(Date date){
        SimpleDateFormat format = new SimpleDateFormat("M.d");
        return format.format(date);
    }
    public static String formatDay(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 按与今天相差的天数显示"今天"、"明天"、"后天"，其余显示具体日期
     * @param date
     * @return
     */
    public static String formatRelativeTime(String date) {
        if (TextUtils.isEmpty(date) ) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // The pattern needs a seconds field; text without one fails here and yields "", while
        // formatRelativeMinute accepts it.
        Date time = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        if (time == null) {
            return "";
        }
        calendar.setTime(time);
        Calendar now = Calendar.getInstance();

        String result = "";
        // The offset is the number of calendar days from today; 0, 1 and 2 get a label, any
        // other value, past days included, shows the full date.
        switch (dayOffset(now, calendar)) {
            case 0:
                result = "今天 " + formatDate(time, "HH:mm");
                break;
            case 1:
                result = "明天 " + formatDate(time, "HH:mm");
                break;
            case 2:
                result = "后天 " + formatDate(time, "HH:mm");
                break;
            default:
                result = formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm");
                break;
        }

        return result;
    }

    /**
     * 按与今天相差的天数显示"今天"、"明天"、"后天"，其余显示具体日期
     * @param date
     * @return
     */
    public static String formatRelativeMinute(String date) {
        if (TextUtils.isEmpty(date) ) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Same as formatRelativeTime except the input pattern has no seconds field.
        Date time = parseDate(date, "yyyy-MM-dd HH:mm");
        if (time == null) {
            return "";
        }
        calendar.setTime(time);
        Calendar now = Calendar.getInstance();

        String result = "";
        switch (dayOffset(now, calendar)) {
            case 0:
                result = "今天 " + formatDate(time, "HH:mm");
                break;
            case 1:
                result = "明天 " + formatDate(time, "HH:mm");
                break;
            case 2:
                result = "后天 " + formatDate(time, "HH:mm");
                break;
            default:
                result = formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm");
                break;
        }

        return result;
    }

    /**
     * 返回格式"2019年10月15日｜星期二"
     */
    public static String formatChineseDateWeek(String date){
        if(TextUtils.isEmpty(date)){
            return "";
        }
        // Parsed with seconds, then shown as year, month and day with Chinese units, a full-width
        // bar, and weekdayName.
        Date d = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            return "";
        }
        return String.format("%s｜%s",formatDate(d,"yyyy年MM月dd日"),
                weekdayName(d));
    }
    /**
     * 获取指定日期的星期时间list
     *
     * @param ttime 日期
     * @return
     */
    public static List<Date> weekDates(Date ttime) {

        List<Date> ret = new ArrayList<Date>();

        Calendar cal = Calendar.getInstance();
        cal.setTime(ttime);

        /**
         *  将一周中的第一天设为周一
         */
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        for (int i = 0; i < 7; i++) {
            // The same Calendar is moved to MONDAY + i for i from 0 to 6 within the week of ttime;
            // each getTime returns a new Date and keeps the input's time of day.
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + i);
            ret.add(cal.getTime());
        }

        return ret;

    }

    /**
     * 返回日期当前周的第几天
     * @param date  日期
     * @return
     */
    public static int dayOfWeek(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar numbers days from Sunday as 1 to Saturday as 7.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 日期当前周的名称,周日返回星期天
     * @param date
     * @return
     */
    public static String weekdayName(Date date){
        String[] weekDays = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        // Subtracting 1 maps Calendar's 1 to 7 onto this array's indexes 0 to 6, Sunday first.
        int index = dayOfWeek(date)-1;
        return weekDays[index];
    }
    /**
     * 解析日期时间字符串
     * @param dateText
     * @param format
     * @return
     */
    public static Date parseDateSafe(String dateText,String format){
        // Null or empty text gives null, a null or empty pattern falls back to the seconds
        // pattern, and any exception, not only ParseException, yields null.
        if(dateText==null||dateText.length()==0){
            return null;
        }
        if(format==null||format.length()==0){
            format="yyyy-MM-dd HH:mm:ss";
        }
        try{
            SimpleDateFormat formatter=new SimpleDateFormat(format);
            return formatter.parse(dateText);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
