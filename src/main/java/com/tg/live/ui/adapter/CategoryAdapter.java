package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sensetime.senseme.com.effects.view.FilterCategory;

/**
 * The beauty panel's category tabs, the selected one highlighted. A tap goes to the click
 * listener with the position in the view's tag.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final ArrayList<FilterCategory> categories;
    private final Context context;
    private View.OnClickListener listener;
    private int selectedPosition;

    public CategoryAdapter(ArrayList<FilterCategory> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setPadding(24, 12, 24, 12);
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(categories.get(position).getName());
        name.setTextColor(position == selectedPosition ? Color.parseColor("#c460e1") : Color.WHITE);
        name.setTag(position);
        name.setOnClickListener(listener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
