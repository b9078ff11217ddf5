/*
 * Runs the network jobs end to end against a GameServer that starts before each test and stops
 * after it. The server records every request as a map of its fields, in arrival order. The jobs
 * run as AsyncTasks and hand their results to the main looper. Each test therefore starts some
 * work, calls finishTasks or await, and then checks server.requests by index, the store's rows and
 * what the screens showed. Pointing belrora.server at a closed port makes any request fail, which
 * drives the null-reply paths.
 */
package com.belrora.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.belrora.data.DataStore;
import com.belrora.data.DataStoreTest;
import com.belrora.iloverock.FBLoginActivity;
import com.belrora.iloverock.FullscreenActivity;
import com.belrora.iloverock.RankingActivity;
import com.belrora.stubs.GameServer;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

/** The jobs that reach the game's server and Facebook, against their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private GameServer server;
	/**
	 * The store for the test's application, the same one that the jobs and activities reach
	 * through getInstance.
	 */
	private final DataStore store = DataStore.getInstance(RuntimeEnvironment.getApplication());

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		// Requests send this device account's name as nativeUser, as the sign-in and purchase
		// tests check.
		shadowOf(accounts).addAccount(new Account("ana@gmail.com", "com.google"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until done, as the app's AsyncTasks hand their results to it. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 10 seconds and idles the main looper each time. It is used
		// for work on the Timer thread, which finishTasks cannot wait for.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the AsyncTasks started so far, then runs what they handed to the main looper. */
	private static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in submission order, so this countDown runs only
		// after every task queued before it. The looper is then idled so their onPostExecute
		// results are delivered.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends one request with a JsonHttpClient and gives its reply. */
	private static JSONObject request(Consumer<JsonHttpClient> call) throws InterruptedException {
		AtomicReference<JSONObject> reply = new AtomicReference<JSONObject>();
		// The reply::set listener keeps whatever the client hands back, null included.
		call.accept(new JsonHttpClient(RuntimeEnvironment.getApplication(), reply::set));
		finishTasks();
		return reply.get();
	}

	private static void pointServerAtAClosedPort() throws Exception {
		// Port 0 picks a free port, and the socket closes on leaving the block. Nothing listens
		// there afterwards, so requests to it fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("belrora.server", "http://127.0.0.1:" + socket.getLocalPort());
		}
	}

	private void signIn(String fbUid, String name) throws Exception {
		// The server numbers users in registration order from 1: the first signIn in a test gets
		// uid 1 and the second gets uid 2.
		JSONObject reply = request(client -> client.requestUidByFbUid(fbUid, name));
		store.saveUser(reply.getInt("uid"), fbUid, name);
	}

	private long iconState(int iid) {
		// Returns the state as a number because DataStore's constants are package-private: 0 is
		// pending, 1 syncing and 2 synced.
		return DatabaseUtils.longForQuery(store.getReadableDatabase(), "SELECT state FROM icons WHERE iid = ?", new String[]{"" + iid});
	}

	@Test
	public void signInRegistersTheFacebookUserAndKeepsTheServersUid() throws Exception {
		// Registers another user first, so the login's request is requests.get(1) and the server
		// gives it uid 2.
		request(client -> client.requestUidByFbUid("777", "Bia"));
		Session.signInAs(new GraphUser("555", "Ana Silva"), null);
		ActivityController<FBLoginActivity> login = Robolectric.buildActivity(FBLoginActivity.class).setup();

		finishTasks();
		Map<String, String> sent = server.requests.get(1);
		assertEquals("/client/getUidByFBUid.php", sent.get("path"));
		assertEquals("555", sent.get("fbUid"));
		assertEquals("Ana Silva", sent.get("name"));
		assertEquals("ana@gmail.com", sent.get("nativeUser"));
		// The store still holds its starting 0 credits, which the registration sends.
		assertEquals("0", sent.get("credits"));
		assertEquals(2, (int) store.getUser().getUid());
		assertEquals("555", store.getUser().getFbUid());
		assertEquals(FullscreenActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreensTimerSendsThePendingAnswerAndMarksItSynced() throws Exception {
		signIn("555", "Ana");
		DataStoreTest.recordAnswer(store, 42, "Imagine");
		ActivityController<FullscreenActivity> main = Robolectric.buildActivity(FullscreenActivity.class).setup();

		// requests.get(0) is the sign-in, and the timer's first run, at delay 0, sends
		// requests.get(1).
		await(() -> iconState(42) == 2);
		main.destroy();
		Map<String, String> sent = server.requests.get(1);
		assertEquals("/client/answer.php", sent.get("path"));
		assertEquals("1", sent.get("uid"));
		JSONObject answer = new JSONArray(sent.get("answers")).getJSONObject(0);
		// Each answer sent carries iid, answer, tries and jump from the row, plus the user's
		// credits, 0 here.
		assertEquals("{\"iid\":42,\"answer\":\"Imagine\",\"tries\":2,\"credits\":0,\"jump\":\"false\"}", answer.toString());
	}

	@Test
	public void answerSyncSendsNothingWithoutAPendingAnswerOrAUserAndKeepsItUnsyncedWithoutAReply() throws Exception {
		// First there is no user and no pending answer, then a pending answer but still no user:
		// neither run may send a request.
		new SyncAnswersTask(RuntimeEnvironment.getApplication()).run();
		DataStoreTest.recordAnswer(store, 42, "Imagine");
		new SyncAnswersTask(RuntimeEnvironment.getApplication()).run();
		finishTasks();
		assertTrue(server.requests.isEmpty());

		store.saveUser(1, "555", "Ana");
		DataStoreTest.recordAnswer(store, 43, "Help");
		// With a user but no server reply, the answer recorded last must end in state 1, syncing,
		// and not 2.
		pointServerAtAClosedPort();
		new SyncAnswersTask(RuntimeEnvironment.getApplication()).run();
		finishTasks();
		assertEquals(1, iconState(43));
	}

	@Test
	public void rankingSyncsTheFriendsAndIconsThenReloadsItsPage() throws Exception {
		// Registers 777 as uid 1 and then 555 as uid 2; the store keeps 555, the last one saved.
		signIn("777", "Bia");
		signIn("555", "Ana");
		DataStoreTest.recordAnswer(store, 42, "Imagine");
		// Sends answer 42 as requests.get(2), so the server holds it when the table is emptied.
		new SyncAnswersTask(RuntimeEnvironment.getApplication()).run();
		finishTasks();
		store.getWritableDatabase().delete("icons", null, null); // as on a new install
		// The Facebook friends are 777, who is registered on the server, and 888, who never
		// registered.
		Session.signInAs(new GraphUser("555", "Ana"), Arrays.asList(new GraphUser("777", "Bia"), new GraphUser("888", "Caio")));

		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		finishTasks();
		// requests.get(3) is the friends sync. One friend, 777's user, must come back, and icon 42
		// must return from the server as a new synced row holding the answer sent before.
		assertEquals(1, shadowOf(webView(ranking)).getReloadInvocations());
		assertEquals("0,777,888", server.requests.get(3).get("values"));
		assertEquals(1, store.getUser().getFriends().size());
		assertEquals("Bia", store.getUser().getFriends().get(0).toJson().getString("name"));
		assertEquals(2, iconState(42));
		assertTrue(DatabaseUtils.stringForQuery(store.getReadableDatabase(), "SELECT answers FROM icons", null).contains("Imagine"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rankingWithoutASignInOrAReplyClosesItsDialogAndStillReloads() throws Exception {
		store.saveUser(1, "555", "Ana");
		Session.signInAs(null, null);
		RankingActivity cancelled = Robolectric.buildActivity(RankingActivity.class).setup().get();
		// With no Facebook user, the page is reloaded during setup, before any task runs.
		assertEquals(1, shadowOf(webView(cancelled)).getReloadInvocations());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Session.signInAs(new GraphUser("555", "Ana"), null);
		pointServerAtAClosedPort();

		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		finishTasks();
		assertEquals(1, shadowOf(webView(ranking)).getReloadInvocations());
		// Without a reply the screen must show a toast, still reload once and close its dialog.
		assertEquals("Aconteceu um erro ao tentar sincronizaro ranking", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void buyCreditsReportsThePurchaseAndTheServerAddsIt() throws Exception {
		signIn("555", "Ana");
		// The server adds the 50 bought to the 0 sent as actualCredits and replies with 50.
		JSONObject reply = request(client -> client.buyCredits(50));

		assertEquals(50, reply.getInt("credits"));
		Map<String, String> sent = server.requests.get(1);
		assertEquals("1", sent.get("uid"));
		assertEquals("555", sent.get("fbUid"));
		assertEquals("ana@gmail.com", sent.get("nativeUser"));
		assertEquals("0", sent.get("actualCredits"));
		assertEquals("50", sent.get("buyedCredits"));
	}

	@Test
	public void requestsCarryTheirHashAndGiveJsonOrNull() throws Exception {
		assertNotNull(request(client -> client.requestUidByFbUid("555", "Ana")));
		String query = server.requests.get(0).get("query");
		String hash = server.requests.get(0).get("hash");
		// The hash covers the query after the hash value and the one separator character that
		// follows it. For instance, in "hash=ab12&fbUid=555" indexOf gives 5, and 5 plus 4 plus 1
		// is 10, which leaves "fbUid=555".
		assertEquals(JsonHttpClient.md5Salted(query.substring(query.indexOf(hash) + hash.length() + 1)), hash);

		// parseJson must give null for text that is not JSON, and a request that gets no reply
		// must hand null to its listener.
		assertNull(JsonHttpClient.parseJson("<html>not json</html>"));
		pointServerAtAClosedPort();
		assertNull(request(client -> client.requestUidByFbUid("555", "Ana")));
	}

	@Test
	public void profilePictureIsDownloadedOnceThenReadFromItsFile() throws Exception {
		AtomicReference<File> loaded = new AtomicReference<File>();
		AtomicReference<Bitmap> bitmap = new AtomicReference<Bitmap>();
		PictureLoadListener listener = (b, file) -> { bitmap.set(b); loaded.set(file); };

		// The first run must fetch /555/picture, save it to a file and decode a bitmap 50 pixels
		// wide.
		new ProfilePictureTask(RuntimeEnvironment.getApplication(), "555", listener, "large").execute();
		finishTasks();
		assertEquals("/555/picture", server.requests.get(0).get("path"));
		assertTrue(loaded.get().isFile());
		assertEquals(50, bitmap.get().getWidth());

		loaded.set(null);
		new ProfilePictureTask(RuntimeEnvironment.getApplication(), "555", listener, "large").execute();
		finishTasks();
		// The second run must read the saved file, so the server still has only the one request.
		assertEquals(1, server.requests.size());
		assertNotNull(bitmap.get());
	}

	/**
	 * ScreenActivity.webView is protected and in another package, so the WebView is found as the
	 * first child of the content view, where setContentView put it.
	 */
	private static android.webkit.WebView webView(RankingActivity ranking) {
		return (android.webkit.WebView) ((android.view.ViewGroup) ranking.findViewById(android.R.id.content)).getChildAt(0);
	}
}
