/*
 * Binds a list of RoomHome entries to the single hot_live_item layout, using the same badge, tag
 * and distance rules as the hot-live rows in HomeMultiTypeAdapter. Tapping a row passes a copy of
 * the current list to RoomNavigator and then opens that room.
 */
package com.tg.live.ui.module.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tg.live.crypto.StringUtils;
import com.tg.live.databinding.HotLiveItemBinding;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.adapter.BasePhotoAnimatorAdapter;
import com.tg.live.util.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

public class HotLiveAdapter extends BasePhotoAnimatorAdapter<RoomHome> {
    private static final int hotLiveType = 1;

    private Context context;

    public HotLiveAdapter(Context context, List<RoomHome> data) {
        super(data);
        this.context = context;
        addItemType(hotLiveType, R.layout.hot_live_item);
    }

    @Override
    public void bindItem(ViewDataBinding binding, RoomHome item, final int position) {
        // The item check is redundant for the declared type, but it skips the bind when item is
        // null. executePendingBindings still runs.
        if (binding instanceof HotLiveItemBinding&&item instanceof RoomHome) {
            bindHotLive((HotLiveItemBinding) binding, item, position);
        }
        binding.executePendingBindings();
    }

    /**
     * A hot label takes priority over rank top-one, and the tag is bound only when neither badge
     * is shown.
     */
    private void bindHotLive(final HotLiveItemBinding binding, RoomHome room, int position) {
        binding.setRoomHome(room);
        if (room.getHotLabel() == 1) {
            binding.ivLiveBadge.setVisibility(View.VISIBLE);
            binding.ivLiveBadge.setImageResource(R.drawable.recomment_icon);
        } else if (room.getIsRankTopOne() == 1) {
            binding.ivLiveBadge.setVisibility(View.VISIBLE);
            binding.ivLiveBadge.setImageResource(R.drawable.rank_top_one);
        } else {
            binding.ivLiveBadge.setVisibility(View.GONE);
        }

        if (binding.ivLiveBadge.getVisibility() == View.GONE) {
            binding.tagView.bindTag(room.getTagname(), room.getTagimg());
        }else {
            binding.tagView.setVisibility(View.GONE);
        }
        // Same-city rooms show their distance in km, so a distance of 12 gives "12km". Other rooms
        // only toggle the field by whether address is empty.
        if (room.getIssamecity() == 1) {
            binding.tvNickname.setVisibility(View.VISIBLE);
            binding.tvNickname.setText(room.getDistance() + "km");
        } else {
            binding.tvNickname.setVisibility(TextUtils.isEmpty(room.getAddress())? View.GONE : View.VISIBLE);
        }

        startPhotoAnimation(position, binding.photoAvatar, room.getHeadImg());
        binding.tvStatus.setText(StringUtils.formatText(room.getNickname()));
        // The listener captures the room from this bind, so a recycled row opens whichever room it
        // was last bound to.
        binding.getRoot().setOnClickListener(v -> onRoomClicked(room, v));
    }

    private void onRoomClicked(RoomHome room, View v) {
        enterRoom(room);
    }

    private void setupVodPlayer(final HotLiveItemBinding binding, boolean showVideo, String url) {
        TXVodPlayer player = (TXVodPlayer) binding.videoView.getTag();
        if (player == null) {
            player = new TXVodPlayer(context);
            player.setPlayerView(binding.videoView);
            binding.videoView.setTag(player);
        }
        if (showVideo) {
            player.startPlay(url);
            player.setMute(true);
            player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        binding.videoView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
        } else {
            player.stopPlay(true);
            binding.videoView.setVisibility(View.GONE);
        }

    }

    /**
     * The items are copied into a new ArrayList, so later changes to the adapter's list do not
     * change what the navigator holds. The list is updated before the room is opened.
     */
    private void enterRoom(RoomHome room) {
        RoomNavigator.updateHomeVideoList(new ArrayList(getItems()));
        RoomNavigator.openRoomHome(context, room);
    }

    /**
     * Every row uses hotLiveType, the only type registered in the constructor.
     */
    @Override
    public int getItemViewType(int position) {
        return hotLiveType;
    }

    /**
     * Returns the backing list itself, which is why enterRoom copies it before passing it on.
     */
    public List<RoomHome> getItems() {
        return dataList;
    }
}
