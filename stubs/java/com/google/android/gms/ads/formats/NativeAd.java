// Stand-in for the ads SDK (see README): the native ad's image type.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract android.graphics.drawable.Drawable getDrawable();
    }
}
