/*
 * Reacts to Facebook session changes during a friends sync. An open session starts the
 * friends-list request, and a closed one ends the sync with a null result.
 */
package com.belrora.util;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.belrora.data.User;

class FacebookSessionCallback implements Session.StatusCallback {
	final FriendsSyncTask task;
	
	private final User user;
	
	FacebookSessionCallback(FriendsSyncTask task, User user) {
		this.task = task;
		this.user = user;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		Log.d("examplegames.fblogin", "state: "+state.toString());
		// Any other state, such as opening, falls through and does nothing.
		if (session.isOpened()){
			Request.executeMyFriendsRequestAsync(Session.getActiveSession(), new FriendsListCallback(this, this.user));
		}else if (state.isClosed()){
			this.task.progressDialog.dismiss();
			if (this.task.listener != null){
				this.task.listener.onResult(null);
			}
		}
		
	}

}
