package com.portal.mods.maxminedev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.download.InterstitialAds;
import app.download.LoadingDoneRunnable;
import app.download.LoadingProgressRunnable;
import app.download.LoadingStartRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The launcher: loads the three content lists into the "mapDetails" prefs and the interstitial,
 * then opens MainActivity.
 */
public class LoadingActivity extends AppCompatActivity {
    public boolean adFinished = false;
    public boolean canProceed = false;
    private boolean proceeded = false;
    private int tasksDone = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        InterstitialAds.loadingCallback = new InterstitialCallback(this);
        new InterstitialAds(this);
        new LoadingStartTask(this).start();
        new LoadingProgressTask(this).start();
        new LoadingDoneTask(this).start();
    }

    @Override
    public void onStart() {
        InterstitialAds.adsEnabled = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialAds.adsEnabled = false;
        super.onStop();
    }

    /**
     * Fetches the list named key from the content server and stores its body under key. A failed
     * fetch keeps what is stored.
     */
    static void fetchList(Context context, String key) {
        String url = "http://" + context.getString(R.string.server_ip) + "/dir/modsmaps/" + key + ".json";
        try (InputStream in = new URL(url).openStream()) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            context.getSharedPreferences("mapDetails", Context.MODE_PRIVATE).edit().putString(key, json).apply();
        } catch (IOException e) {
            Log.e("LoadingActivity", "Can't load " + url, e);
        }
    }

    /**
     * Called on the UI thread as each task ends. After the last one, goes on when all three
     * lists are stored, else shows the no-connection toast and stays.
     */
    public void finishLoading(Activity activity) {
        if (++tasksDone < 3) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        if (prefs.contains("mapDetails") && prefs.contains("mapDetails2") && prefs.contains("moreApp")) {
            canProceed = true;
            if (adFinished) {
                proceed();
            }
        } else {
            Toast.makeText(activity, getString(R.string.download_adapter_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public void proceed() {
        if (proceeded) {
            return;
        }
        proceeded = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("first_loading", true);
        startActivity(intent);
        finish();
    }

    public static class InterstitialCallback implements InterstitialAds.Listener {
        public final LoadingActivity activity;

        public InterstitialCallback(LoadingActivity _activity) {
            activity = _activity;
        }
    }

    public static class LoadingStartTask extends Thread {
        public final LoadingActivity activity;

        public LoadingStartTask(LoadingActivity _activity) {
            activity = _activity;
        }

        @Override
        public void run() {
            fetchList(activity, "mapDetails");
            activity.runOnUiThread(new LoadingStartRunnable(this));
        }
    }

    public static class LoadingProgressTask extends Thread {
        public final LoadingActivity activity;

        public LoadingProgressTask(LoadingActivity _activity) {
            activity = _activity;
        }

        @Override
        public void run() {
            fetchList(activity, "mapDetails2");
            activity.runOnUiThread(new LoadingProgressRunnable(this));
        }
    }

    public static class LoadingDoneTask extends Thread {
        public final LoadingActivity activity;

        public LoadingDoneTask(LoadingActivity _activity) {
            activity = _activity;
        }

        @Override
        public void run() {
            fetchList(activity, "moreApp");
            activity.runOnUiThread(new LoadingDoneRunnable(this));
        }
    }
}
