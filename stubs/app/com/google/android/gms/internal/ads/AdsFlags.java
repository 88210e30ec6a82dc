// Stand-in for the ads SDK's flag registry. The initializationEnabled flag ("init functionality
// available") is off: the stand-in has no initialization to offer.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdsFlags {
    public static Flag<Boolean> initializationEnabled = new Flag<>(false);
    public static boolean loaded;

    /** Loads the flags; here they are all defaults. */
    public static void load(Context context) {
        loaded = true;
    }
}
