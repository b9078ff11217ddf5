/*
 * Levels screen: it only names its page, levels.html, for ScreenActivity.
 */
package com.belrora.iloverock;

public class LevelsActivity extends ScreenActivity {
	@Override
	protected String page() {
		return "levels.html";
	}
}
