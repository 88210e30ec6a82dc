// Stand-in for the ads SDK's mediation adapter initializer: records that it was started.
package j.c.b.d.f.a;

import android.content.Context;

public class pa {
    public static pa b;

    public boolean started;

    public void b(Context context, String appId) {
        started = true;
    }
}
