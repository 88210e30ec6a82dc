// Stand-in for the ads SDK's fallback initialization status (no adapters ready).
package j.c.b.d.f.a;

public class yk2 {
    public xk2 a;

    public yk2(xk2 a) {
        this.a = a;
    }
}
