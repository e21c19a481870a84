// Stand-in for the ads SDK (see README): ad loader builder factory.
package b.f.b.b.e.a;

import com.google.android.gms.internal.ads.zzwz;

public class ja2 {
    public static final ja2 j = new ja2();
    public final ja2 b_4 = this;

    public zzwz a(android.content.Context c, String u, com.google.android.gms.internal.ads.zzanc n) {
        return new zzwz();
    }
}
