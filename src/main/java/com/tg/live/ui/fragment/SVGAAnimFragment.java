/*
 * Plays gift animations in SVGA format one after another, from an asset or a URL, with the sender
 * and receiver avatars drawn into the animation. The gift from the arguments plays first, and
 * later gifts wait in a first-in-first-out queue. loadHeads fetches both avatars, startAnimation
 * decodes the file, and a parse callback starts the view and shows the matching gift widget.
 * playNext then takes the next queued gift, or removes the fragment once the queue is empty. The
 * fields gift and soundPlayer are shared by all these steps and hold the state of the gift now
 * playing.
 */
package com.tg.live.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.rxjava.rxlife.RxLife;
import com.tg.live.databinding.SvgaAnimFragmentBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.manager.GiftManager2;
import com.tg.live.entity.AnimationConfig;
import com.tg.live.entity.Gift;
import com.tg.live.entity.SVGAGift;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SoundPlayer;
import com.tg.live.im.c.IoUtils;

import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @说明: SVGA动画 fragment 支持队列, 可从 assets 或 http 播放
 */
public class SVGAAnimFragment extends BaseFragment {
    /**
     * Created in onCreateView; the parse callbacks and showFrame use its views, and the callbacks
     * check getActivity() before touching them.
     */
    private SvgaAnimFragmentBinding binding;
    /**
     * Created on the first successful parse and released before each new decode and in
     * onDestroyView, so the previous gift's sound stops before the next gift starts.
     */
    private SoundPlayer soundPlayer;
    /**
     * The gift now playing. playNext replaces it with the head of the queue, and the parse
     * callbacks, playById and showFrame read this field.
     */
    private SVGAGift gift;
    private SVGAParser svgaParser;
    /**
     * Gifts waiting to play, oldest first: enqueue and enqueueGift append, and playNext removes
     * index 0.
     */
    private List<SVGAGift> queue = new ArrayList<>();


    /**
     * The key is the gift's simple class name, which matches the key onCreate reads with
     * Gift.class.getSimpleName().
     */
    public static SVGAAnimFragment newInstance(Gift gift) {
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(gift.getClass().getSimpleName(), gift);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Stored as a Parcelable under the simple class name, which is read back as the SVGAGift
     * argument in onCreate.
     */
    public static SVGAAnimFragment newInstance(SVGAGift gift) {
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(gift.getClass().getSimpleName(), gift);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either argument may be present; when both are, the Gift one wins because it is assigned
        // to gift last.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Gift _gift = (Gift) getArguments().getSerializable(Gift.class.getSimpleName());
            SVGAGift svgaGift = getArguments().getParcelable(SVGAGift.class.getSimpleName());
            gift = svgaGift != null ? svgaGift : null;
            if (_gift != null) {
                int giftCount = _gift.getCount();
                // Count is set to 1 before queuing so that each enqueueGift call adds exactly one
                // entry. A count of 3 gives one gift playing now plus two queued, three plays in
                // all.
                _gift.setCount(1);
                if (giftCount > 1) {
                    for (int i = 1; i < giftCount; i++) {
                        enqueueGift(_gift);
                    }
                }
                gift = new SVGAGift(_gift);
            }

        }
        // One parser, created with the activity as context, serves every decode of this fragment.
        svgaParser = new SVGAParser(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.svga_anim_fragment, container, false);
        // The view reports back through playNext, which either loads the next queued gift or
        // removes this fragment.
        binding.ivSvga.setCallback(this::playNext);

        // Starts the first gift as soon as the view exists; the avatar load runs off the main
        // thread and returns on main.
        loadHeads(gift);
        return binding.getRoot();
    }


    /**
     * A non-empty asset name takes priority over the URL. A URL that fails to parse skips this
     * gift through playNext, so one bad entry does not stall the queue.
     */
    private void startAnimation(Bitmap fromHead, Bitmap toHead) {
        if (!CheckUtils.isEmpty(gift.getAssetName())) {
            if (soundPlayer != null) {
                // Releasing here stops the previous gift's sound before this gift is decoded.
                soundPlayer.release();
            }
            svgaParser.decodeFromAssets(gift.getAssetName(), new AnimCallback(fromHead, toHead));
        } else {
            URL url;
            try {
                url = new URL(gift.getUrl());
            } catch (MalformedURLException e) {
                playNext();
                return;
            }

            if (soundPlayer != null) {
                soundPlayer.release();
            }

            // The URL path repeats the steps of AnimCallback inline, and a decode error also moves
            // on with playNext.
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // The decode can finish after the fragment has left its activity; returning
                    // here keeps views and resources untouched then.
                    if (getActivity() == null) {
                        return;
                    }

                    SVGADynamicEntity dynamicEntity = createDynamicEntity(fromHead, toHead);
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);

                    binding.ivSvga.setImageDrawable(drawable);
                    binding.ivSvga.setLoops(1);
                    binding.ivSvga.startAnimation();

                    // Shows the gift widget for the current gift while the SVGA plays once.
                    playById(gift);

                    if (soundPlayer == null) {
                        soundPlayer = new SoundPlayer();
                    }

                    // Only gift id 196 gets a sound here, the raw resource beautiful_canvas.
                    if (gift.getId() == 196) {
                        soundPlayer.play(getActivity(), R.raw.beautiful_canvas, true);
                    }

                }

                @Override
                public void onError() {
                    playNext();
                }
            });
        }

    }

    /**
     * A null bitmap leaves that layer's own image in place. With no current gift, an empty entity
     * is returned and the animation plays unchanged.
     */
    private SVGADynamicEntity createDynamicEntity(Bitmap fromHead, Bitmap toHead) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

        if (gift == null) {
            return dynamicEntity;
        }

        //替换 from 图层、to 图层的头像
        if (fromHead != null) {
            dynamicEntity.setDynamicImage(fromHead, gift.getFromheadKey());
        }

        if (toHead != null) {
            dynamicEntity.setDynamicImage(toHead, gift.getToheadKey());
        }
        return dynamicEntity;
    }


    /**
     * concat emits the sender bitmap and then the receiver bitmap, and buffer(2) joins them into
     * one list [from, to]. Each bitmap already falls back to the default avatar on error. If the
     * pair is not ready within 3 seconds, the chain yields an empty list, which padList turns into
     * [null, null], so the animation still plays with its built-in images.
     */
    private void loadHeads(SVGAGift gift) {

        Observable.concat(loadHeadBitmap(gift.getFromHead()),
                loadHeadBitmap(gift.getToHead()))
                .buffer(2)
                .timeout(3L, TimeUnit.SECONDS)//头像获取超时
                .onErrorReturnItem(new ArrayList<>())
                .doOnNext(SVGAAnimFragment::padList)
                .as(RxLife.asOnMain(this))
                .subscribe(this::playWithHeads);

    }

    /**
     * Fills the list up to two entries with null, so playWithHeads can read indexes 0 and 1 even
     * after a timeout.
     */
    private static void padList(List list) throws Exception {
        while (list.size() < 2) {
            list.add(null);
        }
    }

    private void playWithHeads(List list) throws Exception {
        startAnimation((Bitmap) list.get(0), (Bitmap) list.get(1));
    }

    /**
     * Uses the id of the current gift field as a decimal string; for example, id 196 becomes
     * "196".
     */
    public void playById(SVGAGift gift) {
        playGiftAnimation(String.valueOf(this.gift.getId()));
    }


    /**
     * A count above 1 adds that many entries, each playing once, so count 4 queues four plays. A
     * count of 1, 0 or below adds a single entry.
     */
    public void enqueueGift(Gift gift) {
        int giftCount = gift.getCount();
        if (giftCount > 1) {
            for (int i = 0; i < giftCount; i++) {
                queue.add(new SVGAGift(gift));
            }
        } else {
            queue.add(new SVGAGift(gift));
        }
    }

    public void enqueue(SVGAGift svgaGift) {
        queue.add(svgaGift);
    }


    /**
     * Glide loads the URL as a circle-cropped bitmap, and the future is waited on an io thread.
     * Any failure gives the bundled round default avatar instead of an error, so concat in
     * loadHeads still receives two items.
     */
    private Observable<Bitmap> loadHeadBitmap(String url) {
        return Observable.fromFuture(com.bumptech.glide.Glide.with(this).asBitmap().load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).submit()).onErrorReturnItem(defaultHeadBitmap()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Bitmap defaultHeadBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.default_head_circle);
    }

    /**
     * remove(0) takes the oldest entry. With an empty queue, the fragment removes itself through
     * the parent fragment manager, but only when isAdded() is true.
     */
    private void playNext() {
        // A callback arriving after the fragment has left its activity does nothing, so no further
        // gifts are started.
        if (getActivity() == null) {
            return;
        }

        if (queue.size() > 0) {
            gift = queue.remove(0);
            loadHeads(gift);
        } else {
            if (isAdded()) {
                // isAdded() is checked first because getParentFragmentManager throws when the
                // fragment is not attached. commitAllowingStateLoss lets the removal go through
                // even after the host has saved its state.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }

        }
    }


    /**
     * 按礼物 id 查找图层配置, 并显示对应的礼物控件
     */
    private void playGiftAnimation(String giftType) {
        // Hides the previous widget while the config is read, so it does not stay on screen for
        // the new gift.
        binding.rlCocosGift.setVisibility(ViewGroup.GONE);
        // The config path is the cocos gift folder plus AnimationConfig.json. The file is read on
        // an io thread, and any read, parse or lookup failure yields an empty FrameBean, so
        // showFrame still runs.
        Observable.just(GiftManager2.getInstance().getCocosGiftPath() + "AnimationConfig.json")
                .map(json -> findFrameConfig(giftType, json))
                .onErrorReturnItem(new AnimationConfig.FrameBean())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(RxLife.asOnMain(this))
                .subscribe(this::showFrame);

    }

    /**
     * The JSON holds num arrays named obj1 through objN. The first entry whose type string equals
     * giftType is mapped to AnimationConfig and its frame is returned; with num 2 and the match in
     * obj2, obj1 is scanned fully first. A null result makes map fail in RxJava 2, so no match
     * also ends in the caller's empty FrameBean.
     */
    private static AnimationConfig.FrameBean findFrameConfig(String giftType, String path) throws Exception {
        JSONObject json = new JSONObject(IoUtils.readTextFile((path)));

        int numLayers = json.optInt("num");

        for (int i = 1; i <= numLayers; i++) {
            // getJSONArray throws when an objN key is absent, which also ends in the caller's
            // fallback.
            JSONArray arr = json.getJSONArray("obj" + i);

            int length = arr.length();

            for (int j = 0; j < length; j++) {
                JSONObject jsonObject = arr.getJSONObject(j);
                String type = jsonObject.optString("type");

                if (type.equals(giftType)) {
                    AnimationConfig animationConfig = JsonUtils.fromJson(jsonObject.toString(),
                            AnimationConfig.class);

                    return animationConfig != null ? animationConfig.getFrame() : null;
                }
            }
        }

        return null;
    }

    /**
     * UFO gifts use rlUfo and hide rlCocosGift, and other gifts do the reverse. Only the chosen
     * container gets its margin and is made visible.
     */
    private void showFrame(AnimationConfig.FrameBean frameBean) throws Exception {
        ViewGroup layout;
        if (gift.isUFOGift()) {
            binding.rlCocosGift.setVisibility(ViewGroup.GONE);
            binding.rlUfo.setGift(gift);
            layout = binding.rlUfo;
        } else {
            binding.rlUfo.setVisibility(ViewGroup.GONE);
            binding.rlCocosGift.setGift(gift);
            layout = binding.rlCocosGift;
        }
        adjustTopMargin(frameBean, layout);

        layout.setVisibility(ViewGroup.VISIBLE);
    }


    /**
     * 为礼物动画控件的容器设置顶部margin
     *
     * @param frameBean 记录位置信息
     * @param layout    子元素位于的容器
     */
    private void adjustTopMargin(AnimationConfig.FrameBean frameBean, ViewGroup layout) {
        if (getActivity() == null) {
            return;
        }

        // The top margin is the status-bar height plus 53dp in pixels. The cast below needs the
        // container to sit in a ConstraintLayout.
        int margin = ScreenUtils.getStatusBarHeight(getActivity());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();

        params.topMargin = margin + ScreenUtils.dp2px(53.0F);
        layout.setLayoutParams(params);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any gift sound together with the view.
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }


    /**
     * Parse callback for the asset path. It carries the two avatars from loadHeads into
     * createDynamicEntity, starts one pass of the animation, shows the gift widget and plays the
     * sound for gift id 196. A decode error skips to the next gift.
     */
    class AnimCallback implements SVGAParser.ParseCallback {
        private Bitmap toHeadBitmap, headBitmap;

        public AnimCallback(Bitmap fromHead, Bitmap toHead) {
            this.headBitmap = fromHead;
            this.toHeadBitmap = toHead;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            if (getActivity() == null) {
                return;
            }

            SVGADynamicEntity dynamicEntity = createDynamicEntity(headBitmap, toHeadBitmap);
            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);

            binding.ivSvga.setImageDrawable(drawable);
            binding.ivSvga.setLoops(1);
            binding.ivSvga.startAnimation();

            playById(gift);

            if (soundPlayer == null) {
                soundPlayer = new SoundPlayer();
            }

            if (gift.getId() == 196) {
                soundPlayer.play(getActivity(), R.raw.beautiful_canvas, true);
            }
        }

        @Override
        public void onError() {
            playNext();
        }
    }


}
