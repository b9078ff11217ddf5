/*
 * Builds the game server requests. Each operation gathers values from the stored user, the device
 * account or its arguments, then formats them into a query string and an optional POST body. It
 * hands these to a new JsonRequestTask, which sends them off the UI thread and passes the parsed
 * reply to the listener given here. One client can issue several requests, and all of them report
 * to that same listener.
 */
package com.belrora.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.facebook.model.GraphUser;
import com.belrora.data.DataStore;
import com.belrora.data.Icon;
import com.belrora.data.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    Context context;
    JsonResultListener listener;
    
    public JsonHttpClient(Context context, JsonResultListener listener){
    	this.context = context;
    	this.listener = listener;
    }
	
    private void postRequest(final String action, final String params, final String postParam){
    	JsonRequestTask task = new JsonRequestTask(this);
    	task.execute(action, params, postParam);
    }
    
    /**
     * Returns null after logging when the text is not a JSON object, so listeners see null for
     * both network and parse failures.
     */
    static JSONObject parseJson(final String jsonString){
    	JSONObject jsonObject = null;
    	
    	try{
    		jsonObject = new JSONObject(jsonString);
    	}catch(JSONException e){
    		Log.e("examplegames.httpjsonrequest.prepare.error", e.toString());
    	}
    	
    	return jsonObject;
    }
    
    /**
     * Hashes the salt prepended to the string with MD5 and returns the 16 bytes as 32 lowercase
     * hex characters. Each byte is masked to 0-255 and left-padded, so 0x0A becomes "0a", not "a".
     * Returns an empty string when MD5 is unavailable.
     */
    static final String md5Salted(final String s){
      String result = "";
      try {
        String salt = "YOUR_HASH_SALT";
        String saltedString = salt + s;
        // create MD5 Hash
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(saltedString.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuffer hexString = new StringBuffer();
        for (int i=0; i<messageDigest.length; i++) {
          String h = Integer.toHexString(0xFF & messageDigest[i]);
          while (h.length() < 2)
            h = "0" + h;
          hexString.append(h);
        }
        result = hexString.toString();

      } catch(NoSuchAlgorithmException e) {
        // an empty hash is returned
      }
      return result;
    }

	/**
	 * Reports a purchase with the user's ids, the first Google account name and both credit
	 * counts. A missing Facebook id is sent as empty. With no Google account, accountName stays
	 * null and is concatenated as the text "null".
	 */
	public void buyCredits(int buyedCredits) {
		User user = DataStore.getInstance(this.context).getUser();
		
		String uid = user.getUid().toString();
		String fbUid = user.getFbUid();
		Integer actualCredits = user.getCredits();
		if (fbUid == null){
			fbUid = "";
		}
		
		AccountManager am = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
	    Account[] accounts = am.getAccountsByType("com.google");
	    Account account = null;
	    if (accounts.length>0){
	      account = accounts[0];
	    }
	    
	    String accountName = null;
	    if (account != null){
			try {
				accountName = URLEncoder.encode(account.name, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    }
		
		String getParams = "uid="+uid+"&fbUid="+fbUid+"&nativeUser="+accountName+"&actualCredits="+actualCredits+"&buyedCredits="+buyedCredits;
		this.postRequest("/client/buyCredits", getParams, null);
    }

    /*
     * OPERACOES
     */
    public void registerUser(GraphUser user){
    	// Asks the server for the uid tied to this Facebook id and name.
    	this.requestUidByFbUid(user.getId(), user.getName());
    }
    
    /**
     * Sends one icon as a URL-encoded one-element JSON array, such as
     * [{"iid":5,"answer":"abc","tries":2,"credits":10,"jump":"x"}]. Answer and jump are quoted by
     * JSONObject.quote, while id, tries and credits go in as bare numbers.
     */
    public void sendAnswer(User user, Icon icon){
    	String icon_id = icon.getId().toString();
    	String answer = icon.getAnswer();
    	String tentativas = icon.getTries().toString();
    	String credits = user.getCredits().toString();
    	String jump = icon.getJump();
    	String uid = user.getUid().toString();
    	
    	String answerJson = "[{"
    	+ "\"iid\":"+ icon_id +","
    	+ "\"answer\":"+ JSONObject.quote(answer) +","
    	+ "\"tries\":"+ tentativas +","
    	+ "\"credits\":"+ credits +","
    	+ "\"jump\":"+ JSONObject.quote(jump)
    	+"}]";
    	
    	try {
			answerJson = URLEncoder.encode(answerJson, "UTF-8");
		}catch (UnsupportedEncodingException e) {
			Log.e("examplegames.httpjsonrequest.answer.error", e.toString());
		}
    	
    	String url = "/client/answer";
    	String getParams = "uid="+uid+"&answers="+answerJson;
    	String postParams = null;
    	this.postRequest(url, getParams, postParams);
    }
    
    /*
     * synch user friends and ranking
     */
    public void syncFriends(User user, List<GraphUser> fbFriends){
    	// The POST body is a comma list that starts with 0 and adds each friend's Facebook id.
    	// Friends 11 and 22 give "0,11,22", and a null or empty list gives just "0".
    	String url = "/client/syncFriendsNew";
    	String postParams ="0";
    	
    	if(fbFriends!= null && fbFriends.size() > 0){
    		for (int i = 0; i < fbFriends.size(); i++) {
    			postParams += "," + fbFriends.get(i).getId();
    		}
    	}
    	
    	String getParams = "uid="+user.getUid();

    	this.postRequest(url, getParams, postParams);
    }
    
    /**
     * With no Google account, reading account.name throws NullPointerException, which the last
     * catch absorbs, so "null" is sent as nativeUser.
     */
    public void requestUidByFbUid(final String fbUid, String name){
    	try {
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("examplegames.httpjsonrequest.getuser.error", e.toString());
		}
    	
    	Integer credits = DataStore.getInstance(context).getUser().getCredits();
    	
    	AccountManager am = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
	    Account[] accounts = am.getAccountsByType("com.google");
	    Account account = null;
	    if (accounts.length>0){
	      account = accounts[0];
	    }

	    String accountName = null;
		try {
			accountName = URLEncoder.encode(account.name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}catch(Exception e){}
	    
    	String getParams = "fbUid="+fbUid+"&name="+name+"&nativeUser="+accountName+"&credits="+credits.toString();
    	String postParams = null;
    	String action = "/client/getUidByFBUid";
    	
    	this.postRequest(action, getParams, postParams);
    }
}
