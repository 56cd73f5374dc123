/*
 * Lists region names and shows a status view on the one equal to the selected value. There is no
 * constructor taking data, so setData must be called before the list is shown, because both the
 * names and the selected value are set only there. A click reports the row position, not the name,
 * to the listener.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> regions;
    private OnRegionSelectListener listener;
    private String selectedRegion;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, null);
        return new RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RegionViewHolder holder = (RegionViewHolder) viewHolder;
        holder.nameText.setText(regions.get(position));
        // selectedRegion must be non-null here. INVISIBLE rather than GONE keeps the status view's
        // space, so names stay aligned whether or not a row is selected.
        holder.statusText.setVisibility(selectedRegion.equals(regions.get(position))?View.VISIBLE:View.INVISIBLE);
        holder.itemView.setOnClickListener(view -> onRegionClick(position, view));
    }

    private void onRegionClick(int position, View view) {
        // Clicks made before a listener is set are ignored.
        if (null != listener) {
            listener.onRegionSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public void setOnRegionSelectListener(OnRegionSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data, String selectedRegionCode) {
        regions = data;
        selectedRegion = selectedRegionCode;
        notifyDataSetChanged();
    }

    public interface OnRegionSelectListener {
        void onRegionSelected(int position);
    }

    private class RegionViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, statusText;

        RegionViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            statusText = view.findViewById(R.id.status);
        }
    }
}
