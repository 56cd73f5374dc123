/*
 * Shows a caller-owned list of SearchUser results in SearchResultHolder rows, with head image,
 * nickname and the user idx as the info line. A tap posts an EventSearch of mode showCard on the
 * default EventBus instead of calling a listener.
 */
package com.tg.live.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.SearchUser;
import com.tg.live.entity.event.EventSearch;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** Users found by a search; a tap asks the search screen to show the user's card. */
public class SearchUserAdapter extends RecyclerView.Adapter<SearchResultHolder> {
    private final List<SearchUser> users;

    public SearchUserAdapter(List<SearchUser> users) {
        this.users = users;
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultHolder(parent);
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        SearchUser user = users.get(position);
        // The idx is turned into text for both the line and the event, so idx 12345 shows "12345"
        // and is posted as "12345".
        holder.bind(user.getHeadimg(), user.getNickname(), String.valueOf(user.getUseridx()),
                v -> EventBus.getDefault().post(new EventSearch(EventSearch.MODE.showCard, String.valueOf(user.getUseridx()))));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
