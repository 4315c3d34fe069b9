package com.tpad.common.utils;

import android.content.Context;

public class PhoneUtils {
    private static PhoneUtils instance;
    private final Context context;

    private PhoneUtils(Context context) {
        // Only the application context is kept, so holding the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The first call's context is kept, and later arguments are ignored.
     */
    public static PhoneUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneUtils(context);
        }
        return instance;
    }

    /**
     * The screen width in pixels divided by the width of the design.
     */
    public float getWScale(int designWidth) {
        // A designWidth of 0 gives Infinity.
        return context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
    }

    /**
     * Scales px given for a 480-pixel-wide design to the screen width.
     */
    public int get480WScale(int px) {
        // The cast truncates. On a 720-pixel screen the scale is 1.5, so 100 gives 150 and 101
        // gives 151.
        return (int) (px * getWScale(480));
    }
}
