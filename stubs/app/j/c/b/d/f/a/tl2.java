// Stand-in for the ads SDK's request configuration parcel.
package j.c.b.d.f.a;

import j.c.b.d.a.o_2;

public class tl2 {
    public o_2 a;

    public tl2(o_2 a) {
        this.a = a;
    }
}
