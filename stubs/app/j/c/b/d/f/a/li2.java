// Stand-in for the ads SDK's client singleton; its f reads feature flags.
package j.c.b.d.f.a;

public class li2 {
    public static li2 j_3 = new li2();

    public Flags f = new Flags();

    public static class Flags {
        /** The flag's value: always its default here. */
        public <T> T a(i_2<T> flag) {
            return flag.a;
        }
    }
}
