/*
 * Reads the SDK's stored game, channel and device settings from the SharedPreferences object that
 * ToolUtil.getShare returns, and builds request maps from them. Each getter reads one key with a
 * fixed default, so an unset value comes back as that default instead of null. getHeadMap gathers
 * the common request fields, and getAllMap merges them with call-specific fields. getReadCode
 * decrypts a value using the stored key.
 */
package com.pt.actgamesdk.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.pt.actgamesdk.help.CodeDeHelper;

import java.util.HashMap;
import java.util.Map;

public class GameTool {

	/**
	 * Every getter overwrites this before reading, so it only holds the most recent preferences
	 * object and no getter relies on an earlier value.
	 */
	private static SharedPreferences share;
	//获取游戏ID
	public static String getGameId(Context context) {

		share = ToolUtil.getShare(context);
		// Defaults differ by key: gameId and imei fall back to "0", serverID to "-1", the flags
		// phonereg, smshint and usesign to "0", and the other keys to an empty string.
		String gameId = share.getString("gameId", "0");
		return gameId;
	}

	//获取游戏名称
	public static String getGameName(Context context) {

		share = ToolUtil.getShare(context);
		String gamename = share.getString("gamename", "");
		return gamename;
	}

	//获取渠道id
	public static String getChannalId(Context context) {

		share = ToolUtil.getShare(context);
		String channalId = share.getString("channalId", "");
		return channalId;
	}

	//获取父渠道id
	public static String getPachannalId(Context context) {

		share = ToolUtil.getShare(context);
		String pachannalId = share.getString("pachannalId", "");
		return pachannalId;
	}

	//获取代理ID
	public static String getAgentId(Context context) {

		share = ToolUtil.getShare(context);
		String agentId = share.getString("agentid", "");
		return agentId;
	}

	//获取CPID
	public static String getCpId(Context context) {

		share = ToolUtil.getShare(context);
		String cpId = share.getString("cpid", "");
		return cpId;
	}

	//获取秘钥
	public static String getKeyCode(Context context) {

		share = ToolUtil.getShare(context);
		String codekey = share.getString("codekey", "");
		return codekey;
	}

	//获取服务器id
	public static String getServerId(Context context){
		share = ToolUtil.getShare(context);
		String serverID=share.getString("serverID", "-1");
		return serverID;
	}

	//获取手机imei码
	public static String getImei(Context context) {

		share = ToolUtil.getShare(context);
		String imei = share.getString("imei", "0");
		return imei;
	}

	//获取手机版本号
	public static String getVersionNumber(Context context) {

		share = ToolUtil.getShare(context);
		String version_number = share.getString("version_number", "");
		return version_number;
	}

	//获取手机制造商
	public static String getPhoneBrand(Context context) {

		share = ToolUtil.getShare(context);
		String phone_brand = share.getString("phone_brand", "");
		return phone_brand;
	}

	//获取手机型号
	public static String getPhoneModel(Context context) {

		share = ToolUtil.getShare(context);
		String phone_model = share.getString("phone_model", "");
		return phone_model;
	}

	//获取手机mac地址
	public static String getPhoneMac(Context context) {

		share = ToolUtil.getShare(context);
		String mac = share.getString("mac", "");
		return mac;
	}

	//获取手机服务器号码
	public static String getServerPhoneNumber(Context context) {

		share = ToolUtil.getShare(context);
		String smsnumber = share.getString("smsnumber", "");
		return smsnumber;
	}

	//获取手机是否注册标识：0未注册，
	public static String getPhoneREG(Context context) {

		share = ToolUtil.getShare(context);
		// Per the key's own comment, "0" means not registered, which is also what an unset value
		// reads as.
		String phonereg = share.getString("phonereg", "0");
		return phonereg;
	}

	//是否开启缓存弹窗
	public static String getDialogFlag(Context context) {

		share = ToolUtil.getShare(context);
		String smshint = share.getString("smshint", "0");
		return smshint;
	}

	//是否使用签名
	public static String getSignFlag(Context context) {

		share = ToolUtil.getShare(context);
		String usesign = share.getString("usesign", "0");
		return usesign;
	}

	//获取pin
	public static String getPin(Context context) {
		share = ToolUtil.getShare(context);
		String pin = share.getString("pin", "");
		return pin;
	}
	/**
	 * Cancels only a dialog that is non-null and showing; a null or hidden dialog is left alone.
	 */
	public static void closeDialog(Dialog dialog) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}
	}

	/**
	 * Builds a fresh map on every call from the current preferences; "mid" carries the stored imei
	 * value and "v" carries Constants.VERSION.
	 */
	public static Map<String,String> getHeadMap(Context ctx){
		Map<String,String> headMap=new HashMap<String,String>();
		headMap.put("pchannelid",GameTool.getPachannalId(ctx));
		headMap.put("channelid",GameTool.getChannalId(ctx));
		headMap.put("gameid",GameTool.getGameId(ctx));
		headMap.put("mid",GameTool.getImei(ctx));
		headMap.put("phoneversion",  GameTool.getVersionNumber(ctx));
		headMap.put("v", Constants.VERSION);
		headMap.put("model", GameTool.getPhoneModel(ctx));
		headMap.put("brand",GameTool.getPhoneBrand(ctx));
		headMap.put("phonemac", GameTool.getPhoneMac(ctx));
		return headMap;
	}
	/**
	 * Returns an empty map unless both inputs are non-null; askMap is copied second, so on a
	 * shared key its value replaces the head value.
	 */
	public static Map<String,String> getAllMap(Map<String,String> headMap,Map<String,String> askMap){
		Map<String,String> allMap=new HashMap<String,String>();
		if(headMap!=null&&askMap!=null){
			allMap.putAll(headMap);
			allMap.putAll(askMap);
		}
		return allMap;
	}

	/**
	 * Passes the encrypted code and the stored codekey to CodeDeHelper.decrypt and returns
	 * whatever that call returns.
	 */
	public static String getReadCode(Context context,String code){
		String pw = GameTool.getKeyCode(context);
		return CodeDeHelper.decrypt(code, pw);
	}
}
