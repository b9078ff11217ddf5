/*
 * Stores the server's friends-and-ranking reply locally and ends the sync. It saves the friends
 * array as text and each icon's answers, dismisses the progress dialog on every path, and then
 * passes the reply, or null, to the task's listener.
 */
package com.belrora.util;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belrora.data.DataStore;
import com.belrora.data.Icon;

class FriendsSyncHandler implements JsonResultListener {
	final FriendsListCallback parent;
	
	FriendsSyncHandler(FriendsListCallback friendListCallback) {
		this.parent = friendListCallback;
	}

	@Override
	public void onJsonResult(JSONObject json) {
		if(json != null){
			DataStore store = DataStore.getInstance(parent.parent.task.activity);
			try {
				// The reply must hold both arrays. A missing "icons" key throws after the friends
				// are already saved.
				JSONArray array = json.getJSONArray("friends");
				store.saveFriends(array.toString());
				
				array = json.getJSONArray("icons");
				for (int i = 0; i < array.length(); i++) {
					
					JSONObject entry = array.getJSONObject(i);
					// Each entry is a one-key object that maps an icon id to its answers array.
					// For {"7":[...]}, the icon gets id 7 and the array text is stored.
					String iconId = entry.keys().next();
					String answers = entry.getJSONArray(iconId).toString();
					
					Icon icon = new Icon();
					icon.setId(Integer.parseInt(iconId));
					
					store.saveIcon(icon, answers);
				}
				
				this.parent.parent.task.progressDialog.dismiss();
			}catch(JSONException e){
				this.parent.parent.task.progressDialog.dismiss();
				Toast t = Toast.makeText(this.parent.parent.task.activity, "Aconteceu um erro ao tentar sincronizaro ranking", Toast.LENGTH_SHORT);
				t.show();
				Log.e("examplegames.bgtask.js.error", e.getMessage());
			}catch(NullPointerException e){
				this.parent.parent.task.progressDialog.dismiss();
				Toast t = Toast.makeText(this.parent.parent.task.activity, "Aconteceu um erro ao tentar sincronizaro ranking", Toast.LENGTH_SHORT);
				t.show();
				Log.e("examplegames.bgtask.np.error", e.toString());
			}
		}else{
			this.parent.parent.task.progressDialog.dismiss();
			Toast t = Toast.makeText(this.parent.parent.task.activity, "Aconteceu um erro ao tentar sincronizaro ranking", Toast.LENGTH_SHORT);
			t.show();
		}
		
		// This is reached on success, failure and null alike, so the listener always hears the
		// outcome.
		if (this.parent.parent.task.listener != null){
			this.parent.parent.task.listener.onResult(json);
		}
	}

}
