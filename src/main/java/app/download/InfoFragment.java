/*
 * Fills the info page, whose two cards lead outside the app: the first opens this app's store
 * listing, the second shares a text invitation containing the store link. Both build their links
 * from the running app's package name, so they follow whatever package the build is installed as.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.portal.mods.maxminedev.R;

public class InfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        CardView button = view.findViewById(R.id.cardView);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Uri uri = Uri.parse("market://details?id=" + view.getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack once the user leaves it;
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task rather than on top of this
            // one.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException anfe) {
                // No store app installed: open the store page in a browser instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + view.getContext().getPackageName())));
            }
            }
        });
        CardView button2 = view.findViewById(R.id.cardView2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one line in the form share_text1, a space, app_name, a period,
                // share_text2, the Play Store details URL for this package, a period, then
                // share_text3, each name standing for its string resource.
                String shareBody = view.getContext().getString(R.string.share_text1) + " " + view.getContext().getString(R.string.app_name) + ". " +
                        view.getContext().getString(R.string.share_text2) + " http://play.google.com/store/apps/details?id=" + view.getContext().getPackageName() +
                        ". " + view.getContext().getString(R.string.share_text3);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser asks for a target every time instead of using a remembered default
                // app.
                startActivity(Intent.createChooser(shareIntent, view.getContext().getString(R.string.share_title)));
            }
        });
        return view;
    }
}
