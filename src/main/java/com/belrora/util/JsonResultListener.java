/*
 * Receives a server reply parsed as JSON, or null when the request or parsing failed.
 */
package com.belrora.util;

import org.json.JSONObject;

public interface JsonResultListener {
	public void onJsonResult(JSONObject jsonObject);
}
