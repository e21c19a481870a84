// Stand-in for the ads SDK (see README): media content.
package com.google.android.gms.ads;

public interface MediaContent {
}
