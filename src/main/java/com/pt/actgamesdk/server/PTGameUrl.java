/*
 * Builds the URL that asks the CP server endpoint for an order's payment status. The URL carries
 * the cpid, the order id, a millisecond timestamp and an MD5 signature.
 */
package com.pt.actgamesdk.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.pt.actgamesdk.tools.GameTool;
import com.pt.actgamesdk.tools.PTSDKCmd;
import com.pt.actgamesdk.tools.ToolUtil;

	public class PTGameUrl {
		public static final String TAG="PTGameUrl";
		private static SharedPreferences share;
		
		/**
		 * CP计费状态请求
		 * http://host:port/servlet?t=1001&cpid=xx&cporderid=xx&tstamp=xx&sign=xx
		 * @param context
		 * @param orderid
		 * @param apikey
		 * @return
		 */
		public static String getCheckOrderUrl(Context context,String orderid,String apikey) {
			String cpid = GameTool.getCpId(context);
			StringBuffer url = new StringBuffer(PTSDKCmd.HttpServerName).append("?t=");
			url.append(PTSDKCmd.CHECK_PAY_ORDER_INFO);
			url.append("&cpid=").append(cpid);
			url.append("&cporderid=").append(orderid);
			long tstamp = System.currentTimeMillis();
			url.append("&tstamp=").append(tstamp);
			// The signature covers orderid, cpid, tstamp and apikey joined in that order, while
			// apikey itself stays out of the URL. For example, orderid "A", cpid "B", tstamp 123
			// and apikey "K" sign the string "AB123K".
			String sign = ToolUtil.getMD5(orderid + cpid + tstamp + apikey);
			url.append("&sign=").append(sign);
			return url.toString();
		}
}
