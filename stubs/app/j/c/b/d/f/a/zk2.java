// Stand-in for the ads SDK's task that tells the listener the initializer's status.
package j.c.b.d.f.a;

public class zk2 implements Runnable {
    public xk2 a;
    public j.c.b.d.a.w.c b;

    public zk2(xk2 a, j.c.b.d.a.w.c b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.f);
    }
}
