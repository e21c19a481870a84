/*
 * Launcher screen: onCreate sets up the interstitial and starts three threads, each fetching one
 * JSON list from the content server into the "mapDetails" prefs. Every thread ends by posting to
 * the UI thread, where finishLoading counts them; after the third, the screen moves on only if all
 * three keys are stored. finishLoading calls proceed only once adFinished is set, and proceed
 * guards itself with the proceeded flag, so a second call does nothing.
 */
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
    /**
     * Not set in this class; finishLoading proceeds at once only if it is already true.
     */
    public boolean adFinished = false;
    /**
     * True once the third task has ended and all three lists are stored.
     */
    public boolean canProceed = false;
    private boolean proceeded = false;
    /**
     * Counts finished fetch threads; it is only touched on the UI thread through finishLoading, so
     * the three threads never race on it.
     */
    private int tasksDone = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        InterstitialAds.loadingCallback = new InterstitialCallback(this);
        new InterstitialAds(this);
        // The three fetches run in parallel and may end in any order; finishLoading does not
        // depend on which one comes last.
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
     * Called on the UI thread as each task ends. After the last one, goes on when all three
     * lists are stored, else shows the no-connection toast and stays.
     */
    public void finishLoading(Activity activity) {
        if (++tasksDone < 3) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        // Checks presence, not freshness: a key stored by an earlier launch counts. So if all
        // three fetches fail now but an earlier run stored all three lists, the screen still moves
        // on.
        if (prefs.contains("mapDetails") && prefs.contains("mapDetails2") && prefs.contains("moreApp")) {
            canProceed = true;
            if (adFinished) {
                proceed();
            }
        } else {
            // The screen stays open; nothing here starts the fetches again.
            Toast.makeText(activity, getString(R.string.download_adapter_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public void proceed() {
        // A second call returns here, so MainActivity is started and this screen finished at most
        // once.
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

    /**
     * Fetches the list named key off the UI thread and stores its body under key (a failed fetch
     * keeps what is stored), then ends on the UI thread with the task's own runnable.
     */
    abstract static class ListTask extends Thread {
        public final LoadingActivity activity;
        private final String key;

        ListTask(LoadingActivity _activity, String _key) {
            activity = _activity;
            key = _key;
        }

        /**
         * Each subclass supplies its own runnable for the UI thread; this is the only way the
         * three tasks differ besides their key.
         */
        abstract Runnable ending();

        @Override
        public void run() {
            // For key "moreApp" this fetches /dir/modsmaps/moreApp.json from the host and port in
            // server_ip.
            String url = "http://" + activity.getString(R.string.server_ip) + "/dir/modsmaps/" + key + ".json";
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token.
                String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // apply writes to disk later, but the in-memory prefs already hold the value, so
                // finishLoading's contains check on the UI thread sees it.
                activity.getSharedPreferences("mapDetails", Context.MODE_PRIVATE).edit().putString(key, json).apply();
            } catch (IOException e) {
                Log.e("LoadingActivity", "Can't load " + url, e);
            }
            // Also reached after an IOException, so a failed fetch still counts toward the three.
            activity.runOnUiThread(ending());
        }
    }

    public static class LoadingStartTask extends ListTask {
        public LoadingStartTask(LoadingActivity _activity) {
            super(_activity, "mapDetails");
        }

        @Override
        Runnable ending() {
            return new LoadingStartRunnable(this);
        }
    }

    public static class LoadingProgressTask extends ListTask {
        public LoadingProgressTask(LoadingActivity _activity) {
            super(_activity, "mapDetails2");
        }

        @Override
        Runnable ending() {
            return new LoadingProgressRunnable(this);
        }
    }

    public static class LoadingDoneTask extends ListTask {
        public LoadingDoneTask(LoadingActivity _activity) {
            super(_activity, "moreApp");
        }

        @Override
        Runnable ending() {
            return new LoadingDoneRunnable(this);
        }
    }
}
