/*
 * Recharge screen: it only names its page, recharge.html, for ScreenActivity.
 */
package com.belrora.iloverock;

public class RechargeActivity extends ScreenActivity {
	@Override
	protected String page() {
		return "recharge.html";
	}
}
