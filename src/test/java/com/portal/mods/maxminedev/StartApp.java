/*
 * Manual runner, not a test: it starts the activity that the launcher intent names, waits until
 * that activity starts its next one, starts the next one by hand, and prints the tab titles and
 * the first tab's visible rows. Unlike AppTest it starts no server, so something must already
 * serve the address in server_ip.
 */
package com.portal.mods.maxminedev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.MapListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, in its host Robolectric, on the content server that the
 * README's start command serves, and prints what the main screen shows. Not a test: run it by name,
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Builds whatever class the intent names, so the same helper starts both the launcher
        // screen and the screen it hands over to.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity loading = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Started " + loading.getLocalClassName() + ", loading from http://" + app.getString(R.string.server_ip));
        // Robolectric only records the started intent and does not build the next activity, which
        // is why start runs a second time.
        AppTest.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        FragmentActivity main = (FragmentActivity) start(shadowOf(loading).getNextStartedActivity());
        System.out.println("Now on " + main.getLocalClassName() + ". Tabs:");
        ViewGroup tabs = main.findViewById(R.id.ntb_horizontal);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("  " + ((TextView) tabs.getChildAt(i)).getText());
        }
        System.out.println("First tab's rows:");
        RecyclerView rows = AppTest.page(main, MapListFragment.class).findViewById(R.id.rv);
        // getChildCount counts only rows that have a view, so a long list prints just the rows
        // laid out on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + ((TextView) rows.getChildAt(i).findViewById(R.id.textTitle)).getText()
                    + ": " + ((TextView) rows.getChildAt(i).findViewById(R.id.descript)).getText());
        }
    }
}
