/*
 * Main screen that sends pending answers on a daemon Timer thread: the first run starts at once,
 * then again every 60000 ms, one minute.
 */
package com.belrora.iloverock;

import android.os.Bundle;

import com.belrora.util.SyncAnswersTask;

import java.util.Timer;

/** The launcher and main screen; while it runs, its timer sends the pending answers to the server. */
public class FullscreenActivity extends ScreenActivity {
	static final long SYNC_PERIOD = 60000;

	private final Timer timer = new Timer(true);

	@Override
	protected String page() {
		return "index.html";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timer.schedule(new SyncAnswersTask(this), 0, SYNC_PERIOD);
	}

	@Override
	protected void onDestroy() {
		// Without the cancel the task would keep running after the screen closes, adding one more
		// timer each time the screen is recreated.
		timer.cancel();
		super.onDestroy();
	}
}
