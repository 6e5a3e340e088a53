/* Stand-in for the Duoku single SDK's item on sale. */
package com.duoku.platform.single.item;

public class GamePropsInfo {

	private final String propsId;
	private final String price;
	private final String title;
	private final String userdata;
	private String thirdPay;

	public GamePropsInfo(String propsId, String price, String title, String userdata) {
		this.propsId = propsId;
		this.price = price;
		this.title = title;
		this.userdata = userdata;
	}

	public void setThirdPay(String thirdPay) {
		this.thirdPay = thirdPay;
	}

	@Override
	public String toString() {
		return "propsId=" + propsId + " price=" + price + " title=" + title + " userdata="
				+ userdata + " thirdPay=" + thirdPay;
	}
}
