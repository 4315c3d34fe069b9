// Stand-in for the Umeng push service, which no registry serves: enable() registers nowhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void enable() {
    }
}
