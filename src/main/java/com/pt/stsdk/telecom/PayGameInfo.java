/*
 * Immutable pair of a billing pay code and the order id that goes with it.
 */
package com.pt.stsdk.telecom;

/**
 * 一次计费所需的信息：计费点代码和订单号
 */
public class PayGameInfo {
	private String payCode;
	private String orderId;

	public PayGameInfo(String payCode, String orderId) {
		this.payCode = payCode;
		this.orderId = orderId;
	}

	public String getPayCode() {
		return payCode;
	}

	public String getOrderId() {
		return orderId;
	}
}
