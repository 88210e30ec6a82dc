// Stand-in for the ads SDK's log helper.
package j.c.b.d.c.o;

import android.util.Log;

public class m_2 {
    public static final String TAG = "Ads";

    public static void i4(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void H4(String message) {
        Log.i(TAG, message);
    }

    public static void o4(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
