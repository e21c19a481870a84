/*
 * Application subclass built on MultiDexApplication that, when the process starts, activates the
 * AppMetrica SDK with the API key from the appmetrica string resource and then enables automatic
 * activity tracking.
 */
package com.portal.mods.maxminedev;

import androidx.multidex.MultiDexApplication;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica)).build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Tracking activity automatically
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
