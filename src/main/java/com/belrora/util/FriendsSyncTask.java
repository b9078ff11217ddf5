/*
 * Starts a friends sync by checking for a stored user, showing a progress dialog and opening the
 * Facebook session whose callbacks do the rest. Its fields are package-visible because those
 * callbacks read them through their parent chain.
 */
package com.belrora.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.facebook.Session;
import com.belrora.data.DataStore;
import com.belrora.data.User;

import java.util.TimerTask;

public class FriendsSyncTask extends TimerTask {
    Activity activity = null;
    ProgressDialog progressDialog = null;
    SyncResultListener listener = null;
    
    public FriendsSyncTask(Activity activity, SyncResultListener listener){
    	this.activity = activity;
    	this.listener = listener;
    	this.progressDialog = new ProgressDialog(activity);
    }

	public void run() {
		Log.v("examplegames.backgroundtask-syncfbfriends", "START");
		DataStore store = DataStore.getInstance(this.activity);
		
		final User user = store.getUser();
		// With no valid user, the task returns without showing the dialog or calling the listener.
		if (!user.isValid()){
			Log.v("examplegames.backgroundtask-syncfbfriends", "user not found");
			return;
		}
		
		this.progressDialog.setMessage("sincronizando ranking... aguarde...");
		this.progressDialog.show();
		
		Session.openActiveSession(this.activity, true, new FacebookSessionCallback(this, user));
	}
}
