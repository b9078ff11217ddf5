/*
 * More screen: it only names its page, more.html, for ScreenActivity.
 */
package com.belrora.iloverock;

public class MoreActivity extends ScreenActivity {
	@Override
	protected String page() {
		return "more.html";
	}
}
