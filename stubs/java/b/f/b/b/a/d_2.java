// Stand-in for the ads SDK (see README): ad loader.
package b.f.b.b.a;

import com.google.android.gms.internal.ads.zzwz;

public class d_2 {
    private final zzwz w;

    public d_2(android.content.Context c, zzwz w) {
        this.w = w;
    }

    public void a(b.f.b.b.a.s.c_2 r) {
        if (w.a != null) {
            w.a.a.a(new b.f.b.b.e.a.h2());
        }
    }
}
