/*
 * Click handler for a file row: it loads the adapter's single shared dialog with the map, the
 * row's holder and its current position, then shows that dialog under the fragment tag "download".
 */
package app.download;

import android.view.View;

/**
 * Opens the adapter's download dialog for the tapped row. The dialog picks Download or Install
 * from the saved state itself.
 */
public class DownloadListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.ViewHolder holder;

    public DownloadListener(DownloadAdapter _adapter, DownloadAdapter.ViewHolder _holder) {
        adapter = _adapter;
        holder = _holder;
    }

    @Override
    public void onClick(View view) {
        // Every row writes into this same dialog instance, so each tap overwrites the fields left
        // by the previous tap.
        DownloadDialog dialog = adapter.fragment;
        dialog.mapInfo = adapter.mapInfo;
        // Read at tap time rather than bind time, so it gives the row's present place in the list
        // even after items have moved.
        dialog.position = holder.getAdapterPosition();
        dialog.holder = holder;
        dialog.show(adapter.activity.getSupportFragmentManager(), "download");
    }
}
