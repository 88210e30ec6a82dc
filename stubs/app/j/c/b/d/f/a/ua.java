// Stand-in for the ads SDK's mediation adapter creator: nothing to create.
package j.c.b.d.f.a;

public class ua {
}
