/*
 * Immutable record of one SMS pay: order id, pay subject and amount, all kept as strings exactly
 * as given.
 */
package com.pt.actgamesdk.help;

/**
 * 一次短信支付的订单信息
 */
public class PaymentInfo {
	private String orderId;
	private String paySubjectInfo;
	private String amount;

	public PaymentInfo(String orderId, String paySubjectInfo, String amount) {
		this.orderId = orderId;
		this.paySubjectInfo = paySubjectInfo;
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPaySubjectInfo() {
		return paySubjectInfo;
	}

	public String getAmount() {
		return amount;
	}
}
