// Stand-in for afinal's FinalBitmap, which no registry serves: only create(), which the app calls.
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {
    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }
}
