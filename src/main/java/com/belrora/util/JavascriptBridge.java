/*
 * Exposes methods to JavaScript in a WebView. They let the page navigate between screens, play
 * menu sounds, read the stored user and friends, open other apps and fetch localized strings. Each
 * navigation method starts its target activity and then finishes the current one, so screens
 * replace one another instead of stacking.
 */
package com.belrora.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.facebook.Session;
import com.belrora.data.DataStore;
import com.belrora.data.User;
import com.belrora.iloverock.FBLoginActivity;
import com.belrora.iloverock.FullscreenActivity;
import com.belrora.iloverock.LevelsActivity;
import com.belrora.iloverock.MoreActivity;
import com.belrora.iloverock.PlayActivity;
import com.belrora.iloverock.RankingActivity;
import com.belrora.iloverock.RechargeActivity;
import com.belrora.iloverock.StoreActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class JavascriptBridge {
	/**
	 * The host activity serves as the context for toasts, intents, the data store, resources and
	 * sound.
	 */
	Activity activity;
	
	public JavascriptBridge(Activity activity){
		this.activity = activity;
	}

	/**
	 * Logs the user out. It clears the stored session, closes the Facebook session and clears its
	 * token, unsets the active session, then opens FullscreenActivity and finishes this screen.
	 */
	@JavascriptInterface
	public void quitAction(){
		Toast toast = Toast.makeText(activity, "saindo, aguarde...", Toast.LENGTH_SHORT);
		toast.show();
		
		DataStore.getInstance(activity).clearSession();
		
		if (Session.getActiveSession() != null){
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		
		// finalizando sessao facebook
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
		
		Intent intent = new Intent(activity, FullscreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void mainAction(){
		Intent intent = new Intent(activity, FullscreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	/**
	 * The level string is passed unchanged as the "level" extra for PlayActivity.
	 */
	@JavascriptInterface
	public void playAction(String level){
		Intent intent = new Intent(activity, PlayActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		Bundle bundle = new Bundle();
		bundle.putString("level", level);
		intent.putExtras(bundle);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void levelsAction(){
		Intent intent = new Intent(activity, LevelsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void storeAction(){
		Intent intent = new Intent(activity, StoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void rechargeAction(){
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void rankingAction(){
		Intent intent = new Intent(activity, RankingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	@JavascriptInterface
	public void showMoreAction(){
		Intent intent = new Intent(activity, MoreActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	/**
	 * Reads the id from the stored user on every call, so the page sees the latest login.
	 */
	@JavascriptInterface
	public String getMyFbUid(){
		return DataStore.getInstance(activity).getUser().getFbUid().toString();
	}
	
	
	@JavascriptInterface
	public void facebookLoginAction(){
		Intent intent = new Intent(activity, FBLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	activity.startActivity(intent);
    	activity.finish();
	}
	
	/**
	 * Builds a package name from the fixed prefix plus productId, so "pop" becomes
	 * "com.examplegames.pop". If that app is installed, its launch intent opens it. Otherwise a
	 * market details URI for the same package opens its store page. Both paths add
	 * FLAG_ACTIVITY_NEW_TASK so the other app runs in its own task.
	 */
	@JavascriptInterface
	public void gotoProduct(String productId){
		String packageName = "com.examplegames." + productId;
		PackageManager manager = activity.getPackageManager();
	    Intent i = manager.getLaunchIntentForPackage(packageName);
	    if (i == null) {
	        i = new Intent(Intent.ACTION_VIEW);
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        i.setData(Uri.parse("market://details?id="+ packageName));
        	activity.startActivity(i);
	    }else{
		    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    activity.startActivity(i);
	    }
	}
	
	/**
	 * Plays the named effect through the shared MusicPlayer, which stops any effect already
	 * playing before loading this one.
	 */
	@JavascriptInterface
	public void optionPress(){
		MusicPlayer player = MusicPlayer.getInstance(activity);
		player.playEffect("menuItem");
	}
	
	@JavascriptInterface
	public void keyPress(){
		MusicPlayer player = MusicPlayer.getInstance(activity);
		player.playEffect("keyPress");
	}
	
	/**
	 * Serializes the stored user's friends into a JSON array string, one element per friend's
	 * toJson. No friends gives "[]".
	 */
	@JavascriptInterface
	public String getFriends(){
		ArrayList<User> users = DataStore.getInstance(activity).getUser().getFriends();
		JSONArray array = new JSONArray();
		
		for (int i = 0; i < users.size(); i++) {
			array.put(users.get(i).toJson());
		}
		
		return array.toString();
	}
	
	/**
	 * Looks up the string resource named "term_" plus the term, so "welcome" reads term_welcome.
	 * An unknown name makes getIdentifier return 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	@JavascriptInterface
	public String getTerm(String term){
		String packageName = activity.getPackageName();
		int resId = activity.getResources().getIdentifier("term_"+term, "string", packageName);
		return activity.getString(resId);
	}
}
