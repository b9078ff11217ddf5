/* Stand-in for the Facebook SDK's GraphUser (see com.facebook.Session): a Facebook user's id and name. */
package com.facebook.model;

/**
 * A class here, while in the SDK GraphUser is an interface.
 */
public class GraphUser {
	private final String id;
	private final String name;

	public GraphUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
