// Stand-in for the ads SDK's object wrapper (ObjectWrapper): holds one object.
package j.c.b.d.d;

public class b<T> {
    public T a;

    public b(T a) {
        this.a = a;
    }
}
