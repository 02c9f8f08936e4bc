/*
 * Stores and reads diagnostic log identity (site, user, conference, description) in a private
 * SharedPreferences file, through a lazily created singleton. The prefs field is set only by
 * getLogParams or saveLogInfo. Until one of them has run, setDesc does nothing and getDiagnoseInfo
 * has no prefs to read.
 */
package com.gensee.utils.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Diagnose 信息记录
 * 
 */
public class LogPreferences {
	private SharedPreferences prefs;
	private static LogPreferences instance = null;

	public static LogPreferences getInstance() {
		if (instance == null) {
			instance = new LogPreferences();
		}
		return instance;
	}

	public Map<String, String> getLogParams(Context context) {
		if (context == null) {
			return null;
		}
		prefs = context.getApplicationContext().getSharedPreferences(
				"gensee.log.preference", Context.MODE_PRIVATE);
		Map<String, String> map = new HashMap<String, String>();
		// Ids are stored as longs and returned as decimal strings, defaulting to "0" when absent.
		map.put("siteid", Long.toString(prefs.getLong("log_siteid", 0)));
		map.put("userid", Long.toString(prefs.getLong("log_userid", 0)));
		map.put("confid", prefs.getString("log_confid", ""));
		return map;

	}

	public void saveLogInfo(Context context, String username, String confid,
			long userId, long siteid, String desc) {
		if (context == null) {
			return;
		}
		prefs = context.getApplicationContext().getSharedPreferences(
				"gensee.log.preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit().putString("log_username", username)
				.putString("log_confid", confid).putLong("log_userid", userId)
				.putLong("log_siteid", siteid);
		// A null desc leaves any stored description unchanged.
		if (desc != null) {
			editor.putString("log_desc", desc);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	public void setDesc(String desc) {
		if (prefs == null) {
			return;
		}
		prefs.edit().putString("log_desc", desc).commit();
	}

	public Map<String, String> getDiagnoseInfo(String exception) {
		String ex = exception == null ? "" : exception;
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", prefs.getString("log_username", ""));
		// Example: with no stored desc and exception "E", desc becomes "Android SDK Diagonse E".
		map.put("desc",
				"Android " + prefs.getString("log_desc", "SDK") + " Diagonse "
						+ ex);
		return map;
	}
}
