/*
 * Base for the Robolectric tests. Around each test it resets the static ad state and runs a local
 * HttpServer that answers from files on disk, and it stops that server afterwards. Helpers store
 * the three lists as the loading screen would, pump the main looper until a condition holds, and
 * find the root view of a shown fragment.
 */
package com.portal.mods.maxminedev;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.InterstitialAds;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/server on R.string.server_ip, as the README's start command does, and clears the
 * ads' static state that one test would hand to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Context app = RuntimeEnvironment.getApplication();
    protected HttpServer server;
    /** Files go out as a chunked reply, with no content length. */
    protected boolean chunked;

    @Before
    public void startServer() throws IOException {
        // These statics outlive an activity, so without the reset one test's interstitial or
        // callback would reach the next test.
        InterstitialAds.interstitial = null;
        InterstitialAds.loadingCallback = null;
        InterstitialAds.adsEnabled = false;
        // server_ip must read "host:port"; a value without a colon fails here with
        // ArrayIndexOutOfBoundsException.
        String[] address = app.getString(R.string.server_ip).split(":");
        server = HttpServer.create(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 0);
        server.createContext("/", exchange -> {
            // Request paths map onto a folder relative to the working directory:
            // /dir/modsmaps/moreApp.json reads stubs/server/dir/modsmaps/moreApp.json.
            Path file = Paths.get("stubs/server" + exchange.getRequestURI().getPath());
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                // In HttpServer a length of 0 selects chunked encoding and -1 means no body, which
                // is why the 404 reply sends -1.
                exchange.sendResponseHeaders(200, chunked ? 0 : body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            // Closing the exchange ends the reply; a chunked reply has no other end marker.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static String served(String path) throws IOException {
        // Reads the expected body straight from disk, so tests compare stored data with exactly
        // what the server sends.
        return new String(Files.readAllBytes(Paths.get("stubs/server/dir/modsmaps/" + path)), StandardCharsets.UTF_8);
    }

    /** Stores the three lists as the loading screen does. */
    protected void storeLists() throws IOException {
        for (String key : new String[] {"mapDetails", "mapDetails2", "moreApp"}) {
            app.getSharedPreferences("mapDetails", Context.MODE_PRIVATE).edit().putString(key, served(key + ".json")).commit();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep each give the ten seconds; idling runs the work posted to
        // the UI thread, and the sleep lets background threads progress.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the root view of the first fragment of the given type in the activity's fragment
     * manager, or fails the test when none is attached.
     */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " is not shown");
    }
}
