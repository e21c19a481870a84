/*
 * Checks two start-up pieces: the application class the manifest names, and the reminder that the
 * RecNotify receiver posts. remind sends a broadcast to RecNotify, runs the main looper so the
 * receiver finishes, and reads notification id 0 from Robolectric's NotificationManager. The test
 * calls it before and after writing the "myNotify" prefs, to see the default texts and then the
 * stored ones.
 */
package com.portal.mods.maxminedev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void applicationStartsThroughAnalytics() {
        // Robolectric builds the application class named in the manifest, so this holds only when
        // MyApp is declared there.
        assertTrue(app instanceof MyApp);
    }

    private Notification remind() {
        app.sendBroadcast(new Intent(app, RecNotify.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is expected under notification id 0; if none was posted this gives null and
        // the test's asserts fail.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void reminderShowsStoredTextsOrDefaultsAndOpensTheLoadingScreen() {
        Notification notification = remind();
        assertEquals("com.portal.mods.maxminedev", notification.getChannelId());
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body carries a trailing newline after the text, both for the default and for a
        // stored text.
        assertEquals("Install new mods and maps! :)\n", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The content PendingIntent may carry a stack of intents; the last one is the screen that
        // opens on tap.
        assertEquals(LoadingActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());

        // commit writes synchronously, so the next broadcast already reads the new texts.
        app.getSharedPreferences("myNotify", Context.MODE_PRIVATE).edit()
                .putString("title_notify", "New maps").putString("description_notify", "A castle is here").commit();
        notification = remind();
        assertEquals("New maps", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A castle is here\n", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
