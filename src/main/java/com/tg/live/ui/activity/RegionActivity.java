/*
 * Parses the region JSON once into a province array, then keeps one shown list (currentItems) that
 * is refilled for each level. While cities are shown, the province list waits in previousItems.
 * Taps go from RegionAdapter to onItemSelected, which either drills into a province's cities or
 * returns the picked pair; level tells which, and onBackPressed undoes one drill. The adapter
 * reads currentItems directly and marks the name passed to show.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.DividerItemDecoration;
import com.tg.live.util.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-step region picker over res/raw/region: provinces, then the chosen province's cities, the
 * current one ("region": "province city") first in each. The result is "province city" in
 * "region_result"; back from the cities shows the provinces again.
 */
public class RegionActivity extends BaseActivity {
    /**
     * Parsed from res/raw/region in onCreate and searched by name on each province tap.
     */
    private Region[] provinces;
    private final List<String> currentItems = new ArrayList<>();
    private final List<String> previousItems = new ArrayList<>();
    private String province;
    private String city;
    /**
     * 0 while provinces are shown, 1 while cities are shown; onItemSelected and onBackPressed
     * branch on it.
     */
    private int level;
    private RegionAdapter adapter;

    /** A province with its cities, or a city. */
    private static class Region {
        String name;
        List<Region> list;
    }

    @Override
    public String initTitle() {
        return getString(R.string.region);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_region);
        // "region" holds a province and a city separated by a space.
        String[] parts = getIntent().getStringExtra("region").split(" ");
        // The extra needs at least one space: for "A B" province is "A" and city is "B", and any
        // words after the second are ignored.
        province = parts[0];
        city = parts[1];
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new RegionAdapter();
        recyclerView.setAdapter(adapter);
        provinces = JsonUtils.fromJson(readRaw(R.raw.region), Region[].class);
        currentItems.clear();
        // The matching province is moved to the front: provinces A, B, C with current B show as B,
        // A, C.
        for (Region region : provinces) {
            if (region.name.equals(province)) {
                currentItems.add(0, region.name);
            } else {
                currentItems.add(region.name);
            }
        }
        adapter.show(province);
    }

    private String readRaw(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read signals the end, then decodes all bytes as
            // UTF-8; an IOException ends onCreate with an IllegalStateException.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onItemSelected(int position) {
        if (level == 0) {
            province = currentItems.get(position);
            List<Region> cities = new ArrayList<>();
            for (Region region : provinces) {
                // There is no break, so the last province with this name wins; if none matches,
                // cities stays empty and an empty list is shown.
                if (region.name.equals(province)) cities = region.list;
            }
            // The province order is saved before currentItems is refilled, so back can restore it
            // without rebuilding.
            previousItems.clear();
            previousItems.addAll(currentItems);
            currentItems.clear();
            for (Region region : cities) {
                if (region.name.equals(city)) {
                    currentItems.add(0, region.name);
                } else {
                    currentItems.add(region.name);
                }
            }
            // Marks the city from the extra, which matches only when the tapped province holds a
            // city of that name.
            adapter.show(city);
            level = 1;
        } else {
            city = currentItems.get(position);
            setResult(RESULT_OK, new Intent().putExtra("region_result", province + " " + city));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (level == 0) {
            finish();
        } else {
            currentItems.clear();
            currentItems.addAll(previousItems);
            // province now holds the last tapped province, so the mark moves to it while the order
            // stays as first built.
            adapter.show(province);
            level = 0;
        }
    }

    /** The names of the current level; the current one is marked. */
    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {
        private String current;

        void show(String current) {
            this.current = current;
            notifyDataSetChanged();
        }

        @Override
        public RegionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RegionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
        }

        @Override
        public void onBindViewHolder(RegionHolder holder, int position) {
            String name = currentItems.get(position);
            holder.name.setText(name);
            // INVISIBLE rather than GONE keeps the mark's space in every row.
            holder.status.setVisibility(name.equals(current) ? View.VISIBLE : View.INVISIBLE);
            // The position is read at tap time, so it indexes currentItems as refilled, not as it
            // was when the row was bound.
            holder.itemView.setOnClickListener(v -> onItemSelected(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return currentItems.size();
        }

        class RegionHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final View status;

            RegionHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                status = itemView.findViewById(R.id.status);
            }
        }
    }
}
