/*
 * Shows incoming gift animations in a stack of channel views, each playing one gift at a time.
 * addGift first tries to hand the gift to a channel already showing the same gift. Otherwise it
 * works out a combo end number from an exiting channel or from gifts finished in the last five
 * seconds, then starts the gift in a free channel or queues it in pendingGifts. When a channel
 * finishes, onDismiss records its gift in recentGifts and gives it the head of pendingGifts, or
 * detaches it if nothing is waiting. Detached channels stay in channelLayouts and are added back
 * at their index later.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tg.live.AppHolder;
import com.tg.live.entity.Gift;
import com.tg.live.entity.LuckyWin;
import com.tg.live.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.GiftDismissListener {
    /**
     * Channels in stacking order; index i sets the channel's margin and is the position it is
     * re-added at.
     */
    private List<GiftChannelLayout> channelLayouts = new ArrayList<>();
    /**
     * Gifts waiting for a free channel, ordered by addGift (gifts from the current user, then
     * gifts to them, then the rest) and taken from the head.
     */
    private List<Gift> pendingGifts = new LinkedList<>();
    /**
     * Gifts whose display ended recently, each stamped with its end time; addGift drops entries
     * older than 5000 ms and continues the combo count from a match.
     */
    private List<Gift> recentGifts = new LinkedList<>();

    /**
     * Starts at 10 and is replaced in onSizeChanged; if the height fits no channel it becomes 0,
     * and each gift that cannot join a showing channel is queued.
     */
    private int maxChannels; //根据屏幕变化决定显示多少channel；
    /**
     * Used only as the height of each new channel's layout params; channel spacing and the count
     * in onSizeChanged use 80dp.
     */
    private int channelHeight = DensityUtil.dpToPx(100); //channel高度为100dp
    private GiftChannelLayout.GiftListener giftListener;
    private boolean isVoice; //语音直播间的礼物从顶部排列

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maxChannels = 10; //最多10个channel；
    }

    public void setIsVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }

    public void setOnCurrentListener(GiftChannelLayout.GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Anchors the channel to the top in voice rooms and to the bottom otherwise, with offset as
     * the margin from that edge. The gift listener is copied in here, so setOnCurrentListener must
     * come before channels are created to reach them.
     */
    private GiftChannelLayout createChannel(int offset) {
        GiftChannelLayout channelLayout = new GiftChannelLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, channelHeight);
        if (isVoice) {
            params.topMargin = offset;
            params.gravity = Gravity.TOP;
        } else {
            params.bottomMargin = offset;
            params.gravity = Gravity.BOTTOM;
        }
        channelLayout.setLayoutParams(params);
        channelLayout.setOnDismissListener(this);
        channelLayout.setOnGiftListener(giftListener);
        return channelLayout;
    }

    public void addGift(Gift toShowGift) {
        boolean hasAdd = false;
        boolean hasFind = false;

        // 先检查当前正在展示的礼物，是否有与toShowGift相同的
        for (GiftChannelLayout channelLayout : channelLayouts) {
            // Only a channel that is showing and not exiting takes the gift into its queue; a
            // matching exiting channel falls through to the combo check below.
            if (channelLayout.isCurrentGift(toShowGift) && !channelLayout.isExiting() && channelLayout.isGiftShowing()) {
                channelLayout.queueGift(toShowGift); //把礼物放到当前礼物对应的channel的缓冲队列里；
                return;
            }
        }

        //再检查是否有与当前礼物相同的正在消失动画
        for (GiftChannelLayout channelLayout : channelLayouts) {
            if (channelLayout.isCurrentGift(toShowGift) && channelLayout.isExiting()) {
                hasFind = true;
                // Continues the exiting channel's count, e.g. its end number 10 plus a new count
                // of 5 gives an end number of 15.
                toShowGift.setEndNum(channelLayout.getCurrentGift().getEndNum() + toShowGift.getCount());
                break;
            }
        }

        if (!hasFind) {
            // The index only advances when nothing was removed, since a removal shifts the next
            // entry into position i.
            for (int i = 0; recentGifts.size() > i; ) {
                Gift tempGift = recentGifts.get(i);
                if (System.currentTimeMillis() - tempGift.getLastShowTime() > 5000) {//礼物相隔时间较远时剔除
                    recentGifts.remove(i);
                    continue;
                }
                if (toShowGift.equals(tempGift)) {	//礼物重复时连击
                    // A match inside the 5 s window continues the earlier combo and leaves the
                    // history, so it cannot be counted twice.
                    toShowGift.setEndNum(tempGift.getEndNum() + toShowGift.getCount());
                    recentGifts.remove(i);
                    break;
                }
                i++;
            }
        }

        // Channels fill lowest index first; the first missing index creates one, so channels grow
        // one at a time up to maxChannels.
        for (int i = 0; i < maxChannels; i++) {
            if (channelLayouts.size() <= i) {
                GiftChannelLayout newChannelLayout;
                if (isVoice && i <= 1) {
                    // In voice rooms the first two slots swap: channel 0 gets index 1 and an 80dp
                    // top margin, channel 1 gets index 0 and sits at the top, and later channels
                    // use 80dp times i (160dp for i = 2).
                    int index = i == 0 ? i + 1 : i - 1;
                    newChannelLayout = createChannel(DensityUtil.dpToPx(80 * index));
                } else {
                    newChannelLayout = createChannel(DensityUtil.dpToPx(80 * i));
                }
                addView(newChannelLayout);
                channelLayouts.add(newChannelLayout);
                newChannelLayout.showGift(toShowGift);
                return;
            }

            GiftChannelLayout channelLayout = channelLayouts.get(i);

            // A channel detached by showNextGift after running out of gifts is put back at its own
            // index before reuse.
            if (channelLayout.getParent() == null) {
                addView(channelLayout, i);
            }
            if (!channelLayout.isGiftShowing()) {
                channelLayout.showGift(toShowGift);
                return;
            }
        }

        // 如果是我送的礼物，一定要显示。若不能显示则调整到要展示的礼物队列前面
        // 如果是送我的礼物，则调整到"送给我"的礼物列表后面
        int myIdx = AppHolder.getInstance().getUserIdx();
        // The walk steps over entries from the current user, puts a gift from the current user
        // before the first entry that is not, and puts a gift to the current user after the run of
        // gifts to them. Example: with [A from me, B to me, C other], a new gift D to me goes in
        // at index 2, giving [A, B, D, C].
        for (int i = 0, size = pendingGifts.size(); i < size; i++) {
            Gift gift = pendingGifts.get(i);
            // An equal waiting gift absorbs the new count in both its count and end number instead
            // of taking a second place.
            if (gift.equals(toShowGift)) {
                gift.setCount(gift.getCount() + toShowGift.getCount());
                gift.setEndNum(gift.getEndNum() + toShowGift.getCount());
                toShowGift = gift;
                hasAdd = true;
                break;
            }

            // 已经找到了我送的礼物，继续向后找
            if (gift.getFromUserIdx() == myIdx) {
                continue;
            }

            // 当前是我送的礼物
            if (toShowGift.getFromUserIdx() == myIdx) {
                pendingGifts.add(i, toShowGift);
                hasAdd = true;
                break;
            }

            if (gift.getToUserIdx() == myIdx) {
                continue;
            }

            if (toShowGift.getToUserIdx() == myIdx) {
                // 当前送我的礼物，插到此处
                pendingGifts.add(i, toShowGift);
                hasAdd = true;
                break;
            }
        }
        // Gifts matching no rule, or arriving with an empty queue, go to the tail.
        if (!hasAdd) {
            pendingGifts.add(toShowGift);
        }
    }

    public boolean hasPendingGifts() {
        return pendingGifts != null && pendingGifts.size() > 0;
    }

    private Gift getNextGift() {
        if (!hasPendingGifts()) {
            return null;
        }
        return pendingGifts.remove(0);
    }

    //分发幸运中奖信息
    public void distributeLuckyWin(LuckyWin newWin) {
        // Every showing, non-exiting channel whose gift matches the win's sender, receiver and
        // gift id gets the win; among pending gifts only the first match does.
        for (GiftChannelLayout channelLayout : channelLayouts) {
            if (!channelLayout.isExiting() && isWinForGift(newWin, channelLayout.getCurrentGift())
                    && channelLayout.isGiftShowing()) {
                channelLayout.addLuckyWin(newWin);
            }
        }

        // 查看一下尚在等待队列中的礼物 中奖数据
        for (Gift gift : pendingGifts) {
            if (isWinForGift(newWin, gift)) {
                List<LuckyWin> luckyWins = new ArrayList<>();
                luckyWins.add(newWin);
                gift.addWins(luckyWins);
                break;
            }
        }
    }

    private boolean isWinForGift(LuckyWin newWin, Gift gift) {
        return gift != null && newWin.getFromUserIdx() == gift.getFromUserIdx()
                && newWin.getToUserIdx() == gift.getToUserIdx()
                && newWin.getGiftId() == gift.getGiftId();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int channelHeight = DensityUtil.dpToPx(80);
        int channelHeaderHeight = DensityUtil.dpToPx(20);
        // Fits 80dp channels below a 20dp header, e.g. a height of 340dp gives (340 - 20) / 80 =
        // 4, so index 4 and above are hidden.
        int maxShowCount = (h - channelHeaderHeight) / channelHeight;
        this.maxChannels = maxShowCount;
        //根据屏幕变化决定显示多少channel；
        for (int i = 0, size = channelLayouts.size(); i < size; i++) {
            GiftChannelLayout channelLayout = channelLayouts.get(i);
            int visibility = i < maxShowCount ? View.VISIBLE : View.INVISIBLE;
            if (channelLayout.getVisibility() != visibility) {
                channelLayout.setVisibility(visibility);

                // 从不可见变成可见了，
                if (visibility == View.VISIBLE && !channelLayout.isGiftShowing() && hasPendingGifts()
                        && channelLayout.getParent() == null) {
                    addView(channelLayout, i);
                    showNextGift(channelLayout, null);
                }
            }
        }
    }

    @Override
    public void onDismiss(GiftChannelLayout channel, Gift currentGift) {
        showNextGift(channel, currentGift);
    }

    // 显示下一个礼物，没有礼物时移除该channel
    private void showNextGift(GiftChannelLayout channelLayout, Gift currentGift) {
        // A channel hidden by onSizeChanged is detached without taking a gift, leaving the queue
        // to visible channels.
        if (channelLayout.getVisibility() != View.VISIBLE) {
            removeView(channelLayout);
            return;
        }

        if (currentGift != null) {
            // Removing before adding keeps one history entry per equal gift, moved to the tail
            // with a fresh timestamp.
            if (recentGifts.contains(currentGift))
                recentGifts.remove(currentGift);
            currentGift.setLastShowTime(System.currentTimeMillis());
            recentGifts.add(currentGift);
        }

        Gift nextGift = getNextGift();
        if (nextGift == null) {
            removeView(channelLayout);
        } else {
            channelLayout.showGift(nextGift);
        }
    }

    /**
     * Empties both queues and stops every channel; the channels stay in channelLayouts for later
     * gifts.
     */
    public void clearAll() {
        pendingGifts.clear();
        recentGifts.clear();
        for (GiftChannelLayout channelLayout : channelLayouts) {
            channelLayout.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAll();
    }

    /**
     * 主要用于修改礼物播放区域的底边距
     */
    public void setGiftControlLayoutHeight(int marginBottom) {
        // The cast needs this view's parent to be a RelativeLayout; any other layout params type
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        setLayoutParams(layoutParams);
    }
}
