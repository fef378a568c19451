package com.mivorio.dev694692.app776746;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
	/**
	 * The current UTC time as "yyyy-MM-dd HH:mm:ss.SSS", which sorts as text in time order.
	 */
	public static String getCurrentTimestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}
}
