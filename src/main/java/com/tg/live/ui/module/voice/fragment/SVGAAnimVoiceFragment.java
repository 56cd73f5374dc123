/*
 * Plays gift animations over a voice room one gift at a time and records each gift as public chat
 * entries in the room. The gift given at creation plays as soon as the view is built. Later gifts
 * are queued through enqueueGift or queueGift, and playNextGift takes them in order. Gifts with
 * ids 732 to 746 play one animation per receiving seat and other gifts play one full-screen
 * animation; both skip the animation when the room has gift effects off. Each animation fades out,
 * finishSeatEffect clears the views once all are done, and the fragment removes itself when the
 * queue is empty.
 */
package com.tg.live.ui.module.voice.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.live.databinding.SvgaAnimFragmentVoiceBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.listener.AnimatorEventListener;
import com.tg.live.listener.AnimationCallback;
import com.tg.live.entity.Chat;
import com.tg.live.entity.Gift;
import com.tg.live.entity.SVGAGift;
import com.tg.live.entity.VoiceGiftUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.VoiceSeatInfo;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SVGAAnimVoiceFragment extends BaseFragment {
    private static Gift currentGift;

    private SvgaAnimFragmentVoiceBinding binding;
    private SVGAParser svgaParser;
    private Typeface giftTypeface;


    /**
     * FIFO queue of gifts waiting for the current one to finish; playNextGift takes from index 0.
     */
    private List<SVGAGift> pendingGifts = new ArrayList<>();
    /**
     * The gift being played. Parse callbacks read it when they complete, so it must stay unchanged
     * until that gift finishes.
     */
    private SVGAGift gift;
    /**
     * True from the moment an animation view is added until playNextGift runs; queueGift starts
     * playback only while it is false.
     */
    private boolean playing;
    /**
     * Number of seat effects of the current gift that have not ended yet.
     */
    private int seatEffects;

    /**
     * Stores the gift, wrapped with the seat layout data, under the simple name of the gift's
     * runtime class. onCreate reads it back under the Gift key and falls back to the SVGAGift key.
     */
    public static SVGAAnimVoiceFragment newInstance(Gift gift, boolean isMultiSeat, List<VoiceSeatInfo> screenSeats) {
        SVGAAnimVoiceFragment fragment = new SVGAAnimVoiceFragment();
        Bundle bundle = new Bundle();
        currentGift = gift;
        SVGAGift svgaGift = new SVGAGift(gift);
        svgaGift.setVoiceSeatInfos(screenSeats);
        svgaGift.setVoicesSeat(isMultiSeat);
        bundle.putParcelable(gift.getClass().getSimpleName(), svgaGift);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Keyed by the simple name of SVGAGift, which onCreate tries second.
     */
    public static SVGAAnimVoiceFragment newInstance(SVGAGift gift) {
        SVGAAnimVoiceFragment fragment = new SVGAAnimVoiceFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable(SVGAGift.class.getSimpleName(), gift);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Tries the key used by the Gift factory first; if nothing is stored there, the
            // SVGAGift key is used.
            gift = args.getParcelable(Gift.class.getSimpleName());
            if (gift == null)
                gift = args.getParcelable(SVGAGift.class.getSimpleName());
        }

        // The parser and typeface are built once per fragment and reused for every gift in the
        // queue.
        svgaParser = new SVGAParser(getActivity());
        giftTypeface = Typeface.createFromAsset(getActivity().getAssets(), "voice_gift.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.svga_anim_fragment_voice, container, false);
        // Playback starts here because animation views are added to the binding's root, which
        // exists only after inflation.
        playGift();
        return binding.getRoot();
    }

    private void playGift() {
        if (gift == null) {
            return;
        }

        // gifts with an id from 732 to 746 are played on the receivers' seats
        if ((gift.getId() <= 746 && gift.getId() >= 732)) {
            // Seat playback needs effects on and at least one seat. seatEffects is set to the seat
            // count so finishSeatEffect waits for every seat; 3 seats need 3 finishes before the
            // queue moves on.
            if (VoiceRoom.getInstance().isGiftEffect() && !CheckUtils.isListEmpty(gift.getVoiceSeatInfos())) {
                int seats = gift.getVoiceSeatInfos().size();
                seatEffects = seats;
                for (int i = 0; i < seats; i++) {
                    playSeatEffect(i);
                }
            } else {
                // Without a seat animation, the gift is recorded for every receiver with the
                // gift's own count, and then the queue moves on.
                Chat chat = new Chat(gift);
                for (VoiceGiftUser user : gift.getToUserIdxList()) {
                    chat.setToUserIdx(user.getToIdx());
                    chat.setGiftCount(gift.getCount());
                    VoiceRoom.getInstance().addGiftPublicChat(chat);
                }

                playNextGift();
            }
        } else {
            // Other gifts are recorded per receiver without any animation when effects are off.
            if (!VoiceRoom.getInstance().isGiftEffect()) {
                recordGiftChats(gift);
                playNextGift();
            } else {
                playFullScreenGift();
            }
        }
    }

    /**
     * Adds one animation view for seat i and decodes the gift from its URL. Every outcome records
     * the gift for receiver i, so the receiver list needs at least as many entries as the seat
     * list.
     */
    private void playSeatEffect(int i) {
        playing = true;
        SVGAImageView imageView = new SVGAImageView(getContext());
        imageView.setLoops(1);
        imageView.setClearsAfterStop(false);

        if ((gift.getId() <= 746 && gift.getId() >= 732)) {
            List<VoiceSeatInfo> infoList = gift.getVoiceSeatInfos();
            int vm = DensityUtil.dp2px(100.0F);
            // The view is a square of seat width plus 100 dp on each side, shifted left by 100 dp
            // and up by 162 dp from the seat position. With vm at 300 px and a width of 150 px, it
            // is 750 px square with a left margin of x - 300.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(infoList.get(i).getWidth() + vm * 2, infoList.get(i).getWidth() + vm * 2);
            params.leftMargin = infoList.get(i).getxLocation() - vm;
            params.topMargin = infoList.get(i).getyLocation() - DensityUtil.dp2px(162.0F);
            imageView.setLayoutParams(params);
        }

        // Fires when the single loop ends and starts the fade-out that counts this seat as
        // finished.
        imageView.setCallback((AnimationCallback) () -> onSeatEffectFinished(imageView));
        binding.rlVoiceRoot.addView(imageView);

        try {
            URL url = new URL(gift.getUrl());
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (getActivity() == null) {
                        return;
                    }
                    SVGADrawable drawable;
                    List<VoiceGiftUser> giftUserList = gift.getToUserIdxList();
                    // Collects the distinct receiver numbers, and a dynamic entity is used only
                    // when all receivers share one number other than 1. {5,5} gives 5 and a
                    // dynamic entity; {1,1} or {2,5} give a plain drawable, and an empty list
                    // stays at -1.
                    Set<Integer> set = new HashSet<>();
                    for (VoiceGiftUser user : giftUserList) {
                        set.add(user.getToNumber());
                    }
                    int number = -1;
                    if (set.size() == 1) {
                        number = giftUserList.get(0).getToNumber();
                    }
                    if (number != -1 && number != 1) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.parseColor("#FFD76C"));
                        textPaint.setTypeface(giftTypeface);
                        textPaint.setTextSize(70);

                        drawable = new SVGADrawable(videoItem, dynamicEntity);
                    } else {
                        drawable = new SVGADrawable(videoItem);
                    }

                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                    recordSeatGift(gift, i);
                }

                @Override
                public void onError() {
                    // On a failed decode the gift is still recorded and this seat counts as
                    // finished, so the countdown for the other seats is not blocked.
                    recordSeatGift(gift, i);
                    finishSeatEffect();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL is handled the same way as a decode error.
            recordSeatGift(gift, i);
            finishSeatEffect();
        }
    }

    private void onSeatEffectFinished(SVGAImageView imageView) {
        fadeOutAndFinish(imageView);
    }

    private void playFullScreenGift() {
        if (!VoiceRoom.getInstance().isGiftEffect()) {
            playNextGift();
            return;
        }
        // Marks playback busy before the view is added, so queueGift does not start another gift
        // in parallel.
        playing = true;
        SVGAImageView imageView = new SVGAImageView(getContext());
        imageView.setLoops(1);
        imageView.setClearsAfterStop(false);
        // The animation covers the whole root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        imageView.setCallback((AnimationCallback) () -> onFullScreenEffectFinished(imageView));
        binding.rlVoiceRoot.addView(imageView);

        // A local asset name takes precedence over the URL; loadGiftAsset decodes it with
        // SvgaLoadCallback.
        if (!CheckUtils.isEmpty(gift.getAssetName())) {
            loadGiftAsset(imageView);
        } else {
            try {
                URL url = new URL(gift.getUrl());
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCallback() {

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (getActivity() == null) {
                            return;
                        }
                        SVGADrawable drawable;
                        List<VoiceGiftUser> giftUserList = gift.getToUserIdxList();
                        Set<Integer> set = new HashSet<>();
                        for (VoiceGiftUser user : giftUserList) {
                            set.add(user.getToNumber());
                        }
                        int number = -1;
                        if (set.size() == 1) {
                            number = giftUserList.get(0).getToNumber();
                        }
                        if (number != -1 && number != 1) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.parseColor("#FFD76C"));
                            textPaint.setTypeface(giftTypeface);
                            textPaint.setTextSize(70);

                            drawable = new SVGADrawable(videoItem, dynamicEntity);
                        } else {
                            drawable = new SVGADrawable(videoItem);
                        }

                        imageView.setImageDrawable(drawable);
                        imageView.startAnimation();
                        // Unlike seat gifts, full-screen gifts record one chat per receiver with
                        // that receiver's own number as the count.
                        recordGiftChats(gift);
                    }

                    @Override
                    public void onError() {
                        recordGiftChats(gift);
                        // On error the gift is recorded and the queue moves on without a fade-out.
                        playNextGift();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                recordGiftChats(gift);
                playNextGift();
            }
        }
    }

    private void onFullScreenEffectFinished(SVGAImageView imageView) {
        fadeOutAndFinish(imageView);
    }


    /**
     * Records one chat for the receiver at index i, using the gift's total count.
     */
    public void recordSeatGift(SVGAGift gift, int i) {
        Chat chat = new Chat(gift);
        chat.setToUserIdx(gift.getToUserIdxList().get(i).getToIdx());
        chat.setGiftCount(gift.getCount());
        VoiceRoom.getInstance().addGiftPublicChat(chat);
    }

    /**
     * A null receiver list records nothing.
     */
    public void recordGiftChats(SVGAGift gift) {
        List<VoiceGiftUser> voiceGiftUserList = gift.getToUserIdxList();
        if (voiceGiftUserList == null) {
            return;
        }
        for (VoiceGiftUser user : voiceGiftUserList) {
            Chat chat = new Chat(gift);
            chat.setToUserIdx(user.getToIdx());
            chat.setGiftCount(user.getToNumber());
            VoiceRoom.getInstance().addGiftPublicChat(chat);
        }
    }


    /**
     * Wraps a raw gift with its seat data and queues it the same way as queueGift.
     */
    public void enqueueGift(Gift gift, boolean isMultiSeat, List<VoiceSeatInfo> screenSeats) {
        SVGAGift svgaGift = new SVGAGift(gift);
        svgaGift.setVoicesSeat(isMultiSeat);
        svgaGift.setVoiceSeatInfos(screenSeats);
        queueGift(svgaGift);
    }

    public void queueGift(SVGAGift svgaGift) {
        pendingGifts.add(svgaGift);
        // Starts at once only when the view exists and nothing is playing; otherwise the gift
        // waits for playNextGift after the current one.
        if (getView() != null && !playing) {
            playNextGift();
        }
    }

    private void playNextGift() {
        // playing is reset before the next gift is picked, and the seat or full-screen path sets
        // it again only if that gift animates.
        playing = false;
        if (getActivity() == null) {
            return;
        }
        if (pendingGifts.size() > 0) {
            gift = pendingGifts.remove(0);
            playGift();
        } else if (isActive()) {
            // With the queue empty, the fragment removes itself; commitAllowingStateLoss lets this
            // succeed even after the host's state has been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Holds playing true during the 1000 ms fade so no new gift starts. The listener ends in
     * finishSeatEffect for both seat and full-screen gifts.
     */
    private void fadeOutAndFinish(SVGAImageView imageView) {
        playing = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        animator.setDuration(1000L);
        animator.start();
        animator.addListener((AnimatorEventListener) animation -> onFadeOutFinished(animation));
    }

    private void onFadeOutFinished(Animator animation) {
        finishSeatEffect();
    }

    private void finishSeatEffect() {
        // Once every seat effect of the gift has ended, removes every effect view in the root.
        if (seatEffects > 1) {
            seatEffects--;
            return;
        }
        seatEffects = 0;
        binding.rlVoiceRoot.removeAllViews();
        playNextGift();
    }

    /**
     * Asset animations are center-cropped, and the callback keeps this view to draw into.
     */
    public void loadGiftAsset(SVGAImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        svgaParser.decodeFromAssets(gift.getAssetName(), new SvgaLoadCallback(imageView));
    }

    /**
     * Draws and records in the same way as the URL callbacks, but a null receiver list gets a
     * plain drawable.
     */
    class SvgaLoadCallback implements SVGAParser.ParseCallback {
        private SVGAImageView imageView;

        public SvgaLoadCallback(SVGAImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            if (getActivity() == null) {
                return;
            }
            SVGADrawable drawable;
            List<VoiceGiftUser> giftUserList = gift.getToUserIdxList();
            if (giftUserList != null) {
                Set<Integer> set = new HashSet<>();
                for (VoiceGiftUser user : giftUserList) {
                    set.add(user.getToNumber());
                }
                int number = -1;
                if (set.size() == 1) {
                    number = giftUserList.get(0).getToNumber();
                }
                if (number != -1 && number != 1) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.parseColor("#FFD76C"));
                    textPaint.setTypeface(giftTypeface);
                    textPaint.setTextSize(70);

                    drawable = new SVGADrawable(videoItem, dynamicEntity);
                } else {
                    drawable = new SVGADrawable(videoItem);
                }
            } else {
                drawable = new SVGADrawable(videoItem);
            }

            imageView.setImageDrawable(drawable);
            imageView.startAnimation();
            recordGiftChats(gift);
        }

        @Override
        public void onError() {
            recordGiftChats(gift);
            playNextGift();
        }
    }


}
