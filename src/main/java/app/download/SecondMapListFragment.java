/*
 * Shows a second map list built like MapListFragment's: it reads the mapDetails2 key of the
 * mapDetails preferences and parses it as a JSON array of MapItem. It displays the list with
 * MapListFragment's static adapter, so rows look and behave the same, including the detail screen
 * and ad on tap.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.portal.mods.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SecondMapListFragment extends Fragment {

    public Type listType = new TypeToken<ArrayList<MapItem>>(){}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView rv = v.findViewById(R.id.rv);
        SharedPreferences prefs = v.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        String json =  prefs.getString("mapDetails2", null);
        Gson gson = new Gson();
        ArrayList<MapItem> array = gson.fromJson(json, listType);
        // Reusing the static nested MapAdapter needs no MapListFragment instance.
        rv.setAdapter(new MapListFragment.MapAdapter(array));
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layout);
        return v;
    }
}
