/*
 * Performs one server request on a background thread and delivers the parsed reply on the main
 * thread. doInBackground takes the action, query string and body in that order, sendPost signs and
 * sends them, and onPostExecute parses the text and calls the client's listener. Any failure along
 * the way becomes a null reply.
 */
package com.belrora.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class JsonRequestTask extends AsyncTask<String, Integer, String> {
    final JsonHttpClient client;
    
    JsonRequestTask(JsonHttpClient client) {
    	this.client = client;
    }
    
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    }

    /**
     * Rejoins lines with "\n" after each one, so non-empty text always ends in a newline. A read
     * error keeps whatever was read so far.
     */
    private String readStream(InputStream is) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
		    while ((line = rd.readLine()) != null) {
		    	sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e("examplegames.httpjsonrequest.convert.error", e.toString());
			}
		}
		return sb.toString();
	}
    
    private String sendPost(final String action, final String gets, final String posts){
    	String result = null;
    	// The hash covers only the query string, not the action or the body. The base comes from
    	// the belrora.server system property or a built-in default, so action "/client/answer"
    	// gives base + "/client/answer.php?app=rock&hash=...&uid=...".
    	String hash = JsonHttpClient.md5Salted(gets);
    	String completeRequest = "hash="+ hash +"&"+ gets;
    	String domain = System.getProperty("belrora.server", "https://server.quizgame.example");
    	final String url = domain + action + ".php?app=rock&"+ completeRequest;
    	
    	Log.d("examplegames.httpjsonrequest", "url: "+ url);
    	Log.d("examplegames.httpjsonrequest", "postParams: "+ posts);
    	
    	HttpClient httpclient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost(url);

    	InputStream is = null;
    	try {
            List<NameValuePair> postParams = new ArrayList<NameValuePair>(1);
            // The body travels as a single form field named "values".
            postParams.add(new BasicNameValuePair("values", posts));

            httpPost.setEntity(new UrlEncodedFormEntity(postParams));
			HttpEntity response = httpclient.execute(httpPost).getEntity();
			
			if (response != null) {
				is = response.getContent();
				result = this.readStream(is);
				is.close();
			}

        } catch (Exception e) {
        	Log.e("examplegames.httpjsonrequest.request.error", e.toString());
        }
    	// The connection manager is shut down on both success and failure, since this line follows
    	// the catch.
    	httpclient.getConnectionManager().shutdown();
    	
    	return result;
    }
    
    @Override
    protected String doInBackground(String... params) {
        return sendPost(params[0],params[1],params[2]);
    }
    
    @Override
    protected void onPostExecute(String response) {
    	Log.v("examplegames.httpjsonrequest", "stream: "+response);
    	
    	JSONObject jsonObject = null;
    	if (response != null){
    		jsonObject = JsonHttpClient.parseJson(response);
    	}
    	
    	if (client.listener != null){
    		client.listener.onJsonResult(jsonObject);
    	}
    }
}
