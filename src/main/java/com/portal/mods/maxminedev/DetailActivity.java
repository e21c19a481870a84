/*
 * Detail screen for one map: it reads the MapItem the caller put under the extra "position", shows
 * its title, description and first image, and lists its files through a DownloadAdapter.
 * onRequestPermissionsResult runs the registered permissionCallback only when request 200 comes
 * back with every permission granted. onStart and onStop keep the shared adsVisible flag true only
 * while this screen is in front.
 */
package com.portal.mods.maxminedev;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadAdapter;
import app.download.InterstitialAds;
import app.download.MapItem;

import com.bumptech.glide.Glide;

/**
 * Shows one map (extra "position") and its files, each with a Download or Install button.
 */
public class DetailActivity extends AppCompatActivity {
    public interface DetailCallback {
    }

    public interface Callback {
        void callback();
    }

    /**
     * Set by a download that could not write its file; run when the storage permissions are granted.
     */
    public Callback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The extra carries the whole serialized MapItem, not an index.
        MapItem item = (MapItem) getIntent().getSerializableExtra("position");
        ((TextView) findViewById(R.id.textTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.descript)).setText(item.getDescription());
        ImageView image = findViewById(R.id.imageTitle);
        // The URL joins server_ip, the fixed path, the map's folder and its first image name; for
        // folder "castle" and image "a.png" it ends in /dir/modsmaps/castle/a.png. The images list
        // must hold at least one entry.
        Glide.with(image).load("http://" + getString(R.string.server_ip) + "/dir/modsmaps/" + item.folder + "/" + item.images.get(0)).into(image);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new DownloadAdapter(this, item));
    }

    public void onDownloadClicked() {
        InterstitialAds.showInterstitial(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 counts; with no callback set, or with an empty result array (a
        // cancelled request), nothing runs.
        if (requestCode != 200 || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        // One denied permission is enough to skip the retry, so every requested permission must be
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionCallback.callback();
    }

    @Override
    public void onStart() {
        // adsVisible is true only between this screen's onStart and onStop.
        InterstitialAds.adsVisible = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialAds.adsVisible = false;
        super.onStop();
    }
}
