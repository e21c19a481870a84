// Stand-in for the ads SDK (see README): null check and log helpers.
package a.u;

import android.util.Log;

public class c0 {
    public static <T> T a(T o, Object m) {
        if (o == null) {
            throw new NullPointerException(String.valueOf(m));
        }
        return o;
    }

    public static void c(String s, Throwable t) {
        Log.e("Ads", s, t);
    }

    public static void d(String s, Throwable t) {
        Log.w("Ads", s, t);
    }
}
