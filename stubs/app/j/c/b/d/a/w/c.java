// Stand-in for the ads SDK's initialization-complete listener (OnInitializationCompleteListener).
package j.c.b.d.a.w;

import j.c.b.d.f.a.yk2;

public interface c {

    /** Told the initialization status; the stand-in only ever reports its fallback status. */
    default void a(yk2 status) {
    }
}
