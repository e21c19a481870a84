// Stand-in for the ads SDK (see README): video controller, no video.
package b.f.b.b.a;

public class p {
    public boolean a() {
        return false;
    }

    public void a(a_2 c) {
    }

    public static class a_2 {
        public void e() {
        }
    }
}
