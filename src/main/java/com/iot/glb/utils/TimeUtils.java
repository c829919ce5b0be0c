/*
 * Date and time helpers built on four shared static SimpleDateFormat patterns and Calendar in the
 * device's default time zone. The formatting, parsing and day-offset methods format or parse
 * through these patterns; the interval methods parse two "yyyy-MM-dd HH:mm:ss" strings, or one
 * string against the current time, take the absolute millisecond difference and split it by
 * integer division into days, hours, minutes and seconds. How a parse failure is reported differs
 * from method to method: rethrown, wrapped in IllegalArgumentException, or printed with a zero
 * result.
 */
package com.iot.glb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * These formatter instances are shared by every static method in this class.
     */
    private static final SimpleDateFormat dateTimeFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
    private static final SimpleDateFormat shortDateFormat =  new SimpleDateFormat("MM.dd");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat minuteFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
  
    /**
     * 2011-01-02 34:23:21
     */
    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * 2011-01-02
     */
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
    *
    * 2011-01-02 34:23:21
    */
   public static Date parseDateTime(String string) throws ParseException {
       return dateTimeFormat.parse(string);
   } 

   public static Date parseMinute(String string) throws ParseException {
       return minuteFormat.parse(string);
   } 
   
   public static Date parseDate(String string) throws ParseException {
       return dateFormat.parse(string);
   } 
   
   /**
    * get "MM.dd" date
    */
   public static String formatDayOffsetShort(int offset) {
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(new Date());
       // Calendar is lenient by default, so a day past the month's end rolls into the next month,
       // e.g. Jan 30 plus 3 gives Feb 2, and a negative offset goes back.
       calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);
       return shortDateFormat.format(calendar.getTime()); 
   }
   
   /**
    * the date offset days from today, as "yyyy-MM-dd"
    * 0: today
    * 
    * @param offset
    * @return
    */
   public static String formatDayOffset(int offset){
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(new Date());
       calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);
       return dateFormat.format(calendar.getTime());
   }

   /**
    * 指定天数的周几
    * 
    * @param offset
    * @return
    */
   public static String weekdayOfOffset(int offset){
	   String week = "";  
	   Calendar calendar = Calendar.getInstance();
	   calendar.setTime(new Date());
	   calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);
       
       // DAY_OF_WEEK is read after the offset is applied; each of the seven Calendar constants
       // maps to one Chinese weekday character, and the empty default is left only if none match.
       if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "日";  
       }else if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "一";  
       }else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "二";  
       }else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "三";  
       }else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "四";  
       }else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "五";  
       }else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {  
           week = "六";  
       }  
       return week;
   }
   
	/**
	 * 把秒转换为时、分、秒
	 * 
	 * @param s
	 *            需要转换的秒数
	 * @return 转换成时、分、秒格式的文字
	 */
	public static String formatSeconds(String s) {
		String formatSeconds = "0秒";
		// A null input gives "0秒"; text that is not a number makes parseDouble throw
		// NumberFormatException.
		if (s != null) {
			Double seconds = Double.parseDouble(s);
			Integer hour = (int) (seconds / 3600);
			// Minutes and seconds are found by subtracting the larger units, e.g. "3725" gives
			// hour 1, minute 62 - 60 = 2 and second 3725 - 120 - 3600 = 5, so the result is
			// "1时2分5秒".
			Integer minute = (int) ((seconds / 60) - (hour * 60));
			Integer second = (int) (seconds - (minute * 60) - (hour * 60 * 60));
			String formatString = "";
			Object[] formatParams;
			if (hour > 0) {
				// The "," flag adds grouping separators, so large values such as 1200 hours are
				// printed with a thousands separator.
				formatString = "%1$,d时%2$,d分%3$,d秒";
				formatParams = new Object[] { hour, minute, second };
			} else if (minute > 0) {
				formatString = "%1$,d分%2$,d秒";
				formatParams = new Object[] { minute, second };
			} else {
				formatString = "%1$,d秒";
				formatParams = new Object[] { second };
			}
			formatSeconds = String.format(formatString, formatParams);
		}
		return formatSeconds;
	}
	
	/**
	 * 计算两个时间相差的天数，不足一天算0。
	 * 
	 * @param start
	 * @param end
	 * @return n天
	 */
	public static long daysBetween(String start, String end) throws Exception {
		long days = 0l;
		try {
			Date from = dateTimeFormat.parse(start);
			Date to = dateTimeFormat.parse(end);
			long start1 = from.getTime();
			long end1 = to.getTime();
			long between_days = 0l;
			// The order of the two dates does not matter; the absolute gap is divided by
			// 86,400,000 ms, so 1 day 23 hours gives 1.
			if (start1 < end1) {// 判断Date2是否大于Date1
				between_days = (end1 - start1) / (1000 * 3600 * 24);
				days = between_days;
			} else {
				between_days = (start1 - end1) / (1000 * 3600 * 24);
				days = between_days;
			}
		} catch (ParseException e) {
			// The ParseException is rethrown unchanged, so callers must handle bad input
			// themselves.
			throw e;
		}
		return days;
	}
	
	/**
	 * Returns {days, hours, minutes, seconds} for the absolute gap, e.g. 90061 s gives {1, 1, 1,
	 * 1}; a parse failure is rethrown as IllegalArgumentException.
	 */
	public static long[] splitInterval(String start, String end){

		long days = 0, hours = 0, minutes = 0, seconds = 0;
		
		try {
			Date from = dateTimeFormat.parse(start);
			Date to = dateTimeFormat.parse(end);		
			long start1 = from.getTime();
			long end1 = to.getTime();
			long fullIntervalSecond = 0l;
			if (start1 < end1) {// 判断Date2是否大于Date1
				fullIntervalSecond = (end1 - start1) / (1000);
			} else {
				fullIntervalSecond = (start1 - end1) / (1000);
			}			
			days = fullIntervalSecond / (60 * 60 * 24);        //天
			hours = fullIntervalSecond / (60 * 60) - days*24;  //去掉天后的小时
			minutes = fullIntervalSecond / 60 - days*24*60 - hours*60;  //去掉天、小时后的分
			seconds = fullIntervalSecond - days*24*60*60 - hours*60*60 - minutes*60;
			
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		} 
		
		long[] dhms = new long[4];
		dhms[0] = days;
		dhms[1] = hours;
		dhms[2] = minutes;
		dhms[3] = seconds;
		
		return dhms;		
	}
	
	/**
	 * 计算两个时间相差的天、小时、分、秒。
	 * 
	 * @param start
	 * @param end
	 * @return n天n小时n分n秒
	 */
	public static String formatInterval(String start, String end){

		long days = 0, hours = 0, minutes = 0, seconds = 0;
		
		try {
			Date from = dateTimeFormat.parse(start);
			Date to = dateTimeFormat.parse(end);		
			long start1 = from.getTime();
			long end1 = to.getTime();
			long fullIntervalSecond = 0l;
			if (start1 < end1) {// 判断Date2是否大于Date1
				fullIntervalSecond = (end1 - start1) / (1000);
			} else {
				fullIntervalSecond = (start1 - end1) / (1000);
			}			
			days = fullIntervalSecond / (60 * 60 * 24);        //天
			hours = fullIntervalSecond / (60 * 60) - days*24;  //去掉天后的小时
			minutes = fullIntervalSecond / 60 - days*24*60 - hours*60;  //去掉天、小时后的分
			seconds = fullIntervalSecond - days*24*60*60 - hours*60*60 - minutes*60;
			
		} catch (ParseException e) {
			// On a parse failure the trace is only printed and the zero defaults give "0天0小时0分0秒".
			e.printStackTrace();
		} 
		
		return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
	}
	
	/**
	 * 计算两个时间相差的小时，不足一小时算0。
	 * 
	 * @param start
	 * @param end
	 * @return n小时
	 */
	public static int hoursBetween(String start, String end) {
		int hours = 0;
		try {
			Date from = dateTimeFormat.parse(start);
			Date to = dateTimeFormat.parse(end);
			long start1 = from.getTime();
			long end1 = to.getTime();
			long between_hours = 0l;
			if (start1 < end1) {
				// Absolute gap in whole hours, truncated; parse failures print a trace and return
				// 0.
				between_hours = (end1 - start1) / (1000 * 3600);
				hours = (int) between_hours;
			} else {
				between_hours = (start1 - end1) / (1000 * 3600);
				hours = (int) between_hours;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return hours;
	}
	
	/**
	 * 计算两个时间相差的天数，不足一天算0。
	 * 
	 * @param start
	 * @param end
	 * @return n天
	 */
	public static int wholeDaysBetween(String start, String end) {
		int days = 0;
		try {
			Date from = dateTimeFormat.parse(start);
			Date to = dateTimeFormat.parse(end);
			long start1 = from.getTime();
			long end1 = to.getTime();
			long between_hours = 0l;
			if (start1 < end1) {
				// Same result as daysBetween but as an int, and parse failures return 0 instead of
				// throwing.
				between_hours = (end1 - start1) / (1000 * 3600 * 24);
				days = (int) between_hours;
			} else {
				between_hours = (start1 - end1) / (1000 * 3600 * 24);
				days = (int) between_hours;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

    /**
     * Gives only the largest non-zero unit of the absolute gap to now, e.g. 3 hours 20 minutes
     * gives "3小时"; a gap under one second falls back to "1分钟".
     */
    public static String timeAgo(String dateString) {
        Date now = new Date(), date;
        long days = 0, hours = 0, minutes = 0, seconds = 0;
        try {
            date = dateTimeFormat.parse(dateString);
            long date1 = date.getTime();
            long date2 = now.getTime();
            long between_date = 0l;
            if (date1 < date2) {
                between_date = (date2 - date1);
            } else {
                between_date = (date1 - date2);
            }
            days = between_date / (1000 * 60 * 60 * 24);

            hours = (between_date / (1000 * 60 * 60) - days * 24);

            minutes = (between_date / (1000 * 60) - days * 24 * 60 - hours * 60);

            seconds = (between_date / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        return days > 0 ? days + "天" : hours > 0 ? hours + "小时" : minutes > 0 ? minutes + "分钟" : seconds > 0 ? seconds + "秒" : "1分钟";
    }

    /**
     * 距离现在多长时间
     *
     * @param date 时间
     * @return 多长时间前了
     */
    public static String timeAgoFromDate(Date date) {
        Date now = new Date();
        long date1 = date.getTime();
        long date2 = now.getTime();
        long between_date = 0l;
        if (date1 < date2) {
            between_date = (date2 - date1);
        } else {
            between_date = (date1 - date2);
        }
        // 1000L makes this a long product; 30 days in milliseconds, 2,592,000,000, is larger than
        // an int can hold. A month here is a fixed 30 days.
        long month = between_date / (1000L * 60 * 60 * 24 * 30);
        long days = between_date / (1000 * 60 * 60 * 24);
        long hours = (between_date / (1000 * 60 * 60) - days * 24);
        long minutes = (between_date / (1000 * 60) - days * 24 * 60 - hours * 60);
        long seconds = (between_date / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        // Same largest-unit rule as timeAgo, with a month level above days; the shorter products
        // below stay within int range.
        return month > 0 ? month + "月" : days > 0 ? days + "天" : hours > 0 ? hours + "小时" : minutes > 0 ? minutes + "分钟" : seconds > 0 ? seconds + "秒" : "1分钟";
    }
    
    /**
     * 距离现在几天前。
     * 
     * @param dateString date as "yyyy-MM-dd HH:mm:ss"
     * @return 几天前
     */
    public static int daysSince(String dateString) {
        Date now = new Date(), date;
        int days = 0; 
        try {
            date = dateTimeFormat.parse(dateString);
            long date1 = date.getTime();
            long date2 = now.getTime();
            long between_date = 0l;
            if (date1 < date2) {
                between_date = (date2 - date1);
            } else {
                between_date = (date1 - date2);
            }
            // Absolute whole days between the parsed time and now; a parse failure prints a trace
            // and returns 0.
            days = (int)(between_date / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }
    
    /**
     * 距离现在几个小时前。
     * 
     * @param dateString date as "yyyy-MM-dd HH:mm:ss"
     * @return 几小时前
     */
    public static int hoursSince(String dateString) {
        Date now = new Date(), date;
        int hours = 0; 
        try {
            date = dateTimeFormat.parse(dateString);
            long date1 = date.getTime();
            long date2 = now.getTime();
            long between_date = 0l;
            if (date1 < date2) {
                between_date = (date2 - date1);
            } else {
                between_date = (date1 - date2);
            }
            // Absolute whole hours between the parsed time and now; a parse failure prints a trace
            // and returns 0.
            hours = (int)(between_date / (1000 * 60 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hours;
    }
    
    /**
     * 距离现在几个小时前。
     * 
     * @param dateString date as "yyyy-MM-dd HH:mm"
     * @return 几小时前
     */
    public static int hoursSinceMinuteFormat(String dateString) {
        Date now = new Date(), date;
        int hours = 0; 
        try {
            // Same as hoursSince but parses without seconds, as "yyyy-MM-dd HH:mm".
            date = minuteFormat.parse(dateString);
            long date1 = date.getTime();
            long date2 = now.getTime();
            long between_date = 0l;
            if (date1 < date2) {
                between_date = (date2 - date1);
            } else {
                between_date = (date1 - date2);
            }
            hours = (int)(between_date / (1000*60 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hours;
    }
    
    /**
     * 显示发布时间的习惯说法。
     * 距离现在几个小时前。
     * 
     * @param dateString date as "yyyy-MM-dd HH:mm:ss"
     * @return 几天前
     */
    public static String publishedAgo(String dateString) {
        String[] texts = {"小时前发布", "天前发布", "昨天发布"};
        int hours = TimeUtils.hoursSince(dateString);
        // Under 24 hours gives "N小时前发布"; a parse failure also lands here, because hoursSince
        // returns 0.
        if(hours < 24) {
            return hours + texts[0];
        } else { 
            int days = TimeUtils.daysSince(dateString);
            // One whole day gives "昨天发布" and two gives "2天前发布"; three or more days returns the
            // original date string unchanged.
            if(days == 1) {
                dateString = texts[2];
            } else if(days == 2){
                dateString = days + texts[1];
            }
            return dateString;
        }
    }
    
    /**
     * 表示这个时间是否在今天（ 精确到天 ） 之前。
     * 
     * @param time 表示时间的 long
     * @return 是否在今天之前
     */
    public static boolean isPastDay(long time){
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        // Years are compared first, and DAY_OF_YEAR only within the same year, so any time earlier
        // today counts as not past and any time yesterday or before counts as past.
        return now.get(Calendar.YEAR) != target.get(Calendar.YEAR)
               ? now.get(Calendar.YEAR) > target.get(Calendar.YEAR)
               : now.get(Calendar.DAY_OF_YEAR) > target.get(Calendar.DAY_OF_YEAR);
    }
}
