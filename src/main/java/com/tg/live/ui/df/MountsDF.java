/*
 * Shows a mount animation for a user entering a room, or a preview of it when no user is given.
 * Arguments carry the car info, the user and a loop count, and are read once in onCreate. With a
 * user, an avatar, name and "came riding [car]" line are filled in, and the badge group appears
 * after decoding. Without a user, the root gets a half-black background and a tap removes the
 * fragment. Playback decodes an SVGA file from its URL, optionally drawing text into the
 * animation's "font" slot. updateData lets the host reuse the same fragment for a new arrival.
 */
package com.tg.live.ui.df;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.MountsDfBinding;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.listener.AnimationCallback;
import com.tg.live.util.ScreenUtils;

import java.net.URL;

public class MountsDF extends BaseFragment {
    private final static String KEY_VIP_INFO = "svga_vipinfo";
    private final static String KEY_EMPTY_A = "";
    private final static String KEY_LOOPS = "svga_loops";
    private final static String KEY_CAN_CLOSE = "can_close";

    private MountsDfBinding binding;
    private VipCarInfo vipCarInfo;
    private RoomUser roomUser;
    /**
     * Holds 1 when no arguments are set; newInstance stores its vipId argument under KEY_LOOPS, so
     * that value becomes the loop count.
     */
    private int loops = 1;

    public static MountsDF newInstance(VipCarInfo vipCarInfo, RoomUser user, int vipId) {
        MountsDF fragment = new MountsDF();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_VIP_INFO, vipCarInfo);
        bundle.putSerializable(KEY_EMPTY_A, user);
        bundle.putInt(KEY_LOOPS, vipId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there is no arguments bundle, both objects stay null and loops stays at 1.
            vipCarInfo = (VipCarInfo) bundle.getSerializable(KEY_VIP_INFO);
            roomUser = (RoomUser) bundle.getSerializable(KEY_EMPTY_A);
            loops = bundle.getInt(KEY_LOOPS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mounts_df, container, false);
        // A null user marks preview mode, which gets the semi-transparent black background.
        if (roomUser == null) {
            binding.getRoot().setBackgroundColor(getResources().getColor(R.color.black_50));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Playback starts before the text fields are filled, and it reads vipCarInfo, so the car
        // info must be non-null by this point.
        sizeAnimationView();
        if (roomUser != null) {
            binding.ivHeadImg.setImage(roomUser.getPhoto());
            binding.tvName.setText(roomUser.getNickname());
            binding.tvVipInfo.setText(String.format("乘坐【%s】来了", vipCarInfo.getName()));
        }
        if (roomUser == null) {
            // The listener is cleared first, so a second tap cannot queue another removal.
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            view.setOnClickListener(v -> {
                view.setOnClickListener(null);
                binding.ivMounts.stopAnimation();
                binding.ivMounts.clearAnimation();
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            });
        }
    }

    private void sizeAnimationView() {
        // The animation view becomes a square one screen-width wide, e.g. 1080×1080 px. The params
        // are changed in place before the first layout pass.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivMounts.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(AppHolder.getInstance());
        layoutParams.height = ScreenUtils.getScreenWidth(AppHolder.getInstance());
        playCarAnimation(vipCarInfo);
    }

    /**
     * Needs the view to exist, because binding is used directly, and needs car to be non-null.
     */
    public void updateData(RoomUser user, VipCarInfo car) {
        this.vipCarInfo = car;
        this.roomUser = user;

        if (this.roomUser != null) {
            binding.ivHeadImg.setImage(this.roomUser.getPhoto());
            binding.tvName.setText(this.roomUser.getNickname());
            binding.tvVipInfo.setText(String.format("乘坐【%s】来了", car.getName()));
        }
        if (this.roomUser == null) {
            binding.getRoot().setBackgroundColor(getResources().getColor(R.color.black_50));
        }
        playCarAnimation(car);
    }

    /**
     * The SVGA URL is used first and the WebP URL is the fallback; if both are empty, nothing
     * plays and the view visibility is left as it is.
     */
    private void playCarAnimation(VipCarInfo car) {
        String carUrl;
        if (TextUtils.isEmpty(car.getSvga())) {
            carUrl = car.getWebp();
        } else {
            carUrl = car.getSvga();
        }
        if (TextUtils.isEmpty(carUrl)) return;
        if (carUrl.endsWith("")) {
            binding.ivMounts.setVisibility(View.VISIBLE);
            binding.ivWebp.setVisibility(View.GONE);
            playSvga(car);
        } else if (carUrl.endsWith("")) {
            playWebp(car);
            binding.ivMounts.setVisibility(View.GONE);
            binding.ivWebp.setVisibility(View.VISIBLE);
        }
    }

    private void playWebp(VipCarInfo car) {
        binding.ivWebp.setImage(car.getWebp());
    }

    private void playSvga(VipCarInfo car) {
        if (roomUser == null) {
            // In preview mode, cars 21, 22 and 24 get fixed content text; with a user, those same
            // cars show the user's goodId instead. This changes the VipCarInfo object that was
            // passed in.
            if (car.getId() == 21) car.setContent("8888");
            if (car.getId() == 22) car.setContent("6666");
            if (car.getId() == 24) car.setContent("1111");
        } else {
            if (car.getId() == 21 || car.getId() == 22 || car.getId() == 24) {
                car.setContent(String.valueOf(roomUser.getGoodId()));
            }
        }

        SVGAParser parser = new SVGAParser(getContext());
        URL url = null;
        try {
            // A malformed or null SVGA URL makes the method return before loops and the callback
            // are set, so nothing plays.
            url = new URL(car.getSvga());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The loop count and the callback are set before decoding starts; hideBadge is the
        // registered callback and hides the badge group.
        binding.ivMounts.setLoops(loops);
        binding.ivMounts.setCallback((AnimationCallback) this::hideBadge);
        // Empty content plays the plain video item; otherwise the content text is drawn into the
        // animation.
        if (TextUtils.isEmpty(car.getContent())) {
            parser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    binding.ivMounts.clearAnimation();
                    binding.ivMounts.setVideoItem(videoItem);
                    binding.ivMounts.startAnimation();
                    // The badge group only appears after decoding finishes, and only when a user
                    // is present.
                    binding.groupVid.setVisibility(roomUser == null ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            parser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextSize(28f);
                    // The text is drawn in white at 28 px into the image key "font" of the SVGA
                    // file.
                    dynamicEntity.setDynamicText(car.getContent(), textPaint, "font");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    binding.ivMounts.clearAnimation();
                    binding.ivMounts.setImageDrawable(drawable);
                    binding.ivMounts.startAnimation();
                    binding.groupVid.setVisibility(roomUser == null ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void hideBadge() {
        binding.groupVid.setVisibility(View.GONE);
    }
}
