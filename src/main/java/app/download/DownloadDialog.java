/*
 * Shows one map file in a dialog, with a native ad on top and a single button. The button either
 * downloads the file into the shared maps folder or hands the saved copy to another app to open.
 * The caller must set context, mapInfo, position, holder and mapsDir before the view is created,
 * because onCreateView reads them at once. Native ads are loaded ahead of time by loadNativeAd
 * into static fields and used when the view is built, and onStop starts the next load.
 * DownloadTask fetches the file off the main thread, then updates both this dialog's button and
 * the matching list row, records the saved flag and swaps in an open listener.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.portal.mods.maxminedev.DetailActivity;
import com.portal.mods.maxminedev.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadDialog extends DialogFragment {
    public TextView fileNameText;
    public LinearLayout downloadButton;
    public FrameLayout adContainer;
    public ImageView actionIcon;
    public TextView actionText;

    public Context context;
    public MapItem mapInfo;
    public int position;
    /**
     * Static and separate from DownloadAdapter.mapsDir; the adapter copies its value here when it
     * builds a dialog.
     */
    public static String mapsDir;
    /**
     * The list row that launched this dialog; download progress and results are mirrored onto its
     * views.
     */
    public DownloadAdapter.ViewHolder holder;

    public UnifiedNativeAd nativeAd;

    /**
     * Set by the ad load listener and cleared in onStop; while it is true, onCreateView shows
     * pendingNativeAd.
     */
    public static boolean nativeAdReady;
    /**
     * Holds the last ad delivered to the load listener; it is read only while nativeAdReady is
     * true.
     */
    public static UnifiedNativeAd pendingNativeAd;   //feed it with this


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog to full width while its height follows the content; getDialog
            // returns null when the fragment is not shown as a dialog, so the check skips that
            // case.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download_dialog, container, false);

        adContainer = (FrameLayout) v.findViewById(R.id.fl_adplaceholder);

        // When no ad has loaded yet, the placeholder stays as inflated and only the download
        // controls are set up.
        if (DownloadDialog.nativeAdReady) {
            // Releases the ad this instance showed before, so re-creating the view does not keep
            // two ads alive.
            if(nativeAd!=null)
                nativeAd.destroy();

            nativeAd = DownloadDialog.pendingNativeAd;

            LayoutInflater li = getLayoutInflater();
            // Inflated without a parent because it is added to adContainer at the end, after every
            // asset view is bound.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) li.inflate(R.layout.ad_unified, null);

            // Set the media view.
            MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // Optional assets are hidden when the ad doesn't provide them.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                // The icon uses GONE rather than INVISIBLE, so a missing icon frees its space,
                // while the other missing assets keep theirs.
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Registers the ad with its view only after all asset views are filled.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getVideoController();
            // The end-of-video callback only calls the default, so video ads play with no extra
            // handling.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

            // Clears any earlier ad view before adding the new one, so the placeholder holds at
            // most one ad.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }



        downloadButton = (LinearLayout) v.findViewById(R.id.btnDownload);
        actionText = (TextView) v.findViewById(R.id.tvDownload);
        actionIcon = (ImageView) v.findViewById(R.id.ivDownload);
        fileNameText = (TextView) v.findViewById(R.id.tvFileName2);
        // position must be a valid index into mapInfo.files; it names the file for the label, the
        // saved key and the download URL.
        fileNameText.setText(mapInfo.files[position]);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(v.getContext());
        // Same key format as the list adapter, so the dialog and the list agree on which files are
        // saved.
        if(prefs.getInt(mapInfo.name+"_"+mapInfo.files[position]+"_saved",0)==1){
            File file = new File(mapsDir+"/"+mapInfo.files[position]);
            final boolean exist = file.exists();
            if(!exist){
                // Download
                prefs.edit().putInt(mapInfo.name+"_"+mapInfo.files[position]+"_saved",0).apply();
                // Resets the stale flag, then wires the button to notify the activity and start a
                // fresh download.
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DetailActivity) context).onDownloadClicked();
                        new DownloadTask(holder).execute("http://" + v.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + mapInfo.name + "/" + mapInfo.files[position]);
                    }
                });
            }else{
                // Install
                downloadButton.setBackgroundDrawable(v.getContext().getResources().getDrawable(R.drawable.detail_install_button));
                actionIcon.setBackgroundDrawable(v.getContext().getResources().getDrawable(R.drawable.install_icon));
                actionText.setText(v.getContext().getString(R.string.detail_install));

                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageManager pm = v.getContext().getPackageManager();
                        try {
                            // Throws NameNotFoundException when the named package is not
                            // installed, which jumps to the toast below.
                            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                            File file = new File(mapsDir +"/"+mapInfo.files[position]);
                            // Wraps the file in a content URI under the share authority;
                            // getUriForFile throws IllegalArgumentException if the path is outside
                            // the provider's configured roots.
                            Uri fileUrl = FileProvider.getUriForFile(v.getContext(), "com.portal.mods.maxminedev.share", file);

                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // The MIME type comes from the file's extension; an unknown or absent
                            // extension gives null, so the viewer is matched by the URI alone.
                            String type = mime.getMimeTypeFromExtension(getFileExtension(mapInfo.files[position]));

                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            sendIntent.setDataAndType(fileUrl,type);
                            // NEW_TASK allows starting from a non-activity context; the read grant
                            // lets the receiving app open the content URI.
                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                v.getContext().startActivity(sendIntent);
                            } catch (ActivityNotFoundException ex) {
                                // No app can open this file type
                                Toast.makeText(v.getContext(), v.getContext().getString(R.string.download_adapter_no_handler_for_this_type), Toast.LENGTH_LONG).show();
                            }
                        } catch (final PackageManager.NameNotFoundException e) {
                            Toast.makeText(v.getContext(),v.getContext().getString(R.string.download_adapter_minecraft_no_install),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }else{
            // Download
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DetailActivity) context).onDownloadClicked();
                    // Here the file index comes from the holder's current adapter position.
                    new DownloadTask(holder).execute("http://" + v.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + mapInfo.name + "/" + mapInfo.files[holder.getAdapterPosition()]);
                }
            });
        }

        return v;
    }



    /**
     * Suppressed because the inner task keeps references to the dialog and its views for the whole
     * download.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public DownloadAdapter.ViewHolder holder;
        /**
         * Set only after the whole file is written; onPostExecute chooses the install or download
         * look from it.
         */
        public boolean downloaded = false;
        public File mapsFolder;
        /**
         * 1 marks a FileNotFoundException, which onPostExecute may treat as missing storage
         * permission; 0 marks any other I/O failure.
         */
        public int errorCode;
        public final DownloadDialog dialog = DownloadDialog.this;

        public DownloadTask(DownloadAdapter.ViewHolder h) {
            holder = h;
        }

        @Override
        public void onPreExecute() {
            // Creates the folder before the background write, because FileOutputStream does not
            // create parent folders. If mkdirs fails, the write throws FileNotFoundException and
            // errorCode becomes 1.
            mapsFolder = new File(mapsDir);
            if(!mapsFolder.exists())
                mapsFolder.mkdirs();

            // Downloading
            holder.actionText.setText(context.getString(R.string.detail_loading));
            // Shows the loading text on both the list row and the dialog button.
            actionText.setText(context.getString(R.string.detail_loading));
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            // The result string is always null; the outcome comes from downloaded and errorCode,
            // which doInBackground sets before this runs on the main thread.
            if(downloaded){
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                holder.actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                holder.actionText.setText(context.getString(R.string.detail_install));

                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                actionText.setText(context.getString(R.string.detail_install));

                SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // Records both the per-file flag and a map-wide flag; each put is applied
                // separately and written asynchronously.
                e.putInt(mapInfo.name+"_"+mapInfo.files[position]+"_saved",1).apply();
                e.putInt(mapInfo.name+"_saved",1).apply();

                // Only the dialog button gets a new listener, built from this task; the list row
                // keeps the listener from its last bind.
                downloadButton.setOnClickListener(new app.download.MinecraftShareListener(this));
            }else{
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                holder.actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                holder.actionText.setText(context.getString(R.string.detail_download));

                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                actionIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                actionText.setText(context.getString(R.string.detail_download));
                // Asks for storage permissions only on API 23 and up, where they are granted at
                // runtime, and only after a FileNotFoundException. E.g. errorCode 1 with write
                // permission denied requests both permissions with code 200, while any errorCode 0
                // failure shows the toast.
                if(errorCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
                    ((DetailActivity) context).requestPermissions( new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},200);
                    ((DetailActivity) context).permissionCallback = new DetailActivity.Callback() {
                        @Override
                        public void callback() {
                            new DownloadTask(holder).execute("http://" + context.getString(R.string.server_ip) + "/dir/modsmaps/" + mapInfo.name + "/" + mapInfo.files[position]);
                        }
                    };
                }else{  // errorCode 0, or a failure that no storage permission would mend
                    Toast.makeText(context,context.getString(R.string.download_adapter_no_internet_connection),Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public String doInBackground(String... fileUrl) {
            try {
                // Resolves the target before any network work, so a bad file name fails as an
                // IOException without a connection.
                File target = resolveMapFile(mapInfo.files[position]);
                URL url = new URL(fileUrl[0]);
                // This first connection only reads the length, and openStream below makes a second
                // request; -1 means the server sent no length.
                int fileSize = url.openConnection().getContentLength();
                byte[] buffer;
                try (DataInputStream is = new DataInputStream(url.openStream())) {
                    if (fileSize < 0) {  // no length given, as in a chunked reply: read to the end
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        for (int n; (n = is.read(chunk)) != -1; ) bytes.write(chunk, 0, n);
                        buffer = bytes.toByteArray();
                    } else {
                        // With a known length, readFully reads exactly that many bytes and throws
                        // EOFException, an IOException, if the body ends early. Either way the
                        // whole file is held in memory before writing.
                        buffer = new byte[fileSize];
                        is.readFully(buffer);
                    }
                }
                // The file is opened only after the full body is read, so a network failure before
                // this point leaves no file behind.
                try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(target))) {
                    fos.write(buffer);
                    fos.flush();
                }
                downloaded = true;
            } catch (FileNotFoundException e) {
                Log.e("Error: ", e.getMessage());
                errorCode = 1;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                errorCode = 0;
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Canonicalises both paths so ".." segments and symlinks are resolved before comparing.
         * E.g. name "../x" under base "/s/maps" becomes "/s/x", which lacks the "/s/maps/" prefix
         * and is rejected. Adding the separator also rejects a sibling such as "/s/maps2/x".
         */
        private File resolveMapFile(String name) throws IOException {
            File base = new File(mapsDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            if (!target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Invalid map file name: " + name);
            }
            return target;
        }
    }

    /**
     * dialog registers the unified native ad listener, while downloadButton only matters for the
     * both-false check. The context argument builds the loader, and the toast uses the field
     * context.
     */
    public final void loadNativeAd(boolean dialog,boolean downloadButton,final Context context) {
        if (!dialog && !downloadButton) {
            Toast.makeText(this.context, "At least one ad format must be checked to request an ad.", Toast.LENGTH_SHORT).show();
            return;
        }

        String adUnitId = context.getString(R.string.admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        if (dialog) {
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                    // Static state, so whichever dialog is built next shows this ad; a newer load
                    // overwrites the pending one.
                    DownloadDialog.nativeAdReady = true;
                    DownloadDialog.pendingNativeAd = nativeAd;
                }
            };
            builder.forUnifiedNativeAd(adLoadedListener);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads begin muted.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);

        AdListener failureListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        builder.withAdListener(failureListener);
        AdLoader adLoader = builder.build();
        PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();
        // Loading is asynchronous; results arrive only through the listeners set above.
        adLoader.loadAd(requestBuilder.build());

    }



    @Override
    public void onStop() {
        // If an ad was available, marks it used and starts loading a fresh one for the next
        // dialog.
        if (DownloadDialog.nativeAdReady) {
            DownloadDialog.nativeAdReady = false;
            loadNativeAd(true,true,getContext());
        }

        super.onStop();

    }

    /**
     * Same open-file steps as the install branch in onCreateView: check the package, wrap the
     * saved file in a content URI, look up the MIME type, then launch a viewer.
     */
    class MinecraftShareListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            PackageManager pm = v.getContext().getPackageManager();
            try {
                pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                File file =  new File(mapsDir+"/"+mapInfo.files[position]);
                Uri fileUrl = FileProvider.getUriForFile(v.getContext(), "com.portal.mods.maxminedev.share", file);

                Intent sendIntent = new Intent(Intent.ACTION_VIEW);

                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = mime.getMimeTypeFromExtension(getFileExtension(mapInfo.files[position]));

                sendIntent.setDataAndType(fileUrl,type);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    v.getContext().startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    // No app can open this file type
                    Toast.makeText(v.getContext(),v.getContext().getString(R.string.download_adapter_no_handler_for_this_type),Toast.LENGTH_LONG).show();
                }
            } catch (final PackageManager.NameNotFoundException e) {
                Toast.makeText(v.getContext(),v.getContext().getString(R.string.download_adapter_minecraft_no_install),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Strips any query, takes the text after the last dot, then cuts at the first "%" or "/"; e.g.
     * "Map.ZIP?x=1" gives "zip", and a name with no dot gives null. The dot is found before the
     * cut at "/", so "a.b/c" gives "b".
     */
    public final String getFileExtension(String url){
        if(url.indexOf("?")>-1){
            url = url.substring(0,url.indexOf("?"));
        }
        if(url.lastIndexOf(".")==-1){
            return null;
        }else{
            String ext = url.substring(url.lastIndexOf(".")+1);
            if(ext.indexOf("%")>-1){
                ext = ext.substring(0,ext.indexOf("%"));
            }
            if(ext.indexOf("/")>-1){
                ext = ext.substring(0,ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

}
