// Stand-in for the ads SDK's flag registry. The v2 flag ("init functionality available") is off:
// the stand-in has no initialization to offer.
package j.c.b.d.f.a;

import android.content.Context;

public class s {
    public static i_2<Boolean> v2 = new i_2<>(false);
    public static boolean loaded;

    /** Loads the flags; here they are all defaults. */
    public static void a(Context context) {
        loaded = true;
    }
}
