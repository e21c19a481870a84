/*
 * Holds a download task as a DetailActivity callback, declaring no methods of its own.
 */
package app.download;

import com.portal.mods.maxminedev.DetailActivity;

public class DetailCallbackHolder implements DetailActivity.DetailCallback {
    public final DownloadDialog.DownloadTask owner;

    public DetailCallbackHolder(DownloadDialog.DownloadTask _owner) {
        owner = _owner;
    }
}
