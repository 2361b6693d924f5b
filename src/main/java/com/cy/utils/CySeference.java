package com.cy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SharedPreferences access. Saved accounts live in file "cyaccount_file_name" under the keys
 * cyaccount_N, cypassword_N and cyuid_N, N = 1 being the newest; a layer with accounts of its own
 * keeps them in a file of its own.
 */
public class CySeference {
	/**
	 * Name of the account file; savePreferenceData can still write to any file.
	 */
	private final String ACCOUNT_FILE;
	private Context context;

	public CySeference(Context context) {
		this(context, "cyaccount_file_name");
	}

	protected CySeference(Context context, String accountFile) {
		this.context = context;
		this.ACCOUNT_FILE = accountFile;
	}

	public void savePreferenceData(String file, String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns and the calling
		// thread waits for it.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public String getPreferenceData(String file, String key) {
		// A missing key reads as "".
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Puts the account first; an earlier entry with the same name is dropped.
	 */
	public void saveAccount(String account, String password, String uid) {
		List<HashMap<String, String>> list = getContentList();
		if (list == null) {
			list = new ArrayList<HashMap<String, String>>();
		}
		// Runs backwards so removing an entry does not skip the one after it.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (account.equals(list.get(i).get("account"))) {
				list.remove(i);
			}
		}
		HashMap<String, String> first = new HashMap<String, String>();
		first.put("account", account);
		first.put("password", password);
		first.put("uid", uid);
		list.add(0, first);
		SharedPreferences.Editor editor = context.getSharedPreferences(ACCOUNT_FILE, Context.MODE_PRIVATE).edit();
		// Clearing and rewriting every entry keeps the numbering 1..n with no gaps; any other key
		// in this file is lost as well.
		editor.clear();
		for (int i = 0; i < list.size(); i++) {
			// Example: saving B over [A, B, C] stores B as _1, A as _2 and C as _3.
			editor.putString("cyaccount_" + (i + 1), list.get(i).get("account"));
			editor.putString("cypassword_" + (i + 1), list.get(i).get("password"));
			editor.putString("cyuid_" + (i + 1), list.get(i).get("uid"));
		}
		editor.commit();
	}

	/**
	 * The saved accounts, newest first, as maps with "account", "password" and "uid"; null when
	 * none is saved.
	 */
	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Stops at the first missing or empty cyaccount_i, so a gap hides every later entry.
		for (int i = 1; getPreferenceData(ACCOUNT_FILE, "cyaccount_" + i).length() > 0; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", getPreferenceData(ACCOUNT_FILE, "cyaccount_" + i));
			map.put("password", getContentPW("cypassword_" + i));
			map.put("uid", getPreferenceData(ACCOUNT_FILE, "cyuid_" + i));
			list.add(map);
		}
		// Null, not an empty list, when no account is saved; callers must check.
		return list.isEmpty() ? null : list;
	}

	public boolean isExitData() {
		return getPreferenceData(ACCOUNT_FILE, "cyaccount_1").length() > 0;
	}

	public String getContentPW(String key) {
		return getPreferenceData(ACCOUNT_FILE, key);
	}
}
