/*
 * Feeds a mixed home list into one RecyclerView; entries may be room lists, rooms, strings or
 * follow recommendations. getItemViewType picks one of seven view types from each entry's class
 * and fields, and the base adapter inflates the layout registered for that type in the
 * constructor. bindItem then fills the binding by checking both the entry's class and the
 * binding's class. Nested room lists become a horizontal inner list, and taps in it are forwarded
 * through the stored item click listener together with the outer position.
 */
package com.tg.live.ui.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.crypto.StringUtils;
import com.tg.live.databinding.FollowLiveItemBinding;
import com.tg.live.databinding.FollowLiveItemBinding2;
import com.tg.live.databinding.FollowVoiceBinding;
import com.tg.live.databinding.HomeGridMainBinding;
import com.tg.live.databinding.HotLiveItemBinding;
import com.tg.live.databinding.HotTextItemBinding;
import com.tg.live.databinding.ItemRecyclerviewBinding;
import com.tg.live.entity.FollowRecom;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.adapter.FollowVoiceAdapter;
import com.zalveren.album.ItemClickListener;

import java.util.List;

public class HomeMultiAdapter extends BaseMultiItemAdapter<Object> {

    /**
     * View type ids; each one is registered with a layout in the constructor and must stay
     * distinct.
     */
    private static final int TYPE_GRID_MAIN = 0;
    private static final int TYPE_FOLLOW_VOICE = 1;
    private static final int TYPE_VOICE_RECOM = 2;
    private static final int TYPE_TEXT = 3;
    private static final int TYPE_NO_FOLLOW = 4;
    private static final int TYPE_FOLLOW_LIVE = 5;
    private static final int TYPE_RECYCLER = 6;

    /**
     * Kept here as well as in the base class, because taps inside nested horizontal lists are
     * forwarded through it.
     */
    private ItemClickListener<Object> itemClickListener;
    private Context context;

    @Override
    public void setItemClickListener(ItemClickListener itemClickListener) {
        super.setItemClickListener(itemClickListener);
        this.itemClickListener = itemClickListener;
    }

    public HomeMultiAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_GRID_MAIN, R.layout.item_home_grid_main);
        addItemType(TYPE_FOLLOW_VOICE, R.layout.item_follow_voice);
        addItemType(TYPE_VOICE_RECOM, R.layout.item_voice_recom);
        addItemType(TYPE_TEXT, R.layout.hot_text_item);
        addItemType(TYPE_NO_FOLLOW, R.layout.no_follow_item);
        addItemType(TYPE_FOLLOW_LIVE, R.layout.follow_live_item);
        addItemType(TYPE_RECYCLER, R.layout.item_recyclerview);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item, int position) {
        // Rooms in state 4 are cast to the follow-voice binding and other states to grid-main. This
        // matches getItemViewType, which maps state 4 to TYPE_FOLLOW_VOICE and other states to
        // TYPE_GRID_MAIN.
        if (item instanceof List) {
            bindFollowVoice((ItemRecyclerviewBinding) binding, (List<RoomHome>) item, position);
        } else if (item instanceof RoomHome) {
            RoomHome roomHome = (RoomHome) item;
            int onlineState = roomHome.getOnlineState();
            if (onlineState == 4) {
                bindGridRoom((FollowVoiceBinding) binding, roomHome);
            } else if (onlineState == 3 || binding instanceof HomeGridMainBinding) {
                bindRankRoom((HomeGridMainBinding) binding, roomHome);
            } else if (binding instanceof HotLiveItemBinding) {
                bindRoomHome((HotLiveItemBinding) binding, roomHome);
            }
        } else if (binding instanceof FollowLiveItemBinding2) {
            bindFollowLive((FollowLiveItemBinding2) binding, (FollowRecom) item, position);
        } else if (binding instanceof HotTextItemBinding) {
            bindText((HotTextItemBinding) binding, (String) item, position);
        } else if (binding instanceof FollowLiveItemBinding) {
            bindFollowRecom((FollowLiveItemBinding) binding, (FollowRecom) item);
        }
    }

    private void bindFollowRecom(FollowLiveItemBinding binding, FollowRecom recom) {
        binding.setFollowRecom(recom);
        binding.anchorLevelView.setAnchorLevel(recom.getAnchorlevel(), recom.getStype() == 1);
        binding.nicknameView.setText(recom.getNickname());
        // Only an exactly empty city hides the view; any other text, including spaces, keeps it
        // visible.
        if (recom.getCity().equals("")) {
            binding.cityView.setVisibility(View.GONE);
        } else {
            binding.cityView.setVisibility(View.VISIBLE);
        }
    }

    private void bindFollowLive(FollowLiveItemBinding2 binding, FollowRecom recom, int position) {
        binding.name.setText(recom.getName());
        binding.allNum.setText(String.valueOf(recom.getAllNum()));
        // A missing picture URL shows the load-failure drawable, and the lock icon appears only
        // when isLock is 1.
        if (TextUtils.isEmpty(recom.getPicurl())) {
            binding.avatar.setImageResource(R.drawable.voice_load_fail);
        } else {
            binding.avatar.setImage(recom.getPicurl());
        }
        binding.lockIcon.setVisibility(recom.getIsLock() == 1 ? View.VISIBLE : View.GONE);
    }

    private void bindText(HotTextItemBinding binding, String item, int position) {
        binding.tvTxt.setText(item);
    }

    private void bindRoomHome(HotLiveItemBinding binding, RoomHome roomHome) {
        binding.setRoomHome(roomHome);
        binding.tvStatus.setText(StringUtils.formatNickname(roomHome.getNickname()));
        binding.tagView.bindTag(roomHome.getTagname(), roomHome.getTagimg());
        // A room whose address equals the default-location string hides the nickname view with
        // INVISIBLE, so the view keeps its space in the row.
        if (roomHome.getAddress().equals(context.getString(R.string.default_location))) {
            binding.tvNickname.setVisibility(View.INVISIBLE);
        } else {
            binding.tvNickname.setVisibility(View.VISIBLE);
        }
        binding.executePendingBindings();

    }

    private void bindRankRoom(HomeGridMainBinding binding, RoomHome roomHome) {
        binding.liveLogo.setImage(roomHome.getHeadImg());
        binding.audience.setText(roomHome.getOnlineNum());
        binding.nickname.setText(StringUtils.formatNickname(roomHome.getNickname()));
        // The hot label wins over the rank badge: a room with hotLabel 1 and isRankTopOne 1 shows
        // the recommend icon.
        if (roomHome.getHotLabel() == 1) {
            binding.rankTopOne.setVisibility(View.VISIBLE);
            binding.rankTopOne.setImageResource(R.drawable.recomment_icon);
        } else if (roomHome.getIsRankTopOne() == 1) {
            binding.rankTopOne.setVisibility(View.VISIBLE);
            binding.rankTopOne.setImageResource(R.drawable.rank_top_one);
        } else {
            binding.rankTopOne.setVisibility(View.GONE);
        }

        // Reads the visibility just set above, so the tag is bound only when neither badge is
        // shown and is hidden otherwise.
        if (binding.rankTopOne.getVisibility() == View.GONE) {
            binding.tag.bindTag(roomHome.getTagname(), roomHome.getTagimg());
        } else {
            binding.tag.setVisibility(View.GONE);
        }

        // Same-city rooms show the distance with a km suffix, so a distance of 3 gives 3km. Other
        // rooms show their address, and the view is hidden when that address is empty.
        if (roomHome.getIssamecity() == 1) {
            binding.address.setVisibility(View.VISIBLE);
            binding.address.setText(roomHome.getDistance() + "km");
        } else {
            binding.address.setVisibility(!TextUtils.isEmpty(roomHome.getAddress()) ? View.VISIBLE : View.GONE);
            binding.address.setText(roomHome.getAddress());
        }
    }

    private void bindGridRoom(FollowVoiceBinding binding, RoomHome roomHome) {
        binding.allNum.setText(roomHome.getOnlineNum());
        binding.typeName.setText(StringUtils.formatNickname(roomHome.getNickname()));
        if (roomHome.getIssamecity() == 1) {
            binding.address.setVisibility(View.VISIBLE);
            binding.address.setText(roomHome.getDistance() + "km");
        } else {
            binding.address.setVisibility(TextUtils.isEmpty(roomHome.getAddress()) ? View.GONE : View.VISIBLE);
            binding.address.setText(roomHome.getAddress());
        }
        if (TextUtils.isEmpty(roomHome.getHeadImg())) {
            binding.bgVoiceRoom.setImageResource(R.drawable.voice_load_fail);
        } else {
            binding.bgVoiceRoom.setImage(roomHome.getHeadImg());
        }
        binding.tag.bindTag(roomHome.getTagname(), roomHome.getTagimg());
    }

    private void bindFollowVoice(ItemRecyclerviewBinding binding, List<RoomHome> item, int position) {
        // Clears any click listener on the row itself, so only taps on inner items are reported.
        binding.getRoot().setOnClickListener(null);
        // A new horizontal layout manager and a new inner adapter are built on every bind, so a
        // recycled row never keeps the previous list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FollowVoiceAdapter adapter = new FollowVoiceAdapter(item);
        adapter.setOnItemClickListener((innerAdapter, view, i) -> onInnerItemClick(item, position, innerAdapter, view, i));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reports the tapped inner element with the outer row position and a null adapter argument;
     * nothing happens while no listener is set.
     */
    private void onInnerItemClick(List list, int position, BaseQuickAdapter adapter, View view, int innerPosition) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, list.get(innerPosition), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A List maps to the recycler row. A room in state 4 maps to follow-voice and any other
        // room to grid-main. The no-follow string maps to the no-follow row and any other string
        // to text. A recommendation with stype 1 maps to voice-recom and any other to follow-live.
        Object obj = data.get(position);
        if (obj instanceof List) {
            return TYPE_RECYCLER;
        } else if (obj instanceof RoomHome) {
            int state = ((RoomHome) obj).getOnlineState();
            return state == 4 ? TYPE_FOLLOW_VOICE : TYPE_GRID_MAIN;
        } else if (obj instanceof String) {
            return context.getString(R.string.no_follow).equals(obj) ? TYPE_NO_FOLLOW :
                    TYPE_TEXT;
        } else if (obj instanceof FollowRecom) {
            return ((FollowRecom) obj).getStype() == 1 ? TYPE_VOICE_RECOM : TYPE_FOLLOW_LIVE;
        }
        // Any other entry class gets -1, which has no layout registered in the constructor.
        return -1;
    }
}
