/*
 * Signs in over three callbacks. onCreate opens a Facebook session, call asks for the signed-in
 * user once the session is open, and onCompleted registers that user with the game server. The uid
 * in the server's reply is stored with the Facebook id and name. The main screen then opens
 * whether or not a reply came.
 */
package com.belrora.iloverock;

import android.os.Bundle;
import android.util.Log;

import com.belrora.data.DataStore;
import com.belrora.util.JavascriptBridge;
import com.belrora.util.JsonHttpClient;
import com.belrora.util.JsonResultListener;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

/** Signs in with Facebook, registers the user with the server, keeps it with its uid and opens the main screen. */
public class FBLoginActivity extends ScreenActivity implements Session.StatusCallback, Request.GraphUserCallback {
	@Override
	protected String page() {
		return "fblogin.html";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// true allows the login UI. This activity is the callback and is called on every change of
		// session state.
		Session.openActiveSession(this, true, this);
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Other states, such as a failed or closed session, do nothing and leave the login page
		// shown.
		if (session.isOpened()) {
			Request.executeMeRequestAsync(session, this);
		}
	}

	@Override
	public void onCompleted(final GraphUser user, Response response) {
		JsonHttpClient client = new JsonHttpClient(this, new JsonResultListener() {
			@Override
			public void onJsonResult(JSONObject json) {
				// A null result, as when the server cannot be reached, saves nothing, so the user
				// stays signed out.
				if (json != null) {
					try {
						DataStore.getInstance(FBLoginActivity.this).saveUser(json.getInt("uid"), user.getId(), user.getName());
					} catch (JSONException e) {
						Log.e("examplegames.fblogin.error", e.toString());
					}
				}
				new JavascriptBridge(FBLoginActivity.this).mainAction();
			}
		});
		client.registerUser(user);
	}
}
