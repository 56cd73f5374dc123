package com.tg.live.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.Jobs;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.module.home.adapter.HomeMultiTypeAdapter;

import java.util.List;

/** The way into a live room a user goes: the home screen's hot page, a live room's card. */
public final class HotPage {
    private HotPage() {
    }

    /** Taps the hot page's card of that anchor's live room (the first live room's for 0); the card tapped. */
    public static RoomHome tapCard(HomeActivity home, int anchorIdx) {
        ViewPager pager = home.findViewById(R.id.vp_content);
        Jobs.waitFor("the menu's pages", () -> pager.getAdapter() != null);
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycler_view);
        Object[] card = new Object[2];
        Jobs.waitFor("the live room's card", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            List<Object> items = ((HomeMultiTypeAdapter) list.getAdapter()).getItems();
            for (int i = 0; i < items.size() && card[0] == null; i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (items.get(i) instanceof RoomHome && ((RoomHome) items.get(i)).getMold() != 1 && holder != null
                        && (anchorIdx == 0 || ((RoomHome) items.get(i)).getUserIdx() == anchorIdx)) {
                    card[0] = holder.itemView;
                    card[1] = items.get(i);
                }
            }
            return card[0] != null;
        });
        ((View) card[0]).performClick();
        return (RoomHome) card[1];
    }
}
