/*
 * Uploads one pending answered icon per run. It takes the next pending icon from the store, marks
 * it as syncing and sends it with the stored user. AnswerSyncCallback then marks the icon synced
 * when the server replies.
 */
package com.belrora.util;

import android.content.Context;
import android.util.Log;

import com.belrora.data.DataStore;
import com.belrora.data.Icon;
import com.belrora.data.User;

import java.util.TimerTask;

public class SyncAnswersTask extends TimerTask {
	Context context;
	
	public SyncAnswersTask(Context context){
		this.context = context;
	}

	public void run() {
		Log.v("examplegames.backgroundtask-syncanswers", "START");
		DataStore store = DataStore.getInstance(this.context);

		Icon icon = store.getPendingIcon();
		// The icon is marked before the user check, so a run that stops for a missing user leaves
		// it marked as syncing.
		if (icon.isValid()){
			store.markIconSyncing(icon);
		}else{
			Log.v("examplegames.backgroundtask-syncanswers", "there is no icon to sync");
			return;
		}
		
		Log.v("examplegames.backgroundtask", "syncing icon: " + icon.toString());
		
		User user = store.getUser();
		if (!user.isValid()){
			Log.v("examplegames.backgroundtask-syncanswers", "user not found");
			return;
		}
		
		JsonHttpClient client = new JsonHttpClient(this.context, new AnswerSyncCallback(this, store, icon));
		client.sendAnswer(user, icon);
	}
}
