/*
 * Wraps setup of Universal Image Loader. init gives the library's global ImageLoader a default
 * configuration for the given context, then returns this instance so calls can chain.
 */
package com.evvalio.unlock.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UniversalImageLoader {
	private static final UniversalImageLoader instance = new UniversalImageLoader();

	public static UniversalImageLoader getInstance() {
		return instance;
	}

	public UniversalImageLoader init(Context context) {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		return this;
	}
}
