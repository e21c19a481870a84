// Stand-in for the ads SDK (see README): ad loader builder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class zzwz {
    public zzags a;

    public void zza(zzags a) throws RemoteException {
        this.a = a;
    }

    public void zza(b.f.b.b.e.a.y1 o) throws RemoteException {
    }

    public void zzb(zzvc l) throws RemoteException {
    }

    public zzwz zzqf() throws RemoteException {
        return this;
    }
}
