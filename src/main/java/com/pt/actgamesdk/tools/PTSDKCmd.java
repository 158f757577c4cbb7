/*
 * Defines request command codes, async message tags and screen-orientation values shared across
 * the SDK. Each String code names one request type; SmsPayMentServer sends
 * SDK_UPLOAD_SIGNLE_SMSPAY ("48") as the "t" parameter. ONPREEXECUTE_MSG and ONPOSTEXECUTE_MSG tag
 * the before and after stages of async work.
 */
package com.pt.actgamesdk.tools;

/**
 * 接口定义
 *
 */
public class PTSDKCmd {
	/**
	 * Unlike the final command codes, this address and the two server names below are mutable
	 * statics; HttpName and HttpServerName have no initializer and stay null until assigned, and
	 * SmsPayMentServer posts its uploads to HttpName.
	 */
	public static String HTTPWEBZFBURL="http://test.vendor.example:8080/gamesdk/paychannellist";
	/**一键登陆、账号登陆*/
	public static String HttpName;
	/**匹配注册*/
	public static String HttpServerName;
	
	
	//************************* 接口 *************************//
	
	/**
	 * 玩家支付提交
	 */ 
	public static final String USER_PAYPOST = "7";
	
	/**
	 * 快速注册
	 */ 
	public static final String FAST_REGISTER	= "3";
	/**
	 * 校验支付订单信息
	 */ 
	public static final String CHECK_PAY_ORDER_INFO	= "1001";
	
	/**
	 * 支付状态查询
	 */ 
	public static final String CHECK_PAY		= "8";
	/**
	 * 玩家支付选择费点列表
	 */ 
	public static final String USER_PAYLIST		= "9";
	/**
	 * 密码找回
	 */ 
	public static final String PASS_SER			= "10";
	/**
	 * 签约玩家周期性校验
	 */ 
	public static final String SIGN_POST			= "11";
	/**
	 * 玩家通讯录上传与读取
	 */ 
	public static final String UP_DOWN_USER_DATA	= "32";
	/**
	 * 获取用户游戏排行榜
	 */ 
	public static final String GET_USER_GAME_CHARTS	= "29";

	/**
	 * 积分兑换礼包
	 */
	public static final String EXCHANGE_GIFT_PACKAGE	= "15";
	/**
	 * 获取服务器时间
	 */
	public static final String GET_PT_SERVER_TIME	= "33";
	/**
	 * 获取用户信息
	 */
	public static final String GET_PT_USER_INFO	= "13";
	
	/**
	 * 单机游戏SDK登录
	 */
	public static final String SDK_SINGLE_LOGIN	= "37";
	
	/**
	 * 上传打开的记录
	 */
	public static final String SDK_UPLOAD_OPEN_RECORD	= "38";
	/**
	 * 异步线程标记
	 * 执行前
	 */
	public static final int ONPREEXECUTE_MSG	= 4001;
	/**
	 * 异步线程标记
	 * 执行后
	 */
	public static final int ONPOSTEXECUTE_MSG	= 4002;
	
	//***** 单机游戏SDK 定义
	/**
	 * 上传记录标记
	 */
	public static final String SDK_SINGLE_GAME_ACT	= "47";

	//页面方向
	public static final int PORTRAIT = 7;
	/**
	 * PORTRAIT and LANDSCAPE are the two orientation values given here; the mutable loginScreen
	 * below starts at PORTRAIT.
	 */
	public static final int LANDSCAPE = 6;
	//屏幕方向
	public static  int loginScreen =PORTRAIT;
	
	/**
	 * 游戏短代上传记录号
	 */
	public static final String SDK_UPLOAD_SIGNLE_SMSPAY="48";
	/**
	 * 上传开通短代记录
	 */
	public static final String UPLOAD_OPENPAY_RECORD="43";
	/**
	 * 上传短代发送记录
	 */
	public static final String UPLOAD_SMSPAY_RECORD="46";
	
}
