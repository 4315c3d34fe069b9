/*
 * Stores a global logging switch that setLogSwitch sets.
 */
package com.evvalio.unlock.utils;

public class LogUtils {
	private static boolean logSwitch;

	public static void setLogSwitch(boolean logSwitch) {
		LogUtils.logSwitch = logSwitch;
	}
}
