/*
 * Holds the SDK version, SMS payment id, log switch and server addresses as static values.
 */
package com.pt.actgamesdk.tools;

public class Constants {

		/**
		 * VERSION and SMSPAYID are joined with "&" into the sdkversion column of stored SMS
		 * payments and are split apart again on upload.
		 */
		public static String VERSION="1-1-100-m-sig";
		public static String SMSPAYID="80";
		
		//控制打印状态
		public static String PTPRINT_FLAG="pt";
		//服务器地址
		//测试
		public static final String TEST_HTTP_SERVER_URL = "http://test.vendor.example:8080/gamesdk/cp.jsp";
		public static final String TEST_HTTP_URL = "http://test.vendor.example:8080/gamesdk/sdk.jsp";
		//正式
		public static final String HTTP_SERVER_URL = "http://sdk.vendor.example:8080/gamesdk/cp.jsp";
		public static final String HTTP_URL = "http://sdk.vendor.example:8080/gamesdk/sdk.jsp";
}
