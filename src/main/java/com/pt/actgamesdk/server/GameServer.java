/*
 * Sets up the SDK and reports activation. initGameInfo must run first: it picks the test or
 * production endpoints in PTSDKCmd from the debug flag, splits agentId into channel, parent
 * channel and game ids, and writes these with device details to the shared preferences.
 * activateReq then builds a query on PTSDKCmd.HttpName from the same channel, game and device
 * values, read through GameTool, and posts it on a background thread.
 */
package com.pt.actgamesdk.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.pt.actgamesdk.tools.Constants;
import com.pt.actgamesdk.tools.GameTool;
import com.pt.actgamesdk.tools.HttpServletTool;
import com.pt.actgamesdk.tools.LogUtil;
import com.pt.actgamesdk.tools.PTSDKCmd;
import com.pt.actgamesdk.tools.StringUtil;
import com.pt.actgamesdk.tools.ToolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameServer {
	private static final String TAG = "GameServer";
	private static SharedPreferences share;
	
	private static final String codestr = "TRANSFORMER";
	
	/**
	 * 
	 * @param context
	 * @param cpid 开发者分配的appcode
	 * @param agentId 渠道的id
	 * @param debug 是否debug模式 true -为debug
	 */
	public static void initGameInfo(Context context,String cpid,String agentId,boolean debug){
		if (debug){
			//开发环境
			PTSDKCmd.HttpName = "http://test.server.example:8080/gamesdk/sdk.jsp";
			PTSDKCmd.HttpServerName = "http://test.server.example:8080/gamesdk/cp.jsp";
		}else{
			//生产环境
			PTSDKCmd.HttpName = "https://server.example:8080/gamesdk/sdk.jsp";
			PTSDKCmd.HttpServerName = "https://server.example:8080/gamesdk/cp.jsp";
		}
		
		// agentId must hold at least three parts separated by '-'. For example "10-20-30" gives
		// channel 10, parent channel 20 and game 30, and any extra parts are ignored. Fewer parts
		// throw ArrayIndexOutOfBoundsException below, and a null agentId throws
		// NullPointerException here.
		String[] keyStr = agentId.split("-");
		
		share = ToolUtil.getShare(context);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		ConstantUtil.acttime = sDateFormat.format(new Date());
		// acttime starts as the current time in yyyyMMddHHmmss form, but a saved activityTime
		// replaces it. So it holds the first saved launch time, and that value is written only
		// once.
		String activityTime = share.getString("activityTime", "");
		if("".equals(activityTime)){
			SharedPreferences.Editor editor = share.edit();
	        editor.putString("activityTime", ConstantUtil.acttime);
	        editor.commit();
		}else{
			ConstantUtil.acttime = activityTime;
		}
		
		String channalId = keyStr[0];
		String pachannalId = keyStr[1];
		String gameId = keyStr[2];
		
		TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        // getDeviceId can return null, and then "0" is used instead so mid is never null in later
        // URLs and records. Without the READ_PHONE_STATE permission this call throws
        // SecurityException.
        String imei = telephonyMgr.getDeviceId();
        if(imei==null){
        	imei="0";
        }
        
		String os_version_number = ToolUtil.getURLEncoder(Build.VERSION.RELEASE);
		String phone_brand = ToolUtil.getURLEncoder(Build.BRAND);
		String mobile_phone_model = ToolUtil.getURLEncoder(Build.MODEL);
		String mac = ToolUtil.getPhoneMac(context);
		
		SharedPreferences.Editor editor = share.edit();
		
		// opentime marks the start of the session, and OpenGameServer.insertIntoLocal reads it
		// back to work out how long the session lasted.
		String opentime = StringUtil.getDateTime();
		editor.putString("opentime", opentime);
		
		//存储 SDK debug模式
		editor.putBoolean("debug", debug);
		editor.putString("version_number", os_version_number);
		editor.putString("phone_brand", phone_brand);
		editor.putString("phone_model", mobile_phone_model);
		editor.putString("imei", imei);
		
		editor.putString("channalId", channalId);
		editor.putString("pachannalId", pachannalId);
		editor.putString("gameId", gameId);
		editor.putString("cpid", cpid);
		editor.putString("mac", mac);
		editor.putString("codekey", codestr);
		
		//渠道的id
		editor.putString("agentid", agentId);
		
		editor.commit();
		
		LogUtil.e(TAG, "存信息完成");
		
	}
	
	private static String getInitSDKUrl(Context context){
		StringBuilder url = new StringBuilder();
		url.append(PTSDKCmd.HttpName).append("?t=");
		url.append(PTSDKCmd.SDK_SINGLE_GAME_ACT);
		url.append("&channelid=").append(GameTool.getChannalId(context));
		url.append("&pchannelid=").append(GameTool.getPachannalId(context));
		url.append("&gameid=").append(GameTool.getGameId(context));
		url.append("&mid=").append(GameTool.getImei(context));
		url.append("&v=").append(Constants.VERSION);
		url.append("&model=").append(GameTool.getPhoneModel(context));
		url.append("&brand=").append(GameTool.getPhoneBrand(context));
		url.append("&phoneversion=").append(GameTool.getVersionNumber(context));
		url.append("&phonemac=").append(GameTool.getPhoneMac(context));
		
		return url.toString();
	}
	
	/**
	 * 功能：启动SDK调取asdk请求
	 * @param context
	 */
	public static void activateReq(final Context context){
		// The request runs on its own thread so the network call stays off the caller's thread.
		// The reply is only logged, and a failed activation is not retried.
		Thread fth = new Thread() {
			@Override
			public void run() {
				String fUrl = getInitSDKUrl(context);
				LogUtil.i(TAG, "初始化，加载SDK接口消息："+fUrl);
				String res = HttpServletTool.getPostDataCommByServlet(fUrl, null);
				LogUtil.i(TAG, "结果："+res);
			}
		};
		fth.start();
	}
}
