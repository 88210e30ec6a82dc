// Stand-in for the ads SDK's process-wide initializer (the MobileAds singleton). It holds the settings
// manager and the request configuration; there is no network and no ad ever fills.
package j.c.b.d.f.a;

import android.content.Context;

import j.c.b.d.a.o_2;

public class xk2 {
    public static xk2 instance;

    public final Object a_4 = new Object();
    public boolean c;
    public oj2 b;
    public o_2 e_3 = new o_2();
    public yk2 f;

    public static synchronized xk2 c() {
        if (instance == null) {
            instance = new xk2();
        }
        return instance;
    }

    /** Creates the settings manager once. */
    public void b(Context context) {
        if (b == null) {
            b = new oj2();
        }
    }

    /** The SDK version. */
    public String a() {
        return "stand-in-1";
    }

    /** The initialization callback handed to the settings manager. */
    public class a {
        public j.c.b.d.a.w.c listener;

        public a(j.c.b.d.a.w.c listener, Object unused) {
            this.listener = listener;
        }
    }
}
