/*
 * Feeds a mixed home-page RecyclerView list whose entries are AdInfo lists, Strings, RoomHome or
 * RoomHomeMB objects, single HomeInsert objects, or HomeInsert lists. getItemViewType maps each
 * entry to one of six registered layouts. bindItem then picks a bind routine from the generated
 * binding class rather than from the view type. Hot-live rows can play a muted live preview
 * through a TXLivePlayer stored in the video view's tag. Attach and detach callbacks pause and
 * resume those players, tracking them in pausedPlayers, and releaseVideos destroys every player
 * collected in videoHolders. Banner page clicks go to the listener set through
 * setOnAdClickListener.
 */
package com.tg.live.ui.module.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tg.live.base.BaseBindingViewHolder;
import com.tg.live.crypto.StringUtils;
import com.tg.live.databinding.GameAdBinding;
import com.tg.live.databinding.HomeTextBinding;
import com.tg.live.databinding.HomeVoiceItemBinding;
import com.tg.live.databinding.HotBannerItemBinding;
import com.tg.live.databinding.HotLiveItemBinding;
import com.tg.live.databinding.ItemAdAnchorBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.RoomHomeMB;
import com.tg.live.entity.VideoHolder;
import com.tg.live.third.banner.BannerClickListener;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.ui.adapter.AutoScrollTransformer;
import com.tg.live.ui.adapter.BasePhotoAnimatorAdapter;
import com.tg.live.ui.transition.ImageLoadOptions;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeMultiTypeAdapter extends BasePhotoAnimatorAdapter implements Observer<String> {
    /**
     * The view-type values only need to be distinct keys shared by addItemType and
     * getItemViewType.
     */
    private static final int bannerType = 0;
    private static final int hotLiveType = 1;
    private static final int textType = 2;
    private static final int voiceType = 4;
    private static final int gameAdType = 5;
    private static final int anchorAdType = 6;

    private int itemSpacing = 0;
    /**
     * Used for colour lookup and as the context each TXLivePlayer is created with.
     */
    private Context context;
    @Override
    public void onChanged(String s) {
        onTextChanged(s);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        pauseVideo((BaseBindingViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        resumeVideo((BaseBindingViewHolder) holder);
    }

    /**
     * Each view type is registered here with its layout so the base class can inflate the binding
     * that bindItem later checks by class.
     */
    public HomeMultiTypeAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
        itemSpacing = DensityUtil.dp2px(5.0F);
        addItemType(bannerType, R.layout.hot_banner_item);
        addItemType(hotLiveType, R.layout.hot_live_item);
        addItemType(textType, R.layout.item_home_text);
        addItemType(voiceType, R.layout.item_home_voice);
        addItemType(gameAdType, R.layout.item_game_ad);
        addItemType(anchorAdType, R.layout.item_ad_anchor);
        videoHolders = new ArrayList<>();
    }

    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public void bindItem(ViewDataBinding binding, Object item, final int position) {
        // Each branch casts item to what that binding expects, so a mismatch throws
        // ClassCastException; getItemViewType and this chain must stay in step.
        if (binding instanceof HotBannerItemBinding) {
            final List<AdInfo> list = (List<AdInfo>) item;
            bindBanner((HotBannerItemBinding) binding, list, position);
        } else if (binding instanceof HotLiveItemBinding) {
            // A hot-live row can come from a RoomHome or a HomeInsert, and anything that is not a
            // RoomHome is cast to HomeInsert.
            if (item instanceof RoomHome) {
                final RoomHome roomHome = (RoomHome) item;
                bindHotLive((HotLiveItemBinding) binding, roomHome, position);
            } else {
                final HomeInsert homeInsert = (HomeInsert) item;
                bindInsertLive((HotLiveItemBinding) binding, homeInsert, position);
            }
        } else if (binding instanceof HomeVoiceItemBinding) {
            final HomeInsert homeInsert = (HomeInsert) item;
            bindVoiceItem((HomeVoiceItemBinding) binding, homeInsert);
        } else if (binding instanceof GameAdBinding) {
            final HomeInsert homeInsert = (HomeInsert) item;
            bindAnchorAd((GameAdBinding) binding, homeInsert);
        } else if (binding instanceof HomeTextBinding) {
            String text = (String) item;
            bindTextItem((HomeTextBinding) binding, text, position);
        } else if (binding instanceof ItemAdAnchorBinding) {
            bindGameAd((ItemAdAnchorBinding) binding, (List<HomeInsert>) item, position);
        }
        // Applies the data-binding variables set above, such as roomHome, right away rather than
        // on the next frame, so a recycled row shows the new item at once.
        binding.executePendingBindings();
    }

    /**
     * Position 0 is styled as a bold, left-aligned heading with no icon, and every other text row
     * is right-aligned with the home_indicate arrow. Size, gravity, typeface and drawables are set
     * in both branches because a recycled view can switch between the two styles.
     */
    private void bindTextItem(HomeTextBinding binding, String text, int position) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.text.getLayoutParams();
        if (position == 0) {
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            params.leftMargin = DensityUtil.dp2px(10.0F);
            binding.text.setGravity(Gravity.START);
            binding.text.setTypeface(Typeface.DEFAULT_BOLD);
            binding.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            params.rightMargin = DensityUtil.dp2px(10.0F);
            binding.text.setGravity(Gravity.END);
            binding.text.setTypeface(Typeface.DEFAULT);
            binding.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_indicate, 0);
            binding.text.setCompoundDrawablePadding(DensityUtil.dp2px(5.0F));
        }
        binding.text.setLayoutParams(params);
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.grey_33));
        binding.text.setText(text);
    }

    private void bindAnchorAd(GameAdBinding binding, HomeInsert item) {
        binding.icon.setImage(item.getHeadimg());
    }

    private void bindBanner(final HotBannerItemBinding binding, List<AdInfo> list, final int position) {
        final ConvenientBanner banner = binding.banner;
        // While the banner is auto-turning it is left untouched, so a rebind does not reset the
        // pages, indicator, loop flag or click listener from the first bind.
        if (banner.isTurning()) return;

        // Looping is on only when there is more than one page, so a list with one AdInfo gives a
        // static banner.
        banner.setPages(BannerHolderCreator2::new, list)
                .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(list.size() > 1);
        // Pages advance every 5000 ms, and once turning starts the early return above skips later
        // binds.
        banner.startTurning(5000L);
        banner.setBannerClickListener(new BannerClickListener());
        // position is the adapter row captured at this bind, and index is the page inside the
        // banner.
        banner.setOnItemClickListener(index ->  {
            dispatchItemClick(position, index);
        });
    }

    private void dispatchItemClick(int position, int index) {
        // setOnAdClickListener must have been called before any banner click reaches here.
        itemClickListener.onItemClick(position, index);
    }

    /**
     * Badge priority is a hot label of 1 (recommend icon), then a rank top-one of 1 (rank icon),
     * then no badge. The tag is bound only when no badge shows, so the two never appear together.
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
        // Same-city rooms show their distance, so a distance of 3 gives "3km". For other rooms
        // only the visibility changes here, and the field is hidden when address is empty.
        if (room.getIssamecity() == 1) {
            binding.tvNickname.setVisibility(View.VISIBLE);
            binding.tvNickname.setText(room.getDistance() + "km");
        } else {
            binding.tvNickname.setVisibility(TextUtils.isEmpty(room.getAddress()) ? View.GONE : View.VISIBLE);
        }

        startPhotoAnimation(position, binding.photoAvatar, room.getHeadImg());
        binding.tvStatus.setText(StringUtils.formatText(room.getNickname()));
        setupVideoPlayer(binding, room.isNeedShowVideo(), room.getRtmpaddress());
    }

    /**
     * Copies the HomeInsert fields into a new RoomHome so the same hot-live layout, which binds a
     * RoomHome, can show an inserted room. Unlike bindHotLive, it always shows the recommend badge
     * and also binds the tag.
     */
    private void bindInsertLive(HotLiveItemBinding binding, HomeInsert homeInsert, int position) {
        RoomHome room = new RoomHome();
        room.setRoomId(homeInsert.getRoomid());
        room.setUserIdx(homeInsert.getUseridx());
        room.setNickname(homeInsert.getNickname());
        room.setServerId(homeInsert.getServerid());
        room.setHeadImg(homeInsert.getHeadimg());
        room.setAddress(homeInsert.getAddress());
        room.setSignatures(homeInsert.getSignatures());
        // getSex returns a String that must hold an integer; otherwise parseInt throws
        // NumberFormatException and the bind fails.
        room.setSex(Integer.parseInt(homeInsert.getSex()));
        room.setRoomName(homeInsert.getRoomname());
        room.setOnlineNum(homeInsert.getOnlineusernum());
        room.setAnchorLevel(homeInsert.getAnchorlevel());
        room.setVideoType(homeInsert.getVideoType());
        binding.setRoomHome(room);
        binding.tagView.bindTag(homeInsert.getTagname(), homeInsert.getTagimg());
        binding.tvStatus.setText(StringUtils.formatText(homeInsert.getNickname()));
        binding.ivLiveBadge.setVisibility(View.VISIBLE);
        binding.ivLiveBadge.setImageResource(R.drawable.recomment_icon);

        startPhotoAnimation(position, binding.photoAvatar, room.getHeadImg());
        setupVideoPlayer(binding, homeInsert.isNeedShowVideo(), homeInsert.getRtmpaddress());
    }

    /**
     * Every hot-live bind, from either bindHotLive or bindInsertLive, calls this, so the
     * R.id.video flag is set before pauseVideo or resumeVideo reads it. The view starts hidden and
     * is shown only when the first I-frame arrives.
     */
    private void setupVideoPlayer(final HotLiveItemBinding binding, boolean showVideo, String url) {
        // The R.id.video tag records whether this item plays a preview; the plain tag holds the player.
        binding.videoView.setTag(R.id.video, showVideo);
        binding.videoView.setVisibility(View.GONE);
        if (showVideo) {
            TXLivePlayer player = (TXLivePlayer) binding.videoView.getTag();
            // There is one player per recycled video view. It is created on first use and added to
            // videoHolders so releaseVideos can destroy it.
            if (player == null) {
                player = new TXLivePlayer(context);
                player.setPlayerView(binding.videoView);
                binding.videoView.setTag(player);
                videoHolders.add(new VideoHolder(player, binding.videoView));
            }
            Log.i("handleVideo", "handleVideo: " + binding.videoView.getVisibility());
            player.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // A fresh start replaces any pause recorded by pauseVideo, so resumeVideo must not
            // later resume this player.
            pausedPlayers.remove(player);
            player.setMute(true);
            // The listener is replaced on every bind so that play events change the view of the
            // current binding.
            player.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        binding.videoView.setVisibility(View.VISIBLE);
                    } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        binding.videoView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
        } else {
            // A recycled view may still hold a player from an earlier video item, so it is stopped
            // and this non-video room does not keep streaming.
            if (binding.videoView.getTag() instanceof TXLivePlayer) {
                ((TXLivePlayer) binding.videoView.getTag()).stopPlay(true);
            }
        }
    }

    /**
     * A positive voicepkswitch swaps the type name for the team-fight image. Otherwise the type
     * name shows, and the tag is bound only for circle voice rooms. The tag is hidden first in
     * both branches so a recycled view does not keep an old tag.
     */
    private void bindVoiceItem(HomeVoiceItemBinding binding, HomeInsert item) {
        binding.typeNameView.setText(item.getRoomtypename());
        binding.roomNameView.setText(StringUtils.formatText(item.getRoomname()));
        binding.allNumView.setText(String.valueOf(item.getOnlineusernum()));
        binding.bgVoiceRoomView.setImageWithTransform(item.getHeadimg(), new ImageLoadOptions());
        if (item.getVoicepkswitch() > 0) {
            binding.typeNameView.setVisibility(View.GONE);
            binding.ivTeamFightView.setVisibility(View.VISIBLE);
            binding.tagView.setVisibility(View.GONE);
        } else {
            binding.ivTeamFightView.setVisibility(View.GONE);
            binding.typeNameView.setVisibility(View.VISIBLE);
            binding.tagView.setVisibility(View.GONE);
            if (item.isCicleVoice()) {
                if (!binding.tagView.bindTag(item.getTagname(), item.getTagimg())) {
                    binding.typeNameView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The city label is hidden when city is null or empty, as TextUtils.isEmpty checks.
        if (TextUtils.isEmpty(item.getCity())) {
            binding.addressView.setVisibility(View.GONE);
        } else {
            binding.addressView.setText(item.getCity());
            binding.addressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up an auto-playing pager over items that scrolls for 800 ms every 3000 ms and shows no
     * indicator, plus a group view of the same items. The count text reads only the first item's
     * voiceroomcount, so items must be non-empty, which getItemViewType also needs.
     */
    private void bindGameAd(ItemAdAnchorBinding binding, List<HomeInsert> items, int position) {
        binding.adBannerViewPage.setAutoPlay(true)
                .setScrollDuration(800)
                .setPageMargin(0)
                .setIndicatorVisibility(View.GONE)
                .setRevealWidth(0)
                .setInterval(3000)
                .setPageTransformer(new AutoScrollTransformer())
                .create(items);

        binding.setBadgeCount(position);
        binding.flGroup.setData(items);
        // Fixed label, and the count line below adds a fixed suffix after the number.
        binding.tv.setText("派对");
        binding.tvNum.setText(items.get(0).getVoiceroomcount() + "人正在直播");
    }

    /** A click on page index of the banner row at position. */
    public interface OnAdClickListener {
        void onItemClick(int position, int index);
    }

    /**
     * Set through setOnAdClickListener and read only when a banner page is clicked.
     */
    private OnAdClickListener itemClickListener;

    public void setOnAdClickListener(OnAdClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = dataList.get(position);
        if (o instanceof List) {
            List objects = (List) o;
            Object object = objects.get(0);
            if (object instanceof AdInfo) {
                return bannerType;
            } else if (object instanceof HomeInsert) {
                HomeInsert homeInsert = (HomeInsert) object;
                if (homeInsert.getLivetype() == 2) {
                    return anchorAdType;
                }
            }
        }
        if (o instanceof String) {
            return textType;
        } else if (o instanceof RoomHome || o instanceof RoomHomeMB) {
            return hotLiveType;
        } else {
            HomeInsert homeInsert = (HomeInsert) o;
            int livetype = homeInsert.getLivetype();
            if (livetype == 2) {
                return voiceType;
            } else if (livetype == 5) {
                return gameAdType;
            }
        }
        return hotLiveType;
    }

    public void onTextChanged(String s) {
    }

    /**
     * Returns the backing dataList reference itself, not a copy.
     */
    public List<Object> getItems() {
        return dataList;
    }
    private List<VideoHolder> videoHolders;
    /**
     * Holds the players paused by pauseVideo that have not yet been resumed or restarted. This
     * lets resumeVideo tell its own pauses apart from players that were never started or have
     * since stopped.
     */
    private final Set<TXLivePlayer> pausedPlayers = new HashSet<>();

    /**
     * Only a player that is currently playing is paused and recorded, so a stopped or failed
     * stream is not resumed when the row reattaches.
     */
    public void pauseVideo(BaseBindingViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getBinding() instanceof HotLiveItemBinding) {
            HotLiveItemBinding binding = (HotLiveItemBinding) holder.getBinding();
            // The unboxing depends on the R.id.video tag that setupVideoPlayer sets during every
            // hot-live bind, so this must run after bindItem has bound the holder.
            boolean isHandleVideo = (boolean) ((HotLiveItemBinding)holder.getBinding()).videoView.getTag(R.id.video);
            if (isHandleVideo) {
                TXLivePlayer player = (TXLivePlayer) ((HotLiveItemBinding)holder.getBinding()).videoView.getTag();
                if (player != null && player.isPlaying()) {
                    player.pause();
                    pausedPlayers.add(player);
                    binding.videoView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * remove returns true only for a player this adapter paused, so each pause is matched by at
     * most one resume, and the view is made visible at the same time.
     */
    public void resumeVideo(BaseBindingViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getBinding() instanceof HotLiveItemBinding) {
            HotLiveItemBinding binding = (HotLiveItemBinding) holder.getBinding();
            boolean isHandleVideo = (boolean) binding.videoView.getTag(R.id.video);
            if (isHandleVideo) {
                TXLivePlayer player = (TXLivePlayer) binding.videoView.getTag();
                if (player != null && pausedPlayers.remove(player)) {
                    player.resume();
                    binding.videoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Destroys each player created in setupVideoPlayer and returns at once when videoHolders is
     * empty.
     */
    public void releaseVideos() {
        if (CheckUtils.isListEmpty(videoHolders)) return;
        for (int i = 0; i < videoHolders.size(); i++) {
            videoHolders.get(i).destory();
        }
    }
}
