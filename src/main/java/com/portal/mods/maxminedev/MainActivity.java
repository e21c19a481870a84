/*
 * Sets up the main screen: it may show an interstitial on first launch, fills a pager with
 * fragments driven by a five-tab navigation bar, and loads a banner ad. Each tab model pairs an
 * icon, a title string and a color taken by index from the default_preview string array. The bar
 * is then bound to the pager, starting on the first page. onStart and onStop set the static
 * InterstitialAds.adsRequested flag true and false, so it tracks whether this activity is started.
 */
package com.portal.mods.maxminedev;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.download.InterstitialAds;
import app.download.MainPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, so the interstitial is shown only when the launching intent
        // explicitly carries first_loading set to true.
        boolean first_loading = getIntent().getBooleanExtra("first_loading", false);
        if (first_loading) {
            InterstitialAds.showInterstitial(this);
        }
        setContentView(R.layout.activity_main);


        final ViewPager viewPager = findViewById(R.id.vp_horizontal_ntb);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

        // Entries 0 to 4 are read and passed to Color.parseColor, so the array needs at least five
        // colors in a form it accepts, such as #RRGGBB. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a malformed entry throws IllegalArgumentException.
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.Model> models =
                new ArrayList<>();
        // Every tab is built the same way: an icon plus the color at the tab's index, then a
        // title. The order of adds to models is the left-to-right order of the tabs.
        final NavigationTabBar.Model.Builder firstBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_first),
                Color.parseColor(colors[0])
        );
        firstBuilder.title(getString(R.string.main_tab_bar_title1));
        models.add(firstBuilder.build());
        final NavigationTabBar.Model.Builder secondBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_second),
                Color.parseColor(colors[1])
        );
        secondBuilder.title(getString(R.string.main_tab_bar_title2));
        models.add(secondBuilder.build());
        final NavigationTabBar.Model.Builder thirdBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_third),
                Color.parseColor(colors[2])
        );
        thirdBuilder.title(getString(R.string.main_tab_bar_title3));
        models.add(thirdBuilder.build());
        final NavigationTabBar.Model.Builder fourthBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_fourth),
                Color.parseColor(colors[3])
        );
        fourthBuilder.title(getString(R.string.main_tab_bar_title4));
        models.add(fourthBuilder.build());
        final NavigationTabBar.Model.Builder fifthBuilder = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.drawable.ic_fifth),
                Color.parseColor(colors[4])
        );
        fifthBuilder.title(getString(R.string.main_tab_bar_title5));
        models.add(fifthBuilder.build());
        navigationTabBar.setModels(models);
        // Index 0 makes the first tab and the first pager page the starting selection.
        navigationTabBar.setViewPager(viewPager, 0);

        AdView mAdView = findViewById(R.id.adView);
        // A plain request with no targeting; the banner is requested once per onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onStart() {
        // The flag is static and shared with InterstitialAds, so it holds whatever the last
        // onStart or onStop of any instance wrote.
        InterstitialAds.adsRequested = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialAds.adsRequested = false;
        super.onStop();
    }
}
