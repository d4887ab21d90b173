/*
 * Date helpers built on SimpleDateFormat with patterns supplied by the caller: reformatting
 * strings, shifting by days, weekday lookup, comparing with now, 12-hour clock pieces, and reading
 * a raw resource as UTF-8 text. Parse failures are printed and the method continues with a null
 * Date; dateComparition instead returns false.
 */
package models;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Date_and_time_json {
// Data and time related classes

	public String getAmPm(int h) {
		String ch = "am";
		if (h == 0) {
			ch = "am";
		} if (h == 12) {
			ch = "pm";
		} else if (h > 12) {
			ch = "pm";
		}
		return ch;
	}

	/**
	 * Zero-pads values below 10, so 7 gives "07" and 15 gives "15".
	 */
	public String gettime(int c) {
		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}

	/**
	 * Converts a 24-hour value to a padded 12-hour one: 0 gives "12", 12 stays "12", 13 gives
	 * "01".
	 */
	public String gethour(int c) {
		if (c == 0) {
			c = 12;
		} else if (c == 12) {
			c = 12;
		} else if (c >= 13) {
			c = c - 12;
		}
        return gettime(c);
	}

	/**
	 * Parses with the given pattern, moves days earlier when is_subtract is true or later
	 * otherwise, and formats with the same pattern; Calendar carries month and year rollover.
	 */
	public String subtract_date(String str_date,String format,int days ,Boolean is_subtract){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date myDate = null;
		try {
			myDate = dateFormat.parse(str_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		cal.setTime(myDate);
		if(is_subtract)
			cal.add(Calendar.DAY_OF_MONTH, -days);
		else
			cal.add(Calendar.DAY_OF_MONTH, days);
		Date changed_date = cal.getTime();

		SimpleDateFormat timeFormat = new SimpleDateFormat(format);
		String finalDate = timeFormat.format(changed_date);

		return finalDate;
	}

	public Date current_date() {
		// The zone does not affect the result, since a Date is a single instant.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		return c.getTime();
	}

	public String current_date_time(String date_format) {
		// The GMT calendar only supplies the instant; SimpleDateFormat formats it in the device's
		// default time zone.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		SimpleDateFormat df = new SimpleDateFormat(date_format);
		String formattedDate = df.format(c.getTime());
		return formattedDate;
	}

	public int gat_day(String date, String current_format) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(current_format);
		Date myDate = null;
		try {
			myDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns Calendar's DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
		c.setTime(myDate);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek;
	}

	/**
	 * Holds the latest result of date_format or date_to_String.
	 */
	private String finalDate;

	// change the in to string and again in to same time format
	public String date_format(String mytime, String current_format,
                              String new_format) {

		// Example: "14:05" with "HH:mm" to "h:mm a" gives "2:05 PM" in an English locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(current_format);

		Date myDate = null;
		try {
			myDate = dateFormat.parse(mytime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat timeFormat = new SimpleDateFormat(new_format);
		finalDate = timeFormat.format(myDate);
		return finalDate;
	}

	// check the date is before or after
	public Boolean dateComparition(String second_date, String format) {
		Boolean b;
		// True only when now is before the parsed date; a bad string or pattern gives false.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		try {
			Date date1 = c.getTime();
			Date date2 = new SimpleDateFormat(format).parse(second_date);
			b = date1.before(date2);
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

	// Change the string date to Date
	public Date String_date(String date, String format) {
		// Returns null when the string does not match the pattern.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date myDate = null;
		try {
			myDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return myDate;
	}

	public String date_to_String(Date date,String fotmat){
		SimpleDateFormat dateFormat2 = new SimpleDateFormat(fotmat);

		finalDate = dateFormat2.format(date);
		return finalDate;

	}

	public String localjson(int jsonfile, Context context) throws Exception {
		// Reads 1024 characters at a time as UTF-8; the finally block closes the stream even when
		// a read fails.
		InputStream is = context.getResources().openRawResource(jsonfile);
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(is,
                    "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		String jsonString = writer.toString();
		return jsonString;
	}
}
