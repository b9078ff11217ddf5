/*
 * Base of every screen. A subclass only names its asset page, and onCreate builds the WebView,
 * gives it the bridge under the name Android and loads the page.
 */
package com.belrora.iloverock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.belrora.util.JavascriptBridge;

/** A screen of the game: a page from the app's assets in a WebView, with the JavascriptBridge that the page calls. */
public abstract class ScreenActivity extends Activity {
	/**
	 * Protected so that subclasses can reload it and tests in this package can reach it.
	 */
	protected WebView webView;

	/** The screen's page, relative to the app's assets. */
	protected abstract String page();

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Added before loadUrl, because a WebView exposes injected objects only to pages loaded
		// after the call.
		webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
		setContentView(webView);
		webView.loadUrl("file:///android_asset/" + page());
	}
}
