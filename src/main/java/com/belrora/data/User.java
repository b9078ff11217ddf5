/*
 * Holds the stored user, or a friend parsed from JSON; a null uid means nobody is signed in.
 * getFriends hands out the list itself, which DataStore.getUser fills.
 */
package com.belrora.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class User {
	private final Integer uid;
	private final String fbUid;
	private final String name;
	private final Integer credits;
	private final ArrayList<User> friends = new ArrayList<User>();

	User(Integer uid, String fbUid, String name, Integer credits) {
		this.uid = uid;
		this.fbUid = fbUid;
		this.name = name;
		this.credits = credits;
	}

	public Integer getUid() {
		return uid;
	}

	public String getFbUid() {
		return fbUid;
	}

	public Integer getCredits() {
		return credits;
	}

	public ArrayList<User> getFriends() {
		return friends;
	}

	public boolean isValid() {
		return uid != null;
	}

	/** The user with the field names of the friends array that the server sends. */
	public JSONObject toJson() {
		// Android's JSONObject.put drops the key for a null value, so a user with no uid gives no
		// uid field. Key order follows the puts, and DataStoreTest compares the text.
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("fbUid", fbUid);
			json.put("name", name);
			json.put("credits", credits);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
