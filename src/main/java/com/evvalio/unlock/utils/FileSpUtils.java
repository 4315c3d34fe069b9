/*
 * Holds the Context it was built with and has no other members.
 */
package com.evvalio.unlock.utils;

import android.content.Context;

public class FileSpUtils {
	private final Context context;

	public FileSpUtils(Context context) {
		this.context = context;
	}
}
