// Stand-in for the channel SDK's payment result.
package com.tygrm.sdk.bean;

public class TYRPayBean {
	private final String payID, msg;
	private final Double money;

	public TYRPayBean(String payID, Double money, String msg) {
		this.payID = payID;
		this.money = money;
		this.msg = msg;
	}

	public String getPayID() { return payID; }
	public Double getMoney() { return money; }
	public String getMsg() { return msg; }
}
