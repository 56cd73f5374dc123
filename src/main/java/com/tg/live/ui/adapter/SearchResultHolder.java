/*
 * Shared row holder of RoomResultAdapter and SearchUserAdapter. It inflates item_search_result
 * into the given parent and fills the head, name and info line through bind.
 */
package com.tg.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/** A row of the search screen: a head picture, a name and a line under it. */
class SearchResultHolder extends RecyclerView.ViewHolder {
    final PhotoView head;
    final TextView name;
    final TextView info;

    SearchResultHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
        head = itemView.findViewById(R.id.iv_head);
        name = itemView.findViewById(R.id.tv_name);
        info = itemView.findViewById(R.id.tv_info);
    }

    /**
     * Called on every bind. The click listener is replaced each time, so a recycled row never
     * keeps the previous item's action.
     */
    void bind(String headImg, String nickname, String line, View.OnClickListener onClick) {
        head.setImage(headImg);
        name.setText(nickname);
        info.setText(line);
        itemView.setOnClickListener(onClick);
    }
}
