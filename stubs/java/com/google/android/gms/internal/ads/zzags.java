// Stand-in for the ads SDK (see README): native ad listener holder.
package com.google.android.gms.internal.ads;

public class zzags {
    public b.f.b.b.a.t.i.a_2 a;

    public zzags(b.f.b.b.a.t.i.a_2 a) {
        this.a = a;
    }
}
