/*
 * Lists maps read from saved preferences: onCreateView parses a JSON array stored under the
 * mapDetails key into MapItem objects and hands it to MapAdapter. The adapter binds each item's
 * preview image, title and description into a MapViewHolder. Tapping a row opens DetailActivity
 * with the bound item and then shows an interstitial ad. The adapter and holder are static nested
 * classes, so they can be created without a fragment instance, which lets SecondMapListFragment
 * reuse them with its own list.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.portal.mods.maxminedev.DetailActivity;
import com.portal.mods.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MapListFragment extends Fragment {
    public static class MapViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onBindViewHolder each time the holder is rebound, so the click handler sends the
         * item this row currently shows.
         */
        public MapItem item = null;
        public ImageView image;
        public TextView title;
        public TextView description;

        public MapViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_list, parent, false));
            image = itemView.findViewById(R.id.imageTitle);
            title = itemView.findViewById(R.id.textTitle);
            description = itemView.findViewById(R.id.descript);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), DetailActivity.class);
                    intent.putExtra("position", item);
                    view.getContext().startActivity(intent);
                    InterstitialAds.showInterstitial(view.getContext());
                }
            });
        }
    }

    public static class MapAdapter extends RecyclerView.Adapter {
        public ArrayList<MapItem> items;

        public MapAdapter(ArrayList<MapItem> _items) {
            items = _items;
        }

        @Override
        public MapViewHolder onCreateViewHolder(ViewGroup vg, int type) {
            return new MapViewHolder(LayoutInflater.from(vg.getContext()), vg);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
            MapViewHolder holder = (MapViewHolder) _holder;
            // Use the second image as the preview when there is more than one.
            if (items.get(position).images.size()>1) {
                Glide.with(holder.image).load("http://" + holder.image.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(1)).into(holder.image);
            } else {
                Glide.with(holder.image).load("http://" + holder.image.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(0)).into(holder.image);
            }
            holder.title.setText(items.get(position).getTitle());
            holder.description.setText(items.get(position).getDescription());
            // Recorded after the views are filled, so a later click on this reused row sends the
            // item now shown, not one from an earlier binding.
            holder.item = items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Gson needs the full generic type through TypeToken to build MapItem elements; a raw
     * ArrayList class would yield untyped maps.
     */
    public Type listType = new TypeToken<ArrayList<MapItem>>(){}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView rv = v.findViewById(R.id.rv);
        // The mapDetails preferences file holds several lists; this page reads the mapDetails key,
        // which is expected to hold a JSON array of maps.
        SharedPreferences prefs = v.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        String json =  prefs.getString("mapDetails", null);
        Gson gson = new Gson();
        ArrayList<MapItem> array = gson.fromJson(json, listType);
        rv.setAdapter(new MapAdapter(array));
        // The list's own size does not depend on adapter contents, so RecyclerView can skip
        // re-measuring itself when items change.
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layout);
        return v;
    }
}
