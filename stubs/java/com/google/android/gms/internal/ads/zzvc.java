// Stand-in for the ads SDK (see README): ad listener holder.
package com.google.android.gms.internal.ads;

public class zzvc {
    public b.f.b.b.a.c_2 a;

    public zzvc(b.f.b.b.a.c_2 a) {
        this.a = a;
    }
}
