// Stand-in for the ads SDK's AdRequest and its Builder (e.a).
package j.c.b.d.a;

public class e {

    /** Returns a new, empty request. */
    public static e a() {
        return new e();
    }

    public static class a {
        /** Builds the request. */
        public e a() {
            return new e();
        }
    }
}
