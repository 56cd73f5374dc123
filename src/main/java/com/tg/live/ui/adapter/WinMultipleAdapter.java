/*
 * Shows a list of LuckyWin entries as plain TextViews, each reading "x" followed by the win count.
 * The list can be swapped through setDataList, which rebinds every row. A tap on a row gives the
 * optional AdInfo2 listener the view and the row's current position.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.base.AdInfo2;
import com.tg.live.entity.LuckyWin;

import java.util.List;

/** The room's lucky wins, one row each with the win multiple; a tap hands the row to the listener. */
public class WinMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<LuckyWin> dataList;
    private AdInfo2 listener;

    public WinMultipleAdapter(List<LuckyWin> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnItemClickListener(AdInfo2 listener) {
        this.listener = listener;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<LuckyWin> getDataList() {
        return dataList;
    }

    public void setDataList(List<LuckyWin> dataList) {
        this.dataList = dataList;
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LuckyWin win = dataList.get(position);
        ((TextView) holder.itemView).setText("x" + win.getWinCount());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so it follows moved items; it is NO_POSITION (-1) when the row is
            // unbound.
            if (listener != null) listener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setDataList, gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}
