/*
 * Drives DetailActivity for the "castle" entry against the local server. open builds the screen
 * from the second item of mapDetails.json, row and openDialog reach a file row and the shared
 * DownloadDialog it opens, download taps the dialog button and waits for the row's text, and
 * assertDownloaded compares the saved file with the served one and checks the saved flag in the
 * default prefs. Each test then varies one condition: a restart, a chunked reply, a stopped
 * server, a saved flag with no file, or a blocked path.
 */
package com.portal.mods.maxminedev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadAdapter;
import app.download.DownloadDialog;
import app.download.MapItem;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DetailActivityTest extends AppTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private DetailActivity detail;
    private SharedPreferences prefs;

    @Before
    public void openCastle() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        detail = open();
    }

    private DetailActivity open() throws Exception {
        // Index 1 of the served list is the castle map.
        MapItem castle = new Gson().fromJson(served("mapDetails.json"), MapItem[].class)[1];
        // setup runs the activity through create, start and resume and makes it visible, so its
        // rows can be looked up.
        return Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("position", castle)).setup().get();
    }

    private DownloadAdapter.ViewHolder row(int position) {
        // Gives null for a position that has no laid-out view.
        return (DownloadAdapter.ViewHolder) ((RecyclerView) detail.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position);
    }

    private DownloadDialog openDialog(int position) {
        row(position).button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter keeps the one dialog it shows, so this is the dialog that the click just
        // opened.
        return ((DownloadAdapter) ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter()).fragment;
    }

    /** Taps the dialog's button and waits until the row has an answer. */
    private void download(DownloadDialog dialog, String answer) throws Exception {
        dialog.downloadButton.performClick();
        // The row is polled because the answer arrives after the click returns; the dialog must
        // then show the same text.
        waitFor(() -> answer.equals(row(dialog.position).actionText.getText().toString()));
        assertEquals(answer, dialog.actionText.getText().toString());
    }

    private void assertDownloaded(String file) throws Exception {
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/dir/modsmaps/castle", file)),
                Files.readAllBytes(new File(DownloadAdapter.mapsDir, file).toPath()));
        assertEquals(1, prefs.getInt("castle_" + file + "_saved", 0));
    }

    /** With the game installed, Install hands the file to it through the FileProvider. */
    private void assertInstalls(DownloadDialog dialog, String file, String type) {
        ShadowToast.reset();
        dialog.downloadButton.performClick();
        // Without the game installed, Install only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.download_adapter_minecraft_no_install), ShadowToast.getTextOfLatestToast());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        // Registering a package under the game's package name is enough for the screen to treat
        // the game as installed.
        shadowOf(app.getPackageManager()).installPackage(game);
        dialog.downloadButton.performClick();
        Intent view = shadowOf(detail.getApplication()).getNextStartedActivity();
        // Removed right away, so the next call of this helper again starts without the game.
        shadowOf(app.getPackageManager()).removePackage(game.packageName);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.portal.mods.maxminedev.share/external/" + app.getPackageName() + "/maps/" + file, view.getDataString());
        assertEquals(type, view.getType());
        // Without the read grant flag the receiving app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void showsTheMapAndOneRowPerFile() {
        assertEquals("Stone Castle", ((TextView) detail.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("castle.mcworld", row(0).fileNameText.getText().toString());
        assertEquals("castle_textures.zip", row(1).fileNameText.getText().toString());
        assertEquals("Download", row(1).actionText.getText().toString());
    }

    @Test
    public void downloadedFileInstallsFromTheDialogAndAfterARestart() throws Exception {
        // Robolectric's MimeTypeMap knows no extensions until they are added, so zip has to be
        // mapped for the Install intent to carry a type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("zip", "application/zip");
        DownloadDialog dialog = openDialog(1);
        assertEquals("castle_textures.zip", ((TextView) dialog.getView().findViewById(R.id.tvFileName2)).getText().toString());
        assertEquals("Test ad", ((TextView) dialog.adContainer.findViewById(R.id.ad_headline)).getText().toString());
        download(dialog, "Install");
        assertDownloaded("castle_textures.zip");
        assertInstalls(dialog, "castle_textures.zip", "application/zip");

        // A new activity reads the saved flag and the file afresh, as after a restart.
        detail = open();
        assertEquals("Install", row(1).actionText.getText().toString());
        assertInstalls(openDialog(1), "castle_textures.zip", "application/zip");

        // the Install row, recycled for a file that is not saved, reads Download again
        ((RecyclerView) detail.findViewById(R.id.rv)).getAdapter().onBindViewHolder(row(1), 0);
        assertEquals("Download", row(1).actionText.getText().toString());
    }

    @Test
    public void downloadWithoutContentLength() throws Exception {
        // The server then sends no content length, so the download has to read until the stream
        // ends.
        chunked = true;
        download(openDialog(0), "Install");
        assertDownloaded("castle.mcworld");
    }

    @Test
    public void withTheServerDownTheRowStaysDownload() throws Exception {
        // With nothing listening, the download cannot connect: the row stays Download, a
        // no-connection toast shows and no saved flag is written.
        server.stop(0);
        download(openDialog(0), "Download");
        assertEquals(app.getString(R.string.download_adapter_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("castle_castle.mcworld_saved", 0));
    }

    @Test
    public void savedFileGoneFromStorageDownloadsAnew() throws Exception {
        // The flag alone says saved, but no file exists, so the row must read Download.
        prefs.edit().putInt("castle_castle.mcworld_saved", 1).commit();
        detail = open();
        assertEquals("Download", row(0).actionText.getText().toString());
        download(openDialog(0), "Install");
        assertDownloaded("castle.mcworld");
    }

    @Test
    public void unwritableFileAsksForStorageAndRetriesOnceGranted() throws Exception {
        // A directory in the file's place makes writing the file fail.
        File blocked = new File(DownloadAdapter.mapsDir, "castle.mcworld");
        assertTrue(blocked.mkdirs());
        download(openDialog(0), "Download");
        // The failed write asks for the storage permissions with request code 200, the code
        // DetailActivity checks, and it shows no toast.
        assertEquals(200, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Removing the block before the grant lets the retried download succeed.
        assertTrue(blocked.delete());
        shadowOf(detail.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not deliver the permission answer by itself, so the test calls the
        // activity's handler, which reruns the stored download.
        detail.onRequestPermissionsResult(200, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "Install".equals(row(0).actionText.getText().toString()));
        assertDownloaded("castle.mcworld");
    }
}
