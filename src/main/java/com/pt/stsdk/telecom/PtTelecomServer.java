/*
 * Runs the telecom SMS charge through the SmsBilling service and reports each charge as a
 * PTSDKCode pay code.
 */
package com.pt.stsdk.telecom;

import android.app.Activity;

import com.pt.actgamesdk.server.PayCallBackListener;
import com.pt.actgamesdk.tools.PTSDKCode;

import billing.SmsBilling;

/**
 * 电信短信计费
 */
public class PtTelecomServer {
	private static PtTelecomServer instance;

	/**
	 * One instance is shared by every caller; the activity argument is ignored.
	 */
	public static PtTelecomServer getInstance(Activity activity) {
		if (instance == null) {
			instance = new PtTelecomServer();
		}
		return instance;
	}

	public void initSdk(Activity activity) {
		SmsBilling.init(activity);
	}

	public void sdkOnPause(Activity activity) {
		SmsBilling.onPause(activity);
	}

	public void sdkOnResume(Activity activity) {
		SmsBilling.onResume(activity);
	}

	/**
	 * 单次计费，结果以PTSDKCode的支付码回调，成功时info为所扣费用
	 */
	public void sdkSinglePay(Activity activity, PayGameInfo payInfo, final PayCallBackListener callBack) {
		SmsBilling.pay(activity, payInfo.getPayCode(), new SmsBilling.Listener() {
			@Override
			public void onResult(boolean paid, String fee) {
				// Only paid maps to SDK_PAY_SUCCESS; the fee string passes through unchanged as
				// info.
				callBack.callback(paid ? PTSDKCode.SDK_PAY_SUCCESS : PTSDKCode.SDK_PAY_FAIL, fee);
			}
		});
	}
}
