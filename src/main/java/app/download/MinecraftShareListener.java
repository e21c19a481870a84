/*
 * Opens a downloaded map file in an outside app once Minecraft is confirmed installed. The file
 * name comes from the owning task's dialog, picked by the dialog's position, and the file sits
 * under DownloadDialog.mapsDir. It is exposed through a FileProvider content URI with read
 * permission granted to the viewer. A missing Minecraft install and a missing handler each end in
 * a toast.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.portal.mods.maxminedev.R;

import java.io.File;

public class MinecraftShareListener implements View.OnClickListener {
    public final DownloadDialog.DownloadTask owner;

    @Override
    public void onClick(View view) {
        PackageManager pm = owner.dialog.context.getPackageManager();
        try {
            // Used only as an existence check: getPackageInfo throws NameNotFoundException when
            // the package is absent, which jumps to the outer catch.
            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
            Context context = owner.dialog.context;
            File mapFile = new File(DownloadDialog.mapsDir + "/" + owner.dialog.mapInfo.files[owner.dialog.position]);
            // The authority must match a FileProvider declared by the app whose paths cover
            // mapsDir, or getUriForFile throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(context, "com.portal.mods.maxminedev.share", mapFile);
            MimeTypeMap map = MimeTypeMap.getSingleton();
            Intent share = new Intent(Intent.ACTION_VIEW);
            // getFileExtension gives the extension without its dot, or null for a name with none.
            // An unknown or missing extension gives a null type.
            share.setDataAndType(contentUri, map.getMimeTypeFromExtension(owner.dialog.getFileExtension(owner.dialog.mapInfo.files[owner.dialog.position])));
            // setFlags replaces all flags, so it has to come before addFlags or the read grant
            // would be wiped; NEW_TASK allows the start from a context that is not an Activity.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                owner.dialog.context.startActivity(share);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(owner.dialog.context, owner.dialog.context.getString(R.string.download_adapter_no_handler_for_this_type), Toast.LENGTH_LONG).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(owner.dialog.context, owner.dialog.context.getString(R.string.download_adapter_minecraft_no_install), Toast.LENGTH_SHORT).show();
        }
    }

    public MinecraftShareListener(DownloadDialog.DownloadTask _owner) {
        owner = _owner;
    }
}
