// Stand-in for the ads SDK (see README): interstitial ad, filled on the main looper after each load.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private int state;

    public InterstitialAd(android.content.Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        state = 1;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            state = 2;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return state == 2;
    }

    public boolean isLoading() {
        return state == 1;
    }

    /**
     * Nothing is shown on screen, and onAdClosed follows onAdOpened at once rather than when the
     * user dismisses the ad, unlike the SDK.
     */
    public void show() {
        if (state == 2) {
            listener.onAdOpened();
            state = 0;
            listener.onAdClosed();
        }
    }
}
