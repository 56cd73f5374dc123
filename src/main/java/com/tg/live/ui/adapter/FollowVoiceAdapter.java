/*
 * Binds each followed voice room into item_follow_voice through BaseQuickAdapter. It shows the
 * cover, falling back to a drawable when there is no URL, then the formatted nickname, the online
 * count and the room's tag. The address view is always hidden.
 */
package com.tg.live.ui.adapter;

import android.text.TextUtils;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.TagView;
import com.tg.live.crypto.StringUtils;

import java.util.List;

/** The followed party (voice) rooms, side by side: cover, name, tag and audience. */
public class FollowVoiceAdapter extends BaseQuickAdapter<RoomHome, BaseViewHolder> {

    public FollowVoiceAdapter(List<RoomHome> data) {
        super(R.layout.item_follow_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomHome item) {
        CircleImageView cover = helper.getView(R.id.bg_voice_room);
        // A null or empty URL shows the fallback drawable instead of starting a load.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            cover.setImageResource(R.drawable.voice_load_fail);
        } else {
            cover.setImage(item.getHeadImg());
        }
        // The nickname passes through StringUtils.formatNickname before it is shown.
        helper.setText(R.id.type_name, StringUtils.formatNickname(item.getNickname()));
        helper.setText(R.id.all_num, item.getOnlineNum());
        // BaseQuickAdapter's setGone with false sets the view to GONE, so the address never shows
        // here.
        helper.setGone(R.id.address, false);
        TagView tag = helper.getView(R.id.tag);
        // The tag view gets both the tag name and the tag image from the room.
        tag.bindTag(item.getTagname(), item.getTagimg());
    }
}
