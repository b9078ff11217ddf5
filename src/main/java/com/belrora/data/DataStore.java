/*
 * Keeps the app's saved data in one SQLite database behind a per-application singleton. The user
 * table always holds exactly one row, made in onCreate with credits 0, so every user update runs
 * with no where clause and getUser reads the first row without checking. Answers move through the
 * icons table by state: getPendingIcon reads a pending row, which is then marked syncing and later
 * synced. saveIcon stores the server's answers and inserts unknown icons already synced. Friends
 * are kept as raw JSON text and parsed again on every getUser.
 */
package com.belrora.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's one store, kept in SQLite: the user (signed in or not, always with its credits), the friends array of the
 * last ranking sync, and the icons' answers with their sync state.
 */
public class DataStore extends SQLiteOpenHelper {
	/**
	 * Values of the icons.state column. A row leaves PENDING only through setIconState, and rows
	 * that saveIcon inserts start at SYNCED.
	 */
	static final int PENDING = 0;
	static final int SYNCING = 1;
	static final int SYNCED = 2;

	private static DataStore instance = null;
	private final Context context;

	/**
	 * Package-private so that tests can open a second helper on the same file and see what reached
	 * disk; elsewhere getInstance is the way in.
	 */
	DataStore(Context context) {
		super(context, "iloverock.db", null, 1);
		this.context = context;
	}

	/**
	 * Keyed on the application context: activities of one app share the helper, and a call with a
	 * different application, such as a new one in each test, replaces it. Synchronized so two
	 * threads cannot both build one.
	 */
	public static synchronized DataStore getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new DataStore(application);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The single user row starts with a null uid, so User.isValid is false until saveUser
		// runs.
		db.execSQL("CREATE TABLE user (uid INTEGER, fbUid TEXT, name TEXT, credits INTEGER NOT NULL DEFAULT 0, friends TEXT)");
		db.execSQL("INSERT INTO user (credits) VALUES (0)");
		// _id grows with each insert and orders the pending answers. iid is unique, which lets
		// saveIcon and setIconState touch at most one row.
		db.execSQL("CREATE TABLE icons (_id INTEGER PRIMARY KEY AUTOINCREMENT, iid INTEGER UNIQUE NOT NULL, answer TEXT,"
				+ " tries INTEGER, jump TEXT, answers TEXT, state INTEGER NOT NULL DEFAULT " + PENDING + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public User getUser() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT uid, fbUid, name, credits, friends FROM user", null);
		cursor.moveToFirst();
		// The uid is tested for null first, because getInt would turn a null column into 0 and
		// make a signed-out user look valid.
		User user = new User(cursor.isNull(0) ? null : cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
		String friends = cursor.getString(4);
		cursor.close();

		if (friends != null) {
			// Friends parsed before a JSON error stay in the list. Text that is not an array at
			// all, such as "not json", leaves the list empty and is only logged.
			try {
				JSONArray array = new JSONArray(friends);
				for (int i = 0; i < array.length(); i++) {
					JSONObject friend = array.getJSONObject(i);
					user.getFriends().add(new User(friend.getInt("uid"), friend.getString("fbUid"), friend.getString("name"), friend.getInt("credits")));
				}
			} catch (JSONException e) {
				Log.e("examplegames.datastore.friends.error", e.toString());
			}
		}
		return user;
	}

	/** Keeps the user that signed in, with the uid that the server gave it. */
	public void saveUser(int uid, String fbUid, String name) {
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("fbUid", fbUid);
		values.put("name", name);
		// With no where clause it updates the single row, and its credits and friends are left as
		// they were.
		getWritableDatabase().update("user", values, null, null);
	}

	/** Signs out: the user's uid, Facebook id, name and friends go; the credits stay. */
	public void clearSession() {
		ContentValues values = new ContentValues();
		values.putNull("uid");
		values.putNull("fbUid");
		values.putNull("name");
		values.putNull("friends");
		getWritableDatabase().update("user", values, null, null);
	}

	/** The friends array as the server sent it. */
	public void saveFriends(String json) {
		ContentValues values = new ContentValues();
		values.put("friends", json);
		getWritableDatabase().update("user", values, null, null);
	}

	/** An icon's answers as the server sent them; an icon that the store did not have comes in synced. */
	public void saveIcon(Icon icon, String answers) {
		ContentValues values = new ContentValues();
		values.put("answers", answers);
		SQLiteDatabase db = getWritableDatabase();
		// update returns the number of rows changed, and 0 means the iid is new. The row is then
		// inserted with the answers, no answer of its own and state SYNCED. An existing row keeps
		// its state, so a pending answer is still sent.
		if (db.update("icons", values, "iid = ?", new String[]{icon.getId().toString()}) == 0) {
			values.put("iid", icon.getId());
			values.put("state", SYNCED);
			db.insert("icons", null, values);
		}
	}

	/** The oldest answer not yet sent, else an Icon that isn't valid. */
	public Icon getPendingIcon() {
		// ORDER BY _id gives insertion order: after answers for iid 9 and then iid 3, iid 9 comes
		// first even though 3 is smaller. Syncing and synced rows are never returned.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT iid, answer, tries, jump FROM icons WHERE state = ? ORDER BY _id LIMIT 1",
				new String[]{String.valueOf(PENDING)});
		// With no pending row the Icon has a null id, which callers test with isValid.
		Icon icon = cursor.moveToFirst() ? new Icon(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)) : new Icon();
		cursor.close();
		return icon;
	}

	public void markIconSyncing(Icon icon) {
		setIconState(icon, SYNCING);
	}

	public void markIconSynced(Icon icon) {
		setIconState(icon, SYNCED);
	}

	/**
	 * Matches by iid. An icon with a null id throws NullPointerException at toString, and an
	 * unknown iid changes nothing.
	 */
	private void setIconState(Icon icon, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		getWritableDatabase().update("icons", values, "iid = ?", new String[]{icon.getId().toString()});
	}
}
