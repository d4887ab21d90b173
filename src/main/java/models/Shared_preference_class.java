/*
 * Wraps one private preferences file that holds login tokens, profile name and image, tweet format
 * and length settings, a rating flag and counter, and the counter behind history row ids. Every
 * setter commits at once, so a value is on disk when the setter returns. The preferences and
 * editor are static: each construction replaces them for every instance, and all instances read
 * and write the same file. Reads fall back to empty strings, false or 0, except tweet length,
 * which falls back to 135.
 */
package models;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_preference_class {
// Shared preference data

	private static SharedPreferences appSharedPrefs;
	/**
	 * One editor is reused by every setter.
	 */
	private static SharedPreferences.Editor prefsEditor;

	private static final String APP_SHARED_PREFS = "StormIt_v2";
	private static final String HISTORY_UNIQUE_ID = "unique_id";
	private static final String TWEET_FORMAT = "twitter_format";
	private static final String STORM_COUNT = "storm_count";
	private static final String IS_RATING = "is_rating";
	private static final String TWEET_LENGTH = "twitter_length";
	private static final String PREF_PROFILE_IMAGE = "twitter_profile_url";
	private static final String PREF_USER_NAME = "twitter_user_name";
	static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
	static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
	static final String PREF_KEY_TWITTER_LOGIN = "isTwitterLoggedIn";

	public Shared_preference_class(Context context) {
		// Assigns the static fields, so the latest constructed instance decides the context used
		// by all instances.
		this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
				Context.MODE_PRIVATE);
		this.prefsEditor = appSharedPrefs.edit();

	}

	public String getOauthToken() {
		return appSharedPrefs.getString(PREF_KEY_OAUTH_TOKEN,"");
	}

	public void setOauthToken(String oauthtoken) {
		prefsEditor.putString(PREF_KEY_OAUTH_TOKEN,oauthtoken);
		prefsEditor.commit();
	}

	public String getOauthTokenSecret() {
		return appSharedPrefs.getString(PREF_KEY_OAUTH_SECRET,"");
	}

	public void setOauthTokenSecret(String secret) {
		prefsEditor.putString(PREF_KEY_OAUTH_SECRET,secret);
		prefsEditor.commit();
	}

	public String getUsername() {
		return appSharedPrefs.getString(PREF_USER_NAME, "");
	}

	public void setUsername(String username) {
		prefsEditor.putString(PREF_USER_NAME, username);
		prefsEditor.commit();
	}
	public String getImage() {
		return appSharedPrefs.getString(PREF_PROFILE_IMAGE, "");
	}

	public void setImage(String image) {
		prefsEditor.putString(PREF_PROFILE_IMAGE, image);
		prefsEditor.commit();
	}

	public Boolean getIsTwitterLoggedIn() {
		return appSharedPrefs.getBoolean(PREF_KEY_TWITTER_LOGIN, false);
	}

	public void setIsTwitterLoggedIn(Boolean is_logedin) {
		prefsEditor.putBoolean(PREF_KEY_TWITTER_LOGIN, is_logedin);
		prefsEditor.commit();
	}

	/**
	 * The last history row id handed out; 0 before any row is stored.
	 */
	public int getHistoryUniqueID() {
		return appSharedPrefs.getInt(HISTORY_UNIQUE_ID, 0);
	}

	/**
	 * StromMessage sets this to the current value plus one before writing each row.
	 */
	public void setHistoryUniqueID(int unique_id) {
		prefsEditor.putInt(HISTORY_UNIQUE_ID, unique_id);
		prefsEditor.commit();
	}

	public void setTweetFormat(Boolean is_format) {
		prefsEditor.putBoolean(TWEET_FORMAT, is_format);
		prefsEditor.commit();
	}

	public Boolean getTweetFormat() {
		return appSharedPrefs.getBoolean(TWEET_FORMAT, false);
	}

	public void setTweetLength(int length) {
		prefsEditor.putInt(TWEET_LENGTH, length);
		prefsEditor.commit();
	}

	public  int getTweetLength() {
		// 135 is returned until a length has been stored.
		return appSharedPrefs.getInt(TWEET_LENGTH,135);
	}

	public Boolean getisRating() {
		return appSharedPrefs.getBoolean(IS_RATING, false);
	}

	public void setisRating(Boolean is_rating) {
		prefsEditor.putBoolean(IS_RATING, is_rating);
		prefsEditor.commit();
	}

	/**
	 * The rating counter is stored under the storm_count key.
	 */
	public int getRatingcount() {
		return appSharedPrefs.getInt(STORM_COUNT,0);
	}

	public void setRatingcount(int rating_count) {
		prefsEditor.putInt(STORM_COUNT,rating_count);
		prefsEditor.commit();
	}


	/**
	 * Commits the shared editor; every setter has already committed, so no stored value changes
	 * here.
	 */
	public void clear() {
		prefsEditor.commit();
	}
}
