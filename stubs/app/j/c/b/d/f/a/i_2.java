// Stand-in for the ads SDK's feature flag: a name-less flag holding its default value.
package j.c.b.d.f.a;

public class i_2<T> {
    public T a;

    public i_2(T a) {
        this.a = a;
    }
}
