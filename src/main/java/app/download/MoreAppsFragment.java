/*
 * Lists other apps from a JSON array stored under the moreApp key of the mapDetails preferences.
 * MoreAppsAdapter binds each entry's image URL, title and package name into a MoreAppsViewHolder.
 * A tap on a row opens that package's store page, falling back to the web listing when no store
 * app handles the market link.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.portal.mods.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoreAppsFragment extends Fragment {
    /**
     * An inner, non-static class, so its click handler can start activities through the enclosing
     * fragment with MoreAppsFragment.this.
     */
    public class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        /**
         * Filled in by onBindViewHolder; the click handler reads it at tap time, so a recycled row
         * opens the package it currently shows.
         */
        public String packageName;

        public MoreAppsViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_more_app, parent, false));
            image = itemView.findViewById(R.id.imageTitle);
            title = itemView.findViewById(R.id.textTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY drops the store screen from the back stack once the user leaves
                    // it; NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        MoreAppsFragment.this.startActivity(goToMarket);
                    } catch (ActivityNotFoundException anfe) {
                        // No store app installed: open the store page in a browser instead.
                        MoreAppsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
        }
    }

    /**
     * Inner like its holder, since it creates MoreAppsViewHolder, which needs the enclosing
     * fragment instance.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter {
        public ArrayList<MoreAppItem> items;

        public MoreAppsAdapter(ArrayList<MoreAppItem> _items) {
            items = _items;
        }

        @Override
        public MoreAppsViewHolder onCreateViewHolder(ViewGroup vg, int type) {
            return new MoreAppsViewHolder(LayoutInflater.from(vg.getContext()), vg);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
            MoreAppsViewHolder holder = (MoreAppsViewHolder) _holder;
            // imageUrl is loaded as given, unlike the map list, which builds its image URLs from
            // the server address.
            Glide.with(holder.image).load(items.get(position).imageUrl).into(holder.image);
            holder.title.setText(items.get(position).title);
            holder.packageName = items.get(position).packageName;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * TypeToken keeps the element type, so Gson builds MoreAppItem objects rather than generic
     * maps.
     */
    public Type listType = new TypeToken<ArrayList<MoreAppItem>>(){}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView rv = v.findViewById(R.id.rv);
        SharedPreferences prefs = v.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        // Shares the mapDetails preferences file with the map lists but reads its own moreApp key.
        String json =  prefs.getString("moreApp", null);
        Gson gson = new Gson();
        ArrayList<MoreAppItem> array = gson.fromJson(json, listType);
        rv.setAdapter(new MoreAppsAdapter(array));
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layout);
        return v;
    }
}
