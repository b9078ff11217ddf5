/*
 * Store screen: it only names its page, store.html, for ScreenActivity.
 */
package com.belrora.iloverock;

public class StoreActivity extends ScreenActivity {
	@Override
	protected String page() {
		return "store.html";
	}
}
