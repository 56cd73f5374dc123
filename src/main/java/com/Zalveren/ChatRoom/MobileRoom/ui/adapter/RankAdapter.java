package com.Zalveren.ChatRoom.MobileRoom.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.MobileRoom.model.RankUser;

import java.util.List;

/** The rows of a room's ranking: place, name and score. */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {
    private final FragmentManager fragmentManager;
    private final List<RankUser> users;

    public RankAdapter(FragmentManager fragmentManager, List<RankUser> users) {
        this.fragmentManager = fragmentManager;
        this.users = users;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = (TextView) view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RankUser user = users.get(position);
        holder.text.setText((position + 1) + ". " + user.nickname + "  " + user.score);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
