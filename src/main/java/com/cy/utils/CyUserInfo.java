package com.cy.utils;

import android.os.Environment;

import com.cy.config.CyAppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The saved accounts copied to external storage (qytx/<package>.txt), so that they outlive a
 * reinstall: "user:pwd:uid#" for each account.
 */
public class CyUserInfo {

	private String fileName() {
		// Built from CyAppConfig.pack, so the file name changes with it.
		return CyAppConfig.pack + ".txt";
	}

	public void saveUserInfo(String user, String pwd, String uid, String all) {
		// Only all is written, and it must already be in "user:pwd:uid#" form.
		new File(Environment.getExternalStorageDirectory(), "qytx").mkdirs();
		new CyFileHelper(null).writeSDFile(all, fileName());
	}

	public boolean isFile() {
		return CyFileHelper.readSDFile(fileName()).length() > 0;
	}

	/**
	 * The accounts of the file under "user0", "user1"..., each "user:pwd:uid".
	 */
	public Map<String, String> userMap() {
		Map<String, String> map = new HashMap<String, String>();
		// Empty pieces are skipped and keys stay consecutive: "a:1:2##b:3:4#" gives user0 and
		// user1.
		String[] users = CyFileHelper.readSDFile(fileName()).split("#");
		for (int i = 0; i < users.length; i++) {
			if (users[i].length() > 0) {
				map.put("user" + map.size(), users[i]);
			}
		}
		return map;
	}
}
