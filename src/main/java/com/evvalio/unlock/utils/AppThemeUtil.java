/*
 * Keeps one shared instance holding the PhoneUtils passed to init, which returns that instance so
 * calls can chain.
 */
package com.evvalio.unlock.utils;

import com.tpad.common.utils.PhoneUtils;

public class AppThemeUtil {
	private static final AppThemeUtil instance = new AppThemeUtil();
	private PhoneUtils phoneUtils;

	public static AppThemeUtil getInstance() {
		return instance;
	}

	public AppThemeUtil init(PhoneUtils phoneUtils) {
		this.phoneUtils = phoneUtils;
		return this;
	}
}
