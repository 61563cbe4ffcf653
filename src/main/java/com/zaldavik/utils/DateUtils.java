/*
 * Converts between Date objects, epoch milliseconds and formatted strings with SimpleDateFormat,
 * using the pattern constants declared at the top or a pattern passed in. Each formatting or
 * parsing call builds a new SimpleDateFormat; DateToString, DateToStringTwo and DateToDate also
 * store theirs in the static simpleDateFormat field, replacing whatever it held. Parsing methods
 * differ on failure: some throw ParseException, dateToLong returns 0 and getDate returns null.
 * longToString and longToDate are built from dateToString and stringToDate.
 */
package com.zaldavik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	
	public static String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static String DATE_TO_STRING_DETAIAL_PATTERN_TWO = "yyyy-MM-dd HH:mm";
	/**
	 * Only yyyy-MM-dd are pattern letters; 00:00:00 and 23:59:59 contain none, so they print as
	 * literal text after today's date.
	 */
	public static String DATE_TO_STRING_DETAIAL_PATTERN_START = "yyyy-MM-dd 00:00:00";
	public static String DATE_TO_STRING_DETAIAL_PATTERN_END = "yyyy-MM-dd 23:59:59";
	public static String DATE_TO_STRING_NYR_PATTERN = "yyyy.MM.dd";
	public static String DATE_TO_STRING_NYR_PATTERN_TWO = "yyyy-MM-dd";
	public static String DATE_TO_STRING_NYR_PATTERN_THREE= "MM-dd HH:mm";
	/**
	 * 年 and 月 are not ASCII letters, so SimpleDateFormat copies them into the output unchanged.
	 */
	public static String DATE_TO_STRING_YM_PATTERN = "yyyy年MM月";
	public static String DATE_TO_STRING_NYR_PATTERN_NORMAL = "yyyyMMdd";
	/**
	 * Holds the formatter most recently created by DateToString, DateToStringTwo or DateToDate;
	 * none of them reads it before reassigning it.
	 */
	private static SimpleDateFormat simpleDateFormat;

	public static String DateToString(Date d,String Pattern){
		simpleDateFormat = new SimpleDateFormat(Pattern);
		return simpleDateFormat.format(d);
	}

	/**
	 * Same steps as DateToString, so both return identical text for the same input.
	 */
	public static String DateToStringTwo(Date d,String Pattern){
		simpleDateFormat = new SimpleDateFormat(Pattern);
		return simpleDateFormat.format(d);
	}

	/**
	 * 将20180525 的字符串转换成2018.05.25  所需的格式
	 * @param dateString
	 * @return
	 * @throws ParseException
     */
	public static String DateToDate(String dateString) throws  ParseException{
		// Parses with yyyyMMdd and formats with yyyy.MM.dd; text the parser cannot read throws
		// ParseException to the caller.
		simpleDateFormat = new SimpleDateFormat(DATE_TO_STRING_NYR_PATTERN_NORMAL);
		Date date = simpleDateFormat.parse(dateString);
		return new SimpleDateFormat(DATE_TO_STRING_NYR_PATTERN).format(date);
	}

	/**
	 * 获取系统当前时间millis
	 * @return
	 */
	public static long getCurrentTimeInMillis() {
		return new Date().getTime();
	}

	/**
	 * 获取yyyy-MM-dd 时间
	 * @return
     */
	public static String getCurrentDataDefault() {
		return new SimpleDateFormat(DATE_TO_STRING_NYR_PATTERN_TWO).format(new Date());
	}

	public static String getCurrentDataStart() {
		return new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN_START).format(new Date());
	}
	public static String getCurrentDataEnd() {
		return new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN_END).format(new Date());
	}

	/**
	 * millis转时间
	 * @param millis
	 * @return
	 */
	public static String transToString(String millis) {
		
		// The literal "0" is shown as "---" like a missing value; other text goes through
		// Long.valueOf, which throws NumberFormatException for non-numeric input, while "1000"
		// prints the local time one second after the epoch.
		if(StringUtils.isNotNull(millis) && !millis.equals("0")) {
			return new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN).format(new Date(Long.valueOf(millis)));
		}else{
			return "---";
		}
	}
	
	
	/**
	 * 获得当前时间yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getYYYYMMDDHHMMSS() {
		return new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN).format(new Date());
	}
	
	/**
	 * 将yyyy-MM-dd HH:mm:ss转为long毫秒
	 * @param time
	 * @return
	 */
	public static long dateToLong(String time) {
		// Stays 0 when parsing fails, so a failed parse returns the same value as the epoch
		// itself.
		long timemillis = 0;
		try {
			SimpleDateFormat sdr = new SimpleDateFormat(DATE_TO_STRING_DETAIAL_PATTERN);
			Date date = sdr.parse(time);
			timemillis = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timemillis;

	}
	
	
//	String 转date
	public static Date getDate(String date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return format.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			// Null marks a parse failure, so callers must check before using the Date.
			return null;
		}
	}
	
	
	
	/**
	 * 日期转换，毫秒转换为指定格式的日期
	 * 
	 * @param timestamp
	 * @return
	 * @throws ParseException
	 */
	public static String longToString(long timestamp, String formatStr)
			throws ParseException {
		// longToDate only drops fields the pattern lacks, so the result equals formatting the
		// timestamp directly.
		Date date = longToDate(timestamp, formatStr);
		return dateToString(date, formatStr);
	}

	
	/**
	 * 日期转换 毫秒转换为指定格式的日期
	 * 
	 * @param timestamp
	 * @return
	 * @throws ParseException
	 */
	public static Date longToDate(long timestamp, String formatStr)
			throws ParseException {
		Date date = new Date(timestamp);
		// Formatting then parsing with the same pattern cuts away fields the pattern lacks: with
		// "yyyy-MM-dd" the returned Date is local midnight of the timestamp's day.
		return stringToDate(dateToString(date, formatStr), formatStr);
	}

	/**
	 * 日期转换，时间转换为指定格式的字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String dateToString(Date date, String formatStr) {
		return new SimpleDateFormat(formatStr).format(date);
	}

	
	/**
	 * 日期转换，将时间转化为指定格式
	 * 
	 * @param dateStr
	 * @param formatStr
	 * @return
	 * @throws ParseException
	 */
	public static Date stringToDate(String dateStr, String formatStr)
			throws ParseException {
		return new SimpleDateFormat(formatStr).parse(dateStr);
	}

	/**
	 * 获取明天的日期
	 * @return
     */
	public static String getDelayOneDay(){
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH rolls month and year over when needed, so the last day of a month
		// moves to the 1st of the next.
		calendar.add(Calendar.DAY_OF_MONTH,1);
		// MONTH is zero-based, hence the + 1; fields are not zero-padded, so month 3 day 5 appears
		// as 3-5 rather than 03-05.
		return  calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	
	
	
}
