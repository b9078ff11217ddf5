/*
 * Drives the app's screens through the JavascriptBridge that the main screen gives its page,
 * calling it as the page's JavaScript would. Each test starts from a set-up FullscreenActivity and
 * calls the bridge. It then checks the effect in the intents the main screen started, the store,
 * the Facebook session or the media players. The main screen is destroyed after each test, which
 * also cancels its sync timer.
 */
package com.belrora.iloverock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;

import com.belrora.data.DataStore;
import com.belrora.util.JavascriptBridge;
import com.belrora.util.MusicPlayer;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * setup runs the activity up to resumed, so its WebView, bridge and page already exist when
	 * the next field reads them.
	 */
	private final ActivityController<FullscreenActivity> main = Robolectric.buildActivity(FullscreenActivity.class).setup();
	/** The bridge that the main screen attached to its page, as the page's JavaScript calls it. */
	private final JavascriptBridge bridge = (JavascriptBridge) shadowOf(main.get().webView).getJavascriptInterface("Android");

	@After
	public void stopMainScreen() {
		main.destroy();
	}

	/**
	 * Takes the next intent started from the main screen; Robolectric gives null when none is
	 * left.
	 */
	private Intent next() {
		return shadowOf(main.get()).getNextStartedActivity();
	}

	@Test
	public void eachNavigationCallOpensItsScreenWithItsPageAndBridge() {
		assertEquals("file:///android_asset/index.html", shadowOf(main.get().webView).getLastLoadedUrl());
		Session.signInAs(null, null);

		// The three arrays are parallel: the call at index i must start the screen at index i,
		// whose page is also at index i.
		Runnable[] calls = {bridge::mainAction, bridge::levelsAction, () -> bridge.playAction("3"), bridge::storeAction,
				bridge::rechargeAction, bridge::rankingAction, bridge::showMoreAction, bridge::facebookLoginAction};
		Class<?>[] screens = {FullscreenActivity.class, LevelsActivity.class, PlayActivity.class, StoreActivity.class,
				RechargeActivity.class, RankingActivity.class, MoreActivity.class, FBLoginActivity.class};
		String[] pages = {"index.html", "levels.html", "play.html?level=3", "store.html", "recharge.html", "ranking.html",
				"more.html", "fblogin.html"};
		for (int i = 0; i < calls.length; i++) {
			calls[i].run();
			Intent intent = next();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The screen is built from the started intent, so its extras come along. That is how
			// playAction("3") reaches PlayActivity as level 3 and its page as play.html?level=3.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
			ScreenActivity opened = (ScreenActivity) screen.get();
			assertEquals("file:///android_asset/" + pages[i], shadowOf(opened.webView).getLastLoadedUrl());
			assertTrue(shadowOf(opened.webView).getJavascriptInterface("Android") instanceof JavascriptBridge);
			// Destroyed every round, so no opened screen, including a FullscreenActivity with its
			// timer, outlives its check.
			screen.destroy();
		}
		assertTrue(main.get().isFinishing());
	}

	@Test
	public void quitClearsTheStoredAndFacebookSessions() {
		// Sets up both sessions that quitAction must clear: a stored user and an open Facebook
		// session.
		DataStore.getInstance(main.get()).saveUser(7, "555", "Ana");
		Session.signInAs(new GraphUser("555", "Ana"), new ArrayList<GraphUser>());
		Session session = Session.openActiveSession(main.get(), true, (s, state, e) -> { });

		// quitAction must clear the stored user, close and drop the Facebook session, and open the
		// main screen again.
		bridge.quitAction();

		assertFalse(DataStore.getInstance(main.get()).getUser().isValid());
		assertFalse(session.isOpened());
		assertNull(Session.getActiveSession());
		assertEquals(FullscreenActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void givesThePageTheUserFriendsAndTerms() {
		DataStore store = DataStore.getInstance(main.get());
		store.saveUser(7, "555", "Ana");
		store.saveFriends("[{\"uid\":8,\"fbUid\":\"777\",\"name\":\"Bia\",\"credits\":30}]");

		// The bridge reads the stored Facebook id and must return the friends text exactly as it
		// was saved.
		assertEquals("555", bridge.getMyFbUid());
		assertEquals("[{\"uid\":8,\"fbUid\":\"777\",\"name\":\"Bia\",\"credits\":30}]", bridge.getFriends());
		assertEquals("Ranking", bridge.getTerm("ranking"));
		assertEquals("Níveis", bridge.getTerm("levels"));
	}

	@Test
	public void gotoProductLaunchesTheInstalledAppElseItsMarketPage() {
		// No app is installed for this product, so the bridge must fall back to a market details
		// VIEW intent.
		bridge.gotoProduct("guitar");
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.examplegames.guitar", market.getDataString());

		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.examplegames.drums";
		launcher.activityInfo.name = "com.examplegames.drums.Main";
		// Registers a launcher activity for the product's package, which the bridge must now start
		// directly instead of the market page.
		shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.examplegames.drums"), launcher);
		bridge.gotoProduct("drums");
		assertEquals("com.examplegames.drums.Main", next().getComponent().getClassName());
	}

	@Test
	public void playsTheEffectsAndMusic() throws Exception {
		// Every media source reports 1000 ms of length and no preparation delay, so preparing
		// completes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer effects = player("effectsPlayer");
		MediaPlayer music = player("musicPlayer");
		// EMULATE makes calls made in a wrong state act as a device's player would, instead of
		// failing the test.
		shadowOf(effects).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		MusicPlayer sounds = MusicPlayer.getInstance(main.get());

		// Order matters. The effect must be prepared before optionPress can play it, stopEffect
		// then stops the effects player, and keyPress must start it again.
		sounds.prepareEffect("audios/keyPress.mp3");
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(effects).getState());
		bridge.optionPress();
		assertTrue(effects.isPlaying());
		sounds.stopEffect("menuItem");
		assertFalse(effects.isPlaying());
		bridge.keyPress();
		assertTrue(effects.isPlaying());

		// Plays the first id of SongCatalog's order on the separate music player.
		sounds.playMusic(com.belrora.data.SongCatalog.getSongIds()[0]);
		assertTrue(music.isPlaying());
		sounds.pauseMusic();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music).getState());
	}

	/**
	 * Reads a private MediaPlayer field of MusicPlayer by reflection. get(null) works only because
	 * the field is static.
	 */
	private static MediaPlayer player(String name) throws Exception {
		java.lang.reflect.Field field = MusicPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(null);
	}
}
