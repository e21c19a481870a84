// Stand-in for the ads SDK (see README): interstitial ad.
package b.f.b.b.a;

public class i {
    public final i a_5 = this;
    private c_2 l = new c_2();
    private int s;

    public i(android.content.Context c) {
    }

    public void a(String u) {
    }

    public void a(c_2 l) {
        this.l = l;
    }

    public void a(Object r) {
        s = 1;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            s = 2;
            l.d();
        });
    }

    public boolean b() {
        return s == 2;
    }

    public boolean c() {
        return s == 1;
    }

    public void d() {
        if (s == 2) {
            l.e();
            s = 0;
            l.a();
        }
    }
}
