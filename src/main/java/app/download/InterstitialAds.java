package app.download;

import android.content.Context;

import com.portal.mods.maxminedev.LoadingActivity;
import com.portal.mods.maxminedev.R;

public class InterstitialAds {
    public static b.f.b.b.a.i interstitial;
    public static int failedLoads = 0;
    public static Listener loadingCallback;

    public interface Listener {

    }

    public static boolean adsEnabled = false;
    public static boolean adsRequested = false;
    public static boolean adsVisible = false;

    public static void loadInterstitial(final Context context) {
        interstitial = new b.f.b.b.a.i(context);
        interstitial.a(context.getString(R.string.admob_inter));
        interstitial.a_5.a(new b.f.b.b.a.e_2.a_2().a().a);

        interstitial.a(new b.f.b.b.a.c_2() {

            @Override
            public void onAdClicked() {
            }


            @Override
            public void a(int i) {
                failedLoads++;

                if (failedLoads <= 1 && (adsEnabled || adsRequested || adsVisible)) {
                    interstitial.a_5.a(new b.f.b.b.a.e_2.a_2().a().a); //retry
                } else {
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
            }

            @Override
            public void a() {
                if (adsEnabled || adsRequested || adsVisible) {
                    interstitial.a_5.a(new b.f.b.b.a.e_2.a_2().a().a); //load again
                }
            }

            @Override
            public void d() {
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
            public void c() {
            }

            @Override
            public void e() {
            }
        });

    }

    public static void showInterstitial(final Context context) {
        if (interstitial != null) {
            if (interstitial.a_5.b()) {
                if (adsEnabled || adsRequested || adsVisible) {
                    interstitial.a_5.d();
                }
            } else if (!interstitial.a_5.c()) {
                if (adsEnabled || adsRequested || adsVisible) {
                    interstitial.a_5.a(new b.f.b.b.a.e_2.a_2().a().a);
                }
            }
        } else {
            if (adsEnabled || adsRequested || adsVisible)
                loadInterstitial(context);
        }
    }


    public InterstitialAds(Context context) {
        loadInterstitial(context);
    }
}
