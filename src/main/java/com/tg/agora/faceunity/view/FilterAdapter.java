/*
 * Lists the six built-in filter names as text rows and colours the chosen one red and the rest
 * white. A tap marks that name and redraws the list, then passes the name to the listener if one
 * is set. setSelectedFilter does the same marking from outside without calling the listener.
 */
package com.tg.agora.faceunity.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The beauty panel's filter row: FaceUnity's filters by name, the chosen one marked; a tap chooses a
 * filter and tells the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface OnFilterSelected {
        void onFilterSelected(String filterName);
    }

    /** FaceUnity's built-in filters; "origin" is none. */
    private static final String[] FILTERS = {"origin", "delta", "electric", "slowlived", "tokyo", "warm"};

    /**
     * Starts at "origin"; a name not in FILTERS leaves no row marked.
     */
    private String selectedFilter = FILTERS[0];
    private OnFilterSelected onFilterSelected;

    public void setSelectedFilter(String filterName) {
        this.selectedFilter = filterName;
        notifyDataSetChanged();
    }

    public void setOnFilterSelected(OnFilterSelected listener) {
        this.onFilterSelected = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // 12dp converted to pixels and truncated, e.g. 36 px at density 3.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        String name = FILTERS[position];
        holder.name.setText(name);
        holder.name.setTextColor(name.equals(selectedFilter) ? Color.parseColor("#FF3E3E") : Color.WHITE);
        // The click listener is set again on each bind and captures this row's name, so a reused
        // row reports the name it shows now.
        holder.name.setOnClickListener(v -> {
            setSelectedFilter(name);
            if (onFilterSelected != null) onFilterSelected.onFilterSelected(name);
        });
    }

    @Override
    public int getItemCount() {
        return FILTERS.length;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FilterHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
