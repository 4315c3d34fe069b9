package com.evvalio.unlock.utils;

import android.app.Activity;
import android.content.Intent;

import com.evvalio.login.LoginActivity;
import com.evvalio.unlock.TTApplication;

public class UserUtil {
	/**
	 * The key of the saved sign-in in TTApplication's SharedPreferences.
	 */
	private static final String KEY_USER = "user";

	/**
	 * Signs the offline user out.
	 */
	public static void HandleHandyRegister(Activity activity) {
		// apply() writes to disk in the background, but the removal is seen in memory at once.
		TTApplication.getSharedPreferences().edit().remove(KEY_USER).apply();
	}

	public static void startUserLoginActivity(Activity activity) {
		// Starts from the given activity, so no new-task flag is needed.
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
