// Stand-in for the ads SDK's main-thread handler holder.
package j.c.b.d.f.a;

import android.os.Handler;
import android.os.Looper;

public class zm {
    public static Handler b = new Handler(Looper.getMainLooper());
}
