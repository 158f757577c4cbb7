/*
 * Wraps android.util.Log so that every level prints only when flag equals "ptrue". flag copies
 * Constants.PTPRINT_FLAG ("pt") when the class loads, so logging stays off until flag itself is
 * set to "ptrue"; changing PTPRINT_FLAG later has no effect.
 */
package com.pt.actgamesdk.tools;

import android.util.Log;

public class LogUtil {
	
	public static String flag=Constants.PTPRINT_FLAG;
	
	private static String TAG="LogUtil";
	
	public static void i(String tag,String msg){
		if("ptrue".equals(flag)){
			Log.i(tag, msg);
		}
	}
	
	public static void e(String tag,String msg){
		if("ptrue".equals(flag)){
			Log.e(tag, msg);
		}
	}
	
	public static void d(String tag,String msg){
		if("ptrue".equals(flag)){
			Log.d(tag, msg);
		}
	}
	
	public static void w(String tag,String msg){
		if("ptrue".equals(flag)){
			Log.w(tag, msg);
		}
	}
	
	public static void v(String tag,String msg){
		if("ptrue".equals(flag)){
			Log.v(tag, msg);
		}
	}
}
