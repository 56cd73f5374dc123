/*
 * Renders one seat of a voice room from a data-bound layout: avatar frame, name, seat label, gift
 * counter, mute badge, speaking animation and a level cap. bindUser is the main entry point; it
 * chooses between a locked seat, a seat whose user has a non-zero idx, and the idx 0 case, then
 * calls the smaller setters. Several of those setters read saved preferences to decide what to
 * show. applySize adjusts the sizes for seat index 0 versus the other seats, and setTalking starts
 * or stops the animated webp while tracking whether it is playing.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.tg.live.ViewIds;
import com.tg.live.databinding.VoiceTalkBinding2;
import com.tg.live.entity.Emoji;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceCapLevel;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;

import java.util.HashMap;
import java.util.List;

public class VoiceTalkView extends ConstraintLayout {
    private VoiceTalkBinding2 binding;
    /**
     * True from when setTalking starts the webp until it stops it, so repeated talking updates do
     * not restart the animation.
     */
    private boolean webpPlaying;
    /**
     * Maps cap levels 1 to 8 from the VoiceCapLevel data to drawables; any other level leaves the
     * cap image empty.
     */
    HashMap<Integer, Integer> capDrawables = new HashMap<>();

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voice_talk, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewIds.Styleables.VoiceTalkView);
        typedArray.getDimension(R.styleable.VoiceTalkView_vtv1_height, DensityUtil.dp2px(43.0F));
        typedArray.getDimension(R.styleable.VoiceTalkView_vtv0_width, DensityUtil.dp2px(43.0F));
        capDrawables.put(1, R.drawable.voice_cap_1);
        capDrawables.put(2, R.drawable.voice_cap_2);
        capDrawables.put(3, R.drawable.voice_cap_3);
        capDrawables.put(4, R.drawable.voice_cap_4);
        capDrawables.put(5, R.drawable.voice_cap_5);
        capDrawables.put(6, R.drawable.voice_cap_6);
        capDrawables.put(7, R.drawable.voice_cap_7);
        capDrawables.put(8, R.drawable.voice_cap_8);
        typedArray.recycle();
    }

    /**
     * The head frame is 10/8 of the given size in integer arithmetic; e.g. 43 px gives 53. The
     * talking ring is 63 dp only when the width equals 43 dp in pixels, and 70 dp otherwise. Seat
     * index 0 gets a 120×102 dp container; the others get 85×95 dp.
     */
    public void applySize(int width, int height, int idx) {
        ConstraintLayout.LayoutParams headLayoutParams = (ConstraintLayout.LayoutParams) binding.headFrame.getLayoutParams();
        headLayoutParams.width = width * 10 / 8;
        headLayoutParams.height = height * 10 / 8;
        binding.headFrame.setLayoutParams(headLayoutParams);


        if (width != DensityUtil.dp2px(43.0F)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivTalking.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(70.0F);
            layoutParams.height = DensityUtil.dp2px(70.0F);
            binding.ivTalking.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivTalking.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(63.0F);
            layoutParams.height = DensityUtil.dp2px(63.0F);
            binding.ivTalking.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams layoutParams = binding.seatLayout.getLayoutParams();
        if (idx == 0) {
            layoutParams.width = DensityUtil.dp2px(120.0F);
            layoutParams.height = DensityUtil.dp2px(102.0F);

        } else {
            layoutParams.width = DensityUtil.dp2px(85.0F);
            layoutParams.height = DensityUtil.dp2px(95.0F);
        }
        binding.seatLayout.setLayoutParams(layoutParams);
    }


    //麦是否被对方禁用
    public void setOtherMute(boolean closeTalk) {
        binding.ivMute.setVisibility(closeTalk ? VISIBLE : GONE);
    }

    //头像
    public void bindHeadFrame(int showId, boolean isVip, String avatar, int headFrame) {
        binding.headFrame.setAvatarFrameForVip(showId, isVip, avatar, headFrame);
    }


    /**
     * An empty or null name shows a placeholder: seat 8 gets its own text in the accent colour,
     * and every other seat gets the white one.
     */
    public void setNameText(int mSeat, String name) {
        if (TextUtils.isEmpty(name)) {
            if (mSeat == 8) {
                binding.tvName.setText("立即上座");
                binding.tvName.setTextColor(getResources().getColor(R.color.color_FCB938));
            } else {
                binding.tvName.setText("虚位以待");
                binding.tvName.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            binding.tvName.setText(name);
            binding.tvName.setTextColor(getResources().getColor(R.color.white));
        }
    }


    public void setGiftVisible(boolean visible) {
        binding.tvGiftCount.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    /**
     * The counter appears only when the "voice_gift_count" preference is on (it defaults to off),
     * so a caller's visibility choice can be overridden here.
     */
    public void setGiftCounter(int cash) {
        if (SpUtil.getBoolean("voice_gift_count", false)) {
            binding.tvGiftCount.setText(TextFormatUtils.formatCount(getContext(), cash));
            binding.tvGiftCount.setVisibility(VISIBLE);
        } else {

            binding.tvGiftCount.setVisibility(INVISIBLE);
        }
    }

    public void setNameVisible(boolean visible) {
        binding.tvName.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * Clears any emoji first. The boss ring appears only when the seat is unlocked, getPhoneNo()
     * returns 9 and the "voice_boss" preference is on; the boss animation is additionally limited
     * to users whose idx is 0.
     */
    public void updateBossState(RoomUser userStatus, boolean isLock) {
        binding.emojiView.reset();
        boolean boss = SpUtil.getBoolean("voice_boss", false);
        if (isLock || userStatus.getPhoneNo() != 9 || !boss) {
            binding.ivBossCircle.setVisibility(GONE);
            binding.svgaBoss.setVisibility(GONE);
        } else {
            binding.ivBossCircle.setVisibility(VISIBLE);
            binding.ivBossCircle.setImageResource(R.drawable.icon_voice_circle);
            binding.svgaBoss.setVisibility(userStatus.getIdx() == 0 ? VISIBLE : GONE);
        }
    }

    /**
     * Seat index 0 gets the fixed label text; any other seat shows its number.
     */
    public void setValueText(boolean isOccupied, int index) {
        binding.tvSeatValue.setBackgroundResource(R.drawable.app_voice_gift_value);
        if (index == 0) {
            binding.tvSeatValue.setText("主持");
        } else {
            binding.tvSeatValue.setText(String.valueOf(index));
        }
    }

    /**
     * A locked seat hides the name, gift and mute views and shows the lock frame. A non-zero idx
     * gets the full details, including the cap. Otherwise the seat shows its placeholder name plus
     * either the boss animation or the add frame. The cap is cleared in the non-occupied branches
     * so an earlier user's cap does not remain.
     */
    public void bindUser(RoomUser userStatus, int index) {
        binding.headFrame.setVisibility(VISIBLE);
        if (userStatus.isLock()) {
            setNameVisible(false);
            setOtherMute(false);
            setGiftVisible(false);
            updateBossState(userStatus, true);
            setValueText(false, index);
            binding.headFrame.setHeadFrame(R.drawable.icon_voice_lock);
            binding.ivCap.setImageResource(0);
        } else if (userStatus.getIdx() != 0) {
            setNameVisible(true);
            updateBossState(userStatus, false);
            setNameText(index, userStatus.getNickname());
            setGiftCounter(userStatus.getCash());
            bindHeadFrame(userStatus.getnShortLevel(), userStatus.getFansLevel() == 2, userStatus.getPhoto(), userStatus.headID);
            setOtherMute(userStatus.isCloseTalk());
            setValueText(true, index);
            setCap(userStatus);
        } else {
            setNameVisible(true);
            updateBossState(userStatus, false);
            setGiftVisible(false);
            setNameText(index, userStatus.getNickname());
            setOtherMute(userStatus.isCloseTalk());
            setValueText(false, index);
            binding.ivCap.setImageResource(0);

            boolean boss = SpUtil.getBoolean("voice_boss", false);
            if (userStatus.getPhoneNo() == 9 && boss) {
                binding.headFrame.setVisibility(INVISIBLE);
                binding.svgaBoss.play("icon_voice_add_boss.svga", 1);
            } else {
                binding.headFrame.setHeadFrame(R.drawable.icon_voice_add);
            }
        }
    }

    /**
     * Walks the cap table from its end and takes the first entry whose value the user's cash
     * reaches. If values ascend, e.g. 100, 500 and 1000, cash of 700 picks the 500 entry. A true
     * isMin then replaces the image with the poor cap. Nothing is set until cap data has loaded.
     */
    private void setCap(RoomUser userStatus) {
        binding.ivCap.setImageResource(0);
        VoiceCapLevel voiceCapData = VoiceRoom.getInstance().getVoiceCapLevelMutableLiveData().getValue();
        if (voiceCapData != null) {
            if (userStatus.isMax) {
                List<VoiceCapLevel.CapLevel> capLevelList = voiceCapData.getData();
                if (capLevelList != null && !capLevelList.isEmpty()) {
                    for (int i = capLevelList.size() - 1; i >= 0; i--) {
                        VoiceCapLevel.CapLevel capLevel = capLevelList.get(i);
                        if (userStatus.getCash() >= capLevel.getValue()) {
                            int level = capLevel.getLevel();
                            Integer integer = capDrawables.get(level);
                            if (integer != null) {
                                binding.ivCap.setImageResource(integer);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (voiceCapData != null && userStatus.isMin) {
            binding.ivCap.setImageResource(R.drawable.voice_cap_poor);
        }
    }

    /**
     * The ring is shown, and the webp started, only on the first talking call. Stopping needs the
     * drawable to be a WebpDrawable; otherwise the flag stays set and later talking calls do not
     * restart the animation.
     */
    public void setTalking(boolean isTalking) {
        binding.ivTalking.setVisibility(isTalking ? VISIBLE : GONE);
        PhotoView talkingImg = binding.ivTalking;
        if (isTalking) {
            if (!webpPlaying) {
                webpPlaying = true;
                talkingImg.setwebpAnim(R.drawable.yy_webp);
            }

        } else {
            Drawable drawable = talkingImg.getDrawable();
            if (drawable != null) {
                if (webpPlaying && drawable instanceof WebpDrawable) {
                    ((WebpDrawable) drawable).stop();
                    webpPlaying = false;
                }
            }
        }
    }


    public void showEmoji(Emoji emoji) {
        binding.emojiView.showEmoji(emoji);
    }

    public void setCapVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the cap's space in the layout.
        binding.ivCap.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

}
