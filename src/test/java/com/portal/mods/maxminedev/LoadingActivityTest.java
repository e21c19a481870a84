/*
 * Runs LoadingActivity against the local server. With the server up, it must store all three lists
 * exactly as served and open MainActivity; with the server down and nothing stored, it must show
 * the no-connection toast and stay open.
 */
package com.portal.mods.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoadingActivityTest extends AppTest {
    @Test
    public void firstStartLoadsTheListsAndTheAdThenOpensTheMainScreen() throws Exception {
        // The manifest's launcher entry must point at LoadingActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        // Waits until the screen has started its next activity, which needs both the lists and the
        // ad to be done.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);

        Intent main = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("first_loading", false));
        assertTrue(loading.adFinished);
        assertTrue(loading.isFinishing());
        SharedPreferences lists = app.getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        for (String key : new String[] {"mapDetails", "mapDetails2", "moreApp"}) {
            // Each stored list must equal the served file exactly.
            assertEquals(served(key + ".json"), lists.getString(key, null));
        }
    }

    @Test
    public void withTheServerDownAndNoListsTheScreenStays() throws Exception {
        // Prefs start empty in each Robolectric test, so every fetch fails and no key is present.
        server.stop(0);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.download_adapter_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.canProceed);
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(loading.isFinishing());
    }
}
