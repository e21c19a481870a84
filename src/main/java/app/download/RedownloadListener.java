/*
 * Adds nothing to DownloadListener, so a tap opens the same shared download dialog.
 */
package app.download;

/**
 * For a row whose file was saved but is gone from storage.
 */
public class RedownloadListener extends DownloadListener {
    public RedownloadListener(DownloadAdapter _adapter, DownloadAdapter.ViewHolder _holder) {
        super(_adapter, _holder);
    }
}
