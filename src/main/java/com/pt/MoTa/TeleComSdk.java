/*
 * Connects the game to the PT SDK's SMS payment. initSdk must run first: it stores the activity
 * and the game that Pay's callback later uses. On a successful charge the order is handed to the
 * SDK for caching before the game hears the result. On any other code the game only hears false.
 */
package com.pt.MoTa;

import android.app.Activity;

import com.pt.MoTa.egame.BuildConfig;
import com.pt.actgamesdk.help.PaymentInfo;
import com.pt.actgamesdk.server.PayCallBackListener;
import com.pt.actgamesdk.tools.PTSDKCode;
import com.pt.actgamesdk.tools.StringUtil;
import com.pt.stsdk.PTGameSDK;
import com.pt.stsdk.telecom.PayGameInfo;

/**
 * 游戏与PT支付SDK的对接
 */
public class TeleComSdk {
	// CPID
	public static final String CP_ID = "YOUR_CP_ID";
	// 渠道号：渠道-父渠道-游戏
	public static final String AGENT_ID = "YOUR_CHANNEL_ID-YOUR_PARENT_CHANNEL_ID-YOUR_GAME_ID";

	/**
	 * Static and shared by every Pay call; set only by initSdk, so Pay before initSdk has no game
	 * to report to.
	 */
	private static Activity activity;
	private static newMoTa game;

	public static void initSdk(Activity activity, newMoTa game) {
		TeleComSdk.activity = activity;
		TeleComSdk.game = game;
		PTGameSDK sdk = PTGameSDK.getInstance(activity);
		// The SDK gets the CP id, the channel string and the build's debug flag before its own
		// init runs.
		sdk.onSdkOnCreate(activity, CP_ID, AGENT_ID, BuildConfig.DEBUG);
		sdk.initSdk(activity);
	}

	// 下载地址中的渠道部分
	public static String getAgentUrl() {
		return AGENT_ID;
	}

	// 支付，成功时缓存订单
	public static void Pay(final String payCode) {
		// Each pay gets a fresh order id: a random UUID with its dashes removed, 32 hex
		// characters.
		final PayGameInfo payInfo = new PayGameInfo(payCode, StringUtil.getUUID());
		PTGameSDK.getInstance(activity).startSmsPay(activity, payInfo, new PayCallBackListener() {
			@Override
			public void callback(int code, String info) {
				if (code == PTSDKCode.SDK_PAY_SUCCESS) {
					// The cached record keeps the pay code as its subject and the fee the billing
					// reported as its amount; with fee "2" for pay code 7 the row reads subject 7,
					// money 2.
					PTGameSDK.getInstance(activity).smsPayMentResult(activity,
							new PaymentInfo(payInfo.getOrderId(), payCode, info));
					game.PayResult(true);
				} else {
					game.PayResult(false);
				}
			}
		});
	}
}
