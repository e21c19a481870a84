/*
 * Lists one row per file of a map as a RecyclerView adapter, and picks for each row whether its
 * button downloads or installs. The constructor fixes the shared maps folder on external storage.
 * It copies that folder and the context into a DownloadDialog it creates, then starts a native ad
 * load there so an ad may be ready before the dialog shows. Binding reads a per-file saved flag
 * from the default shared preferences and checks the file on disk. The click listeners, built with
 * this adapter and the row's holder, carry out the chosen action.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.portal.mods.maxminedev.DetailActivity;
import com.portal.mods.maxminedev.R;

import java.io.File;

public class DownloadAdapter extends RecyclerView.Adapter {
    public MapItem mapInfo;
    public Context context;
    /**
     * Static, so the last adapter constructed sets it for every instance.
     */
    public static String mapsDir;
    public DetailActivity activity;
    public DownloadDialog fragment;
    public DownloadAdapter(Context context, MapItem mapInfo) {
        super();
        this.context = context;
        this.mapInfo = mapInfo;
        // The path is the external storage root, then the package name, then maps; e.g. root
        // "/storage/emulated/0" and package "p" give "/storage/emulated/0/p/maps".
        mapsDir = Environment.getExternalStorageDirectory().toString()+"/"+context.getPackageName()+"/maps";

        // The context must be a DetailActivity; any other context throws ClassCastException here.
        activity = (DetailActivity) context;
        fragment = new DownloadDialog();
        fragment.mapsDir = mapsDir;
        fragment.context = context;
        // Requests both ad formats, with the activity as the loader's context; the loaded ad lands
        // in DownloadDialog's static fields, not only in this fragment.
        fragment.loadNativeAd(true, true, activity);
    }

    @Override
    public int getItemCount() {
        // One row per entry in the map's files array.
        return mapInfo.files.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder item = (ViewHolder) holder;
        item.fileNameText.setText(mapInfo.files[position]);
        // Download, unless the saved file is found below: a recycled row may still show Install
        item.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
        item.actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
        item.actionText.setText(context.getString(R.string.detail_download));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is map name, underscore, file name, then "_saved"; e.g. map "castle" with file
        // "a.zip" reads "castle_a.zip_saved". A value of 1 means a finished download was recorded,
        // and a missing key defaults to 0.
        if(prefs.getInt(mapInfo.name+"_"+mapInfo.files[position]+"_saved",0)==1){
            File file = new File(mapsDir+"/"+mapInfo.files[position]);
            final boolean exist = file.exists();
            // A recorded download whose file is gone is reset to 0, so later binds take the plain
            // download branch; this bind offers a redownload.
            if(!exist){
                prefs.edit().putInt(mapInfo.name+"_"+mapInfo.files[position]+"_saved",0).apply();
                item.button.setOnClickListener(new RedownloadListener(this, item));
            }else{
                // Install
                item.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                item.actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                item.actionText.setText(context.getString(R.string.detail_install));

                item.button.setOnClickListener(new InstallListener(this, item));
            }
        }else{
            // Download
            item.button.setOnClickListener(new DownloadListener(this, item));
        }
    }

    /**
     * Caches the four views of item_download so binding avoids repeated lookups; DownloadTask also
     * writes its progress and result through these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameText;
        public LinearLayout button;
        public ImageView actionIcon;
        public TextView actionText;
        public ViewHolder(View itemView) {
            super(itemView);
            button = (LinearLayout) itemView.findViewById(R.id.btnDownload);
            actionText = (TextView) itemView.findViewById(R.id.tvDownload);
            actionIcon = (ImageView) itemView.findViewById(R.id.ivDownload);
            fileNameText = (TextView) itemView.findViewById(R.id.tvFileName);
        }
    }
}
