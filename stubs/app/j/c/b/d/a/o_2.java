// Stand-in for the ads SDK's RequestConfiguration: -1 in a field means "not configured".
package j.c.b.d.a;

public class o_2 {
    public int a = -1;
    public int b = -1;
}
