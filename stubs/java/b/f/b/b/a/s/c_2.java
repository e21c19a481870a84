// Stand-in for the ads SDK (see README): native ad request.
package b.f.b.b.a.s;

public class c_2 {
    public c_2(a_2 b, Object o) {
    }

    public static class a_2 {
    }
}
