/*
 * Adds nothing to DownloadListener, so a tap opens the same shared dialog.
 */
package app.download;

/**
 * For a row whose file is downloaded.
 */
public class InstallListener extends DownloadListener {
    public InstallListener(DownloadAdapter _adapter, DownloadAdapter.ViewHolder _holder) {
        super(_adapter, _holder);
    }
}
