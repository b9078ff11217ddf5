/* Stand-in for the Facebook SDK's SessionState (see Session). */
package com.facebook;

/**
 * Has only three states, while the SDK's also has CREATED and OPENING, among others.
 */
public enum SessionState {
	OPENED, CLOSED, CLOSED_LOGIN_FAILED;

	public boolean isClosed() {
		return this != OPENED;
	}
}
