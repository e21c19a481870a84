// Stand-in for the ads SDK (see README): ad listener, all no-ops.
package b.f.b.b.a;

public class c_2 {
    public void onAdClicked() {
    }

    public void a(int e) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
