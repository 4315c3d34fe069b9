// Stand-in for the Umeng feedback push SDK, which no registry serves: it lets the app start and does nothing.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
    public static FeedbackPush getInstance(Context context) {
        return new FeedbackPush();
    }

    public void init(boolean enable) {
    }
}
