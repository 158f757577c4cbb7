/*
 * String helpers for the current local time in DATE_FORMAT and for dash-free random UUIDs.
 */
package com.pt.actgamesdk.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class StringUtil {
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	//当前时间
	public static String getDateTime() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
