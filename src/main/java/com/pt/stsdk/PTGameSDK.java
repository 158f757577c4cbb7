/*
 * Serves as the single entry point that routes a game's SDK calls to three back ends. Game info
 * and activation go to GameServer, SMS payment and the pause and resume lifecycle go to
 * PtTelecomServer, and SMS payment records go to SmsPayMentServer's local store. The first
 * getInstance call fixes the shared Activity and writes the version, print flag and SMS pay id
 * into Constants, so it should come before any other call. Each method only forwards its arguments
 * and returns nothing of its own.
 */
package com.pt.stsdk;

import android.app.Activity;
import android.content.Context;

import com.pt.actgamesdk.help.PaymentInfo;
import com.pt.actgamesdk.server.GameServer;
import com.pt.actgamesdk.server.PayCallBackListener;
import com.pt.actgamesdk.server.SmsPayMentServer;
import com.pt.actgamesdk.tools.Constants;
import com.pt.actgamesdk.tools.ToolUtil;
import com.pt.stsdk.telecom.PayGameInfo;
import com.pt.stsdk.telecom.PtTelecomServer;

/**
 * 接口统一入口
 */
public class PTGameSDK {
	public static final String TAG = "PTGameSDK";
	private static PTGameSDK instance;
	public static Activity activity;

	/**
	 * 单例模式获得该类唯一实例
	 * 
	 * @param activity
	 * @return
	 */
	public static PTGameSDK getInstance(Activity activity) {
		// Only the first call builds the instance, and later calls ignore their activity argument,
		// so the static activity keeps the first one passed.
		if (instance == null) {
			instance = new PTGameSDK(activity);
		}
		return instance;
	}

	PTGameSDK(Activity activity) {
		PTGameSDK.activity = activity;
		Constants.VERSION = "1-1-100-s-telecom";
		Constants.PTPRINT_FLAG = "pt";
		Constants.SMSPAYID = "88";
	}

	/**
	 * ApplicationonCreate方法 实现CP，渠道ID配置，以及激活调用
	 * 
	 * @param context
	 *            上下文
	 * @param cpId
	 *            CPID
	 * @param agentId
	 *            渠道号
	 * @param isDebug
	 *            是否是测试模式
	 */
	public void onSdkOnCreate(Context context, String cpId, String agentId,
			boolean isDebug) {
		// Game info is stored even when offline, but activation and the upload of cached SMS
		// records only run if the network check passes, and nothing here retries them later.
		GameServer.initGameInfo(context, cpId, agentId, isDebug);
		// 激活包含在此
		if (ToolUtil.isConnect(context)) {
			// 激活请求
			GameServer.activateReq(context);
			// 上传本地缓存短信
			SmsPayMentServer.checkSmsUpload(context);
		}
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 *            上下文
	 */
	public void initSdk(Activity activity) {
		PtTelecomServer.getInstance(activity).initSdk(activity);
	}

	/**
	 * 游戏SDKpause接口
	 */
	public void sdkOnPause(Activity activity) {
		PtTelecomServer.getInstance(activity).sdkOnPause(activity);
	}

	/**
	 * 游戏SDKresume接口
	 */
	public void sdkOnResume(Activity activity) {
		PtTelecomServer.getInstance(activity).sdkOnResume(activity);
	}

	/**
	 * 游戏SDKDestroy接口 更新本地缓存短信数据
	 */
	public void sdkOnDestroy(Context context) {
		// This only refreshes the cached SMS data, and the telecom server gets no destroy call
		// from here.
		SmsPayMentServer.updateSmsLocalData(context);
	}

	/**
	 * 弹出短信支付
	 * 
	 * @param activity
	 *            上下文
	 * @param payInfo
	 *            PayGameInfo实例
	 * @param callBack
	 *            短信服务器回调
	 */
	public void startSmsPay(Activity activity, PayGameInfo payInfo,
			PayCallBackListener callBack) {
		PtTelecomServer.getInstance(activity).sdkSinglePay(activity, payInfo,
				callBack);
	}
	
	/**
	 * 本地缓存短信支付信息
	 * @param context 上下文
	 * @param paymentInfo paymentInfo实例
	 */
	public void smsPayMentResult(Context context, PaymentInfo paymentInfo) {
		SmsPayMentServer.insertSmsIntoLocal(context, paymentInfo);
	}
	
}
