/*
 * Marks an answered icon as synced in the store once its upload returns a parsed JSON reply.
 */
package com.belrora.util;

import org.json.JSONObject;

import com.belrora.data.DataStore;
import com.belrora.data.Icon;

class AnswerSyncCallback implements JsonResultListener {
	final SyncAnswersTask task;
	
	private final DataStore store;
	private final Icon icon;
	
	AnswerSyncCallback(SyncAnswersTask task, DataStore store, Icon icon) {
		this.task = task;
		this.store = store;
		this.icon = icon;
	}

	@Override
	public void onJsonResult(JSONObject jsonObject) {
		// A null result means the request or parsing failed, so the icon is left in whatever state
		// the store already holds.
		if (jsonObject != null){
			this.store.markIconSynced(this.icon);
		}
	}

}
