package com.torriren.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the date and time texts of the HR service (yyyy-MM-dd'T'HH:mm:ss, an offset after it is
 * ignored) and the app's own date texts (dd-MMM-yyyy, the notification date, picked times) into
 * the form each screen shows or parses again. A text that holds no date comes back unchanged.
 */
public class DateFormeter {

	// SimpleDateFormat reads the start of a text and ignores the rest, so the longer forms go first.
	private static final String[] READ = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd-MMM-yyyy hh:mm aa", "dd-MMM-yyyy HH:mm", "dd-MMM-yyyy",
			"dd MMM yyyy hh:mm aa", "dd MMM yyyy", "hh:mm aa", "HH:mm"};

	private static Date parse(String text)
	{
		for (String pattern : READ)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			sdf.setLenient(false);
			try
			{
				return sdf.parse(text.trim());
			}
			catch (Exception e)
			{
				// not this form: try the next one
			}
		}
		return null;
	}

	private static String format(String text, String pattern)
	{
		Date date = text == null ? null : parse(text);
		return date == null ? text : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** 05-Mar-2024 */
	public static String StanderDateFormate(String date)
	{
		return format(date, "dd-MMM-yyyy");
	}

	/** 05-Mar-2024 14:30 */
	public static String StanderDateTimeFormate(String date)
	{
		return format(date, "dd-MMM-yyyy HH:mm");
	}

	/** The moment itself, for sorting; null when the text holds no date. */
	public static Date StanderDateTimeFormateDATE(String date)
	{
		return date == null ? null : parse(date);
	}

	/** 05 Mar: the day of the year without the year, as birthdays and calendar cells compare it. */
	public static String StanderMonthDayFormate(String date)
	{
		return format(date, "dd MMM");
	}

	/** Mar-2024 */
	public static String StanderMonthYearFormate(String date)
	{
		return format(date, "MMM-yyyy");
	}

	/** 2024-03-05 14:30 */
	public static String StanderNumericDateTime(String date)
	{
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 05-Mar-2024 02:30 PM: the date and time something was applied on. */
	public static String StanderTime(String date)
	{
		return format(date, "dd-MMM-yyyy hh:mm aa");
	}

	/** 14:30 */
	public static String StanderTimeOnly(String date)
	{
		return format(date, "HH:mm");
	}

	/** 02:30 PM */
	public static String StanderTimeOnly_forMispunch(String date)
	{
		return format(date, "hh:mm aa");
	}

	/** 02:30 PM */
	public static String StanderTimeforLatecome(String date)
	{
		return format(date, "hh:mm aa");
	}

	/** 05 Mar 2024 02:30 PM, the form of a notification's date. */
	public static String Standerd_datefor_notification(String date)
	{
		return format(date, "dd MMM yyyy hh:mm aa");
	}

	/** 2024-03-05 */
	public static String Standerd_numericdate(String date)
	{
		return format(date, "yyyy-MM-dd");
	}

	/** 05: the day of the month, which the time sheet joins to its MMM-yyyy label. */
	public static String formateDay(String date)
	{
		return format(date, "dd");
	}

	/** Mar */
	public static String formateMonth(String date)
	{
		return format(date, "MMM");
	}

	/** March, from the dd-MMM-yyyy date picked for the timesheet approval list. */
	public static String formateMonth_for_WsheetApproval(String date)
	{
		return format(date, "MMMM");
	}

	/** Tue, 05 Mar 2024: a holiday's title in the holiday list. */
	public static String ListTitleDateFormater(String date)
	{
		return format(date, "EEE, dd MMM yyyy");
	}
}
