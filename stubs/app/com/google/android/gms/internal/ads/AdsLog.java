// Stand-in for the ads SDK's log helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {
    public static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
