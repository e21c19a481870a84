/*
 * Tests the main screen with the three lists stored in advance: tabs and pager stay in step, the
 * list pages show their rows and open the detail screen, and the more-apps and info pages open
 * store pages and a share chooser. assertOpensStorePage checks a store link twice: first while
 * Robolectric accepts any intent, so the market link is what starts; then with a browser
 * registered only for http and activity checks on, so the market link has no handler and the code
 * falls back to the web address.
 */
package com.portal.mods.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.GuideFragment;
import app.download.InfoFragment;
import app.download.MapItem;
import app.download.MapListFragment;
import app.download.MoreAppsFragment;
import app.download.SecondMapListFragment;

import devlight.io.library.ntb.NavigationTabBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openMainScreen() throws Exception {
        // The pages read the lists from prefs, so the lists must be stored before the activity is
        // built.
        storeLists();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vp_horizontal_ntb);
    }

    private View show(int tab, Class<? extends Fragment> type) {
        pager.setCurrentItem(tab);
        // Idling runs the pager's pending fragment work, so the page's view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return page(main, type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(View page, int position) {
        // The row must be laid out, else findViewHolderForAdapterPosition gives null and this
        // throws.
        return ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent clickAndGetStarted(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** A store link opens the store app, or the web page when no store app is installed. */
    private void assertOpensStorePage(View link, String packageName) {
        assertEquals("market://details?id=" + packageName, clickAndGetStarted(link).getDataString());
        // A made-up browser component whose filter accepts only http links, not market links.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here on, an intent with no matching activity cannot start, which forces the http
        // fallback.
        shadowOf(main.getApplication()).checkActivities(true);
        assertEquals("http://play.google.com/store/apps/details?id=" + packageName, clickAndGetStarted(link).getDataString());
    }

    @Test
    public void tabsShowTheirPagesAndFollowThePager() {
        NavigationTabBar tabs = main.findViewById(R.id.ntb_horizontal);
        // The tab order must match the pager index: 0 maps, 1 mods, 2 guide, 3 more apps, 4 info.
        String[] titles = {"Maps", "Mods", "Guide", "More apps", "Info"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());

        // A tab click moves the pager to the tab's page.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main, GuideFragment.class).isShown());

        // Moving the pager moves the tab selection as well.
        pager.setCurrentItem(4);
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void mapListsShowTheirRowsAndOpenTheDetailScreen() {
        View maps = show(0, MapListFragment.class);
        assertEquals(2, ((RecyclerView) maps.findViewById(R.id.rv)).getAdapter().getItemCount());
        View castle = row(maps, 1);
        assertEquals("Stone Castle", text(castle, R.id.textTitle));
        assertEquals("A big castle with secret rooms to explore.", text(castle, R.id.descript));
        Intent detail = clickAndGetStarted(castle);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole MapItem; name "castle" is item 1 of mapDetails.json.
        assertEquals("castle", ((MapItem) detail.getSerializableExtra("position")).name);

        // The mods tab shows the mapDetails2 list through its own fragment.
        View mods = show(1, SecondMapListFragment.class);
        assertEquals("Furniture Mod", text(row(mods, 0), R.id.textTitle));
        assertEquals("Cars Mod", text(row(mods, 1), R.id.textTitle));
    }

    @Test
    public void moreAppsOpenTheirStorePages() {
        View app = row(show(3, MoreAppsFragment.class), 0);
        assertEquals("Skins Pack", text(app, R.id.textTitle));
        assertOpensStorePage(app, "org.example.skins");
    }

    @Test
    public void infoRatesAndSharesTheApp() {
        View info = show(4, InfoFragment.class);
        // cardView2 shares the app through a chooser; cardView opens the app's own store page.
        Intent chooser = clickAndGetStarted(info.findViewById(R.id.cardView2));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Maps and Mods. Maps and mods for the game, free: "
                + "http://play.google.com/store/apps/details?id=com.portal.mods.maxminedev. Have fun!", share.getStringExtra(Intent.EXTRA_TEXT));
        assertOpensStorePage(info.findViewById(R.id.cardView), "com.portal.mods.maxminedev");
    }
}
