// Stand-in for the ads SDK (see README): adapter placeholder.
package com.google.android.gms.internal.ads;

public class zzanc {
}
