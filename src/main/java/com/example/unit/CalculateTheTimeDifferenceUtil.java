package com.example.unit;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Helpers for the task stamps, written as "yyyy年MM月dd日 HH:mm".
 */
public class CalculateTheTimeDifferenceUtil {

	/**
	 * Cuts str at separator: at its first ("index") or last occurrence, keeping the part before
	 * ("front") or after it. str comes back whole when separator is not in it.
	 */
	public static String spliteString(String str, String separator, String indexOrLast,
			String frontOrBack) {
		int at = indexOrLast.equals("index") ? str.indexOf(separator) : str.lastIndexOf(separator);
		if (at < 0) {
			return str;
		}
		return frontOrBack.equals("front") ? str.substring(0, at) : str.substring(at + separator.length());
	}

	/**
	 * Minutes from begin to end, both "yyyy年MM月dd日 HH:mm". A stamp that is not in that form
	 * counts 0.
	 */
	public long timeDifference(String begin, String end) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		try {
			return (df.parse(end).getTime() - df.parse(begin).getTime()) / (60 * 1000);
		} catch (ParseException e) {
			return 0;
		}
	}
}
