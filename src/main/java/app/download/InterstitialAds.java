/*
 * Keeps one interstitial ad in static state. It loads the ad up front, reloads it after a close or
 * once after a failure, and shows it on request when any of the three enable flags is set. The
 * load listener also signals a waiting LoadingActivity through loadingCallback. When an ad loads,
 * or when retries give up, it marks the ad finished, drops the callback and lets the activity
 * proceed if it is ready.
 */
package app.download;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.portal.mods.maxminedev.LoadingActivity;
import com.portal.mods.maxminedev.R;

public class InterstitialAds {
    public static InterstitialAd interstitial;
    /**
     * Counts consecutive load failures; reset to 0 on success or after giving up.
     */
    public static int failedLoads = 0;
    /**
     * Must be a LoadingActivity.InterstitialCallback when set, because the listener casts it to
     * reach the activity.
     */
    public static Listener loadingCallback;

    public interface Listener {

    }

    public static boolean adsEnabled = false;
    public static boolean adsRequested = false;
    public static boolean adsVisible = false;

    public static void loadInterstitial(final Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.admob_inter));
        // The listener is attached just after the load starts, and the same object serves every
        // later load on this ad.
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                failedLoads++;

                // Retries once: the first failure makes failedLoads 1 and reloads, and the second
                // makes it 2, so the code gives up and resets the count.
                if (failedLoads <= 1 && (adsEnabled || adsRequested || adsVisible)) {
                    interstitial.loadAd(new AdRequest.Builder().build()); //retry
                } else {
                    failedLoads = 0;

                    if (loadingCallback != null) {
                        LoadingActivity activity = ((LoadingActivity.InterstitialCallback) loadingCallback).activity;
                        activity.adFinished = true;
                        loadingCallback = null;
                        // adFinished is set either way; the activity proceeds here only if
                        // canProceed is already true.
                        if (activity.canProceed) {
                            activity.proceed();
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                if (adsEnabled || adsRequested || adsVisible) {
                    // Preloads the next interstitial as soon as one is closed.
                    interstitial.loadAd(new AdRequest.Builder().build()); //load again
                }
            }

            @Override
            public void onAdLoaded() {
                failedLoads = 0;

                if (loadingCallback != null) {
                    LoadingActivity activity = ((LoadingActivity.InterstitialCallback) loadingCallback).activity;
                    activity.adFinished = true;
                    loadingCallback = null;
                    if (activity.canProceed) {
                        activity.proceed();
                    }
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdImpression() {
            }
        });

    }

    public static void showInterstitial(final Context context) {
        if (interstitial != null) {
            // Shows only a loaded ad; if none is loaded or loading, it starts a load instead, so
            // this call may show nothing yet.
            if (interstitial.isLoaded()) {
                if (adsEnabled || adsRequested || adsVisible) {
                    interstitial.show();
                }
            } else if (!interstitial.isLoading()) {
                if (adsEnabled || adsRequested || adsVisible) {
                    interstitial.loadAd(new AdRequest.Builder().build());
                }
            }
        } else {
            if (adsEnabled || adsRequested || adsVisible)
                loadInterstitial(context);
        }
    }


    /**
     * Constructing an instance only starts a load; all state stays static.
     */
    public InterstitialAds(Context context) {
        loadInterstitial(context);
    }
}
