/*
 * Offers one shared instance whose init turns on the push agent for the given context.
 */
package com.evvalio.unlock.youmeng;

import android.content.Context;

import com.umeng.message.PushAgent;

public class UmengPushUtils {
	private static final UmengPushUtils instance = new UmengPushUtils();

	public static UmengPushUtils getInstance() {
		return instance;
	}

	/**
	 * Registers the app with the push service.
	 */
	public void init(Context context) {
		PushAgent.getInstance(context).enable();
	}
}
