/*
 * Shows one row per sign-in day, numbered from 1 by position. A day is signed if it is before the
 * parsed today, or if it is today and taskState is "1". Signed rows show their check mark and are
 * selected. Only today's unsigned row gets a click listener, and it passes the holder's current
 * adapter position to AdInfo2.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.entity.SignData;

import java.util.List;

/**
 * The seven sign-in days with their rewards. Days before today are signed, today is signed when
 * the task state is "1"; a tap on today while unsigned claims it. No list shows no days.
 */
public class DayTaskAdapter extends RecyclerView.Adapter<DayTaskAdapter.DayHolder> {
    private final List<SignData> days;
    /**
     * A day number as a string, parsed on every bind. A value that is not a number makes
     * Integer.parseInt throw.
     */
    private final String today;
    private final String taskState;
    private AdInfo2 listener;

    public DayTaskAdapter(List<SignData> days, String today, String taskState) {
        this.days = days;
        this.today = today;
        this.taskState = taskState;
    }

    public void setOnItemClickListener(AdInfo2 listener) {
        this.listener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        SignData data = days.get(position);
        int day = position + 1;
        // A null today becomes 0, so no day matches it and none counts as signed.
        int current = today == null ? 0 : Integer.parseInt(today);
        // For example, with today "3" and taskState "0", days 1 and 2 are signed and day 3 is
        // unsigned and tappable. With taskState "1", day 3 is signed too and no row is tappable.
        boolean signed = day < current || (day == current && "1".equals(taskState));
        // The label is built from the 1-based day number.
        holder.dayText.setText("第" + day + "天");
        holder.moneyText.setText(data.getNum());
        holder.okView.setVisibility(signed ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(signed);
        // Other rows get null, so a reused holder loses a listener left over from today's row. The
        // position is read when the tap happens.
        holder.itemView.setOnClickListener(day == current && !signed && listener != null
                ? v -> listener.onClick(v, holder.getAdapterPosition()) : null);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return days == null ? 0 : days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final TextView moneyText;
        final View okView;

        DayHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.item_sign_day);
            moneyText = itemView.findViewById(R.id.item_sign_money);
            okView = itemView.findViewById(R.id.item_sign_ok);
        }
    }
}
