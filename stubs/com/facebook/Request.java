/* Stand-in for the Facebook SDK's Request (see Session): answers at once from the signed-in account of the session. */
package com.facebook;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Both methods return nothing here, while the SDK's versions return a RequestAsyncTask and call
 * back later on the main thread.
 */
public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(session.user, new Response());
	}

	public static void executeMyFriendsRequestAsync(Session session, GraphUserListCallback callback) {
		callback.onCompleted(session.friends, new Response());
	}
}
