/*
 * Defines the integer result codes the SDK reports to callers, with no logic of its own. The
 * larger codes are grouped by thousand: the 1000s for initialization, the 2000s for registration
 * and account changes, the 3000s for login and logout, the 4000s for payment and the 5000s for
 * exit. In each group the round x000 value means success. A separate small-number range, 1 through
 * 14, holds general results and input-check codes, and no value in it is used twice.
 */
package com.pt.actgamesdk.tools;

/**
 * 返回信息类型数据
 */
public class PTSDKCode {
	
	/** 初始化过程中，输入参数错误  */
	public static final int SDK_INIT_INPUT_PARAM_ERROR = 1001; 
	
	/** 手机网络有问题，请检查您的手机网络 */
	public static final int SDK_INIT_PHONE_NETWORK_INVALID = 1002;
	
	/** 初始化工作成功 */
	public static final int SDK_INIT_SUCCESS = 1000; 
	
	/** 注册/登录完成并且成功*/
	public static final int SDK_LOGIN_SUCCESS = 3000; 
	
	/** 注册/登录前未初始化*/
	public static final int SDK_LOGIN_NO_INIT_ERROR = 3001;
	
	/** 用户注册/登录失败*/
	public static final int SDK_LOGIN_FAIL = 3002;

	/** 用户注销成功 */
	public static final int SDK_LOGOUT_SUCCESS = 3003;

	/** 用户注销失败  */
    public static final int SDK_LOGOUT_FAIL = 3004;

	/** 用户切换账号*/
	public static final int SDK_LOGOUT_CHANGE_USER = 3005;

	/** 上次登陆没有结束，请稍等*/
	public static final int SDK_LOGIN_ON_LOGING= 3006;
	
	/**用户取消登录*/
	public static final int SDK_LOGIN_CANCLE= 3007;
	
	/**支付前未初始化*/
	public static final int SDK_PAY_NO_INIT_ERROR = 4001;

	/**输入参数出错 */
	public static final int SDK_PAY_INPUT_PARAM_ERROR = 4002;

	/**支付失败 */
	public static final int SDK_PAY_FAIL = 4003;

	/**支付成功 */
	public static final int SDK_PAY_SUCCESS = 4000; 
	
	/**由SDK返回游戏的请求回调 */
	public static final int SDK_PAY_CLOSE_TO_GAME = 4005;
	
	/**带入充值界面返回关闭  */
	public static final int SDK_PAY_CLOSE_TO_USER = 4006;
	
	/**退出游戏确认 **/
	public static final int EXIT_GAME_SUCCESS = 5000;
	
	/**用户取消退出游戏 **/
	public static final int EXIT_GAME_CLOSE = 5001;
	
	/** 初始化失败*/
	public static final int INIT_FAIL = 1; 
	
	/** 成功*/
	public static final int SUCCESS = 2;
	
	/**登录界面返回关闭  */
	public static final int LOGIN_CLOSE = 3;
	
	/** 验证失败*/
	public static final int PASS_FAIL = 5; 
	
	/** 支付短信返回*/
	public static final int ZHIFU_MES = 4; 
	
	/** 快速注册成功*/
	public static final int SDK_FAST_REGISTER_SUCCESS = 2001; 
	
	/** 短信支付成功*/
	public static final int PAY_SUCCESS= 9; 
	
	/** 短信支付失败*/
	public static final int PAY_FAIL= 10; 
	
	/** 注册成功*/
	public static final int SDK_REGISTER_SUCCESS = 2000; 
	
	/** 修改密码成功*/
	public static final int SDK_MODIFY_PASSWORD_SUCCESS = 2002; 
	
	/** 用户关闭游戏*/
	public static final int SDK_USER_CLOSE_TO_GAME = 2003; 
	
	/** 游戏SDK检查回调*/
	public static final int CHECK_NAME = 6; 
	/**
	 * Each check code, like CHECK_NAME above, takes its own small value, so a handler can switch
	 * on the code without two checks colliding.
	 */
	public static final int CHECK_PASSWORD = 7;
	public static final int DIALOG_MES = 8;
	public static final int CHECK_MONEY = 11;
	public static final int CHECK_CARD_NUMBER = 12;
	public static final int CHECK_CARD_PASSWORD = 13;
	public static final int CHECK_PHONE_NUMBER = 14;
	
	/**
	 * This value lies outside both the thousand-based range and the small range, so it can never
	 * be mistaken for any result code above.
	 */
	public static final int PAY_SLEEP = 20000;
}
