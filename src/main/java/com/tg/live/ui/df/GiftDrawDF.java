/*
 * Shows a full-height bottom dialog in which the user draws a shape with a gift's icon, picks
 * which gift to draw from a paged grid, and sends the result over the socket. The custom drawing
 * view reports how many icons the sketch holds through updateGiftCount, which writes that count
 * onto the chosen gift and enables sending once it reaches five. The Gift objects come from
 * GiftManager2's shared lucky-gift list, and their select and count flags drive the grid cells. So
 * the flags are reset when the pager is built and cleared again on dismiss. sendGift starts as the
 * gift passed in the arguments and is replaced whenever another cell is tapped.
 */
package com.tg.live.ui.df;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tg.live.AppHolder;
import com.tg.live.databinding.GiftDrawLayoutBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.manager.GiftManager2;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftArrayIndex;
import com.tg.live.entity.RoomUser;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.DensityUtil;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.ui.adapter.GiftPagerAdapter;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.PhotoView;
import com.zalveren.album.ItemClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class GiftDrawDF extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Used for the page-count ceiling and as each adapter's page size: for example, 10 gifts give
     * 10 / 4 = 2 pages, plus 1 for the remainder, so 3 pages.
     */
    private static final int GIFTS_PER_PAGE = 4;
    private GiftDrawLayoutBinding binding;
    private List<Gift> gifts;
    /**
     * One non-scrolling grid per page. This stays null when the lucky-gift list is null, which is
     * why updateGiftCount checks it before notifying.
     */
    List<RecyclerView> recyclerViews;
    /**
     * The grid and position of the previously tapped cell, so its enlarged look can be refreshed
     * away when another cell is chosen.
     */
    private ViewGroup lastContainer;
    private int lastPosition;
    /**
     * The latest icon count reported by the drawing view. It is sent as the gift quantity.
     */
    private int giftCount;
    private Gift sendGift;
    private GiftDrawListener listener;
    private RoomUser roomUser;
    /**
     * The pager starts on this page. It is not assigned in this class, so it stays 0.
     */
    private int currentPage;

    /**
     * Stores the gift and the target user as Serializable extras under the keys that onCreateView
     * reads back.
     */
    public static GiftDrawDF newInstance(Gift gift, RoomUser roomUser) {
        GiftDrawDF df = new GiftDrawDF();
        Bundle b = new Bundle();
        b.putSerializable("draw_gift", gift);
        b.putSerializable("draw_user", roomUser);
        df.setArguments(b);
        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gift_draw_layout, container, false);
        binding.setClickListener(this);

        // The arguments are expected to be non-null and to hold a gift, as newInstance sets them.
        // Without them the next lines throw.
        Bundle b = getArguments();
        sendGift = (Gift) b.getSerializable("draw_gift");
        roomUser = (RoomUser) b.getSerializable("draw_user");

        binding.tvIntroduce.setText(sendGift.getContent());
        // The pager is built after sendGift is read, because resetGiftSelections compares every
        // gift's id against it.
        bindObservers();
        setupViewPager();
        loadGiftIcon();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the initial badge from the stored first-recharge flag. The gift-count observer can
        // replace it later.
        if (AppHolder.getInstance().getUserInfo().isFirstRecharge()) {
            binding.ivBadge.setImageResource(R.drawable.icon_gift_first_recharge);
        } else {
            binding.ivBadge.setImageResource(R.drawable.to_recharge);
        }
    }

    private void loadGiftIcon() {
        CustomView customView = binding.customView;
        // The bitmap loaded by Glide becomes the brush image of the drawing view. No placeholder
        // is needed when the load is cleared.
        Glide.with(getActivity()).asBitmap().load(sendGift.getIcon()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                customView.setGiftBitmap(resource, true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

        // Each change to the drawing reports its icon count here, which keeps the count, the grid
        // and the buttons in step.
        customView.setDrawNumberCallBack(this::updateGiftCount);
    }

    /**
     * Example: a count of 3 hides the hint, enables the cancel icon and shows its active image,
     * but leaves send disabled. A count of 5 also enables send. Every page is notified because the
     * selected gift's cell shows its count.
     */
    private void updateGiftCount(int count) {
        this.giftCount = count;
        if (sendGift != null) {
            sendGift.setCount(count);

            if (recyclerViews != null) {
                for (RecyclerView rv : recyclerViews) {
                    rv.getAdapter().notifyDataSetChanged();
                }
            }
        }
        binding.ivHint.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        binding.photoLeft.setEnabled(count > 0);
        setSendEnabled(count >= 5);
        binding.photoLeft.setImageResource(count > 0 ? R.drawable.draw_cancel_icon : R.drawable.draw_canceltwo_icon);
    }

    /**
     * Makes the number of radio indicators match the page count, then checks the one at
     * pagePosition.
     */
    private void setupPageIndicator(List<Gift> giftList, int pagePosition) {
        if (giftList == null || giftList.size() == 0) {
            return;
        }
        int pageCount = giftList.size() / GIFTS_PER_PAGE;
        if (giftList.size() % GIFTS_PER_PAGE != 0) {
            pageCount += 1;
        }
        int indicatorCount = binding.radioGroupMain.getChildCount();
        if (indicatorCount > pageCount) {
            // Removes the extras at index pageCount each time, because the later children shift
            // down. For example, with 4 indicators and 2 pages, the loop removes index 2 twice.
            for (int i = pageCount; i < indicatorCount; i++) {
                binding.radioGroupMain.removeViewAt(pageCount);
            }
        } else if (indicatorCount < pageCount) {
            for (int i = indicatorCount; i < pageCount; i++) {
                RadioButton radioButton = new AppCompatRadioButton(getContext());
                radioButton.setPadding(DensityUtil.dip2px(getContext(), 10.0F), 0, 0, 0);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                binding.radioGroupMain.addView(radioButton, i);
            }
        }

        ((RadioButton) binding.radioGroupMain.getChildAt(pagePosition)).setChecked(true);
        // Keeps the checked indicator in step with swipes.
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                ((RadioButton) binding.radioGroupMain.getChildAt(i)).setChecked(true);
            }
        });
    }

    private void bindObservers() {
        // Both observers use this fragment as lifecycle owner. The first shows the balance, and
        // the second switches the recharge badge.
        AppHolder.getInstance().getCashData().observe(this, this::showBalance);
        GiftManager2.getInstance().getGiftCountLive().observe(this, this::updateFirstRechargeIcon);
    }

    private void showBalance(@Nullable Long count) {
        if (count != null) {
            binding.tvBillCount.setText(String.valueOf(count));
        }
    }

    private void updateFirstRechargeIcon(Integer integer) {
        ImageView ivBadge = binding.ivBadge;
        // A value of 1 switches to the plain recharge badge and clears the user's first-recharge
        // flag. Any other value shows the first-recharge badge.
        if (integer == 1) {
            ivBadge.setImageResource(R.drawable.to_recharge);
            AppHolder.getInstance().getUserInfo().setFirstRecharge(false);
        } else {
            ivBadge.setImageResource(R.drawable.icon_gift_first_recharge);
        }
    }

    private void setupViewPager() {
        gifts = GiftManager2.getInstance().getLuckyGifts();
        // With no lucky gifts, no pages or indicators are built.
        if (gifts == null) {
            return;
        }

        resetGiftSelections();

        ViewPager viewPager = binding.viewpager;
        // The limit is raised to the page count below. This keeps every page attached, so
        // notifyDataSetChanged on each grid reaches a live view.
        viewPager.setOffscreenPageLimit(10);

        recyclerViews = new ArrayList<>();
        int pageCount = gifts.size() / GIFTS_PER_PAGE;
        if (gifts.size() % GIFTS_PER_PAGE != 0) pageCount += 1;

        for (int i = 0; i < pageCount; i++) {
            // Each page's adapter gets the whole gift list plus its page index and page size.
            recyclerViews.add(createPageView(gifts, i));
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(recyclerViews, null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(recyclerViews.size());
        viewPager.setCurrentItem(currentPage);
        setupPageIndicator(gifts, 0);
    }

    private RecyclerView createPageView(List<Gift> items, int page) {
        Context context = getContext();
        // The grid is inflated without attaching it, because the pager adapter adds it to the
        // pager.
        RecyclerView rv = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_recycleview_no_scroll, binding.viewpager, false);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        // Copies the references into a List<Object> for the adapter. The Gift objects stay shared,
        // so selection flags set here show in every grid.
        List<Object> mDataList = new LinkedList<>();
        mDataList.addAll(items);
        GiftAdapter adapter = new GiftAdapter(context, mDataList, rv, page, false);
        adapter.setPageSize(GIFTS_PER_PAGE);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(@NonNull ViewGroup container, View view, @NonNull Object o, int position) {
                // Only Gift items are forwarded to selection.
                if (o instanceof Gift) {
                    onGiftSelected(container, view, (Gift) o, position);
                }
            }
        });
        return rv;
    }

    /**
     * Cancel path: shows the hint again, disables send, and clears the sketch on the drawing view.
     */
    private void resetSelection() {
        binding.ivHint.setVisibility(View.VISIBLE);
        setSendEnabled(false);
        binding.customView.clearDrawing();
    }

    private void setSendEnabled(boolean isEnabled) {
        binding.button.setEnabled(isEnabled);
    }

    /**
     * Clears every gift's selection and count, then marks the gift whose id matches sendGift as
     * auto-selected, selected, with count 1. sendGift must be non-null.
     */
    private void resetGiftSelections() {
        for (Gift gift : gifts) {
            gift.setSelect(false);
            gift.setCount(0);
            if (gift.getGiftId() == sendGift.getGiftId()) {
                gift.setAutoSelect(true);
                gift.setSelect(true);
                gift.setCount( 1);
            }
        }
    }

    /**
     * A guest gets the login dialog instead of a send. Otherwise nothing is sent unless the
     * activity exists, points were drawn and a target user is present.
     */
    private void sendGift() {
        if (AppHolder.getInstance().isGuestUser()) {
            LoginDialogUtil.INSTANCE.initDialog(getActivity().getSupportFragmentManager(), null);
            return;
        }

        CustomView customview = binding.customView;
        if (getActivity() == null) {
            return;
        }

        List<PointF> pos = customview.getGiftPointF();
        if (pos == null || pos.isEmpty()) return;
        GiftArrayIndex giftArray = new GiftArrayIndex();
        giftArray.setLocation(pos);
        // The measured canvas width and height travel with the points as strings, so the drawing's
        // size is known to the receiving side.
        giftArray.setDrawWidth(String.valueOf(customview.getMeasuredWidth()));
        giftArray.setDrawHeight(String.valueOf(customview.getMeasuredHeight()));
        String giftDataStr = new Gson().toJson(giftArray);
        if (roomUser == null) return;
        // The JSON goes out as bytes in the platform default charset, along with the chosen gift's
        // id and the drawn count.
        BaseSocket.getInstance().sendDrawGift(AppHolder.getInstance().getUserIdx(), roomUser.getIdx(),
                sendGift.getGiftId(), giftCount, giftDataStr.getBytes());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                resetSelection();
                break;
            case R.id.gift_send:
                sendGift();
                // The dialog closes after a send attempt even when sendGift returned early without
                // sending.
                dismissDialog();
                break;
            case R.id.iv_close:
                dismissDialog();
                break;
            case R.id.tv_recharge:
                // When the phone-binding switch is 1 and the phone is unverified, the bind dialog
                // comes first and opens recharge through its callback. Either path needs
                // setListener to have been called.
                if (AppHolder.getInstance().getBindPhoneSwitch() == 1 && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                    // 手机未认证
                    RechargeBindDF rechargeBindDF = RechargeBindDF.newInstance();
                    rechargeBindDF.showDialog(this.getActivity().getSupportFragmentManager());
                    rechargeBindDF.setListener(this::dismissAfterRecharge);
                } else {
                    listener.showRecharge(false);
                }
                break;
            default:
                break;
        }
    }

    private void dismissAfterRecharge() {
        listener.showRecharge(false);
    }

    /**
     * Reads the tapped gift from the grid's adapter and clears all flags. It enlarges the tapped
     * cell and loads the gift's icon as the new brush. It then stores the gift as sendGift and
     * notifies every page.
     */
    public void onGiftSelected(ViewGroup container, View bt, Gift mGift, int position) {
        GiftAdapter giftAdapter = ((GiftAdapter) ((RecyclerView) container).getAdapter());
        Gift g = giftAdapter.getGift(position);
        for (Gift gift : gifts) {
            gift.setSelect(false);
            gift.setCount(0);
        }

        // The previous cell is refreshed only when it is a different cell. Both position and grid
        // are compared, because positions repeat on every page.
        if (lastContainer != null && (lastPosition != position || lastContainer != container)) {
            ((GiftAdapter) ((RecyclerView) lastContainer).getAdapter()).refreshItem(lastPosition);
        }

        PhotoView p = bt.findViewById(R.id.grid_item_img);
        ViewGroup.LayoutParams params = p.getLayoutParams();
        params.width = DensityUtil.dpToPx(70);
        params.height = DensityUtil.dpToPx(70);
        p.setLayoutParams(params);

        TextView tvGiftName = bt.findViewById(R.id.tvGiftName);
        tvGiftName.setVisibility(View.VISIBLE);
        // Tapping the same cell again skips reloading its animated webp image.
        boolean flag = lastPosition == position && lastContainer == container;
        if (!flag) {
            if (!TextUtils.isEmpty(g.getWebpIcon())) {
                p.setImage(g.getWebpIcon());
            }
        }
        binding.tvIntroduce.setText(g.getContent());
        TextView tvCount = bt.findViewById(R.id.tv_giftNum);
        ImageView ivSelect = bt.findViewById(R.id.iv_select);
        ivSelect.setVisibility(View.VISIBLE);

        // One animation instance drives both the select mark and the count label.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
        ivSelect.startAnimation(anim);
        g.setSelect(true);
        tvCount.setVisibility(View.VISIBLE);
        tvCount.startAnimation(anim);
        Glide.with(getContext()).asBitmap().load(g.getIcon()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.customView.setGiftBitmap(resource, true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // From here on, sends use this gift's id.
        sendGift = g;
        lastPosition = position;
        lastContainer = container;
        for (RecyclerView rv : recyclerViews) {
            Objects.requireNonNull(rv.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Releases the drawing view and clears auto-select and select on the shared lucky gifts, so
     * the next dialog starts without leftover highlights.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        binding.customView.release();
        List<Gift> gifts = GiftManager2.getInstance().getLuckyGifts();
        if (gifts != null && gifts.size() > 0) {
            for (Gift gift : gifts) {
                gift.setAutoSelect(false);
                gift.setSelect(false);
            }
        }
    }

    public void setListener(GiftDrawListener listener) {
        this.listener = listener;
    }
}
