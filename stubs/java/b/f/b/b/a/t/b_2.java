// Stand-in for the ads SDK (see README): native ad options.
package b.f.b.b.a.t;

public class b_2 {
    public static class a_2 {
        public b.f.b.b.a.q e;

        public b_2 a() {
            return new b_2();
        }
    }
}
