/*
 * An immutable hour, minute and second value that parse builds from text that begins with the
 * HH:mm:ss pattern. Failed parses are logged and give null. equals and hashCode compare the three
 * numbers, so two instances with the same time are interchangeable. UNSET marks a missing time
 * with -1 in every field.
 */
package com.garnolor.android.common.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger;

public class TimeOfDay implements Serializable {

	@SuppressWarnings("ControlFlowStatementWithoutBraces")
	public static TimeOfDay parse(String text) {
		// SimpleDateFormat is lenient by default, so out-of-range parts roll over: "24:00:00"
		// becomes 0:00:00. Text after the pattern is ignored, so "08:15:00Z" gives 8:15:00.
		SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.US);

		try {
				Date date = f.parse(text);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				return new TimeOfDay(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND));
		} catch (ParseException e) {
			Logger.log("TimeOfDay", "Time value does not begin with HH:mm:ss: " + text);
			return null;
		}
	}

	private final int hh;
	private final int mm;
	private final int ss;

	/**
	 * The values are not checked, which lets UNSET hold -1 in each field.
	 */
	public TimeOfDay(int hh, int mm, int ss) {
		this.hh = hh;
		this.mm = mm;
		this.ss = ss;
	}

	@SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement"})
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		TimeOfDay time = (TimeOfDay) obj;

		if (hh != time.hh)
			return false;
		if (mm != time.mm)
			return false;
		if (ss != time.ss)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Example: 12:30:15 gives 12 * 31 + 30 = 402, then 402 * 31 + 15 = 12477.
		int result = hh;
		result = 31 * result + mm;
		result = 31 * result + ss;
		return result;
	}

	/**
	 * Compared by field values, so new TimeOfDay(-1, -1, -1) also equals UNSET.
	 */
	public static final TimeOfDay UNSET = new TimeOfDay(-1, -1, -1);
}
