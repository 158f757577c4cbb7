/*
 * Device and string helpers for the SDK: its private preferences file, network and Wi-Fi checks,
 * URL encoding, an SD-card folder, time differences, record ids and MD5 hex. Failures are caught
 * and turned into fallback values ("", "0" or the raw string) instead of being thrown.
 */
package com.pt.actgamesdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class ToolUtil {
	private static final String TAG = "ToolUtil";
	private static final String SHARE_NAME = "ptgamesdk";
	private static final Random random = new Random();

	//SDK的本地配置
	public static SharedPreferences getShare(Context context) {
		// Every caller gets the same "ptgamesdk" file; the tests read the SDK's "cpid" and "debug"
		// entries from it.
		return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	//判断是否有网络连接
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, info is null and the result is false.
		return info != null && info.isConnected();
	}

	public static String getURLEncoder(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is unavailable, the string is returned unencoded.
			return str;
		}
	}

	//获取手机mac地址
	public static String getPhoneMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// With no connection info the result is "" rather than null.
		return info == null ? "" : info.getMacAddress();
	}

	/**
	 * 获取SD卡上的目录（以/结尾），SD卡不存在时返回空字符串
	 */
	public static String getSDPath(String folder) {
		String sdDir = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folder + "/";
			// The result of mkdirs is not checked; the path is returned either way, and "" only
			// when storage is not mounted. getSDPath("ldata") gives the storage root + "/ldata/".
			new File(sdDir).mkdirs();
		}
		return sdDir;
	}

	/**
	 * 两个时间（StringUtil.getDateTime的格式）之差：all为"x天x小时x分x秒"，sec为秒数
	 */
	public static String getDiffTime(String start, String end, String type) {
		SimpleDateFormat format = new SimpleDateFormat(StringUtil.DATE_FORMAT, Locale.CHINA);
		long sec;
		try {
			// Both times must be in DATE_FORMAT; an empty or malformed string goes to the catch.
			sec = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
		} catch (ParseException e) {
			LogUtil.e(TAG, "时间格式错误：" + e.getMessage());
			// A parse failure gives "0" whatever type was asked for.
			return "0";
		}
		if ("sec".equals(type)) {
			return String.valueOf(sec);
		}
		// Any type other than "sec", including null, gets the long form. For 90061 s: 90061/86400
		// = 1 day, 3661/3600 = 1 hour, 61/60 = 1 minute, 1 second. An end before the start makes
		// every part negative.
		return (sec / 86400) + "天" + (sec % 86400 / 3600) + "小时" + (sec % 3600 / 60) + "分" + (sec % 60) + "秒";
	}

	//时间戳加随机数，作为记录的唯一ID
	public static String getTsStr() {
		// The random part is 1000 to 9999, so four digits always follow the millisecond count.
		return System.currentTimeMillis() + String.valueOf(random.nextInt(9000) + 1000);
	}

	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps each byte in 0 to 255, so the digest becomes 32
				// lowercase hex characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			LogUtil.e(TAG, "MD5异常：" + e.getMessage());
			return "";
		}
	}
}
