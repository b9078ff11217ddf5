/*
 * Stand-in for the Facebook SDK's Session: Facebook's sign-in can't be had here. It signs in at once, as the account
 * that the run gave it with signInAs, and keeps that account's user and friends for Request.
 */
package com.facebook;

import android.app.Activity;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * openActiveSession ignores the activity and allowLoginUI, and closeAndClearTokenInformation only
 * sets the state, calling no status callback, unlike the SDK's Session, which may show login UI
 * and reports each state change.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static GraphUser accountUser;
	private static List<GraphUser> accountFriends = new ArrayList<GraphUser>();
	private static Session activeSession;

	final GraphUser user;
	final List<GraphUser> friends;
	private SessionState state;

	private Session(GraphUser user, List<GraphUser> friends) {
		this.user = user;
		this.friends = friends;
		this.state = user == null ? SessionState.CLOSED_LOGIN_FAILED : SessionState.OPENED;
	}

	/** The account that the next session signs in as; a null user makes the sign-in fail. */
	public static void signInAs(GraphUser user, List<GraphUser> friends) {
		accountUser = user;
		accountFriends = friends;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(accountUser, accountFriends);
		setActiveSession(session);
		callback.call(session, session.state, session.isOpened() ? null : new Exception("sign-in failed"));
		return session;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
