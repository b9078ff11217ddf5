/*
 * Play screen: the intent's level extra becomes the page query, "null" if missing.
 */
package com.belrora.iloverock;

public class PlayActivity extends ScreenActivity {
	@Override
	protected String page() {
		return "play.html?level=" + getIntent().getStringExtra("level");
	}
}
