/*
 * Binds PayDetail rows from item_pay_detail into a RecyclerView. Each bind sets the photo, name
 * and add time. One click lambda is shared by the head picture and the name, and it reports the
 * tapped view and the row's adapter position to the AdInfo2 listener.
 */
package com.tg.live.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.im.entity.PayDetail;
import com.tg.live.ui.view.CircleImageView;

import java.util.List;

/** The user's payouts: to whom and when; a tap on the head picture or the name goes to the listener. */
public class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.PayHolder> {
    /**
     * Held, not copied, so outside changes show only after the adapter is notified of them.
     */
    private final List<PayDetail> details;
    /**
     * May stay null; taps are then ignored.
     */
    private AdInfo2 listener;

    public PayDetailAdapter(List<PayDetail> details) {
        this.details = details;
    }

    public void setOnItemClickListener(AdInfo2 listener) {
        this.listener = listener;
    }

    @Override
    public PayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent gives the row
        // its layout params.
        return new PayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(PayHolder holder, int position) {
        PayDetail detail = details.get(position);
        holder.head.setImage(detail.getMyphoto());
        holder.name.setText(detail.getMyname());
        holder.time.setText(detail.getAddtime());
        // One lambda serves both views, so the listener tells them apart by the view v it
        // receives.
        View.OnClickListener click = v -> {
            // The position is read at tap time, so a moved row reports its current place. It can
            // be NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onClick(v, holder.getAdapterPosition());
        };
        holder.head.setOnClickListener(click);
        holder.name.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // details must not be null; an empty list shows no rows.
        return details.size();
    }

    static class PayHolder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;
        final TextView time;

        PayHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.civView);
            name = itemView.findViewById(R.id.tvName);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
