package com.evvalio.unlock;

import android.os.Environment;

public class Constant {
	/**
	 * The app's folder on external storage; CrashHandler.initLocalFiles makes it at start.
	 */
	private static final String DIR = Environment.getExternalStorageDirectory() + "/evvalio/unlock/";
	/**
	 * Uncaught exceptions are appended here, and the test reads them back from this file.
	 */
	public static final String FILE_UXLOCK_CRASH_LOG = DIR + "crash.log";
	public static final String FILE_FOR_RELOGIN_FLAG_PATH = DIR + "relogin.flag";
}
