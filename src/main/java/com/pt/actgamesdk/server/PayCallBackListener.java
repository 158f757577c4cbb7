package com.pt.actgamesdk.server;

/**
 * 支付结果监听
 * @ClassName: PayCallBackListener 
 *
 */
public interface PayCallBackListener {

	/**
	 * 支付回调方法 
	 * @param payCode 支付结果信息编码
	 * @param payInfo 支付結果對應信息
	 */
	public void callback(int payCode,String payInfo);
}
