/*
 * Receives the Facebook friends list and forwards it to the game server. The reply goes to
 * FriendsSyncHandler, which reaches the task's activity, dialog and listener through this object's
 * parent field.
 */
package com.belrora.util;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.belrora.data.User;

import java.util.List;

class FriendsListCallback implements Request.GraphUserListCallback {

	final FacebookSessionCallback parent;
	private final User user;
	
	FriendsListCallback(FacebookSessionCallback facebookSessionCallback, final User user) {
		this.parent = facebookSessionCallback;
		this.user = user;
	}

	@Override
	public void onCompleted(List<GraphUser> users, Response response){
		JsonHttpClient client = new JsonHttpClient(parent.task.activity, new FriendsSyncHandler(this));
		client.syncFriends(this.user, users);
	}

}
