// Stand-in for the ads SDK (see README): video options.
package b.f.b.b.a;

public class q {
    public q(a_2 b, Object o) {
    }

    public static class a_2 {
        public boolean a;
    }
}
