/*
 * Ranking screen. A FriendsSyncTask starts as the screen is created and reports back through
 * onResult, which reloads the page whatever object it is given.
 */
package com.belrora.iloverock;

import android.os.Bundle;

import com.belrora.util.FriendsSyncTask;
import com.belrora.util.SyncResultListener;

import org.json.JSONObject;

/** Syncs the friends on opening, then reloads its page so that the page reads the new ranking. */
public class RankingActivity extends ScreenActivity implements SyncResultListener {
	@Override
	protected String page() {
		return "ranking.html";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs on the UI thread, so runOnUiThread starts the task at once rather than
		// posting it for later.
		runOnUiThread(new FriendsSyncTask(this, this));
	}

	@Override
	public void onResult(JSONObject jsonObject) {
		webView.reload();
	}
}
