/*
 * Checks DataStore on Robolectric's SQLite. Answers must move from pending to syncing to synced in
 * insertion order. The user row must keep its uid, Facebook id and friends until sign-out while
 * its credits stay. A second DataStore opened on the same context reads what the first one wrote,
 * which shows the data is on disk.
 */
package com.belrora.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The game's part, which is not among these sources: it records a player's answer as pending. */
	public static void recordAnswer(DataStore store, int iid, String answer) {
		// State is left out, so the column default makes the row pending. Tries 2 and jump "false"
		// are the values the tests expect back.
		ContentValues values = new ContentValues();
		values.put("iid", iid);
		values.put("answer", answer);
		values.put("tries", 2);
		values.put("jump", "false");
		store.getWritableDatabase().insert("icons", null, values);
	}

	@Test
	public void answersGoPendingSyncingSyncedAndOutliveARestart() {
		DataStore store = DataStore.getInstance(context);
		recordAnswer(store, 9, "Help");
		recordAnswer(store, 3, "Twist And Shout");
		// iid 5 is new to the store, so saveIcon inserts it already synced and it is never
		// pending.
		store.saveIcon(iconWithId(5), "[{\"iid\":5}]");

		Icon oldest = store.getPendingIcon();
		assertEquals(9, (int) oldest.getId());
		assertEquals("Help", oldest.getAnswer());
		assertEquals(2, (int) oldest.getTries());
		assertEquals("false", oldest.getJump());

		store.markIconSyncing(oldest);
		// With iid 9 now syncing, the next pending answer is iid 3, read through a fresh helper on
		// the same file.
		assertEquals(3, (int) new DataStore(context).getPendingIcon().getId());
		store.markIconSynced(oldest);
		store.markIconSyncing(iconWithId(3));
		// iid 9 synced and iid 3 syncing leave no pending row, so the returned Icon has no id.
		assertFalse(store.getPendingIcon().isValid());
	}

	@Test
	public void keepsTheSignedInUserAndFriendsUntilSignOut() {
		DataStore store = DataStore.getInstance(context);
		// A new database has the one user row with no uid and 0 credits.
		assertFalse(store.getUser().isValid());
		assertEquals(0, (int) store.getUser().getCredits());

		store.saveUser(7, "555", "Ana");
		String friends = "[{\"uid\":8,\"fbUid\":\"777\",\"name\":\"Bia\",\"credits\":30}]";
		store.saveFriends(friends);
		User user = new DataStore(context).getUser();
		assertEquals(7, (int) user.getUid());
		assertEquals("555", user.getFbUid());
		assertEquals(1, user.getFriends().size());
		// Stripping the brackets leaves the one friend object, so the friend's toJson must give
		// the same fields in the same order.
		assertEquals(friends.replace("[", "").replace("]", ""), user.getFriends().get(0).toJson().toString());

		// Text that is not JSON must leave the friends list empty rather than make getUser fail.
		store.saveFriends("not json");
		assertTrue(store.getUser().getFriends().isEmpty());

		store.saveFriends(friends);
		store.clearSession();
		user = store.getUser();
		assertFalse(user.isValid());
		assertTrue(user.getFriends().isEmpty());
		assertEquals(0, (int) user.getCredits());
	}

	private static Icon iconWithId(int id) {
		Icon icon = new Icon();
		icon.setId(id);
		return icon;
	}
}
