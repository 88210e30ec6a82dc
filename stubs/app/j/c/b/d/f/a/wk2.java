// Stand-in for the ads SDK's deferred init task, which the settings manager keeps wrapped.
package j.c.b.d.f.a;

import android.content.Context;

public class wk2 {
    public xk2 a;
    public Context b;

    public wk2(xk2 a, Context b) {
        this.a = a;
        this.b = b.getApplicationContext();
    }
}
