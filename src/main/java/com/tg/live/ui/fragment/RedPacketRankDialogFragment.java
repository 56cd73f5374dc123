/*
 * Builds in code a dialog that lists a red packet's sender, the user's own share and every taker's
 * share, all read from the arguments. The ranking arrives wrapped: red_packet_rank_list is a list
 * whose first element is the list of RedPacketRank entries, shown in the order given.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RedPacketRank;

import java.util.ArrayList;
import java.util.List;

/**
 * Who got how much of a red packet: the sender, this user's share and the ranking.
 */
public class RedPacketRankDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getString(R.string.packet_message, args.getString("nickname")));
        root.addView(title);
        TextView own = new TextView(inflater.getContext());
        // red_packet_own_cash is read as an int; a missing key gives 0.
        own.setText(getString(R.string.red_packet_own_cash, args.getInt("red_packet_own_cash")));
        root.addView(own);
        // The caller wraps the sorted ranking as the single element of the list.
        List<String> lines = new ArrayList<>();
        // Read untyped and cast, so a value of another type under this key fails with a class
        // cast; a missing value or an empty wrapper leaves the list empty.
        ArrayList<?> wrapped = (ArrayList<?>) args.get("red_packet_rank_list");
        if (wrapped != null && !wrapped.isEmpty()) {
            // Only the first element is used, and every item in it must be a RedPacketRank.
            for (Object o : (List<?>) wrapped.get(0)) {
                RedPacketRank rank = (RedPacketRank) o;
                // Each line is the nickname, two spaces, then the packet_num text with the cash; a
                // cash of 50 goes in as the string 50.
                lines.add(rank.getNickname() + "  " + getString(R.string.packet_num, String.valueOf(rank.getCash())));
            }
        }
        ListView list = new ListView(inflater.getContext());
        // One plain single-line item per entry, showing each string as built above.
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, lines));
        root.addView(list);
        return root;
    }
}
