/*
 * Feeds a RecyclerView with MyEvaluate rows inflated from item_my_evaluate. Each bind copies the
 * photo, name, tags, call time and add time into the holder's cached views. A tap on the head
 * picture goes to the AdInfo2 listener with the tapped view and the row's adapter position.
 */
package com.tg.live.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.im.entity.MyEvaluate;
import com.tg.live.ui.view.CircleImageView;

import java.util.List;

/** The evaluations of the user's calls: who gave it, its tags, the call's length and when. */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.EvaluateHolder> {
    /**
     * The list is held, not copied, so outside changes show only after the adapter is notified of
     * them.
     */
    private final List<MyEvaluate> evaluates;
    /**
     * May stay null; head taps are then ignored.
     */
    private AdInfo2 childClickListener;

    public EvaluateAdapter(List<MyEvaluate> evaluates) {
        this.evaluates = evaluates;
    }

    /** Told of a tap on a row's head picture. */
    public void setOnChildClickListener(AdInfo2 listener) {
        childClickListener = listener;
    }

    @Override
    public EvaluateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built from it.
        return new EvaluateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(EvaluateHolder holder, int position) {
        MyEvaluate evaluate = evaluates.get(position);
        holder.head.setImage(evaluate.getMyphoto());
        holder.name.setText(evaluate.getMyname());
        holder.tags.setText(evaluate.getTags());
        holder.callTime.setText(evaluate.getCalltime());
        holder.time.setText(evaluate.getAddtime());
        // Each bind sets a new listener, which replaces the one left from the row's previous item.
        holder.head.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from position, so it stays right
            // after items move. It can be NO_POSITION (-1) while the row is being removed.
            if (childClickListener != null) childClickListener.onClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // evaluates must not be null; an empty list shows no rows.
        return evaluates.size();
    }

    /**
     * Looks up the row's five views once, so later binds do not search the view tree again.
     */
    static class EvaluateHolder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;
        final TextView tags;
        final TextView callTime;
        final TextView time;

        EvaluateHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.civHead);
            name = itemView.findViewById(R.id.tvName);
            tags = itemView.findViewById(R.id.tv_tags);
            callTime = itemView.findViewById(R.id.tv_call_time);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
