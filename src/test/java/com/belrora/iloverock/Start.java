/*
 * Runs the app in Robolectric as a JUnit test. It starts GameServer, signs the Facebook session in
 * with one account and no friends, and sets up the main screen. It then prints the server address,
 * the loaded page and the text of each button. The controller and then the server are stopped at
 * the end, so no sync timer or socket is left running.
 */
package com.belrora.iloverock;

import static org.robolectric.Shadows.shadowOf;

import com.belrora.stubs.GameServer;
import com.belrora.util.JavascriptBridge;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start in Robolectric, its host here (README: mvn test -Dtest=Start): starts the game's server stand-in,
 * gives the Facebook stand-in an account, opens the launcher activity and prints what its screen loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		GameServer server = GameServer.start();
		Session.signInAs(new GraphUser("100001", "Jogador"), new ArrayList<GraphUser>());
		ActivityController<FullscreenActivity> controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
		FullscreenActivity main = controller.get();

		ShadowWebView page = shadowOf(main.webView);
		JavascriptBridge bridge = (JavascriptBridge) page.getJavascriptInterface("Android");
		// The address is read from the belrora.server system property, the same one that
		// ServerJobsTest repoints to make requests fail.
		System.out.println("game server stand-in: " + System.getProperty("belrora.server"));
		System.out.println("FullscreenActivity loaded " + page.getLastLoadedUrl() + ", with the bridge " + bridge);
		// try-with-resources closes the asset stream even if reading or matching throws.
		try (InputStream html = main.getAssets().open("index.html")) {
			// Each data-term attribute in index.html names a term, and \w+ takes its letters,
			// digits and underscores. The bridge turns each term into the label that gets printed.
			Matcher terms = Pattern.compile("data-term=\"(\\w+)\"").matcher(new String(html.readAllBytes(), StandardCharsets.UTF_8));
			while (terms.find()) {
				System.out.println("  button: " + bridge.getTerm(terms.group(1)));
			}
		}
		controller.destroy();
		server.stop();
	}
}
